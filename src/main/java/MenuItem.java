import javax.microedition.lcdui.Graphics;

/**
 * An entry of a menu group. A disabled item is drawn grey and is not run.
 */
public final class MenuItem {
    /**
     * SoftMenu draws the expanded list from this x.
     */
    static final int LEFT = 8;

    private String name;
    private Command command;
    private boolean enabled;

    public MenuItem(String name, Command command) {
        this(name, command, true);
    }

    public MenuItem(String name, Command command, boolean enabled) {
        this.name = name;
        this.command = command;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final Command getCommand() {
        return command;
    }

    final String getName() {
        return name;
    }

    /**
     * Draws one row at y. The bar starts at LEFT, spans width and is one font height tall.
     */
    public final void draw(Graphics g, int y, int width, boolean highlighted) {
        if (highlighted) {
            g.setColor(0xffffff);
            g.fillRect(LEFT, y, width, Fonts.font.getHeight());
        }
        // Enabled text is black on the white bar and white elsewhere. Disabled text stays grey
        // even when highlighted.
        g.setColor(enabled ? (highlighted ? 0 : 0xffffff) : 0x808080);
        // The text starts three pixels in from the bar's edge.
        g.drawString(name, LEFT + 3, y, Graphics.TOP | Graphics.LEFT);
    }
}
