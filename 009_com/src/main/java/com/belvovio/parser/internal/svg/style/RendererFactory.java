/*
 * Contract that turns parsed path commands and a shape context into a RectangleF through one
 * method.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.core.api.svg.internal.svgpath.PathData;

public interface RendererFactory {
    RectangleF createRenderer(PathData commands, ShapeContext context);
}
