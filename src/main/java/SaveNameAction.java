import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Makes a folder with the entered name in the folder of the list that asked for it (the name
 * dialog's value). Midlet has already shown that list again when the dialog closed; it is listed
 * once more after the folder is made, so the new folder shows. On failure the folder error
 * message is shown over it.
 */
final class SaveNameAction extends ActionHandler
{
    private final Midlet midlet;
    
    SaveNameAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        if (id == 1) {
            // This is the list that asked, set by SaveFileAction.choose before the dialog opened.
            final SaveFileDialog dialog = (SaveFileDialog)Midlet.getFolderNameDialog(this.midlet).getValue();
            try {
                final FileConnection folder = (FileConnection)Connector.open("file://" + dialog.getDirectory() + choice + "/");
                folder.mkdir();
                folder.close();
                dialog.show();
            }
            catch (Exception ex) {
                // IOException, SecurityException, or IllegalArgumentException for a name the
                // file system does not take.
                Midlet.getFolderErrorDialog(this.midlet).show();
            }
        }
    }
}
