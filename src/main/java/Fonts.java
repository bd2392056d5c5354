import javax.microedition.lcdui.Font;

/**
 * The one font that every part of the editor draws with.
 */
public final class Fonts {
    /**
     * Created once when the class loads; every width and height is measured with it.
     */
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
