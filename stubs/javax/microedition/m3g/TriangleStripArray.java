// Stand-in for the JSR 184 TriangleStripArray: keeps the strips for the renderer stand-in.
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
    private int[] indices;
    private int[] stripLengths;

    public TriangleStripArray(int[] indices, int[] stripLengths) {
        this.indices = indices;
        this.stripLengths = stripLengths;
    }
}
