/*
 * Wraps a GraphicsPath as a HolderBase value with type code 3; it matches StateHolder except for
 * that code.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.holders;

import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.core.engine.drawing.impl.conversion.HolderBase;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class ValueHolder extends HolderBase {
    private GraphicsPath value;

    public ValueHolder() {
        value = new GraphicsPath();
    }

    /**
     * Keeps the given reference, so getValue returns that same path, including null.
     */
    public ValueHolder(GraphicsPath value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int getTypeCode() {
        return 3;
    }
}
