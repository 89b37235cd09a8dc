/*
 * Builds a path shape from an element's svg:d data. convertContent copies the path data and style
 * attributes onto a GraphicContainer, then parses the data into child objects, scaled from viewBox
 * units into the bounds that ShapeConverterBase has already set.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.shaded.imaging.core.Rectangle;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicContainer;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.PathParser;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class PathShapeConverter extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final GraphicContainer shape = TypeHelper.<GraphicContainer>castTo(node, GraphicContainer.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        shape.setData(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "svg:d"));
        shape.setStyleName(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:style-name"));
        shape.setLayer(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:layer"));
        // The title is taken from draw:text-style-name, not from any title attribute.
        shape.setTitle(ShapeGeometryParser.getAttribute(xmlNode.getAttributes(), "draw:text-style-name"));

        Rectangle viewBox = ShapeGeometryParser.readViewBox(xmlNode.getAttributes());
        double xScale = 1;
        double yScale = 1;
        // Each scale stays 1 when its viewBox dimension is zero or negative, which also avoids
        // dividing by zero; with bounds 200 wide and a viewBox 1000 wide, xScale is 0.2.
        if (viewBox.getWidth() > 0) {
            xScale = (double) shape.getBounds().getWidth() / viewBox.getWidth();
        }
        if (viewBox.getHeight() > 0) {
            yScale = (double) shape.getBounds().getHeight() / viewBox.getHeight();
        }

        // A copy of the bounds' location is passed as the origin, so the parser never holds the
        // shape's own point object.
        PointF zeroPoint = shape.getBounds().getLocation();
        shape.setChildren(PathParser.parse(shape.getData(), shape, xScale, yScale, zeroPoint.copy(), true));
    }

}
