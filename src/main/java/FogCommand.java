/**
 * Opens the fog density pad.
 */
final class FogCommand extends Command
{
    private final Midlet midlet;
    
    FogCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Only opens the pad as a screen; any density change is made by that pad's handler.
        Midlet.getZoneThicknessCommand(this.midlet).show();
    }
}
