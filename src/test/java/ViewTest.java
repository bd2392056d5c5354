/*
 * Checks the Ko'rish menu commands and the held number keys that reach the same settings: zoom,
 * rotation, preset views and projection. It then checks that the background colour reaches the fog
 * and the rendered frame, and that fog density stays within its limits. The camera is reset before
 * each test, so the expected numbers count from its reset state.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Ko'rish menu and its held keys, the background colour and the fog.
 */
public class ViewTest {
    static Midlet midlet;
    static Camera camera;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.start();
        camera = Midlet.getRenderer(midlet);
    }

    @Before
    public void resetCamera() {
        camera.reset();
    }

    /** Holds a number key, presses the others while it is held, then lets it go. */
    static void hold(int key, int... keys) throws Exception {
        // Pressing the held key must open an active dialog, the other keys then act in it, and
        // releasing the key must close it again.
        Emulator.canvas.keyPressed(key);
        assertNotNull(Emulator.field(Emulator.canvas, "activeDialog"));
        Emulator.press(keys);
        Emulator.canvas.keyReleased(key);
        assertNull(Emulator.field(Emulator.canvas, "activeDialog"));
    }

    @Test
    public void zoomByMenuAndHeldOne() throws Exception {
        Emulator.menu("Ko'rish", "Zum");
        assertSame(Midlet.getZoomViewCommand(midlet), Emulator.screen());
        // Two -1 presses and one -2 press are a net single step, giving 7.5; the two -2 presses
        // under the held key then add 0.5 each, so 7.5 + 1 = 8.5, which shows that held changes
        // start from the menu's result.
        Emulator.press(-1, -1, -2, -5);
        assertEquals(7.5f, camera.getDistance(), 0);
        hold(MainCanvas.KEY_NUM1, -2, -2);
        assertEquals(8.5f, camera.getDistance(), 0);
    }

    @Test
    public void rotateViewByMenuAndHeldFour() throws Exception {
        Emulator.menu("Ko'rish", "Aylantirish");
        Emulator.press(-4, -1, -5);
        assertEquals(50, camera.getYaw(), 0);
        assertEquals(35, camera.getPitch(), 0);
        // Each -3 takes 5 from the yaw, from 50 to 40, and the -2 takes 5 from the pitch, from 35
        // to 30; the held key carries on from the angles the menu left.
        hold(MainCanvas.KEY_NUM4, -3, -3, -2);
        assertEquals(40, camera.getYaw(), 0);
        assertEquals(30, camera.getPitch(), 0);
    }

    @Test
    public void presetViewsByListAndHeldSeven() throws Exception {
        Emulator.menu("Ko'rish", "O'zgartirish");
        // Choosing from the list sets the LEFT view at yaw -90 and closes the screen.
        Emulator.press(-2, -2, -5);
        assertEquals(Camera.LEFT, camera.getType());
        assertEquals(-90, camera.getYaw(), 0);
        assertNull(Emulator.screen());
        hold(MainCanvas.KEY_NUM7, -2);
        assertEquals("the list stays on Chapdan, so down is O'ngdan", Camera.RIGHT, camera.getType());
        assertEquals(90, camera.getYaw(), 0);
    }

    @Test
    public void projectionList() throws Exception {
        Emulator.menu("Ko'rish", "Proyeksiya tanlash");
        // The second entry of the list is parallel; on the next opening, one -1 press goes back to
        // perspective.
        Emulator.press(-2, -5);
        assertEquals(javax.microedition.m3g.Camera.PARALLEL, camera.getProjection());
        Emulator.menu("Ko'rish", "Proyeksiya tanlash");
        Emulator.press(-1, -5);
        assertEquals(javax.microedition.m3g.Camera.PERSPECTIVE, camera.getProjection());
    }

    @Test
    public void backgroundColourReachesFogAndFrame() throws Exception {
        Emulator.canvas.getBackgroundColor().setRGB(255, 255, 255);
        Emulator.menu("Fayl", "Fon tanlash");
        Emulator.press(-3, -2, -2, -3, -3, -5);
        // 0xf0ffe1 is 240, 255, 225, which is 15 below white in red and 30 below white in blue.
        assertEquals(0xf0ffe1, Emulator.canvas.getBackgroundColor().toInt());
        assertEquals(0xf0ffe1, Emulator.scene().getFog().getColor());
        // After a repaint, the pixel at 5, 5 of the render buffer must hold the same colour; the
        // mask drops the alpha.
        Emulator.canvas.serviceRepaints();
        int[] pixel = new int[1];
        Emulator.canvas.getRenderBuffer().getRGB(pixel, 0, 1, 5, 5, 1, 1);
        assertEquals(0xf0ffe1, pixel[0] & 0xffffff);
    }

    @Test
    public void fogDensityStepsWithinRange() throws Exception {
        Emulator.scene().getFog().setDensity(0);
        Emulator.menu("Fayl", "Tuman tanlash");
        // Starting from zero, the -2 press tests the lower bound; 0.03 then matches three steps of
        // 0.01, and the 1e-6 tolerance allows for float sums.
        Emulator.press(-2, -1, -1, -1);
        assertEquals(0.03f, Emulator.scene().getFog().getDensity(), 1e-6);
        // Twenty-five more steps would pass 0.2 (0.03 + 0.25 = 0.28), so reading exactly 0.2 shows
        // the cap.
        for (int i = 0; i < 25; i++) {
            Emulator.press(-1);
        }
        assertEquals(0.2f, Emulator.scene().getFog().getDensity(), 1e-6);
        Emulator.press(-7);
    }
}
