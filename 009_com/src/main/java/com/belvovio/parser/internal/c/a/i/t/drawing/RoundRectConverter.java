/*
 * Sets the corner radius of a RoundedRectangle from its draw:corner-radius attribute, after
 * ShapeConverterBase has applied styles and bounds.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.RoundedRectangle;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class RoundRectConverter extends ShapeConverterBase
{
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final RoundedRectangle shape = TypeHelper.<RoundedRectangle>castTo(node, RoundedRectangle.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        // The attribute is read with "cm" as its unit argument and multiplied by 39.4, so a parsed
        // value of 0.5 gives a radius of 19.7.
        shape.setRadius(ShapeGeometryParser.getFloatAttribute(xmlNode.getAttributes(), "draw:corner-radius", "cm") * 39.4f);
    }
}
