/*
 * Checks the exit confirmation on the shared emulator: fire on the first choice closes the dialog
 * and keeps the same MIDlet current, while -4 then fire ends it, so MIDletBridge no longer returns
 * it.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Fayl > Chiqish: Yo'q keeps the MIDlet running, Ha ends it.
 */
public class ExitTest {

    @Test
    public void exitAsksAndEndsOnYes() throws Exception {
        Midlet midlet = Emulator.start();
        Emulator.menu("Fayl", "Chiqish");
        assertSame(Midlet.getExitConfirm(midlet), Emulator.screen());
        Emulator.press(-5);
        assertNull(Emulator.screen());
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());

        Emulator.menu("Fayl", "Chiqish");
        Emulator.press(-4, -5);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
