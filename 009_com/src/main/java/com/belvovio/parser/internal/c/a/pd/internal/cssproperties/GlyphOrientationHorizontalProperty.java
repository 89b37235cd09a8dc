/*
 * Defines the inherited glyph-orientation-horizontal property on top of TimingResolver. It
 * supplies only a name, a value type, the inherited flag and defaultOrientation as its initial
 * value. It declares no keyword map of its own, so keyword handling is whatever TimingResolver
 * provides.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.TimingResolver;

public class GlyphOrientationHorizontalProperty extends TimingResolver {
    public GlyphOrientationHorizontalProperty() {
    }

    @Override
    public String getPropertyName() {
        return "glyph-orientation-horizontal";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.glyphOrientationHorizontal;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // ImageOrientationProperty uses the same constant as its initial value.
        return CssKeywords.NamedColors.defaultOrientation;
    }
}
