/*
 * Renders a clip spec by applying the line format to its clip bounds and then setting those bounds
 * as the renderer's clip region; each call gets its own copy().
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.SpecRenderer;
import com.belvovio.parser.internal.core.drawing.imaging.ff.cmx.objectmodel.specs.BackgroundColorChunk;

public class ClipRenderer extends SpecRenderer<BackgroundColorChunk> {

    @Override
    public void accept(PageRenderer renderer) {
        renderer.applyLineFormat(this.spec.getClipBounds().copy());
        renderer.setClipBounds(this.spec.getClipBounds().copy());
    }
}
