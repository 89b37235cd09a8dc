/*
 * Wraps a RectangleF as a HolderBase value with type code 4.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.holders;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.engine.drawing.impl.conversion.HolderBase;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class ContainerHolder extends HolderBase {
    private RectangleF container = new RectangleF();

    public ContainerHolder() {
    }

    /**
     * Copies the argument into the holder's own rectangle with copyTo instead of keeping the
     * reference; a null argument throws NullPointerException.
     */
    public ContainerHolder(RectangleF container) {
        container.copyTo(this.container);
    }

    @Override
    public Object getValue() {
        return container;
    }

    @Override
    public int getTypeCode() {
        return 4;
    }
}
