/*
 * Stores one r:id relationship identifier for an empty element, parsed from an XmlReader or set
 * directly, and writes it back. writeTo makes sure the r prefix is bound before the r:id attribute
 * is written.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class RelationshipRef extends XmlParserBase {
    // @r:id
    private String relationshipId;
    /**
     * Matching is on the qualified string r:id as reported to the handler, not on the namespace
     * URI.
     */
    private static final NameLookup names = new NameLookup("r:id");

    public RelationshipRef(final XmlReader reader) {
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (names.indexOf(attrName)) {
                    case 0:
                        relationshipId = attrValue;
                        return true;

                    default:
                        return false;
                }
            }
        });
        this.skipElement(reader);
    }

    public RelationshipRef() {
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // Declares xmlns:r on this element only when the writer has no prefix for the
        // relationships namespace yet, so a declaration already in scope is reused rather than
        // repeated.
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            writer.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        writer.writeRelationshipAttribute("r:id", this.relationshipId);
        writer.writeEndElement();
    }

    public final String getRelationshipId() {
        return this.relationshipId;
    }

    public final void setRelationshipId(String value) {
        this.relationshipId = value;
    }
}
