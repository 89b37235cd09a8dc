/*
 * Defines the inherited image-orientation property on TimingResolver. It supplies only its name,
 * its value type, the inherited flag and defaultOrientation as its initial value, and it registers
 * no keyword map of its own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.TimingResolver;

public class ImageOrientationProperty extends TimingResolver {
    public ImageOrientationProperty() {
    }

    @Override
    public String getPropertyName() {
        return "image-orientation";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.imageOrientation;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        // GlyphOrientationHorizontalProperty uses the same defaultOrientation constant, so both
        // properties start from the same object.
        return CssKeywords.NamedColors.defaultOrientation;
    }
}
