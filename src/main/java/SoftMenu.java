/*
 * Menu bar along the bottom of the screen that cycles through MenuGroups, can expand the current
 * group into a list of MenuItems above the bar, and runs the selected item's Command. A non-null
 * message replaces the group name on the bar and blocks switching groups. MainCanvas drives it by
 * key: expand, step through groups or items, activate.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoftMenu {
    private MenuGroup[] menus;

    private int menuIndex;
    private boolean expanded;
    /**
     * Index of the selected item in the current group, or -1 when none is selected.
     */
    private int itemIndex;

    /**
     * While set, draw shows this text instead of the menu, and nextMenu and previousMenu do
     * nothing.
     */
    private String message;

    public SoftMenu(Canvas pointer, ResourceProvider resourceProvider, MenuGroup[] menus) {
        this.menuIndex = 0;
        this.expanded = false;
        this.itemIndex = -1;
        this.message = null;
        this.menus = menus;
    }

    public final void clearMessage() {
        message = null;
    }

    public final void activateItem() {
        // Runs only when an item is selected and enabled; afterwards the selection is cleared and
        // the menu collapses, while a disabled item leaves everything unchanged.
        if (itemIndex != -1) {
            MenuItem item = menus[menuIndex].getItems()[itemIndex];
            if (item.isEnabled()) {
                Command command = item.getCommand();
                command.execute();
                itemIndex = -1;
                expanded = false;
            }
        }
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void draw(Image buffer, Graphics g, boolean hasMenuSelected) {
        int fontHeight = Fonts.font.getHeight();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        MenuGroup group = menus[menuIndex];
        MenuItem[] items = group.getItems();

        g.setColor(0);
        g.drawLine(0, clipHeight - fontHeight, clipWidth, clipHeight - fontHeight);
        PixelBuffer.drawBuffer(g, 0, clipHeight - fontHeight, clipWidth, fontHeight);

        if (message == null) {
            if (expanded && items.length > 0) {
                // The black tab behind the group name spans from x 8 to the arrow on the right,
                // expandedWidth + 1 pixels wide.
                int right = group.getExpandedWidth() + 12;
                g.setColor(0);
                g.fillRect(8, clipHeight - fontHeight, right - 11, fontHeight);
                g.setColor(0xffffff);
                PixelBuffer.drawScrollArrows(g, 4, right, clipHeight - fontHeight);
                g.drawString(group.getName(), 11, clipHeight - fontHeight, Graphics.TOP | Graphics.LEFT);

                int itemsHeight = items.length * fontHeight;
                int width = group.getExpandedWidth();
                // Items stack upward from the bar: with 3 items at 16 pixels on a 320-pixel clip,
                // the list starts at y 256 and ends at the bar's top, 304.
                int y = clipHeight - itemsHeight - fontHeight;

                PixelBuffer.drawBuffer(g, 8, y, width, itemsHeight);
                for (int index = 0; index < items.length; index++) {
                    items[index].draw(g, y, width, itemIndex == index);
                    y += fontHeight;
                }

                g.setColor(0);
                g.drawRect(7, clipHeight - itemsHeight - fontHeight - 1, width + 1, itemsHeight + fontHeight + 2);
            } else {
                int right = group.getCollapsedWidth() + 12;
                g.setColor(0xffffff);
                PixelBuffer.drawScrollArrows(g, 4, right, clipHeight - fontHeight);
                g.drawString(group.getName(), 11, clipHeight - fontHeight, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            g.setColor(0xffffff);
            g.drawString(message, clipWidth / 2, clipHeight - fontHeight, Graphics.TOP | Graphics.HCENTER);
        }

        if (hasMenuSelected) {
            // The icon sits 2 pixels from the right edge, centred vertically in the bar: with a
            // 320-pixel clip, 16-pixel font and 8-pixel icon, y is 320 - 12 = 308.
            ArrowIcon.ARROW.draw(g, clipWidth - ArrowIcon.ARROW.getWidth() - 2,
                    clipHeight - (fontHeight + ArrowIcon.ARROW.getHeight()) / 2);
        }
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void setMessage(String message) {
        this.message = message;
        // Setting or replacing the message also drops any item selection.
        itemIndex = -1;
    }

    public final void nextMenu() {
        if (message == null) {
            // Wraps forward, so with 3 groups index 2 goes to 0; the item selection is cleared.
            menuIndex = ++menuIndex % menus.length;
            itemIndex = -1;
        }
    }

    public final void nextItem() {
        int itemCount = menus[menuIndex].getItems().length;
        if (itemCount != 0) {
            itemIndex = ++itemIndex % itemCount;
        }
    }

    public final void previousMenu() {
        if (message == null) {
            // Adding menus.length before subtracting keeps the result non-negative: from 0 with 3
            // groups it gives 2.
            menuIndex = (menuIndex + menus.length - 1) % menus.length;
            itemIndex = -1;
        }
    }

    public final void previousItem() {
        int itemCount = menus[menuIndex].getItems().length;
        // With nothing selected, stepping back selects the last item; in an empty group this
        // leaves -1. From a selection it wraps backward, and nextItem likewise goes from -1 to 0.
        if (itemIndex == -1) {
            itemIndex = itemCount - 1;
        } else if (itemCount != 0) {
            itemIndex = (itemIndex + itemCount - 1) % itemCount;
        }
    }
}
