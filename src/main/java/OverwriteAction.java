/**
 * On yes, saves the file the overwrite question is about again, this time over the old one. Any
 * other answer writes nothing.
 */
final class OverwriteAction extends ActionHandler
{
    private final Midlet midlet;
    
    OverwriteAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        if (choice == ConfirmDialog.yesLabel) {
            // Overwrite is true this time, so the save writes over the existing file.
            SaveFileAction.save(this.midlet, Midlet.getOverwriteDialog(this.midlet).getFileName(), true);
        }
    }
}
