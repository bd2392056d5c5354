import javax.microedition.lcdui.Graphics;

public final class PixelBuffer {
    private static int[] pixels;
    private static int bufferWidth;
    private static int bufferHeight;

    public static void initBuffer(int width, int height) {
        bufferHeight = height;
        bufferWidth = width;
        pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // This is ARGB with alpha 0xC0 over black, so covered areas are darkened but still
            // visible.
            pixels[i] = 0xc0000000;
        }
    }

    /**
     * Clips to the rectangle, draws the buffer over it, then restores the old clip. The buffer is
     * drawn at the rectangle alone, since some hosts (MicroEmulator) ignore the clip in drawRGB.
     * initBuffer must first have been called with a size covering the rectangle.
     */
    public static void drawBuffer(Graphics g, int x, int y, int width, int height) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.setClip(x, y, width, height);
        g.drawRGB(pixels, 0, bufferWidth, x, y, width, height, true);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Draws 3 px triangles pointing outward at left and right, centred half a font height below y.
     */
    public static void drawScrollArrows(Graphics g, int left, int right, int y) {
        int arrowHeight = Fonts.font.getHeight() / 2;

        int c = y + arrowHeight;
        g.fillTriangle(left - 3, c, left, c - 3, left, c + 3);
        g.fillTriangle(right + 3, c, right, c - 3, right, c + 3);
    }
}
