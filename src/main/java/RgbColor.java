/**
 * The background colour of the scene. Every change reaches the screen, whose background and fog
 * take it. Written in a file as "r,g,b".
 */
public final class RgbColor {
    private ScreenListener listener;
    private int red;
    private int green;
    private int blue;

    public RgbColor(ScreenListener listener, int red, int green, int blue) {
        this.listener = listener;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Repaints the screen and the controls on it with the colour.
     */
    public final void apply() {
        listener.refreshScreens();
    }

    public final void setRGB(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        // The screen takes the new colour before the repaint, so the repaint shows it.
        listener.setBackgroundColor(this);
        apply();
    }

    /**
     * Reads what toString writes.
     */
    public final void parse(String text) {
        // Expects exactly "r,g,b". For example, "255,128,0" gives 255, 128 and 0.
        int first = text.indexOf(',');
        int second = text.indexOf(',', first + 1);
        setRGB(Integer.parseInt(text.substring(0, first)), Integer.parseInt(text.substring(first + 1, second)),
                Integer.parseInt(text.substring(second + 1)));
    }

    public final String toString() {
        return red + "," + green + "," + blue;
    }

    /**
     * The colour as 0xRRGGBB.
     */
    public final int toInt() {
        // Each part must be within 0..255, or it spills into the next one. For example, 255,128,0
        // gives 0xff8000.
        return (red << 16) | (green << 8) | blue;
    }
}
