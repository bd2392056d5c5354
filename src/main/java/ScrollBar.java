/**
 * The thumb of a scrolled view: a total content height, the visible part of it and the track the
 * thumb moves along.
 */
public final class ScrollBar {
    private int total;
    private int track;
    private int visible;

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * The last pixel of the track, counted from its top.
     */
    public final void setPosition(int track) {
        this.track = track;
    }

    public final void setVisible(int visible) {
        this.visible = visible;
    }

    public final int getMaximum() {
        return total;
    }

    /**
     * When all the content fits, the thumb fills the track. Example: track 100, visible 50, total
     * 200 gives 25.
     */
    public final int getThumbLength() {
        return total <= visible ? track : track * visible / total;
    }

    public final int getThumbOffset(int offset) {
        // A total of 0 would divide by zero. Example: offset 100 of 200 on track 100 gives 50.
        return total == 0 ? 0 : track * offset / total;
    }
}
