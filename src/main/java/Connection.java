/**
 * The host of a DirectoryBrowser: told when the listing it asked for is ready in
 * DirectoryBrowser.getEntries(), or why it failed.
 */
public interface Connection {

    /**
     * Called from LoadTask's own thread, not the one that asked.
     */
    public void listingLoaded();

    public void listingFailed(Exception ex);

}
