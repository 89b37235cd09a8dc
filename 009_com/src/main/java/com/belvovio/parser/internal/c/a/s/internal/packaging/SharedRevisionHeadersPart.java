/*
 * Part type for a spreadsheet's shared-workbook revision headers: it reports the revisionHeaders
 * relationship filter and content type, and a schema loaded once at class initialization from the
 * shared-workbook revisions schema file. getSchema is final, so subclasses keep this schema but
 * may still change the content type or relationship.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.internal.schema.XmlSchema;

public class SharedRevisionHeadersPart extends AbstractPartMapping {
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders");
    public static final String[] schemaFiles = new String[]{
            "sml-sharedWorkbookRevisions.xsd"
    };

    public static final XmlSchema schema = loadSchema(schemaFiles);

    public SharedRevisionHeadersPart() {
    }

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionHeaders+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    @Override
    public final XmlSchema getSchema() {
        return schema;
    }
}
