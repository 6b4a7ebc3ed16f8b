/*
 * Holds ARGB colour ints; both share the RGB 0x0F467A and differ only in the alpha byte, 0xFF
 * against 0x33.
 */
package app.api;

/**
 * Colours (ARGB) for what the app draws on the map itself, e.g. boarding-area polygons.
 */
public class ThemeStyle {

    private ThemeStyle() {
    }

    /**
     * Outline of an area: the app's blue, opaque.
     */
    public static final int PRIMARY_COLOR = 0xFF0F467A;

    /**
     * Fill of an area: the same blue at about 20% opacity, so the map stays readable beneath it.
     */
    public static final int SECONDARY_COLOR = 0x330F467A;
}
