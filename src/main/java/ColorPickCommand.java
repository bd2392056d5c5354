import javax.microedition.lcdui.Graphics;

/**
 * Sets a colour by its red, green and blue parts: up/down choose the part, left/right change it
 * by 15 within 0..255, fire or the right soft key closes. Each change reaches the handler with id
 * 1 and this control as the choice.
 */
public class ColorPickCommand extends Control {
    /**
     * The order matches parts: row 0 is drawn red, row 1 green, row 2 blue.
     */
    private static final String[] NAMES = { "Qizil", "Yashil", "Ko'k" };
    private static final int STEP = 15;
    /**
     * The bar length in pixels for the value 255.
     */
    private static final int BAR = 64;

    private int[] parts = new int[3];
    private int part;
    private int labelWidth;

    public ColorPickCommand(ControlListener listener, ActionHandler handler, String title) {
        super(listener, handler, title);
    }

    /**
     * Starts from the colour 0xRRGGBB.
     */
    public final void setColor(int rgb) {
        parts[0] = (rgb >> 16) & 0xff;
        parts[1] = (rgb >> 8) & 0xff;
        parts[2] = rgb & 0xff;
    }

    public final int getRed() {
        return parts[0];
    }

    public final int getGreen() {
        return parts[1];
    }

    public final int getBlue() {
        return parts[2];
    }

    public final void handleKey(int keyCode, boolean hasDialog) {
        switch (keyCode) {
            case -1:
                // Adding 2 steps back without going negative: from 0 it goes to 2.
                part = (part + 2) % 3;
                break;
            case -2:
                part = (part + 1) % 3;
                break;
            case -3:
            case -4:
                // For example, 250 plus 15 is clamped to 255.
                parts[part] = Math.min(255, Math.max(0, parts[part] + (keyCode == -4 ? STEP : -STEP)));
                // The handler hears every left or right press, even when the clamp left the value
                // unchanged.
                getHandler().handle((short) 1, this);
                break;
            case -5:
            case -7:
                // dismiss tells the handler a second time, with a null choice, after closing.
                dismiss();
                break;
        }
    }

    /**
     * A row a part: its name, a bar as long as its value and the value; the chosen row is framed.
     * The names' width is measured again after markDirty.
     */
    public final void paint(Graphics g, boolean hasDialog, int screenWidth, int screenHeight) {
        int fontHeight = Fonts.font.getHeight();
        // dirty starts true, so the first paint always measures the names.
        if (takeDirty()) {
            labelWidth = 0;
            for (int i = 0; i < NAMES.length; i++) {
                labelWidth = Math.max(labelWidth, Fonts.font.stringWidth(NAMES[i]));
            }
        }
        // The width is the names, the bar, the widest value, plus 3 px at each edge, 6 px after
        // the name and 4 px after the bar.
        int width = labelWidth + BAR + Fonts.font.stringWidth("255") + 16;
        int x = (screenWidth - width) / 2;
        int y = (screenHeight - 3 * fontHeight) / 2;
        PixelBuffer.drawBuffer(g, x, y, width, 3 * fontHeight);
        for (int i = 0; i < 3; i++) {
            int rowY = y + i * fontHeight;
            // The shift gives 0xff0000, 0x00ff00 and 0x0000ff for rows 0, 1 and 2.
            g.setColor(0xff0000 >> (8 * i));
            // Integer division: 128 gives 128 * 64 / 255 = 32 px.
            g.fillRect(x + labelWidth + 6, rowY + 2, parts[i] * BAR / 255, fontHeight - 4);
            g.setColor(0xffffff);
            g.drawString(NAMES[i], x + 3, rowY, Graphics.TOP | Graphics.LEFT);
            g.drawString(Integer.toString(parts[i]), x + width - 3, rowY, Graphics.TOP | Graphics.RIGHT);
            if (i == part) {
                // One less than the box, so the frame is drawn inside it.
                g.drawRect(x, rowY, width - 1, fontHeight - 1);
            }
        }
    }
}
