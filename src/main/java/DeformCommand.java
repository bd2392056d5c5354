/**
 * The pad that scales the selected object along its three axes, with MoveCommand's keys.
 */
public final class DeformCommand extends MoveCommand {

    /**
     * Only the handler and the title differ from the move pad.
     */
    public DeformCommand(ControlListener listener, ActionHandler handler, String title) {
        super(listener, handler, title);
    }
}
