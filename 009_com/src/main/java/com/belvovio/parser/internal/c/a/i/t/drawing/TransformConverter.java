/*
 * Fills a Polygon's points from its element's attributes, scaling them from viewBox units into the
 * bounds that ShapeConverterBase set before calling convertContent. The bounds' location is passed
 * as the offset.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.shaded.imaging.core.Rectangle;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Polygon;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.shaded.imaging.core.impl.xml.DecoderContext;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class TransformConverter extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode node, XmlNode xmlNode) {
        final Polygon shape = TypeHelper.<Polygon>castTo(node, Polygon.class);
        if (shape == null)
            return;

        if (xmlNode == null)
            return;

        DecoderContext style = xmlNode.getAttributes();
        double xScale = 1;
        double yScale = 1;
        RectangleF bounds = shape.getBounds();
        Rectangle viewBox = ShapeGeometryParser.readViewBox(style);
        // Each scale is the absolute ratio of bounds to viewBox and stays 1 when the viewBox
        // dimension is not positive; a bounds width of -50 over a viewBox width of 100 gives 0.5.
        if (viewBox.getWidth() > 0) {
            xScale = MathHelper.abs(bounds.getWidth() / viewBox.getWidth());
        }
        if (viewBox.getHeight() > 0) {
            yScale = MathHelper.abs(bounds.getHeight() / viewBox.getHeight());
        }

        // The scales are narrowed from double to float for readPolygonPoints.
        shape.setPoints(ShapeGeometryParser.readPolygonPoints(style, (float) xScale, (float) yScale, bounds.getLocation()));
    }
}
