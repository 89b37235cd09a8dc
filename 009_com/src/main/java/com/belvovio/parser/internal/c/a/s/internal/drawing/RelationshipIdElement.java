/*
 * Reads an r:id attribute into a string and writes it back as an element carrying r:id. The
 * relationships namespace is declared on the element only when the writer has no prefix bound to
 * it yet.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class RelationshipIdElement extends XmlParserBase {
    // Attributes
    private String relationshipId;

    private static final AttributeNames attributeNames = new AttributeNames(
        "r:id"
    );

    // Constructors

    public RelationshipIdElement(XmlReader reader)
    {
        // There is no initDefaults here, so relationshipId stays null when the element has no r:id
        // attribute.
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.parse(name)) {
                    case 0: {
                        // r:id

                        relationshipId = value;

                        return true;
                    }

                    default:
                        return false;
                }
            }
        });

        // skipElement moves past the element after the attributes, so no child content is handled.
        skipElement(reader);
    }

    public RelationshipIdElement()
    {
    }

    // Methods

    public void writeElement(String prefix, UriMappingWriter writer, String name)
    {
        writer.writeStartElement(prefix, name, null);

        // Checking lookupPrefix avoids a second xmlns:r declaration when an ancestor already binds
        // the relationships namespace.
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            writer.writeNamespaceAttribute(
                "xmlns",
                "r",
                null,
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships"
            );
        }

        // The attribute is written after the namespace declaration so that the r prefix is bound
        // on this element or an ancestor when r:id appears.
        writer.writeRelationshipAttribute("r:id", relationshipId);

        writer.writeEndElement();
    }

    // Properties

    public final String getRelationshipId()
    {
        return this.relationshipId;
    }

    public final void setRelationshipId(String value)
    {
        this.relationshipId = value;
    }
}
