// Stand-in for the JSR 184 Camera: keeps the projection it is given for the renderer stand-in.
package javax.microedition.m3g;

public class Camera {
    public static final int PARALLEL = 49;
    public static final int PERSPECTIVE = 50;

    private int projection;
    private float[] params;

    /**
     * No argument checks here, unlike JSR 184.
     */
    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        projection = PERSPECTIVE;
        params = new float[] { fovy, aspectRatio, near, far };
    }

    public void setParallel(float height, float aspectRatio, float near, float far) {
        projection = PARALLEL;
        params = new float[] { height, aspectRatio, near, far };
    }
}
