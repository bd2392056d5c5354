/**
 * Adds a new sphere, as CubeCommand adds a cube.
 */
final class SphereCommand extends CubeCommand
{
    SphereCommand(final Midlet midlet) {
        // This class has no members of its own, so only the object type differs from CubeCommand.
        super(midlet, SceneObject.SPHERE);
    }
}
