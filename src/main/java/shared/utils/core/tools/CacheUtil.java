/*
 * Measures and empties the app's cache folders by walking the file tree recursively. The size adds
 * up every file's length, and clearing deletes everything below each root. Both public methods use
 * the external cache folder only while the storage state reads mounted, so unmounted storage adds
 * nothing and is left alone.
 */
package shared.utils.core.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its size for the settings row and clearing it. The cache is the internal cache
 * folder plus, when external storage is mounted, the external one.
 */
public class CacheUtil {

    private CacheUtil() {
    }

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Sums file lengths depth-first. A null or missing path counts as zero, so a null external
     * cache folder from the platform adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when a folder can't be read; such a folder counts as empty
        // instead of failing the whole sum.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied before its own delete call, because File.delete removes only
            // empty directories.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * "0K" for an empty cache, else in K, M or G with two decimals (e.g. "1.25M").
     */
    private static String formatSize(long bytes) {
        if (bytes <= 0) {
            return "0K";
        }
        // Each unit step divides by 1024. For example, 65536 bytes gives 64.00K, and 1572864 bytes
        // gives 1536 KB, which is 1.50M. Locale.US keeps the decimal mark a dot.
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024d);
    }
}
