/*
 * ElementSource that also returns a RectangleF, chosen by a boolean flag.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.RectangleF;

interface RectangleSource extends ElementSource {
  RectangleF getRectangle(boolean flag);
}
