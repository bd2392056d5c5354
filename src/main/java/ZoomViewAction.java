/**
 * Up/down move the camera nearer and further.
 */
final class ZoomViewAction extends ActionHandler
{
    private final Midlet midlet;
    
    ZoomViewAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAdjust(final short axis, final boolean increase) {
        // Only axis 2 zooms, with increase picking the direction; any other axis changes nothing.
        if (axis == 2) {
            Midlet.getRenderer(this.midlet).zoom(increase);
        }
    }
}
