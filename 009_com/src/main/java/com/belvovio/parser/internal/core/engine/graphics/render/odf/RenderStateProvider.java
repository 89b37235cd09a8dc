/*
 * Supplies a new Matrix whenever the base StateProvider asks for a fresh state, and passes the
 * given context straight to the base class.
 */
package com.belvovio.parser.internal.core.engine.graphics.render.odf;

import com.belvovio.parser.internal.core.engine.graphics.render.common.StateProvider;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public class RenderStateProvider extends StateProvider {
    public RenderStateProvider(
        StateProvider.Context context) {
        super(context);
    }

    @Override
    protected Matrix createState() {
        return new Matrix();
    }
}
