/*
 * Callback contract with one method that receives an SVG element, a canvas, element information
 * and an array of computed bounds.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.rendering2;

import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;

public interface ArrayCallback {
    void invoke(com.belvovio.parser.internal.svg.element.SvgElement element, Canvas canvas, ElementInfo elementInfo, Bounds[] calculatedBounds);
}
