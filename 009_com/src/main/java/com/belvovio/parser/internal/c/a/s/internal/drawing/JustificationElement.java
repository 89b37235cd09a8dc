/*
 * Wraps an optional jc child element, held as a JustifyElement, and writes it back under the "m"
 * prefix inside an element whose uri and name the caller supplies. It reads no attributes of its
 * own. When no jc child was read or set, writeXml emits an empty element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class JustificationElement extends XmlParserBase {
    private JustifyElement justify;

    /**
     * This list names a child element, not an attribute. Index 0 is the only case the child
     * handler accepts.
     */
    private static final AttributeNames attributeNames = new AttributeNames("jc");

    public JustificationElement(XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        justify = new JustifyElement(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public JustificationElement() {
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement(uri, localName, null);
        if (justify != null)
            justify.writeXml("m", xs, "jc");
        xs.writeEndElement();
    }

    ///#region [ Model ]

    public final void setJustify(JustifyElement value) {
        justify = value;
    }

    public final JustifyElement getJustify() {
        return justify;
    }

    ///#endregion
}
