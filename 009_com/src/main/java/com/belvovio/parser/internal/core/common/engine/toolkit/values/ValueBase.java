/*
 * Base for values that wrap a Node2. toString delegates to the source's format. getTypedSource
 * casts the source to CssLength, so subclasses that call it need a CssLength source.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.values;

import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.Node2;

public abstract class ValueBase {
    private final Node2 source;

    protected ValueBase(Node2 source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return source.format();
    }

    CssLength getTypedSource() {
        return (CssLength) source;
    }
}
