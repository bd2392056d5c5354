/**
 * Handles a pick in the scene's folder list. The picture's list works the same way through
 * choose, and OverwriteAction saves through save.
 */
final class SaveFileAction extends ActionHandler
{
    private final Midlet midlet;
    
    SaveFileAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        choose(this.midlet, Midlet.getSaveFileDialog(this.midlet), choice);
    }
    
    /**
     * The save entry saves here under the kept name; the new folder entry asks for the folder's
     * name, with this list as the name dialog's value to come back to; a folder or ".." is
     * entered. Files and the null choice of a closed list do nothing.
     */
    static void choose(final Midlet midlet, final SaveFileDialog dialog, final Object choice) {
        // Compared by identity with the dialog's own entries, so a file with the same text is not
        // mistaken for them.
        if (choice == dialog.getSaveItem()) {
            // Saves without overwriting first. OverwriteAction calls save again with true.
            save(midlet, dialog.getFileName(), false);
        }
        else if (choice == dialog.getNewFolderItem()) {
            final NameDialog folderName = Midlet.getFolderNameDialog(midlet);
            // The value tells SaveNameAction which list's folder to make the new folder in.
            folderName.setValue(dialog);
            folderName.show();
        }
        else if (choice != null) {
            final String name = ((ListItem)choice).getText();
            // Plain file names are ignored, so picking one does not save.
            if (name.endsWith("/") || name.equals("..")) {
                dialog.changeDirectory(name);
            }
        }
    }
    
    /**
     * A ".png" name is the picture, any other the scene. The save methods pass their checked
     * exceptions on undeclared, so they are caught as Exception: a refused access has its own
     * message, and every other failure is a write error.
     */
    static void save(final Midlet midlet, final String name, final boolean overwrite) {
        try {
            // The choice rests on the name alone. For example, "a.png" goes to saveImageFile.
            if (name.endsWith(".png")) {
                Midlet.saveImageFile(midlet, name, overwrite);
            }
            else {
                Midlet.saveSceneFile(midlet, name, overwrite);
            }
        }
        catch (Exception ex) {
            if (ex instanceof SecurityException) {
                Midlet.getNoFileAccessDialog(midlet).show();
            }
            else {
                Midlet.getWriteErrorDialog(midlet).show();
            }
        }
    }
}
