/*
 * Loads bundled ICC colour profiles as stream sources. Each public method names one resource file,
 * and the private loader prefixes it with the "System/Drawing/" folder before reading it through
 * FontUtils.loadResource.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.core.api.imaging.errors.ImageException;
import com.belvovio.parser.internal.drawing.convert.FontUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.Stream;

public final class IccProfiles {
    public static StreamSource loadRswopProfile() {
        return new StreamSource(loadIccProfile("rswop.icm"), true);
    }

    public static StreamSource loadSrgbV4Profile() {
        return new StreamSource(loadIccProfile("sRGB_v4_ICC_preference_displayclass.icc"), true);
    }

    private static Stream loadIccProfile(String resourceName) {
        try {
            return FontUtils.loadResource(StringHelper.concatAll(new String[]{"System/Drawing/", resourceName}));
        } catch (RuntimeException e) {
            // Any runtime failure from the resource lookup is rethrown as an ImageException that
            // keeps the original exception as its cause.
            throw new ImageException("Error loading icc profile resource", e);
        }
    }
}
