/**
 * Opens the list of projections.
 */
final class ProjectionCommand extends Command
{
    private final Midlet midlet;
    
    ProjectionCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Shows the list that Midlet keeps under getProjectionCommand; this command itself changes
        // nothing else.
        Midlet.getProjectionCommand(this.midlet).show();
    }
}
