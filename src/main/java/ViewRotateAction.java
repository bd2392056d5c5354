/**
 * The arrows turn the camera round the scene (left/right) and raise or lower it (up/down).
 */
final class ViewRotateAction extends ActionHandler
{
    private final Midlet midlet;
    
    ViewRotateAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAdjust(final short axis, final boolean increase) {
        // Every axis and direction goes to the renderer; unlike ZoomViewAction, nothing is
        // filtered here.
        Midlet.getRenderer(this.midlet).orbit(axis, increase);
    }
}
