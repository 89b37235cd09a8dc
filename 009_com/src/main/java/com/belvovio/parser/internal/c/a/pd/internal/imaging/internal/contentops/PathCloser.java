package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;

/**
 * Path closer class operator.
 */
public class PathCloser extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        // The operand is never inspected, so any object type is accepted. The clip mode flag is
        // ignored as well, so the current path is closed in both passes.
        renderer.getGraphicsState().closePath();
    }
}
