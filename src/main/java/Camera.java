import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

/**
 * The view of the scene: a camera circling the origin at a distance, turned by yaw about the y
 * axis and raised by pitch (degrees; pitch 90 looks straight down), with a perspective or
 * parallel projection. The type names the preset view last set.
 */
public final class Camera {
    public static final short FRONT = 1;
    public static final short TOP = 2;
    public static final short BOTTOM = 3;
    public static final short LEFT = 4;
    public static final short RIGHT = 5;
    public static final short PROFILE = 6;
    /**
     * Yaw and pitch of each preset view, by type.
     */
    private static final float[] YAWS = { 0, 0, 0, 0, -90, 90, 45 };
    /**
     * Both tables are indexed by type, which starts at 1, so index 0 is unused. A new view needs
     * an entry at its number in both. For example, TOP (2) is yaw 0 and pitch 90; PROFILE (6) is
     * yaw 45 and pitch 30.
     */
    private static final float[] PITCHES = { 0, 0, 90, -90, 0, 0, 30 };

    /**
     * Degrees per orbit step.
     */
    private static final float STEP = 5;
    private static final float ZOOM_STEP = 0.5f;
    private static final float MIN_DISTANCE = 2;
    /**
     * The far plane of 100 in render lies beyond this, so the origin stays in view.
     */
    private static final float MAX_DISTANCE = 40;

    private javax.microedition.m3g.Camera camera = new javax.microedition.m3g.Camera();
    private int width;
    private int height;
    private short type;
    private int projection;
    private float distance;
    private float yaw;
    private float pitch;

    public Camera(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void reset() {
        projection = javax.microedition.m3g.Camera.PERSPECTIVE;
        distance = 8;
        setType(PROFILE);
    }

    /**
     * Turns the camera to a preset view.
     */
    public final void setType(short type) {
        this.type = type;
        // A type outside 0..6 throws ArrayIndexOutOfBoundsException. The preset yaws are not
        // normalized until the first orbit.
        yaw = YAWS[type];
        pitch = PITCHES[type];
    }

    /**
     * Chooses the projection: javax.microedition.m3g.Camera.PARALLEL (49) or PERSPECTIVE (50).
     */
    public final void setProjection(int projection) {
        this.projection = projection;
    }

    /**
     * Moves the camera nearer, or further, within MIN_DISTANCE..MAX_DISTANCE.
     */
    public final void zoom(boolean in) {
        // For example, 8 zoomed in gives 7.5, and 2.3 zoomed in is clamped to 2.
        distance = Math.min(MAX_DISTANCE, Math.max(MIN_DISTANCE, distance + (in ? -ZOOM_STEP : ZOOM_STEP)));
    }

    /**
     * Axis 1 turns the camera round the scene, axis 2 raises or lowers it, up to straight above or
     * below.
     */
    public final void orbit(short axis, boolean increase) {
        if (axis == 1) {
            // Java's % keeps the sign of the left side, so 360 is added and % taken again to stay
            // in 0..360. For example, 0 - 5 gives 355, and the preset -90 + 5 gives 275.
            yaw = ((yaw + (increase ? STEP : -STEP)) % 360 + 360) % 360;
        } else {
            // Clamped, not wrapped, so the camera never passes over the top and turns upside down.
            pitch = Math.min(90, Math.max(-90, pitch + (increase ? STEP : -STEP)));
        }
    }

    public final short getType() {
        return type;
    }

    public final int getProjection() {
        return projection;
    }

    public final float getDistance() {
        return distance;
    }

    public final float getYaw() {
        return yaw;
    }

    public final float getPitch() {
        return pitch;
    }

    /**
     * A missing or malformed attribute throws, and the fields read before it keep their new
     * values.
     */
    public final void load(SettingsNode node) {
        type = Short.parseShort(node.getAttribute("type"));
        projection = Integer.parseInt(node.getAttribute("projection"));
        distance = Float.parseFloat(node.getAttribute("distance"));
        yaw = Float.parseFloat(node.getAttribute("yaw"));
        pitch = Float.parseFloat(node.getAttribute("pitch"));
    }

    public final SettingsNode getSettings() {
        // The attribute names must match those load reads.
        SettingsNode node = new SettingsNode("viewport");
        node.setAttribute("type", Short.toString(type));
        node.setAttribute("projection", Integer.toString(projection));
        node.setAttribute("distance", Float.toString(distance));
        node.setAttribute("yaw", Float.toString(yaw));
        node.setAttribute("pitch", Float.toString(pitch));
        return node;
    }

    /**
     * Hands the projection and the camera's place to the renderer. The parallel view is as high
     * as the distance, so zoom works in both.
     */
    public final void render(Graphics3D g3d) {
        float aspect = (float) width / height;
        if (projection == javax.microedition.m3g.Camera.PARALLEL) {
            camera.setParallel(distance, aspect, 0.1f, 100);
        } else {
            // A fixed field of view of 60 degrees; here zoom moves the camera instead of narrowing
            // the view.
            camera.setPerspective(60, aspect, 0.1f, 100);
        }
        Transform transform = new Transform();
        // The order matters. Turn by yaw, then tilt, then step back along the turned z axis, so
        // the camera ends up facing the origin. Negating pitch lifts the camera, so pitch 90 puts
        // it straight above.
        transform.postRotate(yaw, 0, 1, 0);
        transform.postRotate(-pitch, 1, 0, 0);
        transform.postTranslate(0, 0, distance);
        g3d.setCamera(camera, transform);
    }
}
