package com.aspose.email.internal.display;

/** Facts about the display that images are shown on. */
public final class DisplayInfo {

    private DisplayInfo() {
    }

    /** The display resolution, in dots per inch: the conventional 96. */
    public static float getDpi() {
        return 96f;
    }
}
