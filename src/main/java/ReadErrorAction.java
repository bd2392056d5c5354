/**
 * After the read error, returns to the open list. The dialog has no options, so it only closes.
 */
final class ReadErrorAction extends ActionHandler
{
    private final Midlet midlet;
    
    ReadErrorAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // Shows the list again, which lists its folder afresh. The id and choice are ignored.
        Midlet.getOpenFileDialog(this.midlet).show();
    }
}
