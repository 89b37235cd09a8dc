/*
 * Measures a Label's text with the font from its own format and widens the context margin by the
 * measured width, keeping the margin height.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleConverter;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Label;

/**
 * Measures formatted run of text.
 */
public class TextRunHandler extends TextStyledHandler {
    @Override
    protected void layoutContent(RenderContext context, OdfNode node) {
        Label l = TypeHelper.as(node, Label.class);

        if (l == null) {
            return;
        }

        if (l.getText() == null) {
            return;
        }

        FontMetrics2 fm = OdfStyleConverter.toFont(l.getFormat().getFont());
        // Widths add up across runs: a margin width of 40 plus a measured 25 gives 65.
        context.setMargin(new SizeF(context.getMargin().getWidth() + fm.measureString(l.getText()).getWidth(), context.getMargin().getHeight()));

        // Kind 3 also adds a single space in the label's format, passed as not shown.
        if (l.getKind() == 3) {
            context.getPageRenderer().addText(" ", fm, l.getFormat().getColor(), l.getFormat().getOpacity(), l.getFormat().getSpaceBefore(), false);
        }
    }
}
