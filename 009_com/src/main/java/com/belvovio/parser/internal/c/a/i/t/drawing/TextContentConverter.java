/*
 * Copies the text of an element's text node into a Caption, after ShapeConverterBase has applied
 * styles and bounds.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Caption;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class TextContentConverter extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final Caption shape = TypeHelper.<Caption>castTo(node, Caption.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        // Text is set only when a text node exists and its node type is 0x3; otherwise the caption
        // keeps its current text.
        if (xmlNode.getTextNode() != null && xmlNode.getTextNode().getNodeType() == 0x3)
            shape.setText(xmlNode.getTextNode().getText());
    }
}
