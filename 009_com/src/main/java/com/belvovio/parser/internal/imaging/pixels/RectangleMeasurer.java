/*
 * Rectangle consumer that is also context-aware and reports long span, offset and total
 * measurements for rectangles.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;

public interface RectangleMeasurer extends RectangleConsumer, ContextAware {
    long measureSpan(Rectangle2 rectangle);

    long measureOffset(Rectangle2 rectangle);

    long getTotal();
}
