/**
 * Asks for the name to save the picture under; the folder list follows.
 */
final class SaveImageCommand extends Command
{
    private final Midlet midlet;
    
    SaveImageCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // This only asks for the name. SaveImageNameAction keeps it for the picture's list.
        Midlet.getSaveImageNameDialog(this.midlet).show();
    }
}
