/*
 * Returns named Font2 instances in the generic sans-serif family, whose name is looked up once
 * when the class loads. Each getter builds a new Font2, at size 11.0 except the default font at
 * 8.25, tagged with its own name, so callers never share a font object.
 */
package com.belvovio.parser.internal.bitmap;

public final class SystemFonts {
    private static final String fontFamily = FontFamily.getGenericSansSerif().getName6();

    public static Font2 getCaptionFont() {
        return new Font2(fontFamily, 11.0f, "CaptionFont");
    }

    public static Font2 getDefaultFont() {
        return new Font2(fontFamily, 8.25f, "DefaultFont");
    }

    public static Font2 getIconTitleFont() {
        return new Font2(fontFamily, 11.0f, "IconTitleFont");
    }

    public static Font2 getMenuFont() {
        return new Font2(fontFamily, 11.0f, "MenuFont");
    }

    public static Font2 getMessageBoxFont() {
        return new Font2(fontFamily, 11.0f, "MessageBoxFont");
    }

    public static Font2 getSmallCaptionFont() {
        return new Font2(fontFamily, 11.0f, "SmallCaptionFont");
    }

    public static Font2 getStatusFont() {
        return new Font2(fontFamily, 11.0f, "StatusFont");
    }
}
