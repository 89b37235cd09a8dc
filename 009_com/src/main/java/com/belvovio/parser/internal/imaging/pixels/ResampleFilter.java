/*
 * Registers the resize filter values with EnumHelper: Adaptive 0, Lanczos3 1 and Wbrf 2.
 * LanczosResampler.resample runs no resampling pass for 0.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class ResampleFilter extends EnumHelper {
    private ResampleFilter() {}

    static {
        register(new ResampleFilterBuilder());
    }

    private static final class ResampleFilterBuilder extends EnumHelper.ValueEnumInfo {
        ResampleFilterBuilder() {
            super(ResampleFilter.class, Integer.class);
            addConstant("Adaptive", 0L);
            addConstant("Lanczos3", 1L);
            addConstant("Wbrf", 2L);
        }
    }
}
