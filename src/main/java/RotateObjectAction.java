/**
 * Turns the selected object by STEP degrees about the pad's axis: 1 x, 2 y, 3 z.
 */
final class RotateObjectAction extends ActionHandler
{
    private static final float STEP = 15;
    private final Midlet midlet;
    
    RotateObjectAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAdjust(final short axis, final boolean increase) {
        // Axes 1..3 map to 0..2. Twenty-four steps of 15 make a full turn.
        Midlet.getCurrentObject(this.midlet).rotate(axis - 1, increase ? STEP : -STEP);
    }
}
