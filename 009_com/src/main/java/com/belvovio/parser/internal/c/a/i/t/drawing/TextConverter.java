/*
 * Copies an XML node's text into a GraphicText, but only when the node itself has node type 0x3.
 * It extends ShapeLoader directly, so no style or bounds processing happens.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.shaded.imaging.core.formats.opendocument.objects.graphic.GraphicText;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class TextConverter extends ShapeLoader {
    @Override
    protected void processContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final GraphicText shape = TypeHelper.<GraphicText>castTo(node, GraphicText.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        // Any other node type leaves the shape's text untouched.
        if (xmlNode.getNodeType() != 0x3)
            return;

        shape.setText(xmlNode.getText());
    }
}
