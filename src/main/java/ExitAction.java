/**
 * Ends the MIDlet on yes; every other answer keeps it running.
 */
final class ExitAction extends ActionHandler
{
    private final Midlet midlet;
    
    ExitAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // Compared by identity with the shared yes label; null and other labels fall through.
        if (choice == ConfirmDialog.yesLabel) {
            this.midlet.destroyApp(true);
        }
    }
}
