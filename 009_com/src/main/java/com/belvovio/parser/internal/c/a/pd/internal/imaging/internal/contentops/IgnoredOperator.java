/*
 * Accepts any object and leaves both the hit-test state and the canvas untouched. It never
 * inspects obj, so unlike the lookup-based operators it cannot throw ArgumentException2 for any
 * input.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

/**
 * Operator whose rendering does nothing.
 */
public class IgnoredOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
    }
}
