/**
 * Opens the select pad with the selected object highlighted.
 */
final class SelectCommand extends Command
{
    private final Midlet midlet;
    
    SelectCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The object is marked selected before the pad shows, so it opens highlighted.
        Midlet.getCurrentObject(this.midlet).setSelected(true);
        Midlet.getObjectSelectCommand(this.midlet).show();
    }
}
