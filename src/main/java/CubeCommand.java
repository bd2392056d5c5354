/**
 * Adds a new cube and selects it. The scene then has something to save, so the file items are
 * enabled. Cylinder and sphere add their shape the same way.
 */
class CubeCommand extends Command
{
    private final Midlet midlet;
    private final short shape;
    
    CubeCommand(final Midlet midlet) {
        this(midlet, SceneObject.CUBE);
    }
    
    /**
     * For subclasses that add another shape; execute is final, so only the shape differs.
     */
    protected CubeCommand(final Midlet midlet, final short shape) {
        this.midlet = midlet;
        this.shape = shape;
    }
    
    @Override
    public final void execute() {
        Midlet.getScene(this.midlet).add(new SceneObject(this.shape));
        // Enabled on every add; nothing here disables them again.
        Midlet.getNewItem(this.midlet).setEnabled(true);
        Midlet.getSaveAsItem(this.midlet).setEnabled(true);
        Midlet.getSaveImageItem(this.midlet).setEnabled(true);
    }
}
