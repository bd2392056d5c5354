// Stand-in for the JSR 184 VertexBuffer: keeps the positions for the renderer stand-in.
package javax.microedition.m3g;

public class VertexBuffer {
    private VertexArray positions;
    private float scale;
    private float[] bias;

    public void setPositions(VertexArray positions, float scale, float[] bias) {
        this.positions = positions;
        this.scale = scale;
        this.bias = bias;
    }
}
