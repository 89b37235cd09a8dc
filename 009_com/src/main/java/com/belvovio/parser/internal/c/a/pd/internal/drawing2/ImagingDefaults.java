package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

/**
 * Provides access to imaging libraries defaults.
 */
public final class ImagingDefaults {

    /**
     * Gets the default value for the resolution in DPI.
     *
     * @return an integer with a default DPI value set.
     */
    public static int getDefaultResolution() {
        // Delegates on every call and caches nothing, so changes to the underlying default are
        // seen immediately.
        return com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.codec.ResolutionDefaults.getResolution();
    }
}
