import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the Midlet in MicroEmulator, headless and in this class loader, once per test JVM, with
 * its file system roots c/ and e/ in a temporary folder. Keys are pressed on its MainCanvas.
 */
final class Emulator {
    static File root;
    static Midlet midlet;
    static MainCanvas canvas;

    /**
     * This is synchronized and null-checked so the MIDlet starts only once, and later calls return
     * the same instance.
     */
    static synchronized Midlet start() throws Exception {
        if (midlet == null) {
            File home = Files.createTempDirectory("editor").toFile();
            // user.home is set before Headless.main, so MicroEmulator's file system roots lie in
            // the temporary folder. FileTest expects exactly c/ and e/.
            System.setProperty("user.home", home.getPath());
            root = new File(home, ".microemulator/filesystem/c");
            root.mkdirs();
            new File(root.getParentFile(), "e").mkdirs();
            // The system class loader lets the casts and reflective field reads below reach the
            // same classes the tests use.
            Headless.main(new String[] { "--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", "Midlet" });
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            waitFor(() -> Display.getDisplay(midlet).getCurrent() != null);
            canvas = (MainCanvas) Display.getDisplay(midlet).getCurrent();
            // Keys are sent only after the canvas's ready flag is set.
            waitFor(() -> (Boolean) field(canvas, "ready"));
        }
        return midlet;
    }

    /** Presses and releases a key, as the canvas gets it from the device. */
    static void press(int key) {
        // Both halves are sent. EditTest calls them separately to see a key held down.
        canvas.keyPressed(key);
        canvas.keyReleased(key);
    }

    /** Presses each key in turn. */
    static void press(int... keys) {
        for (int key : keys) {
            press(key);
        }
    }

    /**
     * Runs a menu item as a user does: right until the group shows, fire to expand, down to the
     * item, fire.
     */
    static void menu(String group, String item) throws Exception {
        Object softMenu = field(canvas, "softMenu");
        MenuGroup[] groups = (MenuGroup[]) field(softMenu, "menus");
        // After a full round of -4 without reaching the group, some screen is taking the keys, and
        // the message names it.
        for (int i = 0; !groups[(Integer) field(softMenu, "menuIndex")].getName().equals(group); i++) {
            if (i == groups.length) {
                throw new AssertionError("the menu is locked by " + screen());
            }
            press(-4);
        }
        press(-5);
        MenuItem[] items = groups[(Integer) field(softMenu, "menuIndex")].getItems();
        // Down is pressed once per item above the wanted one, plus one more down before fire.
        for (int i = 0; !items[i].getName().equals(item); i++) {
            press(-2);
        }
        press(-2, -5);
    }

    /**
     * Types the text into the text box a NameDialog shows and presses its OK.
     */
    static void type(String text) throws Exception {
        // The text box comes up on the display, so this waits for it. OK is then fired directly
        // through commandAction instead of by keys.
        waitFor(() -> Display.getDisplay(midlet).getCurrent() instanceof TextBox);
        TextBox box = (TextBox) Display.getDisplay(midlet).getCurrent();
        box.setString(text);
        NameDialog dialog = (NameDialog) screen();
        dialog.commandAction((javax.microedition.lcdui.Command) field(dialog, "okCommand"), box);
        waitFor(() -> Display.getDisplay(midlet).getCurrent() == canvas);
    }

    static Control screen() {
        return canvas.getCurrentScreen();
    }

    static Scene scene() {
        return canvas.getScene();
    }

    interface Condition {
        boolean met() throws Exception;
    }

    /** Waits up to ten seconds for a background step (loading, a folder listing). */
    static void waitFor(Condition condition) throws Exception {
        // 1000 tries of 10 ms each make the ten seconds. The condition is checked once more after
        // the loop.
        for (int i = 0; i < 1000 && !condition.met(); i++) {
            Thread.sleep(10);
        }
        if (!condition.met()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Waits for the list on screen to be listed again and to hold the entry, then moves down to it and presses fire.
     */
    static void choose(String entry) throws Exception {
        // Waiting for the relisting first keeps the entries of the previous folder from being
        // used.
        listed();
        waitFor(() -> entries().contains(entry));
        java.util.Vector items = (java.util.Vector) field(screen(), "items");
        // Only down is pressed, moving through the list until the entry is selected.
        while (!((ListItem) items.elementAt((Integer) field(screen(), "selectedIndex"))).getText().equals(entry)) {
            press(-2);
        }
        press(-5);
    }

    /** Gives a file list that was just shown or entered the time to be listed again. */
    static void listed() throws Exception {
        // The pause gives the old listing time to be replaced before the non-empty check, which
        // the previous folder's entries would otherwise pass.
        Thread.sleep(200);
        waitFor(() -> screen() instanceof ScrollList && !entries().isEmpty());
    }

    /** The texts of the list on screen. */
    static java.util.List<String> entries() throws Exception {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Object item : (java.util.Vector) field(screen(), "items")) {
            texts.add(((ListItem) item).getText());
        }
        return texts;
    }

    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        // This walks up the superclasses, so private fields of a parent are found too. A name
        // declared nowhere ends in a NullPointerException once Object is passed.
        while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
