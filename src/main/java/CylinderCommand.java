/**
 * Adds a new cylinder, as CubeCommand adds a cube.
 */
final class CylinderCommand extends CubeCommand
{
    CylinderCommand(final Midlet midlet) {
        // Only the shape differs; CubeCommand's final execute does the rest.
        super(midlet, SceneObject.CYLINDER);
    }
}
