/**
 * Asks before the program ends.
 */
final class ExitCommand extends Command
{
    private final Midlet midlet;
    
    ExitCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Only opens the confirm dialog; ending the program is left to the handler of its answer.
        Midlet.getExitConfirm(this.midlet).show();
    }
}
