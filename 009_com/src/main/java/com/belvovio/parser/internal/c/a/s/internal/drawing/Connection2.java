/*
 * Reads an ang attribute and a pos child into an angle string and an Offset, and writes them back
 * as an element with an ang attribute followed by a pos child under the "a" prefix. The angle is
 * kept as the raw attribute text and is never parsed. The no-argument constructor creates an empty
 * Offset, which gives writeXml and getPosition a position to work with. The reader constructor
 * sets position only when a pos child is present.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class Connection2 extends XmlParserBase {
    private String angle;
    private Offset position;

    /**
     * Both handlers look up names in this one list: index 0 is the ang attribute and index 1 is
     * the pos child element. The case numbers must follow this order.
     */
    private static final AttributeNames attributeNames = new AttributeNames("ang", "pos");

    public Connection2(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String text) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        angle = text;
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 1:
                        position = new Offset(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public Connection2() {
        position = new Offset();
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement(uri, localName, null);
        xs.writeRelationshipAttribute("ang", angle);
        position.writeXml("a", xs, "pos");
        xs.writeEndElement();
    }

    ///#region [ Model ]

    public final String getAngle() {
        return angle;
    }

    public final void setAngle(String value) {
        angle = value;
    }

    public final Offset getPosition() {
        return position;
    }

    ///#endregion
}
