import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * Lists one folder for a DirectoryBrowser on its own thread: the roots at "/", a folder's entries
 * elsewhere. Below "/" the list starts with "..", so the user can go back up.
 */
public final class LoadTask implements Runnable {
    private DirectoryBrowser browser;
    private String path;

    public LoadTask(DirectoryBrowser browser) {
        this.browser = browser;
    }

    /**
     * Set before each run. Without a path, run reports a NullPointerException to the host through
     * listingFailed.
     */
    static void setPath(LoadTask task, String path) {
        task.path = path;
    }

    /**
     * Runs are synchronized, so a load started while another still runs (the listing asked again
     * after a new folder is made) waits for it and reports after it.
     */
    public final synchronized void run() {
        Connection host = DirectoryBrowser.hostOf(browser);
        try {
            Vector list = new Vector();
            if (path.equals("/")) {
                Enumeration roots = FileSystemRegistry.listRoots();
                while (roots.hasMoreElements()) {
                    list.addElement(roots.nextElement());
                }
            } else {
                list.addElement("..");
                FileConnection folder = (FileConnection) Connector.open("file://" + path);
                Enumeration names = folder.list();
                while (names.hasMoreElements()) {
                    list.addElement(names.nextElement());
                }
                folder.close();
            }
            // The entries are ready before loading is cleared and the host is told, so the host
            // reads a complete list.
            DirectoryBrowser.setEntries(list);
            DirectoryBrowser.markReady();
            DirectoryBrowser.clearLoading(browser);
            host.listingLoaded();
        } catch (Exception ex) {
            // IOException and SecurityException: the host tells the user.
            DirectoryBrowser.clearLoading(browser);
            host.listingFailed(ex);
        }
    }
}
