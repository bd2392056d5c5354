import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * A text broken into lines no wider than a given width: at spaces where it can, inside a word
 * only when the word alone is too wide, and always at "\n".
 */
public final class WrappedText {
    private String[] lines;
    private int width;

    private WrappedText(String[] lines, int width) {
        this.lines = lines;
        this.width = width;
    }

    public static WrappedText wrap(String text, int maxWidth, Font font) {
        Vector lines = new Vector();
        int widest = 0;
        int start = 0;
        // Because the test is <=, a text ending in "\n" gives a final empty line, and an empty
        // text gives one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end == -1) {
                end = text.length();
            }
            String paragraph = text.substring(start, end).trim();
            do {
                int cut = paragraph.length();
                // cut > 1 keeps at least one character per line, so a single character wider than
                // maxWidth still lets the loop progress.
                while (cut > 1 && font.stringWidth(paragraph.substring(0, cut)) > maxWidth) {
                    int space = paragraph.lastIndexOf(' ', cut - 1);
                    // The break goes at the last space before cut. With no space, one character is
                    // dropped at a time.
                    cut = space > 0 ? space : cut - 1;
                }
                String line = paragraph.substring(0, cut).trim();
                lines.addElement(line);
                // The width is measured after trimming, so spaces at the cut do not count.
                widest = Math.max(widest, font.stringWidth(line));
                paragraph = paragraph.substring(cut).trim();
            } while (paragraph.length() > 0);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return new WrappedText(result, widest);
    }

    public final String[] getLines() {
        return lines;
    }

    /**
     * The width of the widest line.
     */
    public final int getWidth() {
        return width;
    }
}
