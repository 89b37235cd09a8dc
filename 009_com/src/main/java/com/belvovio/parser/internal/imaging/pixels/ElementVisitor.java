/*
 * Callback interface that receives one IBrushCollection object per visit call.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.IBrushCollection;

public interface ElementVisitor {
    void visit(IBrushCollection renderObject);
}
