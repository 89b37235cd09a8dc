/*
 * Fills an ArcShape from an ODF drawing node: the kind comes from draw:kind, and the two angles
 * from draw:start-angle and draw:end-angle are stored into X and Y. Entities of other types, or a
 * null description, are left unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.shaded.imaging.graphics.formats.opendocument.objects.graphic.ArcShape;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class ArcShapeLoader extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader,
                                  OdfNode entity,
                                  XmlNode description) {
        ArcShape element2D = TypeHelper.castOrNull(entity, ArcShape.class);
        if (element2D == null) {
            return;
        }
        if (description == null) {
            return;
        }

        float startAngle = ShapeGeometryParser.getFloatAttribute(description.getProperties(), "draw:start-angle", StringHelper.empty);
        float endAngle = ShapeGeometryParser.getFloatAttribute(description.getProperties(), "draw:end-angle", StringHelper.empty);

        element2D.setKind(ShapeGeometryParser.mapShapeKind(ShapeGeometryParser.getAttribute(description.getProperties(), "draw:kind")));
        // A start angle of 0 stays 0, and any other value is mirrored as 360 minus it, so 90
        // becomes 270. An end angle of 0 becomes 360, so that default spans the full circle, while
        // 45 stays 45.
        element2D.setX(startAngle != 0 ? 360 - startAngle : 0);
        element2D.setY(endAngle != 0 ? endAngle : 360);
    }
}
