/**
 * Sets the camera projection from the projection list. Any other choice leaves the projection as
 * it is, but the canvas is still redrawn.
 */
final class ViewAxisAction extends ActionHandler
{
    private final Midlet midlet;
    
    ViewAxisAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        if (choice == Midlet.getParallelChoice(this.midlet)) {
            Midlet.getRenderer(this.midlet).setProjection(javax.microedition.m3g.Camera.PARALLEL);
        }
        else if (choice == Midlet.getPerspectiveChoice(this.midlet)) {
            Midlet.getRenderer(this.midlet).setProjection(javax.microedition.m3g.Camera.PERSPECTIVE);
        }
        Midlet.getCanvas(this.midlet).markDirty();
    }
}
