import java.util.Vector;

/**
 * A named node of a scene file, with attributes and child nodes, written as an XML element.
 */
public final class SettingsNode {
    private String name;
    /**
     * keys and values are parallel, so index i of one belongs to index i of the other. Attributes
     * are written in insertion order.
     */
    private Vector keys = new Vector();
    private Vector values = new Vector();
    private Vector children = new Vector();

    public SettingsNode(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns null when the node has no such attribute.
     */
    public final String getAttribute(String key) {
        int i = keys.indexOf(key);
        return i == -1 ? null : (String) values.elementAt(i);
    }

    public final void setAttribute(String key, String value) {
        int i = keys.indexOf(key);
        // A new key is appended at the end. An existing key keeps its place and only its value is
        // replaced.
        if (i == -1) {
            keys.addElement(key);
            values.addElement(value);
        } else {
            values.setElementAt(value, i);
        }
    }

    /**
     * The child nodes with this name, in file order.
     */
    public final Vector getChildren(String childName) {
        // A new Vector is built on each call, so adding to it does not change this node.
        Vector result = new Vector();
        for (int i = 0; i < children.size(); i++) {
            SettingsNode child = (SettingsNode) children.elementAt(i);
            if (child.name.equals(childName)) {
                result.addElement(child);
            }
        }
        return result;
    }

    public final void addChild(SettingsNode child) {
        children.addElement(child);
    }

    /**
     * Writes the node as an element. Quotes, ampersands, angle brackets and characters above 255
     * are written as entities, since the file holds one byte per character.
     */
    final void write(StringBuffer out) {
        out.append('<').append(name);
        for (int i = 0; i < keys.size(); i++) {
            // Keys are written as they stand, but SceneParser reads back only names made of
            // letters.
            out.append(' ').append(keys.elementAt(i)).append("=\"");
            String value = (String) values.elementAt(i);
            for (int j = 0; j < value.length(); j++) {
                char c = value.charAt(j);
                // For example, a character 257 becomes "&#257;". '>' stays as it is, because
                // SceneParser reads it as a plain character inside quotes.
                if (c == '"' || c == '&' || c == '<' || c > 255) {
                    out.append("&#").append((int) c).append(';');
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
        // A node with no children is written self-closing, which is the '/' branch of
        // SceneParser.readNode.
        if (children.size() == 0) {
            out.append("/>\n");
        } else {
            out.append(">\n");
            for (int i = 0; i < children.size(); i++) {
                ((SettingsNode) children.elementAt(i)).write(out);
            }
            out.append("</").append(name).append(">\n");
        }
    }
}
