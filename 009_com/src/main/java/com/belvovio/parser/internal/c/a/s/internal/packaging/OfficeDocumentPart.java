/*
 * Part type tied to the office-document relationship: each instance reports the officeDocument
 * relationship filter, a fixed content type string, and a schema loaded once at class
 * initialization from its schema file list. All instances share the same static filter and schema
 * objects.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.internal.schema.XmlSchema;

public class OfficeDocumentPart extends OfficeContentTypeBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
    public static final String[] schemaFiles = new String[]{""};
    public static final XmlSchema schema = loadSchema(schemaFiles);

    public OfficeDocumentPart() {
    }

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.themeManager+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    @Override
    public XmlSchema getSchema() {
        return schema;
    }
}
