/*
 * Wraps a single pt offset child, either read from XML or created as an empty Offset, and writes
 * it back as the one pt child.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.runtime.support.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Xml.XmlReader;

public class PointElement extends XmlParserBase {
    private Offset point;
    private static final AttributeNames pointKeys = new AttributeNames("pt");

    public PointElement(final XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // If several pt children are read, only the last one is kept.
                switch (pointKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        point = new Offset(reader);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * The eager Offset matters because writeContent calls point without a null check; a
     * reader-built instance likewise needs a pt child before it is written.
     */
    public PointElement() {
        point = new Offset();
    }

    public void writeContent(String prefix,UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        point.writeXml("a", writer, "pt");
        writer.writeEndElement();
    }

    public final Offset getPoint() {
        return this.point;
    }
}
