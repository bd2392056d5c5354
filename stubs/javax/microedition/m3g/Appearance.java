// Stand-in for the JSR 184 Appearance: keeps the material and fog for the renderer stand-in.
package javax.microedition.m3g;

public class Appearance {
    private Material material;
    private Fog fog;

    public void setMaterial(Material material) {
        this.material = material;
    }

    public void setFog(Fog fog) {
        this.fog = fog;
    }
}
