/*
 * Extends FormatBase2 with one ExtensionBase target, which can be set directly or copied from
 * another holder.
 */
package com.belvovio.parser.internal.chart.render;

class FrameStyleHolder extends FormatBase2 {
    private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase target;

    public final com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getTarget() {
        return this.target;
    }

    public final void setTarget(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value) {
        this.target = value;
    }

    public final void copyTargetFrom(FrameStyleHolder source) {
        // Stores the result of deepClone rather than the source's own reference. A null source
        // target clears this one, and a null source throws NullPointerException.
        if (source.target != null) {
            this.target = source.target.deepClone();
        } else {
            this.target = null;
        }
    }
}
