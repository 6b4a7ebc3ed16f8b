// Stand-in for the app's server (stand-in backend): draws the PNG images the server hands out as
// Base64 text, i.e. boarding-ticket QR codes (encoded by zxing core) and the digits of an image
// captcha. No fonts are needed: pixels are set directly.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class QrCode {
    private QrCode() {
    }

    /** The QR code of text as a Base64 PNG (no line breaks), encoded by zxing at error correction level M. */
    static String pngBase64(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        boolean[][] m = new boolean[matrix.getHeight()][matrix.getWidth()];
        for (int y = 0; y < m.length; y++) {
            for (int x = 0; x < m[y].length; x++) {
                m[y][x] = matrix.get(x, y);
            }
        }
        return toPng(m, 8, 4);
    }

    static String toPng(boolean[][] m, int scale, int border) {
        int h = m.length;
        int w = m[0].length;
        BufferedImage img = new BufferedImage((w + 2 * border) * scale, (h + 2 * border) * scale, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int mx = x / scale - border;
                int my = y / scale - border;
                boolean d = mx >= 0 && my >= 0 && mx < w && my < h && m[my][mx];
                img.setRGB(x, y, d ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // 5x7 digit glyphs, one row per string, '#' = dark.
    private static final String[][] DIGITS = {
            {".###.", "#...#", "#..##", "#.#.#", "##..#", "#...#", ".###."},
            {"..#..", ".##..", "..#..", "..#..", "..#..", "..#..", ".###."},
            {".###.", "#...#", "....#", "...#.", "..#..", ".#...", "#####"},
            {"#####", "...#.", "..#..", "...#.", "....#", "#...#", ".###."},
            {"...#.", "..##.", ".#.#.", "#..#.", "#####", "...#.", "...#."},
            {"#####", "#....", "####.", "....#", "....#", "#...#", ".###."},
            {"..##.", ".#...", "#....", "####.", "#...#", "#...#", ".###."},
            {"#####", "....#", "...#.", "..#..", ".#...", ".#...", ".#..."},
            {".###.", "#...#", "#...#", ".###.", "#...#", "#...#", ".###."},
            {".###.", "#...#", "#...#", ".####", "....#", "...#.", ".##.."}};

    /** A captcha picture of the given digits as a Base64 PNG. */
    static String digitsPngBase64(String digits) {
        int n = digits.length();
        boolean[][] m = new boolean[9][n * 6 + 1];
        for (int k = 0; k < n; k++) {
            String[] glyph = DIGITS[digits.charAt(k) - '0'];
            int shift = (k % 2 == 0) ? 1 : 2; // a little vertical jitter
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if (glyph[r].charAt(c) == '#') {
                        m[r + shift - 1 + 0][k * 6 + 1 + c] = true;
                    }
                }
            }
        }
        return toPng(m, 6, 1);
    }
}
