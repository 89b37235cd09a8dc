/*
 * Turns a space element into a Note whose text is a run of spaces counted by the text:c attribute.
 * The element's own text follows the spaces when the element has no children.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Note;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class TextSpaceConverter extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final Note shape = TypeHelper.<Note>castTo(node, Note.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        // The count is read as a float with an empty unit argument and converted to int; a count
        // of zero or below leaves the run empty.
        int count = TypeHelper.toInt(ShapeGeometryParser.getFloatAttribute(xmlNode.getAttributes(), "text:c", StringHelper.empty));
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            spaces.append(' ');
        }
        String text = spaces.toString();
        // With no children, text "ab" and a text:c of 3 give "   ab"; when the element has
        // children, only the spaces are kept.
        if (xmlNode.getChildren().getCount() == 0) {
            text = StringHelper.concat(text, xmlNode.getText());
        }
        shape.setText(text);
    }
}
