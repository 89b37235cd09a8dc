/*
 * Package-private base for length-valued features. The constructor casts the value to CssLength,
 * scales it with unit code 1 and stores the integer result in flags.
 */
package com.belvovio.parser.internal.core.api.impl.common.features;

import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.MediaFeature;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.values.Node2;

abstract class FlaggedValue extends MediaFeature {

    private int flags;

    protected FlaggedValue(String key, Node2 value) {
        super(key, value);
        // A value that is not a CssLength throws ClassCastException here, after the MediaFeature
        // constructor has run.
        flags = TypeHelper.ToIntHelper(((CssLength) value).scale((short) 1));
    }
}
