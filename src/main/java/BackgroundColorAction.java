/**
 * Gives the background and the fog the colour being picked.
 */
final class BackgroundColorAction extends ActionHandler
{
    private final Midlet midlet;
    
    BackgroundColorAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // Only the background picker's own changes pass this identity test; the null choice sent
        // on dismiss and any other control's choice do nothing.
        if (choice == Midlet.getBackgroundColorCommand(this.midlet)) {
            final BackgroundColorCommand picker = (BackgroundColorCommand)choice;
            // The three parts are written into the canvas's existing colour object rather than a
            // new one, then the canvas is flagged as changed.
            Midlet.getCanvas(this.midlet).getBackgroundColor().setRGB(picker.getRed(), picker.getGreen(), picker.getBlue());
            Midlet.getCanvas(this.midlet).markDirty();
        }
    }
}
