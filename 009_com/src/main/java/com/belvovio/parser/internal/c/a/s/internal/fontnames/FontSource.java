/*
 * Contract for creating a base Font2 from a name and an int, and a Pen from a name, a float and an
 * int.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.chart.render.core.internal.drawing.Pen;

public interface FontSource {
    Font2 createBaseFont(String str, int i);

    Pen createPen(String str, float f, int i);
}
