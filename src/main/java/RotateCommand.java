/**
 * Opens the pad that turns the selected object, highlighted.
 */
final class RotateCommand extends Command
{
    private final Midlet midlet;
    
    RotateCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The object is highlighted before the pad opens, so the one being turned is marked.
        Midlet.getCurrentObject(this.midlet).setSelected(true);
        Midlet.getRotateObjectCommand(this.midlet).show();
    }
}
