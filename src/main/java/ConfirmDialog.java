/*
 * Dialog that shows a word-wrapped message and, optionally, a row of Label choices. The
 * constructor wraps the text and sizes the block, handleKey cycles through the choices and reports
 * the picked one to the ActionHandler, and paint centres the block on screen with the current
 * choice under the text. A file name can also be stored on the dialog for its handler to read
 * back.
 */
import javax.microedition.lcdui.Graphics;

public final class ConfirmDialog extends Control {
    public static final Label closeLabel = new Label("Yopish");
    public static final Label importLabel = new Label("Import");
    public static final Label nextLabel = new Label("Keyingi");
    private static Label noLabel = new Label("Yo'q");
    public static final Label openLabel = new Label("Ochish");
    public static final Label yesLabel = new Label("Ha");
    /**
     * Shared empty array used when no options are given, so options is never null and length
     * checks stand in for null checks.
     */
    private static Label[] noOptions = new Label[0];

    /**
     * noLabel comes before yesLabel, so a dialog built with this array starts on noLabel, because
     * the constructor selects index 0.
     */
    public static final Label[] choiceButtons = { noLabel, yesLabel };

    private WrappedText text;
    private int textHeight;
    private Label[] options;
    /**
     * Index into options of the shown choice, or -1 when the dialog has no options; paint uses -1
     * to skip the choice row.
     */
    private int selectedOption;

    public ConfirmDialog(ControlListener listener, ActionHandler handler, String message) {
        this(listener, handler, message, null);
    }

    public ConfirmDialog(ControlListener listener, ActionHandler handler, String message, Label[] options) {
        super(listener, handler, "");
        this.selectedOption = -1;

        // Lines are wrapped 32 pixels narrower than the control's getWidth(); textHeight is the
        // line count times the font height, so 3 lines at 12 pixels give 36.
        text = WrappedText.wrap(message, getWidth() - 32, Fonts.font);
        textHeight = text.getLines().length * Fonts.font.getHeight();

        if (options == null) {
            options = noOptions;
        }

        this.options = options;

        // A non-empty options array adds one more font-height row for the choice, so 3 lines at 12
        // pixels become 48, and selects the first option.
        if (options.length > 0) {
            textHeight += Fonts.font.getHeight();
            selectedOption = 0;
        }
    }

    public final void handleKey(int keyCode, boolean hasDialog) {
        switch (keyCode) {
            // With options, the dialog is dismissed, the selection is passed to the handler with
            // action code 1, and the selection is reset to 0. The case then falls through, so -5
            // always ends in the dismiss below; with no options it acts exactly like -7.
            case -5:
                if (options.length != 0) {
                    dismiss();
                    ActionHandler handler = getHandler();
                    Object selected = options[selectedOption];
                    handler.handle((short) 1, selected);
                    selectedOption = 0;
                }

                // Fall-through
            case -7:
                dismiss();
                break;

            // -3 steps back through options and -4 steps forward, each wrapping at the ends; with
            // no options both do nothing.
            case -3:
                if (options.length != 0) {
                    selectedOption--;
                    if (selectedOption == -1) {
                        selectedOption = options.length - 1;
                    }
                }
                break;

            case -4:
                if (options.length != 0) {
                    selectedOption++;
                    if (selectedOption == options.length) {
                        selectedOption = 0;
                    }
                }
                break;
        }
    }

    public final void paint(Graphics g, boolean hasDialog, int screenWidth, int screenHeight) {
        int fontHeight = Fonts.font.getHeight();
        String[] lines = text.getLines();

        // The box is 16 pixels wider than the widest wrapped line and centred: a 100-pixel text on
        // a 240-pixel screen gives width 116 at x 62.
        int width = text.getWidth() + 16;
        int x = (screenWidth - width) / 2;

        int y = (screenHeight - textHeight) / 2;
        PixelBuffer.drawBuffer(g, x, y, width, textHeight);
        g.setColor(0);
        g.drawRect(x - 1, y - 1, width + 1, textHeight + 1);

        g.setColor(0xffffff);
        int centerX = screenWidth / 2;
        // Text starts at the box top, and each line is centred on the screen's middle and moves
        // down one font height.
        int lineY = (screenHeight - textHeight) / 2;

        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], centerX, lineY, Graphics.TOP | Graphics.HCENTER);
            lineY += fontHeight;
        }

        // The choice row sits directly after the last line, inside the box because textHeight
        // already counts it, with scroll arrows just outside the label's own width.
        if (selectedOption != -1) {
            g.setColor(0xffffff);

            Label label = options[selectedOption];
            width = label.getWidth();
            g.drawString(label.getText(), centerX, lineY, Graphics.TOP | Graphics.HCENTER);
            PixelBuffer.drawScrollArrows(g, (screenWidth - width) / 2, (screenWidth + width) / 2, lineY);
        }
    }

    /**
     * The file a question is about, such as the one to overwrite, kept for the dialog's handler.
     */
    private String fileName;

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return fileName;
    }
}
