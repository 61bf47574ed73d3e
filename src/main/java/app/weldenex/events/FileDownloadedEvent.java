package app.weldenex.events;

/**
 * Carries the saved file's path; null when the download failed.
 */
public class FileDownloadedEvent {

    private String path;

    public FileDownloadedEvent(String path) {
        this.path = path;
    }
}
