/*
 * Enum-like type on EnumBase whose constants Monochrome2, Rgb and YbrFull, with values 0, 1 and 2,
 * are declared by a nested builder and registered once in a static initializer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.photometric;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.EnumBase;

/**
 * Specifies photometric interpretation
 */
public final class PhotometricInterpretation extends EnumBase {
    static {
        register(new PhotometricInterpretationBuilder());
    }

    /**
     * Private, so no instance is made outside this class.
     */
    private PhotometricInterpretation() {
    }

    /**
     * Declares the constants of this enum.
     */
    private final static class PhotometricInterpretationBuilder extends Builder
    {
        PhotometricInterpretationBuilder() {
            super(PhotometricInterpretation.class, Integer.class);
            addConstant("Monochrome2", 0L);
            addConstant("Rgb", 1L);
            addConstant("YbrFull", 2L);
        }
    }
}
