/*
 * Copies a formula's name and expression from an ODF node into a Parameter during the content
 * phase of ShapeLoader.process. Other entity types and null descriptions are left untouched.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.opendocument.objects.graphic.Parameter;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class FormulaShapeLoader extends ShapeLoader {
    /**
     Read the parameter name and formula
     */
    @Override
    protected void processContent(OpenDocumentGraphicsReader reader,
            OdfNode entity, XmlNode description) {
        Parameter element2D = TypeHelper.castOrNull(entity, Parameter.class);
        if (element2D == null) {
            return;
        }

        if (description == null) {
            return;
        }

        element2D.setName(ShapeGeometryParser.getAttribute(description.getProperties(), "draw:name"));
        // The draw:formula text is stored as the label as-is; it is not evaluated here.
        element2D.setLabel(ShapeGeometryParser.getAttribute(description.getProperties(), "draw:formula"));
    }
}
