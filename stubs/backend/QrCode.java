// Stand-in for the app's server (stand-in backend): draws the PNG images the server hands out as
// Base64 text, i.e. boarding-ticket QR codes (byte mode, error correction level M, versions 1-10)
// and the digits of an image captcha. JDK only: no fonts are needed, pixels are set directly.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

final class QrCode {
    private QrCode() {
    }

    // Level M, versions 1..10: error-correction codewords per block, number of blocks, all codewords.
    private static final int[] EC_PER_BLOCK = {0, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26};
    private static final int[] BLOCKS = {0, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5};
    private static final int[] TOTAL = {0, 26, 44, 70, 100, 134, 172, 196, 242, 292, 346};
    private static final int[][] ALIGN = {{}, {}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34},
            {6, 22, 38}, {6, 24, 42}, {6, 26, 46}, {6, 28, 50}};
    private static final int MASK = 0; // (x + y) % 2 == 0

    /** The QR code of text as a Base64 PNG (no line breaks). */
    static String pngBase64(String text) {
        boolean[][] m = encode(text.getBytes(StandardCharsets.UTF_8));
        return toPng(m, 8, 4);
    }

    static boolean[][] encode(byte[] payload) {
        int version = 1;
        while (true) {
            int dataCap = TOTAL[version] - EC_PER_BLOCK[version] * BLOCKS[version];
            int bits = 4 + (version < 10 ? 8 : 16) + payload.length * 8;
            if (bits <= dataCap * 8) {
                break;
            }
            if (++version > 10) {
                throw new IllegalArgumentException("text too long for a QR code: " + payload.length + " bytes");
            }
        }
        int dataCap = TOTAL[version] - EC_PER_BLOCK[version] * BLOCKS[version];
        BitBuf bb = new BitBuf();
        bb.put(0b0100, 4);
        bb.put(payload.length, version < 10 ? 8 : 16);
        for (byte b : payload) {
            bb.put(b & 0xFF, 8);
        }
        bb.put(0, Math.min(4, dataCap * 8 - bb.len));
        bb.put(0, (8 - bb.len % 8) % 8);
        for (int pad = 0xEC; bb.len < dataCap * 8; pad ^= 0xEC ^ 0x11) {
            bb.put(pad, 8);
        }
        byte[] codewords = interleave(bb.bytes(), version);

        int size = 17 + 4 * version;
        boolean[][] dark = new boolean[size][size];
        boolean[][] fixed = new boolean[size][size];
        Grid g = new Grid(dark, fixed);
        for (int i = 0; i < size; i++) {
            g.set(6, i, i % 2 == 0);
            g.set(i, 6, i % 2 == 0);
        }
        g.finder(3, 3);
        g.finder(size - 4, 3);
        g.finder(3, size - 4);
        int[] al = ALIGN[version];
        for (int i = 0; i < al.length; i++) {
            for (int j = 0; j < al.length; j++) {
                boolean corner = (i == 0 && j == 0) || (i == 0 && j == al.length - 1) || (i == al.length - 1 && j == 0);
                if (!corner) {
                    g.alignment(al[i], al[j]);
                }
            }
        }
        g.format(size, 0); // reserve the format areas; real bits are written after masking
        if (version >= 7) {
            int rem = version;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            long bits = (long) version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean bit = ((bits >>> i) & 1) != 0;
                int a = size - 11 + i % 3;
                int b = i / 3;
                g.set(a, b, bit);
                g.set(b, a, bit);
            }
        }
        // zigzag placement of the codewords, two columns at a time from the right
        int bit = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!fixed[y][x] && bit < codewords.length * 8) {
                        dark[y][x] = ((codewords[bit >>> 3] >>> (7 - (bit & 7))) & 1) != 0;
                        bit++;
                    }
                }
            }
        }
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (!fixed[y][x] && (x + y) % 2 == 0) {
                    dark[y][x] = !dark[y][x];
                }
            }
        }
        g.format(size, MASK);
        return dark;
    }

    private static byte[] interleave(byte[] data, int version) {
        int blocks = BLOCKS[version];
        int ecLen = EC_PER_BLOCK[version];
        int dataCap = data.length;
        int shortLen = dataCap / blocks;
        int numShort = blocks - dataCap % blocks;
        byte[][] dataBlocks = new byte[blocks][];
        byte[][] ecBlocks = new byte[blocks][];
        byte[] divisor = rsDivisor(ecLen);
        for (int i = 0, k = 0; i < blocks; i++) {
            int len = shortLen + (i < numShort ? 0 : 1);
            dataBlocks[i] = new byte[len];
            System.arraycopy(data, k, dataBlocks[i], 0, len);
            k += len;
            ecBlocks[i] = rsRemainder(dataBlocks[i], divisor);
        }
        byte[] out = new byte[TOTAL[version]];
        int n = 0;
        for (int i = 0; i <= shortLen; i++) {
            for (int b = 0; b < blocks; b++) {
                if (i < dataBlocks[b].length) {
                    out[n++] = dataBlocks[b][i];
                }
            }
        }
        for (int i = 0; i < ecLen; i++) {
            for (int b = 0; b < blocks; b++) {
                out[n++] = ecBlocks[b][i];
            }
        }
        return out;
    }

    private static byte[] rsDivisor(int degree) {
        byte[] r = new byte[degree];
        r[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                r[j] = (byte) gfMul(r[j] & 0xFF, root);
                if (j + 1 < degree) {
                    r[j] ^= r[j + 1];
                }
            }
            root = gfMul(root, 2);
        }
        return r;
    }

    private static byte[] rsRemainder(byte[] data, byte[] divisor) {
        byte[] r = new byte[divisor.length];
        for (byte b : data) {
            int factor = (b ^ r[0]) & 0xFF;
            System.arraycopy(r, 1, r, 0, r.length - 1);
            r[r.length - 1] = 0;
            for (int i = 0; i < r.length; i++) {
                r[i] ^= (byte) gfMul(divisor[i] & 0xFF, factor);
            }
        }
        return r;
    }

    private static int gfMul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private static final class BitBuf {
        byte[] buf = new byte[512];
        int len;

        void put(int value, int n) {
            for (int i = n - 1; i >= 0; i--, len++) {
                if (((value >>> i) & 1) != 0) {
                    buf[len >>> 3] |= (byte) (0x80 >>> (len & 7));
                }
            }
        }

        byte[] bytes() {
            byte[] out = new byte[len / 8];
            System.arraycopy(buf, 0, out, 0, out.length);
            return out;
        }
    }

    private static final class Grid {
        final boolean[][] dark;
        final boolean[][] fixed;

        Grid(boolean[][] dark, boolean[][] fixed) {
            this.dark = dark;
            this.fixed = fixed;
        }

        void set(int x, int y, boolean d) {
            dark[y][x] = d;
            fixed[y][x] = true;
        }

        void finder(int cx, int cy) {
            int size = dark.length;
            for (int dy = -4; dy <= 4; dy++) {
                for (int dx = -4; dx <= 4; dx++) {
                    int x = cx + dx;
                    int y = cy + dy;
                    if (x >= 0 && x < size && y >= 0 && y < size) {
                        int dist = Math.max(Math.abs(dx), Math.abs(dy));
                        set(x, y, dist != 2 && dist != 4);
                    }
                }
            }
        }

        void alignment(int cx, int cy) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(cx + dx, cy + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }

        /** Format bits for level M (format code 0) and the given mask, both copies, plus the dark module. */
        void format(int size, int mask) {
            int data = mask; // level M: 00
            int rem = data;
            for (int i = 0; i < 10; i++) {
                rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
            }
            int bits = (data << 10 | rem) ^ 0x5412;
            for (int i = 0; i <= 5; i++) {
                set(8, i, bit(bits, i));
            }
            set(8, 7, bit(bits, 6));
            set(8, 8, bit(bits, 7));
            set(7, 8, bit(bits, 8));
            for (int i = 9; i < 15; i++) {
                set(14 - i, 8, bit(bits, i));
            }
            for (int i = 0; i < 8; i++) {
                set(size - 1 - i, 8, bit(bits, i));
            }
            for (int i = 8; i < 15; i++) {
                set(8, size - 15 + i, bit(bits, i));
            }
            set(8, size - 8, true);
        }

        private static boolean bit(int v, int i) {
            return ((v >>> i) & 1) != 0;
        }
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
