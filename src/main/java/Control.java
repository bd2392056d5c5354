import javax.microedition.lcdui.Graphics;

/**
 * A screen or hold-to-use dialog drawn over the scene. It reports opening and closing to its
 * listener, and the user's choices to its handler.
 */
public abstract class Control {
    private ControlListener listener;
    private ActionHandler handler;
    private String title;
    private Object value;
    private boolean open;
    private boolean dirty;

    public Control(ControlListener listener, ActionHandler handler, String title) {
        this.listener = listener;
        this.handler = handler;
        this.title = title;
        // Starts dirty, so a control's first paint measures its layout.
        this.dirty = true;
    }

    /**
     * Opens as the current screen.
     */
    public void show() {
        // Only show sets open, so only a control opened here can be dismissed.
        open = true;
        listener.controlOpened(this);
    }

    /**
     * Closes the screen, then tells the handler with a null choice. The close comes first, so a
     * handler that shows another control leaves that one open. A control that is not open does
     * nothing here.
     */
    public void dismiss() {
        if (open) {
            open = false;
            listener.controlClosed(this);
            // Every handler must test its choice, since this null reaches it with id -1.
            handler.handle((short) -1, null);
        }
    }

    /**
     * Opens as a dialog that stays only while the key with this code is held.
     */
    public void keyPressed(int keyCode) {
        // open is not set, so dismiss does nothing on a held dialog; only hide closes it.
        listener.controlQuickOpened(this, keyCode);
    }

    /**
     * Closes the hold-to-use dialog when its key is released.
     */
    public void hide() {
        // The handler is not told, unlike dismiss.
        listener.controlQuickClosed(this);
    }

    public final ActionHandler getHandler() {
        return handler;
    }

    public final String getTitle() {
        return title;
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    /**
     * Something the control shows changed outside it; see takeDirty.
     */
    public final void markDirty() {
        dirty = true;
    }

    /**
     * Returns whether markDirty was called since the last call, and clears that.
     */
    protected final boolean takeDirty() {
        // Reading clears the flag, so one markDirty is seen by one paint only.
        boolean was = dirty;
        dirty = false;
        return was;
    }

    /**
     * True sends the number keys to this control instead of the command keys.
     */
    public boolean blocksInput() {
        return false;
    }

    public final int getWidth() {
        return listener.getWidth();
    }

    /**
     * The screen height less the soft bar.
     */
    public final int getAvailableHeight() {
        // The soft bar is one line of the shared font tall.
        return listener.getHeight() - Fonts.font.getHeight();
    }

    protected final ControlListener getListener() {
        return listener;
    }

    public abstract void handleKey(int keyCode, boolean hasDialog);

    public abstract void paint(Graphics g, boolean hasDialog, int screenWidth, int screenHeight);
}
