// Stand-in for the JSR 184 IndexBuffer: the base of the triangle lists.
package javax.microedition.m3g;

public abstract class IndexBuffer {
}
