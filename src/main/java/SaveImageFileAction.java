/**
 * Handles a pick in the picture's folder list, as SaveFileAction does for the scene.
 */
final class SaveImageFileAction extends ActionHandler
{
    private final Midlet midlet;
    
    SaveImageFileAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // The same rules apply as for the scene's list; only the dialog differs.
        SaveFileAction.choose(this.midlet, Midlet.getSaveImageDialog(this.midlet), choice);
    }
}
