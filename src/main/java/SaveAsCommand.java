/**
 * Asks for the name to save the scene under; the folder list follows.
 */
final class SaveAsCommand extends Command
{
    private final Midlet midlet;
    
    SaveAsCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // This only asks for the name. SaveAsAction keeps it for the folder list.
        Midlet.getSaveAsDialog(this.midlet).show();
    }
}
