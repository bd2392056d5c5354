/**
 * An interface for objects that can receive keypress events
 */
public interface KeyHandler {

	/**
	 * Receives the key code exactly as passed by the caller, with no mapping applied.
	 */
	public void keyPressed(int keyCode);

}
