/*
 * Adds a TextElement's text to the page using the GraphicFormat last stored in the context. A
 * handler such as TextBlockHandler or TextStyledHandler must have stored that format first.
 */
package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleConverter;
import com.belvovio.parser.internal.opendocument.objects.GraphicFormat;
import com.belvovio.parser.internal.components.imaging.graphics.formats.opendocument.objects.graphic.TextElement;

/**
 * Renders text onto the current text line.
 */
public class TextDrawHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        TextElement te = TypeHelper.as(node, TextElement.class);

        if (te == null) {
            return;
        }

        // A node without text adds nothing and leaves the context untouched.
        if (te.getText() == null) {
            return;
        }

        GraphicFormat format = context.getObjects();
        // Font, color, opacity and spacing all come from the stored format, not from the node, and
        // visibility comes from the context's shown flag.
        context.getPageRenderer().addText(te.getText(), OdfStyleConverter.toFont(format.getFont()), format.getColor(),
                format.getOpacity(), format.getSpaceBefore(), context.isShown());
    }
}
