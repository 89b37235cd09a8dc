/*
 * Lays out a Note node's text. It moves the current point right by the format's space-before value
 * and stores the format in the context. It then adds the text with that format's font, color and
 * opacity, shown or hidden by the context's shown flag.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleConverter;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;
import com.belvovio.parser.internal.opendocument.objects.graphic.Note;

/**
 * Renders block of text.
 */
public class TextBlockHandler extends TextStyledHandler {
    @Override
    protected void layoutContent(RenderContext context, OdfNode node) {
        Note n = TypeHelper.as(node, Note.class);

        if (n == null) {
            return;
        }

        PointF currentPoint = context.getPageRenderer().getPathState().getCurrentPoint();
        GraphicFormat format = n.getFormat();

        context.getPageRenderer().getPathState().setCurrentPoint(new PointF(currentPoint.getX() + format.getSpaceBefore(), currentPoint.getY()));
        // TextDrawHandler reads this format through getObjects, so it is stored even when the text
        // turns out to be null.
        context.setObjects(format);

        String s = n.getText();

        // A null text stops here, after the point has moved and the format has been stored, and no
        // text is added.
        if (s == null) {
            return;
        }

        context.getPageRenderer().addText(s, OdfStyleConverter.toFont(format.getFont()), format.getColor(),
                format.getOpacity(), format.getSpaceBefore(), context.isShown());
    }
}
