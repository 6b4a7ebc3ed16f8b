/*
 * compareVersion splits both strings on dots and walks the longer list, turning each part into a
 * number through number, so the first differing part decides.
 */
package common.util;

/**
 * Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9").
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /**
     * @return 1 when version1 is newer than version2, 0 when they are equal, -1 when it is older.
     * Missing parts count as 0, so "1.2" equals "1.2.0"; a part counts by its leading digits (none: 0) and
     * a null or empty version as "0".
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = split(version1);
        String[] parts2 = split(version2);
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long a = i < parts1.length ? number(parts1[i]) : 0;
            long b = i < parts2.length ? number(parts2[i]) : 0;
            if (a != b) {
                // For "1.10.0" against "1.9" the first parts are 1 and 1 and the second are 10 and
                // 9, so the result is 1.
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static String[] split(String version) {
        if (version == null || version.trim().isEmpty()) {
            return new String[]{"0"};
        }
        return version.trim().split("\\.");
    }

    private static long number(String part) {
        // The regex keeps only the leading digits: "3beta" gives 3, and "rc1" gives nothing.
        String digits = part.trim().replaceFirst("^(\\d*).*$", "$1");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            // Digits too long for a long count as the largest value.
            return Long.MAX_VALUE;
        }
    }
}
