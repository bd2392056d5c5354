/**
 * Scales the selected object by FACTOR along the pad's axis (1 x, 2 y, 3 z), or by its inverse.
 */
final class DeformAction extends ActionHandler
{
    private static final float FACTOR = 1.1f;
    private final Midlet midlet;
    
    DeformAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAdjust(final short axis, final boolean increase) {
        // Axis 1..3 becomes 0..2. Growing by 1.1 and then shrinking by 1 / 1.1 restores the size,
        // up to float rounding.
        Midlet.getCurrentObject(this.midlet).scale(axis - 1, increase ? FACTOR : 1 / FACTOR);
    }
}
