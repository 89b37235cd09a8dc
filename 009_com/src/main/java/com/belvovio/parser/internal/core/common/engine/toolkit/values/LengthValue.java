/*
 * Value whose constructor reads the source as a CssLength, calls scale with 1, and stores the int
 * that TypeHelper.ToIntHelper returns. Instances come only from of, and a source that is not a
 * CssLength fails in getTypedSource.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.values;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.values.Node2;

public class LengthValue extends ValueBase {
    private final int value;

    private LengthValue(Node2 source) {
        super(source);
        this.value = TypeHelper.ToIntHelper(getTypedSource().scale((short) 1));
    }

    public static LengthValue of(Node2 source) {
        return new LengthValue(source);
    }
}
