// Stand-in for the JSR 184 Fog: keeps its colour and density for the renderer stand-in.
package javax.microedition.m3g;

public class Fog {
    private int color;
    private float density = 1.0f;

    public void setColor(int rgb) {
        color = rgb;
    }

    public int getColor() {
        return color;
    }

    public void setDensity(float density) {
        if (density < 0) {
            throw new IllegalArgumentException();
        }
        this.density = density;
    }

    public float getDensity() {
        return density;
    }
}
