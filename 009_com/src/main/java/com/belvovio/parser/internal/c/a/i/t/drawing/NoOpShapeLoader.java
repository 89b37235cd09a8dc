/*
 * Supplies an empty convertContent: any shape entity routed here keeps its current state, because
 * neither the reader nor the description is consulted.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class NoOpShapeLoader extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader,
                                  OdfNode entity,
                                  XmlNode description) {
    }
}
