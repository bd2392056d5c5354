/**
 * Opens the colour picker on the selected object's colour. The object is not highlighted, so\n * its colour shows while it changes.
 */
final class ColorCommand extends Command
{
    private final Midlet midlet;
    
    ColorCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The picker starts from the object's own colour, so steps change that colour.
        Midlet.getColorPickCommand(this.midlet).setColor(Midlet.getCurrentObject(this.midlet).getColor());
        Midlet.getColorPickCommand(this.midlet).show();
    }
}
