/**
 * Keyingi shows the next tip, wrapping after the last; any other choice only closes.
 */
final class TipAction extends ActionHandler
{
    private final Midlet midlet;
    
    TipAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // The choice is compared by identity with the shared label.
        if (choice == ConfirmDialog.nextLabel) {
            final ConfirmDialog[] tips = Midlet.getTipDialogs(this.midlet);
            // The index is advanced first and then wrapped to the array length, so the tip after
            // the last is the first.
            Midlet.nextTipIndex(this.midlet);
            tips[Midlet.wrapTipIndex(this.midlet, tips.length)].show();
        }
    }
}
