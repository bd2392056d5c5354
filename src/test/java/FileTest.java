/*
 * Tests the Fayl menu end to end: each test writes or reads files in a fresh temporary folder
 * under the emulator's c/ root, reaches it through the file list, and checks the scene, the
 * dialogs and the bytes on disk. Files are handled as ISO-8859-1, one byte per character, the form
 * SettingsNode writes. toFolder climbs with ".." to the root listing before entering c/ and the
 * test folder. Emulator.choose waits for each list to be listed again before pressing keys, since
 * listing runs in the background.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Opening and saving scene files and images through the Fayl menu, on MicroEmulator's file
 * system root c/ in a temporary folder.
 */
public class FileTest {
    static Midlet midlet;
    static File folder;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start();
    }

    @Before
    public void emptyFolder() throws Exception {
        Emulator.scene().clear();
        // A new folder per test keeps files of earlier tests out of the listing.
        folder = Files.createTempDirectory(Emulator.root.toPath(), "f").toFile();
    }

    /**
     * Captures the saved text of a scene of n spheres, then clears again so the test starts from
     * an empty scene; the text also holds the current background colour.
     */
    static String sceneWith(int objects) {
        Emulator.scene().clear();
        for (int i = 0; i < objects; i++) {
            Emulator.scene().add(new SceneObject(SceneObject.SPHERE));
        }
        String text = Emulator.canvas.saveState().toString();
        Emulator.scene().clear();
        return text;
    }

    static void write(String name, String text) throws Exception {
        Files.write(new File(folder, name).toPath(), text.getBytes("ISO-8859-1"));
    }

    static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), "ISO-8859-1");
    }

    /** Fayl > Ochish, into the test's folder. */
    static void openFolder() throws Exception {
        Emulator.menu("Fayl", "Ochish");
        assertSame(Midlet.getOpenFileDialog(midlet), Emulator.screen());
        toFolder();
    }

    /** From the folder the file list shows, up to the roots and into the test's folder. */
    static void toFolder() throws Exception {
        while (!((OpenFileDialog) Emulator.screen()).getDirectory().equals("/")) {
            Emulator.choose("..");
        }
        Emulator.choose("c/");
        Emulator.choose(folder.getName() + "/");
    }

    @Test
    public void browseAndOpen() throws Exception {
        // The file gets background 9,8,7 and the canvas is then set to white, so only loading can
        // restore 0x090807.
        Emulator.canvas.getBackgroundColor().setRGB(9, 8, 7);
        write("a.wax", sceneWith(2));
        Emulator.canvas.getBackgroundColor().setRGB(255, 255, 255);
        openFolder();
        // Two steps up from the test folder reach the roots, where only the c/ and e/ folders made
        // by Emulator.start are listed.
        Emulator.choose("..");
        Emulator.choose("..");
        Emulator.listed();
        assertEquals(java.util.Arrays.asList("c/", "e/"), Emulator.entries());
        Emulator.choose("c/");
        Emulator.choose(folder.getName() + "/");
        Emulator.choose("a.wax");
        assertEquals(2, Emulator.scene().getObjects().size());
        assertEquals(0x090807, Emulator.canvas.getBackgroundColor().toInt());
        assertNull(Emulator.screen());
        assertTrue(Midlet.getSaveAsItem(midlet).isEnabled());
    }

    @Test
    public void importMergesAndOpenReplaces() throws Exception {
        write("a.wax", sceneWith(2));
        // A non-empty scene makes opening ask: the first choice imports, adding 2 objects to the
        // cube, the second replaces.
        Emulator.scene().add(new SceneObject(SceneObject.CUBE));
        openFolder();
        Emulator.choose("a.wax");
        assertSame(Midlet.getOpenOrNewDialog(midlet), Emulator.screen());
        Emulator.press(-5);
        assertEquals("Import", 3, Emulator.scene().getObjects().size());
        openFolder();
        Emulator.choose("a.wax");
        Emulator.press(-4, -5);
        assertEquals("Ochish", 2, Emulator.scene().getObjects().size());
    }

    @Test
    public void badAndUnreadableFilesAndFolders() throws Exception {
        // "hello" is not a scene, so it gets the bad file dialog, whose fire returns to the list.
        write("bad.wax", "hello");
        write("gone.wax", sceneWith(1));
        new File(folder, "gone").mkdir();
        openFolder();
        Emulator.choose("bad.wax");
        assertSame(Midlet.getBadFileDialog(midlet), Emulator.screen());
        Emulator.press(-5);
        assertSame(Midlet.getOpenFileDialog(midlet), Emulator.screen());
        Emulator.listed();
        // Deleted after listing, the entry still shows but reading fails; the folder below
        // likewise fails when entered.
        new File(folder, "gone.wax").delete();
        Emulator.choose("gone.wax");
        assertSame(Midlet.getReadErrorDialog(midlet), Emulator.screen());
        Emulator.press(-5);
        Emulator.listed();
        new File(folder, "gone").delete();
        Emulator.choose("gone/");
        Emulator.waitFor(() -> Emulator.screen() != Midlet.getOpenFileDialog(midlet));
        assertSame(Emulator.field(midlet, "listErrorDialog"), Emulator.screen());
        Emulator.press(-5);
        // No failure loaded anything.
        assertEquals(0, Emulator.scene().getObjects().size());
    }

    /** Fayl kabi saqlash under the name, in the test's folder. */
    static void saveAs(String name) throws Exception {
        // The name is asked first, then the folder; "[Shu yerga saqlash]" saves there, adding
        // ".wax" to the name.
        Emulator.menu("Fayl", "Fayl kabi saqlash");
        Emulator.type(name);
        assertSame(Midlet.getSaveFileDialog(midlet), Emulator.screen());
        toFolder();
        Emulator.choose("[Shu yerga saqlash]");
    }

    @Test
    public void saveOpensAgainAndAsksBeforeOverwriting() throws Exception {
        Emulator.menu("Yaratish", "Kub");
        Emulator.scene().getSelected().setName("Kub 1");
        saveAs("sahna");
        assertNull(Emulator.screen());
        String saved = Emulator.canvas.saveState().toString();
        // The file parses back to exactly the text saveState gives, so write and parse round-trip.
        assertEquals(saved, SceneParser.parse(read("sahna.wax")).toString());

        Emulator.menu("Yaratish", "Sfera");
        saveAs("sahna");
        // Saving under an existing name asks first; fire keeps the old file, -4 then fire replaces
        // it.
        assertSame(Midlet.getOverwriteDialog(midlet), Emulator.screen());
        Emulator.press(-5);
        assertEquals("Yo'q keeps the old file", saved, read("sahna.wax"));
        saveAs("sahna");
        Emulator.press(-4, -5);
        assertEquals(Emulator.canvas.saveState().toString(), read("sahna.wax"));

        Emulator.scene().clear();
        openFolder();
        Emulator.choose("sahna.wax");
        assertEquals(2, Emulator.scene().getObjects().size());
        // Objects load in saved order with their names.
        assertEquals("Kub 1", ((SceneObject) Emulator.scene().getObjects().elementAt(0)).getName());
    }

    @Test
    public void newFolderAndFolderError() throws Exception {
        Emulator.menu("Yaratish", "Kub");
        saveAs("x");
        new File(folder, "x.wax").delete();
        Emulator.menu("Fayl", "Fayl kabi saqlash");
        Emulator.type("x");
        toFolder();
        Emulator.choose("[Yangi papka]");
        Emulator.type("papka");
        Emulator.choose("papka/");
        Emulator.choose("[Yangi papka]");
        Emulator.type("ichki");
        // A second folder of the same name fails, and fire on the error returns to the save list.
        Emulator.choose("[Yangi papka]");
        Emulator.type("ichki");
        assertSame(Midlet.getFolderErrorDialog(midlet), Emulator.screen());
        Emulator.press(-5);
        assertSame(Midlet.getSaveFileDialog(midlet), Emulator.screen());
        Emulator.listed();
        // Removing the folder under the open list makes the save fail with a write error.
        new File(folder, "papka/ichki").delete();
        new File(folder, "papka").delete();
        Emulator.choose("[Shu yerga saqlash]");
        assertSame("the folder is gone", Midlet.getWriteErrorDialog(midlet), Emulator.screen());
        Emulator.press(-5);
        new File(folder, "papka").mkdir();
    }

    @Test
    public void saveImageWritesTheFrame() throws Exception {
        Emulator.menu("Yaratish", "Silindr");
        Emulator.canvas.getBackgroundColor().setRGB(0x33, 0x66, 0x99);
        // Draws a frame with the new background before the image is saved from it.
        Emulator.canvas.serviceRepaints();
        Emulator.menu("Fayl", "Rasm holida saqlash");
        Emulator.type("rasm");
        assertSame(Midlet.getSaveImageDialog(midlet), Emulator.screen());
        toFolder();
        Emulator.choose("[Shu yerga saqlash]");
        BufferedImage image = ImageIO.read(new File(folder, "rasm.png"));
        assertEquals(Emulator.canvas.getWidth(), image.getWidth());
        assertEquals(Emulator.canvas.getHeight(), image.getHeight());
        // The image has the canvas's size and, at (5,5), the background colour with full alpha.
        assertEquals(0xff336699, image.getRGB(5, 5));

        Emulator.menu("Fayl", "Rasm holida saqlash");
        Emulator.type("rasm");
        toFolder();
        Emulator.choose("[Shu yerga saqlash]");
        // Images also ask before overwriting; fire keeps the first file.
        assertSame(Midlet.getOverwriteDialog(midlet), Emulator.screen());
        Emulator.press(-5);
    }
}
