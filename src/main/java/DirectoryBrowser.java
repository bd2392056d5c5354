/*
 * Holds a current directory path for a Connection and starts a LoadTask on a new thread for a
 * given path. The entries Vector and the ready flag are static, so all browsers share them, and
 * the package-level static methods read or set each instance's fields.
 */
import java.util.Vector;

public final class DirectoryBrowser {
    private static boolean ready = false;
    private static Vector entries = new Vector();

    private String path;
    private String root;

    private Connection host;

    private LoadTask loader;
    private boolean loading;

    public DirectoryBrowser(Connection host) {
        this.path = "/";

        this.host = host;
        new BrowserObserver(this);

        loader = new LoadTask(this);
    }

    /**
     * '..' drops the last segment: for "/a/b/" the search for '/' starts before the trailing
     * slash, finds index 2 and leaves "/a/". Any other name is appended with a trailing slash, so
     * "b" from "/a/" gives "/a/b/".
     */
    public final void changeDirectory(String newPath) {
        if (newPath.equals("..")) {
            if (!path.equals("/")) {
                path = path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1);
            }

            // Returning to "/" clears root, so isRoot reports true again.
            if (path.equals("/")) {
                root = null;
            }
        } else {
            path = path + newPath;
            if (!path.endsWith("/")) {
                path = path + '/';
            }

            // root keeps the first directory entered from "/" and is not changed by deeper moves.
            if (root == null) {
                root = path;
            }
        }
    }

    public final String getPath() {
        return path;
    }

    public final boolean isRoot() {
        return (root == null);
    }

    /**
     * Throws IllegalStateException while the loading flag is set; otherwise hands the path to the
     * single loader and runs it on a fresh thread.
     */
    public final void load(String path) {
        if (loading) {
            throw new IllegalStateException();
        }

        LoadTask.setPath(loader, path);
        new Thread(loader).start();
    }

    static Vector getEntries() {
        return entries;
    }

    static boolean isReady() {
        return ready;
    }

    static String pathOf(DirectoryBrowser browser) {
        return browser.path;
    }

    static Connection hostOf(DirectoryBrowser browser) {
        return browser.host;
    }

    static void clearLoading(DirectoryBrowser browser) {
        browser.loading = false;
    }

    static void markReady() {
        ready = true;
    }

    static String rootOf(DirectoryBrowser browser) {
        return browser.root;
    }

    static Vector setEntries(Vector newEntries) {
        entries = newEntries;
        return newEntries;
    }
}
