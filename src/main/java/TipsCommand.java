/**
 * Shows the current tip.
 */
final class TipsCommand extends Command
{
    private final Midlet midlet;
    
    TipsCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Shows the tip at the current index without advancing it; TipAction moves the index on.
        Midlet.getTipDialogs(this.midlet)[Midlet.getTipIndex(this.midlet)].show();
    }
}
