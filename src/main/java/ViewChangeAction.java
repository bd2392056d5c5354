/**
 * Turns the camera to the chosen preset view. Any other choice changes nothing.
 */
final class ViewChangeAction extends ActionHandler
{
    private final Midlet midlet;
    
    ViewChangeAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        final ListItem[] choices = { Midlet.getFrontChoice(this.midlet), Midlet.getTopChoice(this.midlet), Midlet.getBottomChoice(this.midlet), Midlet.getLeftChoice(this.midlet), Midlet.getRightChoice(this.midlet), Midlet.getProfileItem(this.midlet) };
        // The choices stand in the order of Camera's types, FRONT (1) to PROFILE (6).
        for (int i = 0; i < choices.length; ++i) {
            // Choices are compared by identity, so a choice not in the array leaves the view
            // unchanged.
            if (choice == choices[i]) {
                // i + 1 maps array index 0 to FRONT (1). markDirty makes the canvas draw the new
                // view.
                Midlet.getRenderer(this.midlet).setType((short)(i + 1));
                Midlet.getCanvas(this.midlet).markDirty();
            }
        }
    }
}
