import java.util.Hashtable;

/**
 * Turns a device's key codes into the ones the canvas switches on: -1 up, -2 down, -3 left,
 * -4 right, -5 fire, -6 and -7 the soft keys, -8 clear. Digits, * and # keep their codes, and so
 * does any code with no mapping.
 */
public final class KeyMapper {
    /**
     * One table is shared by everything that maps keys.
     */
    private static KeyMapper instance = new KeyMapper();

    private Hashtable codes = new Hashtable();

    public static KeyMapper getInstance() {
        return instance;
    }

    /**
     * Maps a device code to a canvas code.
     */
    final void setMapping(int deviceCode, int code) {
        // A second mapping for the same device code replaces the first.
        codes.put(new Integer(deviceCode), new Integer(code));
    }

    public final int map(int keyCode) {
        // Integer compares by value, so a fresh Integer finds the stored key.
        Integer code = (Integer) codes.get(new Integer(keyCode));
        return code == null ? keyCode : code.intValue();
    }
}
