/**
 * Receives what the user chose in a control. A dismissed control reports a null choice, so every
 * handler must ignore choices that are not its own.
 */
public abstract class ActionHandler {

    /**
     * A handler for controls whose answer changes nothing.
     */
    public static final ActionHandler NO_OP = new ActionHandler() {
    };

    /**
     * Final, so every choice passes through here to onAction; subclasses override onAction and
     * onAdjust.
     */
    public final void handle(short id, Object choice) {
        onAction(id, choice);
    }

    /**
     * Ignores every choice by default, which is all NO_OP needs.
     */
    public void onAction(short id, Object choice) {
    }

    /**
     * Axis 1 is left/right and axis 2 is up/down.
     */
    public void onAdjust(short axis, boolean increase) {
    }
}
