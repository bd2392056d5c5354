/**
 * A list of the files and folders in one folder of the phone, starting at the roots. Fire on an
 * entry goes to the handler and the list stays open: the handler enters a folder ("name/" or "..")
 * through changeDirectory, or opens a file and then closes the list through onOpened.
 */
public class OpenFileDialog extends ScrollList implements Connection {
    private DirectoryBrowser browser;

    public OpenFileDialog(ControlListener listener, ActionHandler handler, String title, int width) {
        super(listener, handler, title, width, false);
        // The browser reports back through listingLoaded and listingFailed, since this list is its
        // Connection.
        this.browser = new DirectoryBrowser(this);
    }

    /**
     * Opens with the entries of the current folder, listed again each time.
     */
    public void show() {
        super.show();
        // The entries arrive later through listingLoaded, not before show returns.
        browser.load(browser.getPath());
    }

    /**
     * The current folder, such as "/c/folder/", so "file://" + getDirectory() + name is a file.
     */
    public final String getDirectory() {
        return browser.getPath();
    }

    /**
     * Enters the folder "name/" or goes up with "..", and lists it.
     */
    public final void changeDirectory(String name) {
        browser.changeDirectory(name);
        // The path changes first, so the listing is of the new folder.
        browser.load(browser.getPath());
    }

    public final void onOpened() {
        dismiss();
    }

    /**
     * The listing comes on the loader's thread, after the key that asked for it was painted, so
     * the canvas is asked to paint again.
     */
    public final void listingLoaded() {
        // Cleared first, so entries of the previous folder do not stay.
        clearItems();
        addEntries();
        Midlet.getCanvas((Midlet) getListener()).refreshScreens();
    }

    /**
     * A folder that cannot be listed is left again, so the path matches the entries still shown
     * and the next show does not fail the same way.
     */
    public final void listingFailed(Exception ex) {
        // Going up undoes the changeDirectory that entered the folder.
        browser.changeDirectory("..");
        getListener().controlException(this, ex);
    }

    /**
     * Fills the emptied list from DirectoryBrowser.getEntries().
     */
    protected void addEntries() {
        // SaveFileDialog adds its own entries before calling this.
        addItems(DirectoryBrowser.getEntries());
    }
}
