/**
 * Opens the pad that turns the view; holding 4 opens it too.
 */
final class RotateViewCommand extends Command
{
    private final Midlet midlet;
    
    RotateViewCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // This only shows the pad that holding 4 also opens.
        Midlet.getViewRotateCommand(this.midlet).show();
    }
}
