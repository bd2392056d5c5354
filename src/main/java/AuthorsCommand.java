/**
 * Shows the about text.
 */
final class AuthorsCommand extends Command
{
    private final Midlet midlet;
    
    AuthorsCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The dialog is looked up through Midlet on each run, not kept by this command.
        Midlet.getAboutDialog(this.midlet).show();
    }
}
