/**
 * Asks before the scene is emptied; NewSceneAction does it.
 */
final class NewCommand extends Command
{
    private final Midlet midlet;
    
    NewCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // This only shows the question. Nothing is emptied here.
        Midlet.getNewSceneDialog(this.midlet).show();
    }
}
