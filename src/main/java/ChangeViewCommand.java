/**
 * Opens the list of preset views; holding 7 opens it too.
 */
final class ChangeViewCommand extends Command
{
    private final Midlet midlet;
    
    ChangeViewCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Only opens the list; the chosen view is applied when the list answers.
        Midlet.getViewChangeCommand(this.midlet).show();
    }
}
