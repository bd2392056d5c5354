/**
 * The file list for saving. Below the roots it starts with two more entries: save in this folder
 * and make a new folder here. The name to save under is kept here, since the screen's value is
 * reset by number keys; getFileName() gives it with the dialog's extension.
 */
public final class SaveFileDialog extends OpenFileDialog {
    private ListItem saveItem;
    private ListItem newFolderItem;
    private String extension;
    private String name;

    public SaveFileDialog(ControlListener listener, ActionHandler handler, String title, int width, String extension) {
        super(listener, handler, title, width);
        this.extension = extension;
        // The same two objects are added on every listing, so SaveFileAction can compare them by
        // identity.
        this.saveItem = new ListItem("[Shu yerga saqlash]");
        this.newFolderItem = new ListItem("[Yangi papka]");
    }

    /**
     * A root cannot hold files, so at "/" there are only the roots.
     */
    protected final void addEntries() {
        // Added before the folder's entries, so they head the list.
        if (!getDirectory().equals("/")) {
            addItem(saveItem);
            addItem(newFolderItem);
        }
        super.addEntries();
    }

    public final ListItem getSaveItem() {
        return saveItem;
    }

    public final ListItem getNewFolderItem() {
        return newFolderItem;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getFileName() {
        // For example, "a" with the extension ".png" gives "a.png", which save treats as the
        // picture.
        return name + extension;
    }

    public final void onSaved() {
        dismiss();
    }
}
