/*
 * Converts byte counts into short size strings. The US locale always gives a dot as the decimal
 * separator.
 */
package com.everyline.commonlibrary.utils;

import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * A byte count as text in B, KB, MB or GB (1024 steps), two decimals above bytes.
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // For example, 1536 bytes gives 1.5, which prints as 1.50KB. 5242880 bytes goes one step
        // further and prints 5.00MB.
        double value = size / 1024.0;
        if (value < 1024) {
            return String.format(Locale.US, "%.2fKB", value);
        }
        value /= 1024.0;
        if (value < 1024) {
            return String.format(Locale.US, "%.2fMB", value);
        }
        return String.format(Locale.US, "%.2fGB", value / 1024.0);
    }
}
