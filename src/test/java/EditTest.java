/*
 * Tests editing of the selected object by driving the running MIDlet with Emulator's key presses
 * and menu walks. Before each test the scene is cleared and three objects are made through the
 * Yaratish menu, so elementAt 0, 1 and 2 are the cube, cylinder and sphere in creation order, with
 * the sphere selected. The MIDlet is started once for the class and shared by all its tests, so
 * each test depends on that reset. The tests check the pad on screen, the highlight flags and the
 * objects' values.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Editing the selected object through the Tahrirlash menu and its pads, on a scene with a cube, a
 * cylinder and a sphere (the sphere selected).
 */
public class EditTest {
    static Midlet midlet;
    SceneObject cube;
    SceneObject cylinder;
    SceneObject sphere;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start();
    }

    @Before
    public void threeObjects() throws Exception {
        Emulator.scene().clear();
        Emulator.menu("Yaratish", "Kub");
        Emulator.menu("Yaratish", "Silindr");
        Emulator.menu("Yaratish", "Sfera");
        cube = (SceneObject) Emulator.scene().getObjects().elementAt(0);
        cylinder = (SceneObject) Emulator.scene().getObjects().elementAt(1);
        sphere = (SceneObject) Emulator.scene().getObjects().elementAt(2);
    }

    static SceneObject selected() {
        return Emulator.scene().getSelected();
    }

    @Test
    public void selectPadStepsAndHighlights() throws Exception {
        cube.setName("Stol");
        Emulator.menu("Tahrirlash", "Tanlash");
        ViewPad pad = Midlet.getObjectSelectCommand(midlet);
        assertSame(pad, Emulator.screen());
        assertTrue(sphere.isSelected());
        // From the sphere, the last object, -4 wraps forward to the cube and moves the highlight
        // with the selection.
        Emulator.press(-4);
        assertSame(cube, selected());
        assertTrue(cube.isSelected() && !sphere.isSelected());
        // The pad shows the selected object's name; the unnamed sphere leaves the label null.
        assertEquals("Stol", Emulator.field(pad, "label"));
        Emulator.press(-3);
        assertSame(sphere, selected());
        assertNull(Emulator.field(pad, "label"));
        // Fire closes the pad and clears the highlight.
        Emulator.press(-5);
        assertNull(Emulator.screen());
        assertFalse(sphere.isSelected());

        // Holding * shows the pad as the canvas's active dialog only while the key is down.
        Emulator.canvas.keyPressed(MainCanvas.KEY_STAR);
        assertSame(pad, Emulator.field(Emulator.canvas, "activeDialog"));
        Emulator.press(-3);
        assertSame(cylinder, selected());
        Emulator.canvas.keyReleased(MainCanvas.KEY_STAR);
        assertNull(Emulator.field(Emulator.canvas, "activeDialog"));
        assertFalse(cylinder.isSelected());

        // After clear there is nothing to select, so * opens no pad.
        Emulator.scene().clear();
        Emulator.press(MainCanvas.KEY_STAR);
        assertNull("* does nothing on an empty scene", Emulator.field(Emulator.canvas, "activeDialog"));
    }

    @Test
    public void moveRotateAndDeformReachAllAxes() throws Exception {
        String[] items = { "Ko'chirish", "Aylantirish", "Deformatsiya" };
        for (String item : items) {
            Emulator.menu("Tahrirlash", item);
            // Each pad gets the same keys and is closed by -7; the asserts show every axis stepped
            // once, by 0.25, 15 degrees and a factor of 1.1.
            Emulator.press(-4, -1, -5, -1, -7);
            assertNull(Emulator.screen());
        }
        assertEquals(0.25f, sphere.getPosition(0), 0);
        assertEquals(0.25f, sphere.getPosition(1), 0);
        assertEquals(0.25f, sphere.getPosition(2), 0);
        assertEquals(15, sphere.getRotation(0), 0);
        assertEquals(15, sphere.getRotation(1), 0);
        assertEquals(15, sphere.getRotation(2), 0);
        assertEquals(1.1f, sphere.getScale(0), 1e-6);
        assertEquals(1.1f, sphere.getScale(1), 1e-6);
        assertEquals(1.1f, sphere.getScale(2), 1e-6);
        assertTrue(Emulator.canvas.saveState().toString().contains("rotation=\"15.0,15.0,15.0\""));
    }

    @Test
    public void colourIsPickedPartByPart() throws Exception {
        sphere.setColor(0x102030);
        Emulator.menu("Tahrirlash", "Rang");
        // From 0x102030 the keys change each part on its own: red 0x10 to 0x1f, green 0x20 to
        // 0x11, blue 0x30 to 0x4e.
        Emulator.press(-4, -2, -3, -2, -4, -4);
        assertEquals(0x1f114e, sphere.getColor());
        Emulator.press(-5);
        assertNull(Emulator.screen());
    }

    @Test
    public void descriptionBecomesTheLabel() throws Exception {
        Emulator.menu("Tahrirlash", "Tavsifi");
        assertSame(Midlet.getDescriptionDialog(midlet), Emulator.screen());
        Emulator.type("Shar");
        assertEquals("Shar", sphere.getName());
        assertEquals("Shar", Emulator.field(Midlet.getObjectSelectCommand(midlet), "label"));
    }

    @Test
    public void attachJoinsIntoAGroupAndUngroupSplitsIt() throws Exception {
        Emulator.menu("Tahrirlash", "Biriktirish");
        assertSame(Midlet.getObjectAttachCommand(midlet), Emulator.screen());
        // Fire while the pad still points at the selected object joins nothing.
        Emulator.press(-5);
        assertSame("the object itself keeps the pad open", Midlet.getObjectAttachCommand(midlet), Emulator.screen());
        // -4 steps from the sphere to the cube; fire replaces both with one group, left at index 1
        // after the cylinder.
        Emulator.press(-4, -5);
        assertEquals(2, Emulator.scene().getObjects().size());
        CompositeObject group = (CompositeObject) Emulator.scene().getObjects().elementAt(1);
        assertEquals(2, group.getChildren().size());
        assertTrue(group.getChildren().contains(sphere) && group.getChildren().contains(cube));

        Emulator.scene().selectNext(true);
        assertSame(cylinder, selected());
        Emulator.menu("Tahrirlash", "Biriktirish");
        // Attaching to an existing group adds the cylinder to that same group, which ends with
        // three children.
        Emulator.press(-4, -5);
        assertEquals(1, Emulator.scene().getObjects().size());
        assertEquals(3, group.getChildren().size());
        assertSame(group, selected());
        assertFalse("a group takes no colour", ((MenuItem) Emulator.field(midlet, "colorItem")).isEnabled());

        Emulator.menu("Tahrirlash", "Guruhga ajratish");
        assertEquals(3, Emulator.scene().getObjects().size());
        assertTrue(Emulator.scene().getObjects().contains(cylinder));
    }
}
