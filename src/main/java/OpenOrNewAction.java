/**
 * Import adds the file's objects to the scene; Ochish replaces the scene with the file. Any other
 * choice leaves the scene as it is.
 */
final class OpenOrNewAction extends ActionHandler
{
    private final Midlet midlet;
    
    OpenOrNewAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // The question dialog holds the name that OpenFileAction gave it.
        final String name = Midlet.getOpenOrNewDialog(this.midlet).getFileName();
        // Compared by identity, so only the dialog's own label objects match.
        if (choice == ConfirmDialog.importLabel) {
            OpenFileAction.open(this.midlet, name, false);
        }
        else if (choice == ConfirmDialog.openLabel) {
            OpenFileAction.open(this.midlet, name, true);
        }
    }
}
