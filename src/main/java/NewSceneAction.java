/**
 * Starts a new scene, but only when the confirm answer is yesLabel. The background turns white,
 * the scene is cleared, the camera is reset, and new, save-as and save-image are disabled until
 * loadSceneFile enables them again.
 */
final class NewSceneAction extends ActionHandler
{
    private final Midlet midlet;
    
    NewSceneAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        if (choice == ConfirmDialog.yesLabel) {
            Midlet.getCanvas(this.midlet).getBackgroundColor().setRGB(255, 255, 255);
            Midlet.getScene(this.midlet).clear();
            Midlet.getRenderer(this.midlet).reset();
            Midlet.getNewItem(this.midlet).setEnabled(false);
            Midlet.getSaveAsItem(this.midlet).setEnabled(false);
            Midlet.getSaveImageItem(this.midlet).setEnabled(false);
        }
    }
}
