/*
 * Abstract media feature base that converts its CSS value to a LengthValue once, at construction,
 * through CssLength.fromValue. Subclasses read that stored result through getFactory instead of
 * converting again.
 */
package com.belvovio.parser.internal.c.a.pd.internal.mediaqueries;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.length.CssLength;
import com.belvovio.parser.internal.c.a.pd.internal.mediafeatures.MediaFeature;
import com.belvovio.parser.internal.c.a.pd.internal.metrics.LengthValue;

public abstract class FeatureCondition extends MediaFeature {
    private LengthValue factory;

    protected FeatureCondition(String name, CssValueBase value) {
        super(name, value);
        this.factory = CssLength.fromValue(value);
    }

    protected LengthValue getFactory() {
        return this.factory;
    }
}
