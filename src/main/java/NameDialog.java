import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Asks for a name in the phone's own text box, which covers the canvas while it is open. OK
 * closes it and then hands the text to the handler with id 1; Back only closes it. The text stays
 * in the box for the next time, unless setText replaces it. Command here is the lcdui one, written
 * out in full, since the menu's Command has the same name.
 */
public final class NameDialog extends Control implements CommandListener {
    private TextBox textBox;
    private javax.microedition.lcdui.Command okCommand;
    private javax.microedition.lcdui.Command backCommand;
    /**
     * This is the screen that showed when the box opened. It is null before the first show.
     */
    private Displayable previous;

    public NameDialog(ControlListener listener, ActionHandler handler, String title, String prompt) {
        super(listener, handler, title);
        // The box takes up to 128 characters of any kind.
        this.textBox = new TextBox(prompt, "", 128, TextField.ANY);
        this.okCommand = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1);
        this.backCommand = new javax.microedition.lcdui.Command("Orqaga", javax.microedition.lcdui.Command.BACK, 1);
        textBox.addCommand(okCommand);
        textBox.addCommand(backCommand);
        textBox.setCommandListener(this);
    }

    public final void setText(String text) {
        textBox.setString(text);
    }

    /**
     * Puts the text box over the canvas, which comes back when the box closes.
     */
    public final void show() {
        super.show();
        Display display = Display.getDisplay((MIDlet) getListener());
        // Kept so that OK and Back can put the canvas back.
        previous = display.getCurrent();
        display.setCurrent(textBox);
    }

    public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        // Any command but OK closes the box as Back does.
        if (command == okCommand) {
            enter(textBox.getString());
        } else {
            cancel();
        }
    }

    /**
     * What OK does with this text. The close comes before the handler, so the listener's next
     * dialog opens first, and a dialog the handler shows (an error) stays on top of it.
     */
    final void enter(String text) {
        // The canvas is restored before dismiss, so it shows again before the listener reacts.
        Display.getDisplay((MIDlet) getListener()).setCurrent(previous);
        dismiss();
        // Id 1 is what the name actions check before they use the text.
        getHandler().handle((short) 1, text);
    }

    /**
     * What Back does: the canvas comes back and nothing is entered.
     */
    final void cancel() {
        Display.getDisplay((MIDlet) getListener()).setCurrent(previous);
        dismiss();
    }

    /**
     * Keys reach this only if the canvas shows while the dialog is open; the right soft key
     * then closes it as Back does.
     */
    public final void handleKey(int keyCode, boolean hasDialog) {
        if (keyCode == -7) {
            cancel();
        }
    }

    public final void paint(Graphics g, boolean hasDialog, int screenWidth, int screenHeight) {
        // The text box covers the canvas, so there is nothing to draw here.
    }
}
