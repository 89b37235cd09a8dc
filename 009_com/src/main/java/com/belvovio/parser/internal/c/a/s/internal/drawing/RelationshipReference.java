/*
 * Reads an element's r:id attribute, discards the element's content, and writes the element back
 * with that id. When writing, it declares the relationships namespace under the prefix r if the
 * writer has no prefix for it in scope.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class RelationshipReference extends XmlParserBase {
    public RelationshipReference(XmlReader reader) {
        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (RELATIONSHIP_ID_NAME.indexOf(name)) {
                    case 0:
                        relationshipId = value;
                        return true;
                }
                return false;
            }
        });
        // Consumes the rest of the element so the reader moves past it.
        skipElement(reader);
    }

    public RelationshipReference() {
    }

    public void writeXml(String prefix, final UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // With no id, only the bare element is written and no namespace declaration is added.
        if (relationshipId != null) {
            // Declare the relationships namespace if it is not yet in scope
            if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
                writer.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }
            writer.writeRelationshipAttribute("r:id", relationshipId);
        }
        writer.writeEndElement();
    }

    private String relationshipId;

    private static final AttributeNames RELATIONSHIP_ID_NAME = new AttributeNames("r:id");
}
