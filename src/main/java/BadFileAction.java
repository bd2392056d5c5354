/**
 * After the bad file message, returns to the open list. The dialog has no options, so it only closes.
 */
final class BadFileAction extends ActionHandler
{
    private final Midlet midlet;
    
    BadFileAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // Runs on any choice, including dismissal's null, since the message offers nothing else.
        Midlet.getOpenFileDialog(this.midlet).show();
    }
}
