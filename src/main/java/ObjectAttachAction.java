/**
 * Picks the object to attach to, stepping through the scene as the select pad does.
 */
final class ObjectAttachAction extends ObjectSelectAction
{
    /**
     * Adds nothing. The stepping and highlighting come from ObjectSelectAction.
     */
    ObjectAttachAction(final Midlet midlet) {
        super(midlet);
    }
}
