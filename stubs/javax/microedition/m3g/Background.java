// Stand-in for the JSR 184 Background: the colour that Graphics3D.clear fills with.
package javax.microedition.m3g;

public class Background {
    private int color;

    public void setColor(int argb) {
        color = argb;
    }

    public int getColor() {
        return color;
    }
}
