/*
 * Static helpers that turn values into display text. Amounts and distances are rounded in
 * BigDecimal built from Double.toString, and formatMeters picks a unit and reuses formatDistance.
 * The phone and card helpers star out digits, and isAlipayInstalled asks the PackageManager for
 * one package.
 */
package base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text shown for money, distances, phone and bank-card numbers, and the Alipay check made before
 * offering Alipay.
 */
public class FormatUtils {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private FormatUtils() {
    }

    /**
     * Two decimals, rounded half up, with a dot whatever the locale: 12.5 gives "12.50". The same
     * text is sent to the server as an amount. Null counts as 0.
     */
    public static String formatAmount(double amount) {
        return formatAmount(Double.valueOf(amount));
    }

    public static String formatAmount(Double amount) {
        double value = amount == null ? 0 : amount;
        // NaN and infinity also become 0, so the result is always a number like "0.00".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        // Going through Double.toString keeps 2.675 as the decimal 2.675, so HALF_UP gives "2.68";
        // new BigDecimal(2.675) would start from the binary value just below it and give "2.67".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A distance number with at most one decimal and no trailing zero: 1.5 gives "1.5", 152.83
     * gives "152.8", 3.0 gives "3". The unit is added by the caller.
     */
    public static String formatDistance(double distance) {
        if (Double.isNaN(distance) || Double.isInfinite(distance)) {
            distance = 0;
        }
        // stripTrailingZeros turns 3.0 into 3 but also 10.0 into 1E+1, which toPlainString prints
        // back as "10".
        return new BigDecimal(Double.toString(distance)).setScale(1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Whole metres with their unit: below 1000 as "152m", from 1000 on in kilometres as "1.5km".
     */
    public static String formatMeters(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        // 1500 becomes 1.5 and "1.5km", and 1049 rounds to "1km"; negative values are below 1000
        // and keep the metre form.
        return formatDistance(meters / 1000.0) + "km";
    }

    /**
     * Keeps the first three and the last four digits: "13812345678" gives "138****5678". A value
     * shorter than 7 characters is returned as it is.
     */
    public static String hidePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String p = phone.trim();
        // With exactly 7 characters the loop stars nothing, so "1234567" comes back unchanged;
        // each further character adds one star.
        if (p.length() < 7) {
            return p;
        }
        StringBuilder sb = new StringBuilder(p.substring(0, 3));
        for (int i = 3; i < p.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(p.substring(p.length() - 4)).toString();
    }

    /**
     * The 16, 17 and 19 variants all call formatCardNo, so the length in the name does not change
     * the result.
     */
    public static String formatCardNo16(String cardNo) {
        return formatCardNo(cardNo);
    }

    public static String formatCardNo17(String cardNo) {
        return formatCardNo(cardNo);
    }

    public static String formatCardNo19(String cardNo) {
        return formatCardNo(cardNo);
    }

    /**
     * Hides all but the last four digits and groups the result in fours: a 16-digit number gives
     * "**** **** **** 1234", a 19-digit one "**** **** **** ***1 234". Spaces in the input are
     * ignored.
     */
    private static String formatCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String digits = cardNo.replace(" ", "").trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            // Four or fewer digits are shown whole: "123" stays "123".
            sb.append(i < digits.length() - 4 ? '*' : digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * On Android 11 and later this needs the Alipay package in the manifest's queries.
     */
    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
