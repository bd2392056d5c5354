/**
 * Handles a pick in the open list. A folder or ".." is entered. A file replaces the scene, or,
 * with objects already in it, first asks whether to import it or open it instead. The null choice
 * of a closed list does nothing.
 */
final class OpenFileAction extends ActionHandler
{
    private final Midlet midlet;
    
    OpenFileAction(final Midlet midlet) {
        this.midlet = midlet;
    }
    
    @Override
    public final void onAction(final short id, final Object choice) {
        if (choice != null) {
            final String name = ((ListItem)choice).getText();
            // Folder entries end in "/" and ".." goes up. Anything else is taken as a file.
            if (name.endsWith("/") || name.equals("..")) {
                Midlet.getOpenFileDialog(this.midlet).changeDirectory(name);
            }
            else if (Midlet.getScene(this.midlet).getObjects().size() != 0) {
                // The question keeps the file name for OpenOrNewAction.
                final ConfirmDialog question = Midlet.getOpenOrNewDialog(this.midlet);
                question.setFileName(name);
                question.show();
            }
            else {
                // An empty scene has nothing to lose, so the file replaces it without asking.
                open(this.midlet, name, true);
            }
        }
    }
    
    /**
     * Loads the file from the open list's folder. loadSceneFile passes its checked exceptions on
     * undeclared, so they are caught as Exception and told apart here: a refused access, a text
     * that is no scene (IllegalStateException from the parser), or else a read failure.
     */
    static void open(final Midlet midlet, final String name, final boolean replace) {
        try {
            // With replace false the file's objects are added to the scene; with true the file
            // replaces it.
            Midlet.loadSceneFile(midlet, name, replace);
        }
        catch (Exception ex) {
            if (ex instanceof SecurityException) {
                Midlet.getNoFileAccessDialog(midlet).show();
            }
            else if (ex instanceof IllegalStateException) {
                Midlet.getBadFileDialog(midlet).show();
            }
            else {
                // Any exception other than these two shows the read error.
                Midlet.getReadErrorDialog(midlet).show();
            }
        }
    }
}
