/**
 * A named group of the soft menu: its name shows on the bar, its items above it when expanded.
 */
public final class MenuGroup {
    private String name;
    private MenuItem[] items;

    public MenuGroup(String name, MenuItem[] items) {
        this.name = name;
        this.items = items;
    }

    public final MenuItem[] getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }

    /**
     * Wide enough for the name and every item, with the items' 3 px indent on both sides.
     */
    public final int getExpandedWidth() {
        int width = getCollapsedWidth();
        for (int i = 0; i < items.length; i++) {
            width = Math.max(width, Fonts.font.stringWidth(items[i].getName()));
        }
        // For example, a name of 40 px and a widest item of 55 px give 61.
        return width + 6;
    }

    /**
     * No padding: the bar shows the bare name.
     */
    public final int getCollapsedWidth() {
        return Fonts.font.stringWidth(name);
    }
}
