/**
 * Keeps the entered name in the picture's folder list, which Midlet shows when the name dialog closes.
 */
final class SaveImageNameAction extends ActionHandler
{
    private final Midlet midlet;
    
    SaveImageNameAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // Only id 1, the name dialog's OK, carries a name.
        if (id == 1) {
            Midlet.getSaveImageDialog(this.midlet).setName((String)choice);
        }
    }
}
