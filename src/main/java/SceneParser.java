/**
 * A scene file: one "scene" element holding the settings nodes. parse reads the text that
 * toString writes, and throws IllegalStateException for a text that is no scene.
 */
public final class SceneParser {
    /**
     * Holds an empty "scene" node in a new parser; parse replaces it with the tree it reads.
     */
    private SettingsNode root;
    private String text;
    /**
     * Index of the next unread character of text; every read method moves it past what it
     * consumed.
     */
    private int pos;

    public SceneParser() {
        root = new SettingsNode("scene");
    }

    public final SettingsNode getRoot() {
        return root;
    }

    /**
     * Reads one element, then only whitespace, and accepts the result only if the element is named
     * scene and the text ends there. Running off the end makes charAt or substring throw an
     * IndexOutOfBoundsException, which is reported as an IllegalStateException.
     */
    public static SceneParser parse(String text) {
        SceneParser parser = new SceneParser();
        parser.text = text;
        try {
            parser.root = parser.readNode();
            parser.skipSpace();
        } catch (IndexOutOfBoundsException e) {
            throw new IllegalStateException("unexpected end");
        }
        // For example "<scene/>x" stops with pos at 8 of 9 characters and is refused.
        if (!parser.root.getName().equals("scene") || parser.pos != text.length()) {
            throw new IllegalStateException("not a scene");
        }
        return parser;
    }

    public final String toString() {
        StringBuffer out = new StringBuffer();
        root.write(out);
        return out.toString();
    }

    /**
     * Reads attributes until "/>" ends an empty element or ">" opens a child list; children are
     * read recursively until an end tag whose name must match this node's. Text between tags is
     * refused, because anything other than "</" must start a child with '<'.
     */
    private SettingsNode readNode() {
        skipSpace();
        expect('<');
        SettingsNode node = new SettingsNode(readName());
        while (true) {
            skipSpace();
            char c = text.charAt(pos);
            if (c == '/') {
                pos++;
                expect('>');
                return node;
            }
            if (c == '>') {
                pos++;
                while (true) {
                    skipSpace();
                    if (text.startsWith("</", pos)) {
                        pos += 2;
                        if (!readName().equals(node.getName())) {
                            throw new IllegalStateException("wrong end tag");
                        }
                        skipSpace();
                        expect('>');
                        return node;
                    }
                    node.addChild(readNode());
                }
            }
            String key = readName();
            skipSpace();
            expect('=');
            skipSpace();
            expect('"');
            StringBuffer value = new StringBuffer();
            // The value runs to the next quote; an entity must be "&#", decimal digits, then ";",
            // so "&#34;" parses "34" into a quote character, the form write produces.
            while ((c = text.charAt(pos++)) != '"') {
                if (c == '&') {
                    int end = text.indexOf(';', pos);
                    if (!text.startsWith("#", pos) || end == -1) {
                        throw new IllegalStateException("bad entity");
                    }
                    try {
                        c = (char) Integer.parseInt(text.substring(pos + 1, end));
                    } catch (NumberFormatException e) {
                        throw new IllegalStateException("bad entity");
                    }
                    pos = end + 1;
                }
                value.append(c);
            }
            node.setAttribute(key, value.toString());
        }
    }

    private String readName() {
        int start = pos;
        // Names hold letters only; a digit, '-' or '_' ends the name.
        while (Character.isLowerCase(text.charAt(pos)) || Character.isUpperCase(text.charAt(pos))) {
            pos++;
        }
        if (pos == start) {
            throw new IllegalStateException("name expected at " + pos);
        }
        return text.substring(start, pos);
    }

    private void expect(char c) {
        if (text.charAt(pos++) != c) {
            throw new IllegalStateException("'" + c + "' expected at " + (pos - 1));
        }
    }

    /**
     * Any character up to ' ', control characters included, counts as space; stops at the end of
     * the text without throwing.
     */
    private void skipSpace() {
        while (pos < text.length() && text.charAt(pos) <= ' ') {
            pos++;
        }
    }
}
