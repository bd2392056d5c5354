import javax.microedition.io.file.FileSystemListener;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * Watches for memory cards put in or taken out. DirectoryBrowser keeps no reference to it, so it
 * registers itself, and lists the roots again while the browser shows them.
 */
public final class BrowserObserver implements FileSystemListener {
    private DirectoryBrowser browser;

    public BrowserObserver(DirectoryBrowser browser) {
        this.browser = browser;
        FileSystemRegistry.addFileSystemListener(this);
    }

    /**
     * state and rootName are not used; any change reloads the same way.
     */
    public final void rootChanged(int state, String rootName) {
        // Inside a folder nothing is reloaded, even if its card was taken out.
        if (DirectoryBrowser.pathOf(browser).equals("/")) {
            browser.load("/");
        }
    }
}
