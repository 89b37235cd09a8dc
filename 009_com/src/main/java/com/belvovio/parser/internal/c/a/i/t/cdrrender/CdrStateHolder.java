/*
 * Plugs a Matrix factory into StateHolder: whenever the base class calls createState, it gets a
 * new Matrix.
 */
package com.belvovio.parser.internal.c.a.i.t.cdrrender;

import com.belvovio.parser.internal.vendor.core.imaging.render.drawing.StateHolder;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public class CdrStateHolder extends StateHolder {
    public CdrStateHolder(StateHolder.State state) {
        super(state);
    }

    @Override
    protected Matrix createState() {
        return new Matrix();
    }
}
