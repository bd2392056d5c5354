/**
 * Told when a control opens or closes, as a screen or as a hold-to-use dialog. It also gives the
 * controls the screen size they lay themselves out in.
 */
public interface ControlListener extends ResourceProvider {

    public void controlOpened(Control control);

    /**
     * dismiss calls this before the handler hears the null choice.
     */
    public void controlClosed(Control control);

    /**
     * The control is shown only while the key with this code is held.
     */
    public void controlQuickOpened(Control control, int keyCode);

    /**
     * hide calls this; the handler is not told.
     */
    public void controlQuickClosed(Control control);

    /**
     * A control could not do its work, for example a folder listing failed.
     */
    public void controlException(Control control, Exception ex);

}
