/*
 * Immutable pair of byte counts for a download, with helpers that turn each count into a readable
 * size.
 */
package lib.download.core;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * How far a download has got: bytes saved so far and the file's full size.
 */
public class DownloadProgress {

    private final long downloadedSize;
    private final long totalSize;

    public DownloadProgress(long downloadedSize, long totalSize) {
        this.downloadedSize = downloadedSize;
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * Returns the same value as getDownloadedSize.
     */
    public long getDownloadSize() {
        return downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * E.g. "1.25MB".
     */
    public String getFormattedDownloadedSize() {
        // byte2FitMemorySize picks the unit that fits the value and keeps 2 decimal places.
        return ConvertUtils.byte2FitMemorySize(downloadedSize, 2);
    }

    public String getFormattedTotalSize() {
        return ConvertUtils.byte2FitMemorySize(totalSize, 2);
    }
}
