/*
 * This is the contract every fill renderer here implements: build a Brush, possibly null, for a
 * bounds rectangle.
 */
package com.belvovio.parser.internal.render.fill;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;

public interface FillRenderer {
    public abstract Brush render(RectangleF bounds);
}
