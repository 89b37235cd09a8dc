package com.belvovio.parser.internal.runtime.element;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;

/**
 * Represents an arbitrary sized entity, an element of drawing.
 */
public abstract class SizedElement implements RectangleMeasurer {
    private MemoryScope element;

    /**
     * The context may be replaced later through setContext.
     */
    protected SizedElement(MemoryScope element) {
        this.element = element;
    }

    @Override
    public final MemoryScope getContext() {
        return this.element;
    }

    @Override
    public final void setContext(MemoryScope value) {
        this.element = value;
    }

    @Override
    public abstract long getTotal();

    /**
     * Gets the total multiplied by the rectangle width.
     *
     * @param rect Source bounds.
     * @return Offset.
     */
    @Override
    public final long measureOffset(Rectangle2 rect) {
        // getTotal is long, so the product is computed in long arithmetic. For example, a total of
        // 10 and a width of 20 give 200.
        return this.getTotal() * rect.getWidth();
    }

    /**
     * Gets the offset multiplied by the rectangle height.
     *
     * @param rect Source bounds.
     * @return Span.
     */
    @Override
    public final long measureSpan(Rectangle2 rect) {
        // Equals getTotal times width times height. For example, 10 × 20 × 5 gives 1000.
        return this.measureOffset(rect) * rect.getHeight();
    }
}
