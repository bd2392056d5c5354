import java.util.Timer;
import java.util.TimerTask;

/**
 * Presses a held key again and again: after a pause, then at a steady rate, until stop.
 */
public final class KeyRepeater {
    private static final long DELAY = 400;
    private static final long PERIOD = 100;

    private KeyHandler handler;
    private Timer timer;
    private int keyCode;

    public KeyRepeater(KeyHandler handler) {
        this.handler = handler;
    }

    /**
     * The handler's own repeated presses call this again with the same code, and the repeat goes
     * on unchanged.
     */
    public final synchronized void start(int rawCode) {
        if (timer != null && keyCode == rawCode) {
            return;
        }
        stop();
        keyCode = rawCode;
        timer = new Timer();
        // The Timer runs its own thread, so keyPressed arrives off the thread that called start.
        timer.schedule(new TimerTask() {
            public void run() {
                // Reads the field at each run; stop cancels the old timer before keyCode changes.
                handler.keyPressed(keyCode);
            }
        }, DELAY, PERIOD);
    }

    public final synchronized void stop() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so start makes a new one each time.
            timer.cancel();
            timer = null;
        }
    }
}
