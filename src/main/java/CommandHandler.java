/**
 * Receives the number, star and pound keys that no screen takes.
 */
public interface CommandHandler {

    /**
     * Press and release come separately, so a key can act while held.
     */
    public void commandKeyPressed(int keyCode);

    public void commandKeyReleased(int keyCode);

}
