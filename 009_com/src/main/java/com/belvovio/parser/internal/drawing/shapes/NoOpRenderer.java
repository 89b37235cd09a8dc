/*
 * Element renderer with an empty renderSelf, so any node mapped to it adds nothing of its own to
 * the page beyond what ElementRenderer performs.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;

public class NoOpRenderer extends ElementRenderer {

    @Override
    protected void renderSelf(RenderContext renderContext, OdfNode node) {

    }

}
