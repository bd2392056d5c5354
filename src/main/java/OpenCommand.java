/**
 * Shows the file list to open a scene from.
 */
final class OpenCommand extends Command
{
    private final Midlet midlet;
    
    OpenCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // show lists the current folder again, so the entries are fresh.
        Midlet.getOpenFileDialog(this.midlet).show();
    }
}
