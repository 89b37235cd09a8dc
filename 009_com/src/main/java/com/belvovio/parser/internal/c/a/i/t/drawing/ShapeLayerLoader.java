/*
 * Copies two attributes of an ODF node into an Annotation2: draw:layer goes into the content and
 * draw:text-style-name into the author. Other entity types and null descriptions are ignored.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Annotation2;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class ShapeLayerLoader extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader,
                                  OdfNode entity,
                                  XmlNode description) {
        Annotation2 annotation = TypeHelper.castOrNull(entity, Annotation2.class);
        if (annotation == null) {
            return;
        }

        if (description == null) {
            return;
        }

        annotation.setContent(ShapeGeometryParser.getAttribute(description.getProperties(), "draw:layer"));
        // The style name is stored as a raw string and is not looked up against any style here.
        annotation.setAuthor(ShapeGeometryParser.getAttribute(description.getProperties(), "draw:text-style-name"));
    }
}
