/*
 * Tests whether a glyph should be passed over: true when it is null, or when GlyphId.hasFlag
 * reports the FlagsA skip flags or the MarkerA skip markers.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.fontpolicy;

import com.belvovio.parser.internal.c.a.pd.internal.woff2.FlagsA;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.GlyphId;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.MarkerA;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Logger;

public class FontCheck {

    private static final Logger logger = LoggerFactory.getLogger(FontCheck.class.getName());

    /**
     * The null test comes first, so hasFlag is never called with a null glyph.
     */
    public static boolean isNullOrSkipped(GlyphId glyph) {
        return glyph == null || GlyphId.hasFlag(glyph, FlagsA.skipFlags())
                || GlyphId.hasFlag(glyph, MarkerA.skipMarkers());
    }
}
