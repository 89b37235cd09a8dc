/*
 * Wraps a GraphicsPath as a HolderBase value with type code 14; it matches ValueHolder except for
 * that code.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.holders;

import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.core.engine.drawing.impl.conversion.HolderBase;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class StateHolder extends HolderBase {
    private GraphicsPath state;

    public StateHolder() {
        state = new GraphicsPath();
    }

    /**
     * Keeps the given reference, so getValue returns that same path, including null.
     */
    public StateHolder(GraphicsPath state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return state;
    }

    @Override
    public int getTypeCode() {
        return 14;
    }
}
