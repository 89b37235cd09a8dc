/*
 * Reads an entityId attribute and an optional geoChildTypes child, held as a CalcModeList, and
 * writes both back out. entityId is passed to the writer unconditionally. geoChildTypes is written
 * under the "cx" prefix only when one was read. The no-argument constructor leaves both fields
 * null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class GeoElement extends XmlParserBase {

    private String entityId;
    private CalcModeList geoChildTypes;

    /**
     * Both switch statements share this list: index 0 matches the entityId attribute and index 1
     * matches the geoChildTypes child element. Reordering the names changes what both handlers
     * match.
     */
    private static final AttributeNames attributeNames = new AttributeNames("entityId", "geoChildTypes");

    public GeoElement(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String text) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        entityId = text;
                        return true;
                    default:
                        return false;
                }
            }
        });

        // Only a geoChildTypes child is kept. Returning false reports any other child as not
        // handled.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 1:
                        geoChildTypes = new CalcModeList(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public GeoElement() {
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement(uri, localName, null);
        xs.writeRelationshipAttribute("entityId", entityId);
        if (geoChildTypes != null)
            geoChildTypes.writeXml("cx", xs, "geoChildTypes");
        xs.writeEndElement();
    }
}
