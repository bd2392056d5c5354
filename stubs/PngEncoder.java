// Stands in for the outside PNG encoder credited in the about text; it hands on to the JDK's ImageIO.
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes an RGBA PNG from four byte planes, one byte per pixel each, row by row.
 */
public final class PngEncoder {

    private PngEncoder() {
    }

    public static void encode(OutputStream out, int w, int h, byte[] alpha, byte[] r, byte[] g, byte[] b)
            throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < w * h; i++) {
            int argb = (alpha[i] & 0xff) << 24 | (r[i] & 0xff) << 16 | (g[i] & 0xff) << 8 | (b[i] & 0xff);
            image.setRGB(i % w, i / w, argb);
        }
        if (!ImageIO.write(image, "png", out)) {
            throw new IOException("no PNG writer");
        }
    }
}
