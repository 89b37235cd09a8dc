/*
 * Copies three draw attributes of an XML element onto a GraphicNamedObject node: draw:name into
 * the name, draw:style-name into the style name and draw:master-page-name into the description. It
 * extends ShapeLoader directly, so unlike the ShapeConverterBase subclasses it resolves no styles,
 * bounds or markers.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicNamedObject;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class DrawObjectConverter extends ShapeLoader {

    @Override
    protected void processContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        // Nothing is set when the node is not a GraphicNamedObject or no XML element is given.
        final GraphicNamedObject shape = TypeHelper.<GraphicNamedObject>castTo(node, GraphicNamedObject.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        shape.setName(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:name"));
        shape.setStyleName(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:style-name"));
        shape.setDescription(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:master-page-name"));
    }
}
