/*
 * Checks scene editing through the menus and number keys: creating each shape and the items that
 * then become enabled, cloning and deleting, the New scene question and what it resets, and
 * whether a scene that is saved, cleared and loaded gives back the same saved text and values. It
 * also checks that the parser rejects text that is not a scene by throwing IllegalStateException.
 * The scene is emptied before each test because the midlet and canvas are shared.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Creating, cloning and deleting objects, the new scene, and what a saved scene reads back as.
 */
public class SceneTest {
    static Midlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start();
    }

    @Before
    public void empty() {
        Emulator.scene().clear();
    }

    static SceneObject selected() {
        return Emulator.scene().getSelected();
    }

    @Test
    public void createAddsSelectsAndEnablesItems() throws Exception {
        String[] items = { "Kub", "Silindr", "Sfera" };
        // shapes[i] is the shape expected from items[i]; after each item the count grows by one
        // and the new object becomes the selection.
        short[] shapes = { SceneObject.CUBE, SceneObject.CYLINDER, SceneObject.SPHERE };
        for (int i = 0; i < items.length; i++) {
            Emulator.menu("Yaratish", items[i]);
            assertEquals(i + 1, Emulator.scene().getObjects().size());
            assertEquals(shapes[i], selected().getShape());
        }
        assertSame(selected(), Midlet.getCurrentObject(midlet));
        // Once the scene has an object, Save as, New and Save image must be enabled;
        // newSceneAsksThenEmpties checks the reverse.
        assertTrue(Midlet.getSaveAsItem(midlet).isEnabled());
        assertTrue(Midlet.getNewItem(midlet).isEnabled());
        assertTrue(Midlet.getSaveImageItem(midlet).isEnabled());
        Emulator.menu("Tahrirlash", "Rang");
        assertSame(Midlet.getColorPickCommand(midlet), Emulator.screen());
        // Key -7 leaves the colour picker so it is not the screen for the next test.
        Emulator.press(-7);
    }

    @Test
    public void cloneAndDeleteByMenuAndKeys() throws Exception {
        Emulator.menu("Yaratish", "Silindr");
        // Moving the cylinder to x = 2 gives the clone a value to copy.
        selected().move(0, 2);
        Emulator.menu("Tahrirlash", "Klonlashtirish");
        // KEY_NUM6 is expected to clone just as the menu item did, so one cylinder becomes three
        // objects and the selection is a copy at x = 2 that is distinct from the first object.
        Emulator.press(MainCanvas.KEY_NUM6);
        assertEquals(3, Emulator.scene().getObjects().size());
        assertEquals(SceneObject.CYLINDER, selected().getShape());
        assertEquals(2, selected().getPosition(0), 0);
        assertNotSame(Emulator.scene().getObjects().elementAt(0), selected());

        // KEY_NUM3 and then the O'chirish item each remove one object, going from 3 down to 1; the
        // second O'chirish empties the scene and leaves no current object.
        Emulator.press(MainCanvas.KEY_NUM3);
        Emulator.menu("Tahrirlash", "O'chirish");
        assertEquals(1, Emulator.scene().getObjects().size());
        Emulator.menu("Tahrirlash", "O'chirish");
        assertNull(Midlet.getCurrentObject(midlet));
        Emulator.menu("Tahrirlash", "Klonlashtirish");
        // With nothing selected, Klonlashtirish must stay disabled and add nothing; key -7 then
        // closes the list that it left open.
        assertEquals("a disabled item runs nothing", 0, Emulator.scene().getObjects().size());
        Emulator.press(-7);
    }

    @Test
    public void newSceneAsksThenEmpties() throws Exception {
        Emulator.menu("Yaratish", "Kub");
        // A changed background and zoom give the New command something to reset, so the checks
        // below show a real reset and not just values that never changed.
        Emulator.canvas.getBackgroundColor().setRGB(10, 20, 30);
        Midlet.getRenderer(midlet).zoom(true);

        Emulator.menu("Fayl", "Yangi");
        assertSame(Midlet.getNewSceneDialog(midlet), Emulator.screen());
        // Key -5 on the dialog must answer no: the cube stays and the background stays 0x0a141e,
        // which is 10, 20, 30 in hex.
        Emulator.press(-5);
        assertEquals("Yo'q changes nothing", 1, Emulator.scene().getObjects().size());
        assertEquals(0x0a141e, Emulator.canvas.getBackgroundColor().toInt());

        Emulator.menu("Fayl", "Yangi");
        // Keys -4 then -5 answer yes: the scene empties, the background and fog go back to white,
        // the camera distance returns to 8, and the three file items become disabled.
        Emulator.press(-4, -5);
        assertEquals(0, Emulator.scene().getObjects().size());
        assertEquals(0xffffff, Emulator.canvas.getBackgroundColor().toInt());
        assertEquals(0xffffff, Emulator.scene().getFog().getColor());
        assertEquals(8, Midlet.getRenderer(midlet).getDistance(), 0);
        assertFalse(Midlet.getNewItem(midlet).isEnabled());
        assertFalse(Midlet.getSaveAsItem(midlet).isEnabled());
        assertFalse(Midlet.getSaveImageItem(midlet).isEnabled());
    }

    @Test
    public void savedSceneReadsBackTheSame() throws Exception {
        // The cube changes position, rotation, scale and colour, and its name holds quotes, an
        // ampersand, angle brackets and a non-ASCII letter, so the saved text must escape each of
        // these and restore it.
        SceneObject cube = new SceneObject(SceneObject.CUBE);
        cube.move(0, 1.5f);
        cube.rotate(1, 30);
        cube.scale(2, 2);
        cube.setColor(0x123456);
        cube.setName("Uy \"1\" & <b> \u02bb");
        // A group with two children tests nesting; a child read back at y = -1 shows that the
        // group's move reached its children.
        CompositeObject group = new CompositeObject();
        group.add(new SceneObject(SceneObject.CYLINDER));
        group.add(new SceneObject(SceneObject.SPHERE));
        group.move(1, -1);
        Emulator.scene().add(cube).add(group);
        Emulator.canvas.getBackgroundColor().setRGB(1, 2, 3);
        Emulator.scene().getFog().setDensity(0.05f);
        Camera camera = Midlet.getRenderer(midlet);
        // The camera type, one orbit step and the parallel projection are saved too; the yaw of 5
        // read back later is what that orbit left.
        camera.setType(Camera.TOP);
        camera.orbit((short) 1, true);
        camera.setProjection(javax.microedition.m3g.Camera.PARALLEL);
        String saved = Emulator.canvas.saveState().toString();

        // Each saved value is reset before loading, so each assertion below can pass only if
        // loadState restores that value.
        Emulator.scene().clear();
        camera.reset();
        Emulator.canvas.getBackgroundColor().setRGB(255, 255, 255);
        Emulator.scene().getFog().setDensity(0);
        Emulator.canvas.loadState(SceneParser.parse(saved), true);

        // Saving again must give exactly the first text, which covers every attribute at once; the
        // checks after it pin a few values by hand.
        assertEquals(saved, Emulator.canvas.saveState().toString());
        assertEquals(2, Emulator.scene().getObjects().size());
        SceneObject loaded = (SceneObject) Emulator.scene().getObjects().elementAt(0);
        assertEquals(cube.getName(), loaded.getName());
        assertEquals(30, loaded.getRotation(1), 0);
        CompositeObject loadedGroup = (CompositeObject) Emulator.scene().getObjects().elementAt(1);
        assertEquals(SceneObject.SPHERE, ((SceneObject) loadedGroup.getChildren().elementAt(1)).getShape());
        assertEquals(-1, ((SceneObject) loadedGroup.getChildren().elementAt(1)).getPosition(1), 0);
        // The fog colour follows the background colour 1, 2, 3, which is 0x010203.
        assertEquals(0x010203, Emulator.scene().getFog().getColor());
        assertEquals(0.05f, Emulator.scene().getFog().getDensity(), 0);
        assertEquals(javax.microedition.m3g.Camera.PARALLEL, camera.getProjection());
        assertEquals(5, camera.getYaw(), 0);
    }

    @Test
    public void aFileWithNoViewportGetsTheFrontView() {
        // The text sets a background and fog but no camera attribute, so loading it must fall back
        // to the front view.
        Emulator.canvas.loadState(SceneParser.parse("<scene backColor=\"0,0,0\" fog=\"0.0\"/>"), true);
        assertEquals(Camera.FRONT, Midlet.getRenderer(midlet).getType());
    }

    @Test
    public void textThatIsNoSceneFails() {
        // The cases are no text, plain text, an unclosed tag, an unclosed attribute value, a wrong
        // closing tag, a root other than scene, text after the root, and an empty character
        // reference.
        String[] bad = { "", "hello", "<scene", "<scene a=\"1/>", "<scene></other>", "<object/>", "<scene/>x",
                "<scene a=\"&#x;\"/>" };
        for (String text : bad) {
            try {
                SceneParser.parse(text);
                // fail throws AssertionError, which the catch below does not take, so any text
                // that parses stops the test.
                fail(text);
            } catch (IllegalStateException expected) {
            }
        }
    }
}
