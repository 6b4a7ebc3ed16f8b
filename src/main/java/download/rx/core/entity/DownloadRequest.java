package download.rx.core.entity;

import java.io.File;

/**
 * What to download and where: the file is saved as fileName in saveDir. title names the download
 * for the user.
 */
public class DownloadRequest {

    private final String url;
    private final String fileName;
    private final String title;
    private final String saveDir;

    public DownloadRequest(String url, String fileName, String title, String saveDir) {
        this.url = url;
        this.fileName = fileName;
        this.title = title;
        this.saveDir = saveDir;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public File getFile() {
        return new File(saveDir, fileName);
    }
}
