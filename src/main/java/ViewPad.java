/*
 * Shows an arrow pad over the canvas and turns key presses into onAdjust calls on its handler.
 * Codes -1 and -2 adjust axis 2 up and down, codes -3 and -4 adjust axis 1 down and up, and -5 or
 * -7 dismiss the pad. The mode chooses which arrow icons are painted, and an optional label is
 * drawn above them.
 */
import javax.microedition.lcdui.Graphics;

public final class ViewPad extends Control
{
    /**
     * run() passes 1, 2 or 3; any other value draws only the base icon.
     */
    private short mode;
    private String label;
    private int labelWidth;
    
    public ViewPad(final ControlListener controlListener, final ActionHandler actionHandler, final String title, final short mode) {
        super(controlListener, actionHandler, title);
        this.mode = mode;
    }
    
    @Override
    public final void handleKey(final int keyCode, final boolean hasDialog) {
        final ActionHandler handler = this.getHandler();
        switch (keyCode) {
            case -1: {
                handler.onAdjust((short)2, true);
                break;
            }
            case -2: {
                handler.onAdjust((short)2, false);
                break;
            }
            case -3: {
                handler.onAdjust((short)1, false);
                break;
            }
            case -4: {
                handler.onAdjust((short)1, true);
                break;
            }
            case -7:
            case -5: {
                this.dismiss();
                break;
            }
        }
    }
    
    @Override
    public final void paint(final Graphics graphics, final boolean active, final int screenWidth, final int screenHeight) {
        final int centerX = screenWidth / 2;
        // The icons are centred 15 pixels above one text line from the bottom. A 320-pixel screen
        // with a 16-pixel font gives 289.
        final int iconY = screenHeight - Fonts.font.getHeight() - 15;
        final int height = Fonts.font.getHeight();
        ArrowIcon.baseIcon.draw(graphics, centerX - ArrowIcon.baseIcon.getWidth() / 2, iconY - ArrowIcon.baseIcon.getHeight() / 2);
        switch (this.mode) {
            // Mode 3 has no break, so it draws the rotate icon and then falls through to draw the
            // zoom icon of mode 2.
            case 3: {
                ArrowIcon.rotateIcon.draw(graphics, centerX - ArrowIcon.rotateIcon.getWidth() / 2, iconY - ArrowIcon.rotateIcon.getHeight() / 2);
            }
            case 2: {
                ArrowIcon.zoomIcon.draw(graphics, centerX - ArrowIcon.zoomIcon.getWidth() / 2, iconY - ArrowIcon.zoomIcon.getHeight() / 2);
                break;
            }
            case 1: {
                ArrowIcon.rotateIcon.draw(graphics, centerX - ArrowIcon.rotateIcon.getWidth() / 2, iconY - ArrowIcon.rotateIcon.getHeight() / 2);
                break;
            }
        }
        // extraIcon is laid over the pad only while it is inactive.
        if (!active) {
            ArrowIcon.extraIcon.draw(graphics, centerX - ArrowIcon.extraIcon.getWidth() / 2, iconY - ArrowIcon.extraIcon.getHeight() / 2);
        }
        if (this.label != null) {
            // The label sits above the icons. It is drawn as a black outline one pixel outside,
            // the pixel buffer behind it, then white text centred.
            final int labelY = screenHeight - (Fonts.font.getHeight() << 1) - 32;
            graphics.setColor(0);
            graphics.drawRect((screenWidth - this.labelWidth) / 2, labelY - 1, this.labelWidth, height + 2);
            PixelBuffer.drawBuffer(graphics, (screenWidth - this.labelWidth) / 2, labelY, this.labelWidth, height + 1);
            graphics.setColor(0xffffff);
            graphics.drawString(this.label, centerX, labelY, Graphics.HCENTER | Graphics.TOP);
        }
    }
    
    public final void setLabel(final String label) {
        this.label = label;
        if (label != null) {
            // Six pixels pad the text width, three per side: a 40-pixel label gives 46. With a
            // null label the old width is kept, but no label is drawn.
            this.labelWidth = 6 + Fonts.font.charsWidth(label.toCharArray(), 0, label.length());
        }
    }
}
