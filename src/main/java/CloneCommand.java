/**
 * Adds a copy of the selected object, as key 6 does.
 */
final class CloneCommand extends Command
{
    private final Midlet midlet;
    
    CloneCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The original stays in the scene beside its copy.
        Midlet.getScene(this.midlet).add(Midlet.getCurrentObject(this.midlet).cloneObject());
    }
}
