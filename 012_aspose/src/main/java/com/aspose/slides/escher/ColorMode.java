package com.aspose.slides.escher;

/**
 * Color mode enumeration
 */
public final class ColorMode extends com.aspose.slides.ms.system.EnumUtil {
    /**
     * Constants only; there are no instances.
     */
    private ColorMode() {
    }

    static {
        // Registers the names in ColorModeNames. Its values must match these constants one to one.
        com.aspose.slides.ms.system.EnumUtil.register(new ColorModeNames(ColorMode.class, Integer.class));
    }

    /**
     * Unaffected colors
     */
    public static final int COLOR = 0x0;

    /**
     * Auto colors
     */
    public static final int AUTOMATIC = 0x1;

    /**
     * Gray scaled colors
     */
    public static final int GRAY_SCALE = 0x2;

    /**
     * Light gray scaled colors
     */
    public static final int LIGHT_GRAY_SCALE = 0x3;

    /**
     * Inversed gray colors
     */
    public static final int INVERSE_GRAY = 0x4;

    /**
     * Gray vector outlined colors
     */
    public static final int GRAY_OUTLINE = 0x5;

    /**
     * Black lined colors
     */
    public static final int BLACK_TEXT_LINE = 0x6;

    /**
     * High contrast colors
     */
    public static final int HIGH_CONTRAST = 0x7;

    /**
     * Black colors
     */
    public static final int BLACK = 0x8;

    /**
     * White colors
     */
    public static final int WHITE = 0x9;

    /**
     * Don't show colors
     */
    public static final int DONT_SHOW = 0xa;
}
