/*
 * Integer constants that Ditherer.create switches on to choose a dithering method; the class is
 * never instantiated.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Defines the dithering methods.
 */
public final class DitheringMethod extends EnumBase {
    /**
     * No dithering
     */
    public static final int NONE = 0;

    /**
     * Floyd-Steinberg dithering
     */
    public static final int FLOYD_STEINBERG_DITHERING = 1;

    static {
        // Registers the constant names once, when the class loads.
        EnumBase.register(new DitheringMethodEnum(DitheringMethod.class, Integer.class));
    }

    private DitheringMethod() {
    }
}
