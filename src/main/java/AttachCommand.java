/**
 * Keeps the selected object as the one to attach and opens the pad that picks the object it\n * joins; Midlet.controlClosed joins them.
 */
final class AttachCommand extends Command
{
    private final Midlet midlet;
    
    AttachCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        Midlet.setPendingObject(this.midlet, Midlet.getCurrentObject(this.midlet)).setSelected(true);
        // The object is kept before the pad opens, so controlClosed can join it to the pick.
        Midlet.getObjectAttachCommand(this.midlet).show();
    }
}
