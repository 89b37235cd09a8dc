/*
 * Parses the feature value's CSS text into an Orientation once, at construction, and matches when
 * it equals the object returned by the environment's getStyleProvider().
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.c.a.pd.internal.lookup.EnumConverter;
import com.belvovio.parser.internal.c.a.pd.internal.media.Orientation;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;

public class PageTypeMatcher extends MediaFeature {
    private Orientation pageType;
    
    public PageTypeMatcher(final String name, final CssValueBase value) {
        super(name, value);
        this.pageType = new Orientation();
        try {
            // A RuntimeException during parsing falls back to Orientation.DEFAULT, so construction
            // does not fail; on either path the instance created just above is replaced.
            this.pageType = (Orientation)EnumConverter.forType(Orientation.class).parse(value.getCssText());
        }
        catch (RuntimeException rtEx) {
            this.pageType = Orientation.DEFAULT;
        }
    }
    
    @Override
    public boolean matches(final LayoutServices env) {
        return this.pageType.equals(env.getStyleProvider());
    }
}
