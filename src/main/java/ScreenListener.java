/**
 * The screen that shows a background colour.
 */
public interface ScreenListener {

    /**
     * The colour changed: the background and the fog take it.
     */
    public void setBackgroundColor(RgbColor color);

    /**
     * Repaints the screen with the controls on it.
     */
    public void refreshScreens();

}
