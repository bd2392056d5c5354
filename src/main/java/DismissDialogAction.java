/**
 * After the folder error, returns to the control stored as the folder-name dialog's value.
 */
final class DismissDialogAction extends ActionHandler
{
    private final Midlet midlet;
    
    DismissDialogAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        ((Control)Midlet.getFolderNameDialog(this.midlet).getValue()).show();
    }
}
