/**
 * Gives the selected object the colour being picked.
 */
final class ColorPickAction extends ActionHandler
{
    private final Midlet midlet;
    
    ColorPickAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        // The null choice a dismiss sends, and any other control's choice, fail this test and
        // change nothing.
        if (choice == Midlet.getColorPickCommand(this.midlet)) {
            final ColorPickCommand picker = (ColorPickCommand)choice;
            // Packs the parts as 0xRRGGBB: red 255, green 128 and blue 0 give 0xFF0000 | 0x8000 |
            // 0x00 = 0xFF8000.
            Midlet.getCurrentObject(this.midlet).setColor(picker.getRed() << 16 | picker.getGreen() << 8 | picker.getBlue());
        }
    }
}
