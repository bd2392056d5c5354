import java.util.Vector;

import javax.microedition.m3g.Fog;
import javax.microedition.m3g.Graphics3D;

/**
 * The objects of the scene, which of them is selected, and the fog. Every change but addObject is
 * reported to the ChangeListener, which reads the selection again.
 */
public final class Scene {
    private ChangeListener listener;
    private Vector objects = new Vector();
    private SceneObject selected;
    private Fog fog = new Fog();

    public Scene(ChangeListener listener) {
        this.listener = listener;
        // The fog starts at density 0 until a file's value comes through loadFog.
        fog.setDensity(0);
    }

    public final Fog getFog() {
        return fog;
    }

    public final void loadFog(String density) {
        fog.setDensity(Float.parseFloat(density));
    }

    public final Vector getObjects() {
        return objects;
    }

    public final SceneObject getSelected() {
        return selected;
    }

    /**
     * Adds and selects the object without telling the listener; a load calls update once after.
     */
    public final void addObject(SceneObject object) {
        objects.addElement(object);
        selected = object;
    }

    public final void update() {
        listener.objectsChanged();
    }

    public final Scene add(SceneObject object) {
        addObject(object);
        update();
        return this;
    }

    /**
     * Removing the selected object selects the one before it, or the first.
     */
    public final Scene remove(SceneObject object) {
        // The index is taken before removing, so index - 1 is the object that came before it.
        int index = objects.indexOf(object);
        objects.removeElement(object);
        if (object == selected) {
            // For example, removing index 0 of three selects the new first object, and removing
            // index 2 selects index 1.
            selected = objects.size() == 0 ? null : (SceneObject) objects.elementAt(Math.max(0, index - 1));
        }
        update();
        return this;
    }

    public final void clear() {
        objects.removeAllElements();
        selected = null;
        update();
    }

    /**
     * Puts the object in the selected object's place and selects it.
     */
    public final void replaceCurrent(SceneObject object) {
        // The object keeps the same place in the list, so the drawing order stays.
        objects.setElementAt(object, objects.indexOf(selected));
        selected = object;
        update();
    }

    /**
     * Selects the next object, or the previous one, wrapping at the ends.
     */
    public final SceneObject selectNext(boolean forward) {
        int count = objects.size();
        // Adding count - 1 rather than subtracting 1 keeps the sum non-negative. For example,
        // going back from 0 of 3 gives 2.
        selected = (SceneObject) objects.elementAt((objects.indexOf(selected) + (forward ? 1 : count - 1)) % count);
        update();
        return selected;
    }

    /**
     * Objects draw in list order, each highlighted by its own selected flag.
     */
    public final void render(Graphics3D g3d) {
        for (int i = 0; i < objects.size(); i++) {
            ((SceneObject) objects.elementAt(i)).render(g3d, fog, false);
        }
    }
}
