/**
 * Breaks the selected group up: its members become objects of the scene again.
 */
final class GroupCommand extends Command
{
    private final Midlet midlet;
    
    GroupCommand(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void execute() {
        // Throws ClassCastException unless the selected object is a group.
        final CompositeObject group = (CompositeObject)Midlet.getCurrentObject(this.midlet);
        // remove returns the scene, so the members go back into the same scene the group left.
        final Scene scene = Midlet.getScene(this.midlet).remove(group);
        for (int i = 0; i < group.getChildren().size(); ++i) {
            scene.add((SceneObject)group.getChildren().elementAt(i));
        }
    }
}
