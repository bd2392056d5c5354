/**
 * Makes the entered text the selected object's description; the select pad shows it.
 */
final class DescriptionNameAction extends ActionHandler
{
    private final Midlet midlet;
    
    DescriptionNameAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // Dismissal's null fails instanceof, so closing without text leaves the name unchanged.
        if (choice instanceof String) {
            Midlet.getCurrentObject(this.midlet).setName((String)choice);
            // The scene is updated so the new name shows.
            Midlet.getScene(this.midlet).update();
        }
    }
}
