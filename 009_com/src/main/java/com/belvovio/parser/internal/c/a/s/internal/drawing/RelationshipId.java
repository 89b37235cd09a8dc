/*
 * Reads and writes an element whose only data is a relationship reference in its r:id attribute.
 * The reading constructor keeps that attribute and passes over any content without keeping
 * children. write emits an empty element with r:id, declaring the relationships namespace for the
 * "r" prefix first when it is not yet in scope.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.AttributeNames;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlReader;

/**
 * Element that carries a relationship reference in its r:id attribute.
 */
public class RelationshipId extends XmlParserBase {

    /**
     * No defaults are set, so relationshipId stays unassigned when the element has no r:id
     * attribute.
     */
    public RelationshipId(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (ID_KEYS.indexOf(name)) {
                    case 0:
                        relationshipId = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // No child handler is given; the element's content is skipped because nothing besides r:id
        // is kept.
        skipElement(reader);
    }

    public RelationshipId() {
    }


    @Override
    public void write(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // declare the relationships namespace for the "r" prefix when it is not in scope yet
        if (writer.findPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            writer.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // Written on every call with no default check, unlike the optional attributes of sibling
        // classes.
        writer.writeRelationshipAttribute("r:id", relationshipId);

        writer.writeEndElement();
    }

    private String relationshipId;

    /**
     * The key includes the "r:" prefix, so it matches only an attribute name delivered in that
     * qualified form.
     */
    private static final AttributeNames ID_KEYS = new AttributeNames(
            "r:id"
    );
}
