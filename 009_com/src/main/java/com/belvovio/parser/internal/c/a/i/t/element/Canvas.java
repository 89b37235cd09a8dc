/*
 * Represents a canvas node whose visit is bracketed by enter and leave events around the base
 * class's own visit. It also holds a render transform key that callers set and read.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.rendering.base.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Canvas extends CcittReader {
    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            visitor.enterCanvas(this);
            // The visitor's enterCanvas and leaveCanvas wrap whatever the base class visits here,
            // so visitor state opened on entry can be closed on leave. A canvas for which
            // isVisible() is false produces no calls at all.
            super.accept(visitor);
            visitor.leaveCanvas(this);
        }
    }

    private CacheKey renderTransform;

    public CacheKey getRenderTransform() {
        return this.renderTransform;
    }

    public void setRenderTransform(CacheKey value) {
        this.renderTransform = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return StringHelper.formatWithArgs("ApsCanvas RenderTransform = \"{0}\"",
                new Object[]{getPaint()});
    }
}
