/**
 * An option of a ConfirmDialog.
 */
public final class Label {
    private String text;

    public Label(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    /**
     * Measured again with the shared font on every call, not cached, so it always matches the
     * text.
     */
    public final int getWidth() {
        return Fonts.font.stringWidth(text);
    }
}
