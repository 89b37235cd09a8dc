/*
 * Implements the content phase of ShapeLoader as empty, so process only collects styles through
 * the inherited loadStyles and then runs the empty postProcess.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class NoOpStyleLoader extends ShapeLoader {
    @Override
    protected void processContent(OpenDocumentGraphicsReader reader,
            OdfNode entity, XmlNode description) {

    }
}
