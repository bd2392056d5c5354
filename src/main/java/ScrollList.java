/*
 * Vertical list of ListItem rows in a framed, centred box with a scroll thumb beside it. addItem
 * grows the content size and resizes the visible window to whole rows, handleKey moves the
 * selection and scrollOffset together, and paint draws only the rows from the scroll position
 * down. The selected item is passed to the ActionHandler on -5, or on every move when hasDialog is
 * true.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ScrollList extends Control {
    private Vector items;

    private int contentWidth;
    private int contentHeight;

    private int selectedIndex;
    /**
     * When true, -5 also dismisses the list after activating the selection; when false, the list
     * stays open.
     */
    private boolean dismissOnBack;

    private int maxWidth;
    private ScrollBar scrollBar;
    private int viewHeight;
    private int scrollOffset;

    public ScrollList(ControlListener listener, ActionHandler handler, String title, int maxWidth) {
        this(listener, handler, title, maxWidth, true);
    }

    protected ScrollList(ControlListener listener, ActionHandler handler, String title, int maxWidth,
            boolean dismissOnBack) {
        super(listener, handler, title);
        this.items = new Vector();
        this.scrollBar = new ScrollBar();

        this.selectedIndex = -1;
        this.dismissOnBack = dismissOnBack;
        // Seven pixels are held back from the given width, so a maxWidth of 100 caps item width at
        // 93.
        this.maxWidth = maxWidth - 7;
    }

    public void addItems(Vector list) {
        for (int i = 0; i < list.size(); i++) {
            // Each element is cast to String and wrapped in a new ListItem, so the Vector has to
            // hold only strings.
            addItem(new ListItem((String) list.elementAt(i)));
        }
    }

    /**
     * Every add grows the content by one font height and widens the list to the widest item,
     * capped at maxWidth. It also moves the selection back to the first item.
     */
    public final void addItem(ListItem item) {
        int itemHeight = Fonts.font.getHeight();
        items.addElement(item);
        contentHeight += Fonts.font.getHeight();

        int w = item.getWidth();
        if (w > contentWidth) {
            if (w > maxWidth) {
                contentWidth = maxWidth;
            } else {
                contentWidth = w;
            }
        }

        selectedIndex = 0;

        scrollBar.setTotal(items.size() * itemHeight);
        // The window is the content height, capped at the available height rounded down to whole
        // rows: with 12-pixel rows and 100 pixels available the cap is 96, so three items give 36.
        viewHeight = Math.min(contentHeight, getAvailableHeight() / itemHeight * itemHeight);
        scrollBar.setPosition(viewHeight - 1);
        scrollBar.setVisible(viewHeight);
    }

    public final void handleKey(int keyCode, boolean hasDialog) {
        int itemHeight = Fonts.font.getHeight();

        switch (keyCode) {
            case -5:
                activateSelected();
                if (dismissOnBack) {
                    dismiss();
                }
                return;
            case -7:
                dismiss();
                break;
            case -1:
                // If the selected row is at the top of the window, the view scrolls up one row
                // first: with 12-pixel rows, selection 1 at offset 12 gives 12 - 12 = 0, so offset
                // becomes 0 and selection 0.
                if (selectedIndex * itemHeight - scrollOffset == 0) {
                    scrollOffset -= itemHeight;
                }
                selectedIndex--;
                if (selectedIndex < 0) {
                    selectedIndex = items.size() - 1;
                    // Moving up from the first item wraps to the last and scrolls to the bottom,
                    // never to a negative offset.
                    scrollOffset = Math.max(0, scrollBar.getMaximum() - viewHeight);
                }
                if (hasDialog) {
                    activateSelected();
                }
                break;
            case -2:
                if (items.size() != 0) {
                    // Scrolls down when the row after the new selection would end below the
                    // window: with 12-pixel rows, a 36-pixel window, selection 2 and offset 0, 4 *
                    // 12 = 48 > 36, so offset becomes 12 and rows 1 to 3 show.
                    if ((selectedIndex + 2) * itemHeight - scrollOffset > viewHeight) {
                        scrollOffset += itemHeight;
                    }
                    selectedIndex++;
                    if (selectedIndex == items.size()) {
                        selectedIndex = 0;
                        // Moving down from the last item wraps to the first and scrolls back to
                        // the top.
                        scrollOffset = 0;
                    }
                    if (hasDialog) {
                        activateSelected();
                    }
                }
                break;
        }
    }

    private void activateSelected() {
        if (items.size() != 0) {
            ActionHandler handler = getHandler();
            Object selected = items.elementAt(selectedIndex);
            // Reports the selected ListItem with action code 0; nothing is sent for an empty list.
            handler.handle((short) 0, selected);
        }
    }

    public void paint(Graphics g, boolean overlap, int screenWidth, int screenHeight) {
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();

        int itemHeight = Fonts.font.getHeight();

        // The box is centred in the clip, with three extra pixels on the right for a divider line
        // and a 2-pixel thumb column.
        int x = (clipWidth - contentWidth) / 2 - 1;
        int y = (clipHeight - viewHeight) / 2;

        PixelBuffer.drawBuffer(g, x, y, contentWidth + 3, viewHeight);
        g.setColor(0);
        g.drawRect(x - 1, y - 1, contentWidth + 4, viewHeight + 1);
        g.drawLine(x + contentWidth, y, x + contentWidth, y + viewHeight);

        // Scroll bar thumb to the right of the list
        g.setColor(0xc0c0c0);
        g.fillRect(x + contentWidth + 1, y + scrollBar.getThumbOffset(scrollOffset), 2,
                scrollBar.getThumbLength() + 1);

        g.setColor(0xffffff);

        g.setClip(x, y, contentWidth, viewHeight);
        int rowY = y - scrollOffset;
        // Drawing starts from the first row whose top is at or above the window top, skipping rows
        // scrolled past: offset 12 with 12-pixel rows starts at row 1, drawn at the window's y.
        int offset = Math.max(0, scrollOffset / itemHeight);
        int startY = rowY + (offset * itemHeight);
        rowY = startY;
        for (int i = offset; i < items.size(); i++) {
            if (i == selectedIndex) {
                g.setColor(0);
                g.drawRect(x - 1, rowY - 1, contentWidth + 1, itemHeight + 1);
                g.setColor(0x808080);
                g.fillRect(x, rowY, contentWidth, itemHeight);
                g.setColor(0xffffff);
            }
            ListItem item = (ListItem) items.elementAt(i);
            item.draw(g, rowY);
            rowY += itemHeight;

            // Stops once a row reaches past the window's bottom edge; the clip hides its overflow.
            if (rowY > startY + viewHeight) {
                break;
            }
        }
    }

    public final void clearItems() {
        items.removeAllElements();
        contentWidth = 0;
        contentHeight = 0;
        viewHeight = 0;

        scrollOffset = 0;
        // -1 marks no selection, as before the first addItem.
        selectedIndex = -1;
    }
}
