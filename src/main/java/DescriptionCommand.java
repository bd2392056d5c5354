/**
 * Asks for the selected object's description, starting from the one it has.
 */
final class DescriptionCommand extends Command
{
    private final Midlet midlet;
    
    DescriptionCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // The dialog starts with the current name, so confirming it unchanged keeps it.
        Midlet.getDescriptionDialog(this.midlet).setText(Midlet.getCurrentObject(this.midlet).getName());
        Midlet.getDescriptionDialog(this.midlet).show();
    }
}
