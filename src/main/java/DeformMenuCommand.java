/**
 * Opens the pad that scales the selected object, highlighted.
 */
final class DeformMenuCommand extends Command
{
    private final Midlet midlet;
    
    DeformMenuCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Selected before the pad opens, so the object is highlighted while it is scaled.
        Midlet.getCurrentObject(this.midlet).setSelected(true);
        Midlet.getDeformCommand(this.midlet).show();
    }
}
