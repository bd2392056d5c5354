/**
 * Opens the colour picker on the background colour.
 */
final class BackgroundCommand extends Command
{
    private final Midlet midlet;
    
    BackgroundCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The picker is loaded with the current background colour before it opens, so its bars
        // start from that colour.
        Midlet.getBackgroundColorCommand(this.midlet).setColor(Midlet.getCanvas(this.midlet).getBackgroundColor().toInt());
        Midlet.getBackgroundColorCommand(this.midlet).show();
    }
}
