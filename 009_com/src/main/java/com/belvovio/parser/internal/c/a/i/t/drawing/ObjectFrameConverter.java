/*
 * Gives a Picture node the bounds of its parent shape, falling back to an empty rectangle when the
 * parent is not a Shape. It extends ShapeLoader directly, so no style, transform or bounds
 * attributes of the element itself are read.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Picture;
import com.belvovio.parser.internal.shaded.imaging.core.formats.opendocument.objects.graphic.Shape;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class ObjectFrameConverter extends ShapeLoader {
    @Override
    protected void processContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final Picture shape = TypeHelper.<Picture>castTo(node, Picture.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        // Nothing from xmlNode is read here; it only has to be non-null for the bounds to be set.
        final Shape parent = TypeHelper.<Shape>castTo(shape.getParent(), Shape.class);
        shape.setBounds(parent != null ? parent.getBounds() : RectangleF.getEmpty());
    }
}
