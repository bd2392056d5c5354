/*
 * Holds five shared icons in static fields that stay null until load() has run. Each icon wraps
 * one image read from the jar. draw places the image by its top-left corner, and both sizes come
 * from the image itself.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The icons of the soft bar and the hold-to-use pads, loaded once from the jar's resources.
 */
public final class ArrowIcon {
    public static ArrowIcon ARROW;
    public static ArrowIcon baseIcon;
    public static ArrowIcon rotateIcon;
    public static ArrowIcon zoomIcon;
    public static ArrowIcon extraIcon;

    private Image image;

    private ArrowIcon(String name) {
        try {
            image = Image.createImage(name);
        } catch (IOException e) {
            // A missing or unreadable resource fails load with an IllegalStateException carrying
            // the resource name, and the icons after it are not loaded.
            throw new IllegalStateException(name);
        }
    }

    public static void load() {
        ARROW = new ArrowIcon("/arrow.png");
        baseIcon = new ArrowIcon("/pad.png");
        rotateIcon = new ArrowIcon("/rotate.png");
        zoomIcon = new ArrowIcon("/zoom.png");
        extraIcon = new ArrowIcon("/extra.png");
    }

    public final void draw(Graphics g, int x, int y) {
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }
}
