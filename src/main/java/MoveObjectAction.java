/**
 * Moves the selected object by STEP along the pad's axis: 1 x, 2 y, 3 z.
 */
final class MoveObjectAction extends ActionHandler
{
    private static final float STEP = 0.25f;
    private final Midlet midlet;
    
    MoveObjectAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAdjust(final short axis, final boolean increase) {
        // The pad's axes 1..3 map to 0..2. Four steps move one unit.
        Midlet.getCurrentObject(this.midlet).move(axis - 1, increase ? STEP : -STEP);
    }
}
