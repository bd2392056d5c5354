/*
 * Forwards each move, turn and scale to every member in insertion order, so the group has no
 * geometry of its own. Cloning copies each member separately. Saving nests the members' nodes
 * under the group's node, and drawing passes the group's selection down to its members.
 */
import java.util.Vector;

import javax.microedition.m3g.Fog;
import javax.microedition.m3g.Graphics3D;

/**
 * A group of objects that move, turn and deform together: each change is made to every member.
 * It is saved as an "object" node of type "group" holding its members' nodes.
 */
public final class CompositeObject extends SceneObject {
    private Vector children = new Vector();

    public CompositeObject() {
        super((short) 0);
    }

    public final void add(SceneObject child) {
        children.addElement(child);
    }

    public final Vector getChildren() {
        return children;
    }

    public final void move(int axis, float distance) {
        for (int i = 0; i < children.size(); i++) {
            ((SceneObject) children.elementAt(i)).move(axis, distance);
        }
    }

    public final void rotate(int axis, float degrees) {
        for (int i = 0; i < children.size(); i++) {
            ((SceneObject) children.elementAt(i)).rotate(axis, degrees);
        }
    }

    public final void scale(int axis, float factor) {
        for (int i = 0; i < children.size(); i++) {
            ((SceneObject) children.elementAt(i)).scale(axis, factor);
        }
    }

    /**
     * Each member is cloned separately, so the copy shares no member objects with this group;
     * copyTo is then applied to the copy and its result returned.
     */
    public final SceneObject cloneObject() {
        CompositeObject copy = new CompositeObject();
        for (int i = 0; i < children.size(); i++) {
            copy.add(((SceneObject) children.elementAt(i)).cloneObject());
        }
        return copyTo(copy);
    }

    /**
     * The base node comes first, and each member adds its own node as a child, so groups inside
     * groups nest the same way.
     */
    public final SettingsNode getSettings() {
        SettingsNode node = super.getSettings();
        for (int i = 0; i < children.size(); i++) {
            node.addChild(((SceneObject) children.elementAt(i)).getSettings());
        }
        return node;
    }

    /**
     * A member is highlighted when the caller asks or when the group is selected, so selecting the
     * group lights every member; an empty group draws nothing.
     */
    final void render(Graphics3D g3d, Fog fog, boolean highlight) {
        for (int i = 0; i < children.size(); i++) {
            ((SceneObject) children.elementAt(i)).render(g3d, fog, highlight || isSelected());
        }
    }
}
