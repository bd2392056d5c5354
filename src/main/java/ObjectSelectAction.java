/**
 * Left/right select the next or previous object of the scene and highlight it.
 */
class ObjectSelectAction extends ActionHandler
{
    private final Midlet midlet;
    
    ObjectSelectAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAdjust(final short axis, final boolean increase) {
        // Only left and right select; steps up or down are ignored.
        if (axis == 1) {
            // The old highlight ends first, so only one object stays highlighted.
            Midlet.getScene(this.midlet).getSelected().setSelected(false);
            Midlet.getScene(this.midlet).selectNext(increase).setSelected(true);
        }
    }
}
