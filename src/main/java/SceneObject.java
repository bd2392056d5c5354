/*
 * Holds one shape of the scene and turns it into M3G draw calls and file attributes. load reads a
 * settings node, recursing into groups, and getSettings writes the same attributes back, with
 * vectors as "x,y,z" and the colour as hex. The pad actions change position, rotation and scale
 * through move, rotate and scale. render builds a shape's mesh into the static caches on its first
 * use, so every object of that shape shares it, and draws it with a transform made from the
 * object's own values.
 */
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Fog;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.IndexBuffer;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

/**
 * A cube, cylinder or sphere of the scene, with its position, rotation in degrees about x, y and
 * z, scale along each axis, colour and name (its description). Axes are 0 x, 1 y and 2 z.
 */
public class SceneObject {
    /**
     * Shape codes index TYPES, vertices and strips, so each code must equal the position of its
     * type name in TYPES.
     */
    public static final short CUBE = 1;
    public static final short CYLINDER = 2;
    public static final short SPHERE = 3;
    /**
     * The file's "type" attribute, by shape; 0 is a group.
     */
    private static final String[] TYPES = { "group", "cube", "cylinder", "sphere" };
    /**
     * A selected object is drawn in this colour.
     */
    private static final int HIGHLIGHT = 0xffff00;

    /**
     * Meshes by shape code, null until the first render of that shape builds them, then shared by
     * every object of that shape.
     */
    private static VertexBuffer[] vertices = new VertexBuffer[TYPES.length];
    private static IndexBuffer[] strips = new IndexBuffer[TYPES.length];

    private short shape;
    private String name = "";
    /**
     * Position, rotation and scale are indexed by axis, 0 x, 1 y, 2 z; scale starts at 1, so a new
     * object keeps the mesh's own size.
     */
    private float[] position = new float[3];
    private float[] rotation = new float[3];
    private float[] scale = { 1, 1, 1 };
    private int color = 0x808080;
    /**
     * Makes render use the highlight colour; copyTo does not carry it over, so a clone starts
     * unselected.
     */
    private boolean selected;

    public SceneObject(short shape) {
        this.shape = shape;
    }

    /**
     * Makes the object a "object" node describes, or returns null for a type it does not know.
     */
    public static SceneObject load(SettingsNode node) {
        String type = node.getAttribute("type");
        SceneObject object = null;
        // The TYPES entries all differ, so at most one index matches, and an unknown type leaves
        // object null.
        for (short i = 1; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                object = new SceneObject(i);
            }
        }
        // A group becomes a CompositeObject filled from its own "object" children, loaded the same
        // way; a child of unknown type is skipped and does not fail the group.
        if (TYPES[0].equals(type)) {
            object = new CompositeObject();
            java.util.Vector children = node.getChildren("object");
            for (int i = 0; i < children.size(); i++) {
                SceneObject child = load((SettingsNode) children.elementAt(i));
                if (child != null) {
                    ((CompositeObject) object).add(child);
                }
            }
        }
        if (object != null) {
            object.name = node.getAttribute("name");
            // The colour is hex without a prefix, as getSettings writes it: "808080" gives
            // 0x808080.
            object.color = Integer.parseInt(node.getAttribute("color"), 16);
            parseVector(node.getAttribute("position"), object.position);
            parseVector(node.getAttribute("rotation"), object.rotation);
            parseVector(node.getAttribute("scale"), object.scale);
        }
        return object;
    }

    public SettingsNode getSettings() {
        SettingsNode node = new SettingsNode("object");
        node.setAttribute("type", TYPES[shape]);
        node.setAttribute("name", name);
        node.setAttribute("color", Integer.toHexString(color));
        node.setAttribute("position", toVector(position));
        node.setAttribute("rotation", toVector(rotation));
        node.setAttribute("scale", toVector(scale));
        return node;
    }

    public SceneObject cloneObject() {
        return copyTo(new SceneObject(shape));
    }

    protected final SceneObject copyTo(SceneObject copy) {
        copy.name = name;
        copy.color = color;
        // The arrays are cloned, so moving or turning the copy leaves this object unchanged.
        copy.position = (float[]) position.clone();
        copy.rotation = (float[]) rotation.clone();
        copy.scale = (float[]) scale.clone();
        return copy;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final short getShape() {
        return shape;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Highlights the object, or ends the highlight.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final float getPosition(int axis) {
        return position[axis];
    }

    public final float getRotation(int axis) {
        return rotation[axis];
    }

    public final float getScale(int axis) {
        return scale[axis];
    }

    public void move(int axis, float distance) {
        position[axis] += distance;
    }

    /**
     * Keeps the angle within 0..360.
     */
    public void rotate(int axis, float degrees) {
        // Java's % keeps the sign, so adding 360 and taking % again maps every result into 0 up to
        // but not including 360: 0 - 15 gives -15, then 345; 350 + 15 gives 365, then 5.
        rotation[axis] = ((rotation[axis] + degrees) % 360 + 360) % 360;
    }

    public void scale(int axis, float factor) {
        // Multiplies instead of adding, so steps compound: two steps of 2 make that axis four
        // times as long.
        scale[axis] *= factor;
    }

    /**
     * Hands the object's shape, transform, colour and the scene's fog to the renderer.
     */
    void render(Graphics3D g3d, Fog fog, boolean highlight) {
        if (vertices[shape] == null) {
            buildShape(shape);
        }
        Material material = new Material();
        // The top byte makes the colour opaque; either the object's own selection or the caller's
        // flag swaps in the highlight.
        material.setColor(Material.AMBIENT | Material.DIFFUSE, 0xff000000 | (highlight || selected ? HIGHLIGHT : color));
        Appearance appearance = new Appearance();
        appearance.setMaterial(material);
        appearance.setFog(fog);
        g3d.render(vertices[shape], strips[shape], appearance, getTransform());
    }

    private Transform getTransform() {
        Transform transform = new Transform();
        // With post-multiplication the last step acts first on a vertex: it is scaled, turned
        // about z, then y, then x, and moved last.
        transform.postTranslate(position[0], position[1], position[2]);
        transform.postRotate(rotation[0], 1, 0, 0);
        transform.postRotate(rotation[1], 0, 1, 0);
        transform.postRotate(rotation[2], 0, 0, 1);
        transform.postScale(scale[0], scale[1], scale[2]);
        return transform;
    }

    /**
     * Turns a profile of rows about the y axis: the cube from four segments at 45 degrees, the
     * cylinder from sixteen, and the sphere from sixteen by nine rows. Each pair of rows is one
     * triangle strip.
     */
    private static void buildShape(short shape) {
        // Cube and cylinder have four rows: a centre point, a ring at height -1, a ring at +1 and
        // another centre point, giving bottom cap, side and top cap.
        int segments = shape == CUBE ? 4 : 16;
        int rows = shape == SPHERE ? 9 : 4;
        short[] points = new short[rows * (segments + 1) * 3];
        int n = 0;
        for (int row = 0; row < rows; row++) {
            // Cube rings have radius sqrt 2 and start at 45 degrees, so every corner has x and z
            // of plus or minus 1, since sqrt 2 times cos 45 is 1.
            double radius = row == 0 || row == rows - 1 ? 0 : shape == CUBE ? Math.sqrt(2) : 1;
            double height = row < rows / 2 ? -1 : 1;
            if (shape == SPHERE) {
                // The sphere's nine rows run from the pole at -90 degrees to the pole at +90 in
                // steps of 22.5, with cos as the radius and sin as the height.
                radius = Math.cos(Math.PI * (row / 8.0 - 0.5));
                height = Math.sin(Math.PI * (row / 8.0 - 0.5));
            }
            // Each ring repeats its first point at s == segments so the strip closes the seam;
            // that is why a row holds segments + 1 points.
            for (int s = 0; s <= segments; s++) {
                double angle = 2 * Math.PI * s / segments + (shape == CUBE ? Math.PI / 4 : 0);
                // Coordinates are stored as shorts in hundredths, rounded half up; the 0.01 scale
                // below brings them back to the range -1 to 1.
                points[n++] = (short) Math.floor(100 * radius * Math.cos(angle) + 0.5);
                points[n++] = (short) Math.floor(100 * height + 0.5);
                points[n++] = (short) Math.floor(100 * radius * Math.sin(angle) + 0.5);
            }
        }
        // n / 3 vertices of three 2-byte components each.
        VertexArray array = new VertexArray(n / 3, 3, 2);
        array.set(0, n / 3, points);
        vertices[shape] = new VertexBuffer();
        vertices[shape].setPositions(array, 0.01f, null);
        // Each strip zig-zags between a ring and the next one: for the cube, rows 1 and 2 give 5,
        // 10, 6, 11 and so on, ten indices in all.
        int[] indices = new int[(rows - 1) * (segments + 1) * 2];
        int[] lengths = new int[rows - 1];
        n = 0;
        for (int row = 0; row < rows - 1; row++) {
            lengths[row] = (segments + 1) * 2;
            for (int s = 0; s <= segments; s++) {
                indices[n++] = row * (segments + 1) + s;
                indices[n++] = (row + 1) * (segments + 1) + s;
            }
        }
        strips[shape] = new TriangleStripArray(indices, lengths);
    }

    private static String toVector(float[] v) {
        return v[0] + "," + v[1] + "," + v[2];
    }

    /**
     * Reads three comma-separated floats as toVector writes them, such as "0.25,0.0,1.0"; the last
     * one runs to the end of the text.
     */
    private static void parseVector(String text, float[] v) {
        int start = 0;
        for (int i = 0; i < 3; i++) {
            int end = i < 2 ? text.indexOf(',', start) : text.length();
            v[i] = Float.parseFloat(text.substring(start, end));
            start = end + 1;
        }
    }
}
