/**
 * Gives the size of the screen that the menu and the controls are drawn on.
 */
public interface ResourceProvider {

    /**
     * The width the menu and the controls lay out across.
     */
    public int getWidth();

    /**
     * The height the menu and the controls lay out within.
     */
    public int getHeight();

}
