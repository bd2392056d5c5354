import javax.microedition.lcdui.Graphics;

/**
 * A pad that changes the selected object along its three axes: left/right is x, up/down is y,
 * and fire switches up/down between y and z. Each step reaches the handler as onAdjust with axis
 * 1 (x), 2 (y) or 3 (z). The right soft key closes it.
 */
public class MoveCommand extends Control {
    private static final String[] AXES = { "X / Y", "X / Z" };

    /**
     * This is the axis that up and down change, either 2 (y) or 3 (z). AXES is indexed by it minus
     * 2.
     */
    private short verticalAxis = 2;

    public MoveCommand(ControlListener listener, ActionHandler handler, String title) {
        super(listener, handler, title);
    }

    public final void handleKey(int keyCode, boolean hasDialog) {
        switch (keyCode) {
            // Up and down (-1, -2) change the vertical axis, while left and right (-3, -4) always
            // change x.
            case -1:
                getHandler().onAdjust(verticalAxis, true);
                break;
            case -2:
                getHandler().onAdjust(verticalAxis, false);
                break;
            case -3:
                getHandler().onAdjust((short) 1, false);
                break;
            case -4:
                getHandler().onAdjust((short) 1, true);
                break;
            case -5:
                // Fire only toggles between y and z, so no other value is ever stored.
                verticalAxis = (short) (verticalAxis == 2 ? 3 : 2);
                break;
            case -7:
                dismiss();
                break;
        }
    }

    /**
     * The pad icons, with the axes the arrows change above them.
     */
    public final void paint(Graphics g, boolean hasDialog, int screenWidth, int screenHeight) {
        int centerX = screenWidth / 2;
        // The icon's centre sits one font height plus 15 above the bottom.
        int iconY = screenHeight - Fonts.font.getHeight() - 15;
        ArrowIcon.baseIcon.draw(g, centerX - ArrowIcon.baseIcon.getWidth() / 2, iconY - ArrowIcon.baseIcon.getHeight() / 2);
        String axes = AXES[verticalAxis - 2];
        int width = Fonts.font.stringWidth(axes) + 6;
        // The label sits two font heights plus 32 above the bottom, on a box 3 wider than the text
        // on each side.
        int labelY = screenHeight - (Fonts.font.getHeight() << 1) - 32;
        PixelBuffer.drawBuffer(g, (screenWidth - width) / 2, labelY, width, Fonts.font.getHeight() + 1);
        g.setColor(0xffffff);
        g.drawString(axes, centerX, labelY, Graphics.TOP | Graphics.HCENTER);
    }
}
