/**
 * Opens the zoom pad; holding 1 opens it too.
 */
final class ZoomCommand extends Command
{
    private final Midlet midlet;
    
    ZoomCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // This only shows the pad; nothing on the scene or camera changes here.
        Midlet.getZoomViewCommand(this.midlet).show();
    }
}
