/**
 * Changes the scene's fog density by 0.01 per step, only for axis 2, clamped to 0.0..0.2. For
 * example, 0.195 raised gives min(0.2, 0.205) = 0.2.
 */
final class FogDensityAction extends ActionHandler
{
    private final Midlet midlet;
    
    FogDensityAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAdjust(final short axis, final boolean increase) {
        if (axis == 2) {
            final float density = Math.min(0.2f, Math.max(0.0f, Midlet.getScene(this.midlet).getFog().getDensity() + 0.01f * (increase ? 1 : -1)));
            Midlet.getScene(this.midlet).getFog().setDensity(density);
        }
    }
}
