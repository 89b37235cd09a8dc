/*
 * Abstract brush base whose only state is a float opacity, read and written through a plain getter
 * and setter with no range check.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.i.t.util2.TypeMarker;

@TypeMarker
public abstract class Brush extends TiffFrameBase {
    private float opacity;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
