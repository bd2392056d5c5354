/*
 * Drives the running MIDlet through key presses to check four things: the soft menu's group order
 * and its disabled items, the cycle of the tip dialogs, the wrapping of the about text, and that a
 * pause and resume keep the same canvas and scene. All tests share one midlet and its canvas, so
 * they reset or close what they change.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Start, pause and resume, the soft menu, tips and about, driven by keys on the MainCanvas in
 * MicroEmulator.
 */
public class FrameworkTest {
    /**
     * Set once for the class; the static getters on Midlet take it to reach the program's dialogs
     * and canvas.
     */
    static Midlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start();
    }

    static String group() throws Exception {
        // Reads the soft menu's menus array and its menuIndex, then returns the name of the group
        // at that index, so the assertions can see which group is current.
        Object softMenu = Emulator.field(Emulator.canvas, "softMenu");
        return ((MenuGroup[]) Emulator.field(softMenu, "menus"))[(Integer) Emulator.field(softMenu, "menuIndex")].getName();
    }

    @Test
    public void menuStepsGroupsAndRunsOnlyEnabledItems() throws Exception {
        // Another test may leave a different group current, so key -3 is pressed until Yaratish is
        // reached; the cycle below assumes that start.
        while (!group().equals("Yaratish")) {
            Emulator.press(-3);
        }
        // Five presses of -4 from Yaratish visit each group once and wrap back to Yaratish, so the
        // expected order ends where it began.
        String[] order = { "Tahrirlash", "Ko'rish", "Fayl", "Yordam", "Yaratish" };
        for (String name : order) {
            Emulator.press(-4);
            assertEquals(name, group());
        }
        Emulator.press(-3);
        assertEquals("Yordam", group());

        // With the scene empty, Ko'chirish is expected to be disabled, so choosing it must keep
        // the menu expanded and open no screen.
        Emulator.scene().clear();
        Emulator.menu("Tahrirlash", "Ko'chirish");
        Object softMenu = Emulator.field(Emulator.canvas, "softMenu");
        assertTrue("a disabled item leaves the list open", (Boolean) Emulator.field(softMenu, "expanded"));
        assertNull(Emulator.screen());
        // Key -7 must collapse the list so later tests start with the menu closed.
        Emulator.press(-7);
        assertFalse((Boolean) Emulator.field(softMenu, "expanded"));
    }

    @Test
    public void tipsGoRoundAndClose() throws Exception {
        ConfirmDialog[] tips = Midlet.getTipDialogs(midlet);
        Emulator.menu("Yordam", "Maslahat");
        assertSame(tips[0], Emulator.screen());
        // With n tips, presses 1 to n show tips 1 to n-1 and then tips[n % n], which is tips[0];
        // for three tips the order is 1, 2, 0.
        for (int i = 1; i <= tips.length; i++) {
            Emulator.press(-5);
            assertSame(tips[i % tips.length], Emulator.screen());
        }
        Emulator.press(-4, -5);
        assertNull(Emulator.screen());
    }

    @Test
    public void aboutIsWrappedToTheScreenAndFireCloses() throws Exception {
        Emulator.menu("Yordam", "Mualliflar");
        ConfirmDialog about = Midlet.getAboutDialog(midlet);
        assertSame(about, Emulator.screen());
        String[] lines = ((WrappedText) Emulator.field(about, "text")).getLines();
        assertTrue(lines.length > 4);
        for (String line : lines) {
            // Each wrapped line must fit the canvas width less 32 pixels, measured with
            // Fonts.font.
            assertTrue(line, Fonts.font.stringWidth(line) <= Emulator.canvas.getWidth() - 32);
        }
        Emulator.press(-5);
        assertNull(Emulator.screen());
    }

    @Test
    public void pauseAndResumeKeepTheScene() throws Exception {
        Emulator.menu("Yaratish", "Kub");
        // Pause and resume go through MicroEmulator's MIDletAccess, as the emulator host would
        // call them.
        MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
        host.pauseApp();
        host.startApp();
        // Resuming must keep the same canvas and its one cube rather than build new ones; the
        // scene is cleared afterwards so later tests start empty.
        assertSame(Emulator.canvas, Midlet.getCanvas(midlet));
        assertEquals(1, Midlet.getCanvas(midlet).getScene().getObjects().size());
        Emulator.scene().clear();
    }
}
