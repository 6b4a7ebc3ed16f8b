/*
 * Holds the URL and target location that DownloadHelper reads; both are final and set once.
 */
package download.rx.core.entity;

import java.io.File;

/**
 * What to download and where: the file is saved as fileName in saveDir. title names the download
 * for the user and is not needed to fetch it.
 */
public class DownloadRequest {

    private final String url;
    private final String fileName;
    private final String saveDir;

    public DownloadRequest(String url, String fileName, String title, String saveDir) {
        this.url = url;
        this.fileName = fileName;
        this.saveDir = saveDir;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds a new File on each call from saveDir and fileName, so it always names the same path.
     */
    public File getFile() {
        return new File(saveDir, fileName);
    }
}
