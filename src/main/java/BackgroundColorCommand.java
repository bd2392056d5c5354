/**
 * The colour picker for the background and fog colour.
 */
public final class BackgroundColorCommand extends ColorPickCommand {

    /**
     * Same keys and painting as ColorPickCommand; only the instance differs.
     */
    public BackgroundColorCommand(ControlListener listener, ActionHandler handler, String title) {
        super(listener, handler, title);
    }
}
