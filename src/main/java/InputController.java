import javax.microedition.lcdui.Canvas;

/**
 * Learns from the canvas which device keys are the arrows and fire, and has KeyMapper map them to
 * the codes the canvas switches on.
 */
public final class InputController {
    private static final int[] ACTIONS = { Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.FIRE };
    /**
     * Lines up with ACTIONS by index: up -1, down -2, left -3, right -4, fire -5.
     */
    private static final int[] CODES = { -1, -2, -3, -4, -5 };

    private MainCanvas canvas;

    public InputController(MainCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Must run once the canvas exists; later mappings replace earlier ones for the same device
     * code.
     */
    public final void init() {
        for (int i = 0; i < ACTIONS.length; i++) {
            int deviceCode = canvas.getKeyCode(ACTIONS[i]);
            // A game action on a number key (2, 4, 6, 8, 5 on some phones) keeps the number key.
            if (deviceCode < 0) {
                KeyMapper.getInstance().setMapping(deviceCode, CODES[i]);
            }
        }
    }
}
