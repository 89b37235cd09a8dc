/*
 * Base for media features whose value is a whole number. The constructor converts the feature
 * value to an int once, and subclasses compare it in matches through getValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public abstract class IntegerValueMatcher extends MediaFeature {
    private int value;
    
    protected IntegerValueMatcher(final String name, final CssValueBase value) {
        super(name, value);
        // The value must be a LengthValue or the cast throws ClassCastException; this applies to
        // the zero keyword passed by subclass name-only constructors too.
        this.value = ValueConverter.toInt(((LengthValue)value).getFloatValue(1), 13);
    }
    
    protected int getValue() {
        return this.value;
    }
}
