/*
 * toPinyin turns text into pinyin, on API 29 and later through a cached ICU transliterator,
 * otherwise character by character with Han characters sent to initial. Both static caches are
 * created lazily. initial is reached only from the synchronized toPinyin, so the caches are never
 * used by two threads at once.
 */
package app.common.utils.text;

import android.os.Build;

import java.text.Collator;
import java.util.Locale;

/**
 * Chinese text to lower-case pinyin without tones or spaces, for sorting and grouping cities by
 * letter: "北京" gives "beijing". Other characters are kept (letters lower-cased).
 * From Android 10 on this is ICU's Han-Latin transliteration, built into the system. Before that
 * each Han character becomes only its initial, found by where it sorts in the system's pinyin
 * collation between the first characters of each letter ("北京" gives "bj").
 */
public class PinyinUtils {

    /** First character of each initial in ICU's pinyin collation (no i, u or v initials). */
    private static final String BOUNDARIES = "阿八嚓咑妸发旮铪讥咔垃呣拏噢妑七呥仨他屲夕丫帀";
    /**
     * Index i gives the letter for BOUNDARIES index i; both hold 23 characters and must stay
     * aligned.
     */
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";

    /**
     * Typed Object so the field does not name android.icu.text.Transliterator, a class that exists
     * only from API 29.
     */
    private static Object transliterator;
    private static Collator collator;

    private PinyinUtils() {
    }

    public static synchronized String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (transliterator == null) {
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
                }
                // Han-Latin spaces syllables and adds tone marks, Latin-ASCII strips the marks,
                // and Lower lower-cases, so "běi jīng" joins into "beijing". If getInstance
                // throws, the field stays null and the call is retried next time.
                return ((android.icu.text.Transliterator) transliterator).transliterate(text).replace(" ", "");
            } catch (RuntimeException e) {
                // No transliteration data on this system: fall back to initials.
            }
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only U+4E00 to U+9FFF counts as Han; surrogates and other characters are lower-cased
            // and kept, and whitespace is dropped.
            if (c >= 0x4E00 && c <= 0x9FFF) {
                sb.append(initial(c));
            } else if (!Character.isWhitespace(c)) {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    private static char initial(char c) {
        if (collator == null) {
            collator = Collator.getInstance(Locale.CHINA);
        }
        String s = String.valueOf(c);
        // Scans from z down to a and returns the letter of the first boundary that c sorts at or
        // after; anything that sorts before every boundary gives '#'.
        for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
            if (collator.compare(s, String.valueOf(BOUNDARIES.charAt(i))) >= 0) {
                return INITIALS.charAt(i);
            }
        }
        return '#';
    }
}
