/*
 * Declares a single callback, visit, that receives one Rectangle2 region per call.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public interface ImageEncoder {
    void visit(Rectangle2 region);
}
