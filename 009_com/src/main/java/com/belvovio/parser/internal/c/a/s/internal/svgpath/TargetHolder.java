/*
 * Holds one RenderTarget that callers set and read; it stays null until setTarget is called.
 */
package com.belvovio.parser.internal.c.a.s.internal.svgpath;

import com.belvovio.parser.internal.vendor.ported.svg.internal.rendering.RenderTarget;

public class TargetHolder {
    private RenderTarget target;

    public final RenderTarget getTarget() {
        return target;
    }

    public final void setTarget(RenderTarget value) {
        target = value;
    }
}
