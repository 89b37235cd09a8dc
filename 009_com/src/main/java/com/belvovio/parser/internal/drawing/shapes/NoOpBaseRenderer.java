/*
 * Text-styled handler with an empty layout step, so only the behaviour inherited from
 * TextStyledHandler applies to its nodes.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;

public class NoOpBaseRenderer extends TextStyledHandler {

    @Override
    protected void layoutContent(RenderContext renderContext, OdfNode node) {

    }
}
