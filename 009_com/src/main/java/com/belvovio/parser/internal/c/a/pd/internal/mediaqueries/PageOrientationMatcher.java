/*
 * Parses the feature value's CSS text into a ScanType once, at construction, and matches when that
 * ScanType equals the object returned by the environment's getTextMetrics().
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.EnumConverter;
import com.belvovio.parser.internal.c.a.pd.internal.media.ScanType;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;

public class PageOrientationMatcher extends MediaFeature {
    private ScanType pageOrientation;
    
    public PageOrientationMatcher(final String name, final CssValueBase value) {
        super(name, value);
        this.pageOrientation = new ScanType();
        try {
            // Any RuntimeException from parsing leaves ScanType.DEFAULT instead, so construction
            // itself does not fail on bad text; the instance created just above is replaced on
            // both paths.
            this.pageOrientation = (ScanType)EnumConverter.forType(ScanType.class).parse(value.getCssText());
        }
        catch (RuntimeException rtEx) {
            this.pageOrientation = ScanType.DEFAULT;
        }
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        return this.pageOrientation.equals(env.getTextMetrics());
    }
}
