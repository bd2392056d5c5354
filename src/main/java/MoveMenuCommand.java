/**
 * Opens the move pad with the selected object highlighted.
 */
final class MoveMenuCommand extends Command
{
    private final Midlet midlet;
    
    MoveMenuCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The object is highlighted before the pad opens, so the one being moved is marked.
        Midlet.getCurrentObject(this.midlet).setSelected(true);
        Midlet.getMoveObjectCommand(this.midlet).show();
    }
}
