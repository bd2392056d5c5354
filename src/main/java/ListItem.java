import javax.microedition.lcdui.Graphics;

/**
 * A row of a ScrollList. The list sets its clip to its own box before drawing, so the row starts
 * at the clip's left edge.
 */
public final class ListItem {
    private String text;

    public ListItem(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final int getWidth() {
        // Adds 2 px on each side of the text; draw starts the text 2 px in.
        return Fonts.font.stringWidth(text) + 4;
    }

    public final void draw(Graphics g, int y) {
        g.drawString(text, g.getClipX() + 2, y, Graphics.TOP | Graphics.LEFT);
    }
}
