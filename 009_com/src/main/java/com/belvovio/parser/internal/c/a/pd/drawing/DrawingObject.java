/*
 * Abstract base for the fill and shape styles. It holds a format color, which is readable only
 * inside this package, and a rectangle created with each instance.
 */
package com.belvovio.parser.internal.c.a.pd.drawing;

import com.belvovio.parser.internal.pdf.annotations.Color2;

public abstract class DrawingObject {

    private Color2 format;

    Color2 getFormat() {
        return this.format;
    }

    private com.belvovio.parser.internal.c.a.pd.internal.graphics.Rectangle2 state
            = new com.belvovio.parser.internal.c.a.pd.internal.graphics.Rectangle2();
}
