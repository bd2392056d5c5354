/**
 * Removes the selected object, as key 3 does.
 */
final class DeleteCommand extends Command
{
    private final Midlet midlet;
    
    DeleteCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Removed at once; nothing asks first.
        Midlet.getScene(this.midlet).remove(Midlet.getCurrentObject(this.midlet));
    }
}
