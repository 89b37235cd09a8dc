/*
 * Declares a callback whose process method receives a region together with an int array and two
 * Point2 values, named start and size.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Point2;

public interface PixelOperation {
    void process(Rectangle2 location, int[] data, Point2 start, Point2 size);
}
