// Stand-in for the JSR 184 VertexArray: holds vertex components for the renderer stand-in.
package javax.microedition.m3g;

public class VertexArray {
    private short[] values;
    private int componentCount;

    /**
     * componentSize is ignored, unlike JSR 184, which validates it.
     */
    public VertexArray(int numVertices, int numComponents, int componentSize) {
        componentCount = numComponents;
        values = new short[numVertices * numComponents];
    }

    public void set(int firstVertex, int numVertices, short[] values) {
        System.arraycopy(values, 0, this.values, firstVertex * componentCount, numVertices * componentCount);
    }
}
