/*
 * Copies the width and height of a Size2 into a new Bounds.
 */
package com.belvovio.parser.internal.c.a.i.t.converters;

import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.c.a.i.t.drawing.Bounds;

public final class SizeConverter {
    public static Bounds convertSize(Size2 size) {
        return new Bounds(size.getWidth(), size.getHeight());
    }
}
