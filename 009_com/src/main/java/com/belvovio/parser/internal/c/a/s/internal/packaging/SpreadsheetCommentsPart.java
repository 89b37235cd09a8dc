/*
 * Part type for spreadsheet cell comments: it reports the comments relationship filter, the
 * spreadsheet comments content type, and a schema loaded once at class initialization from the
 * spreadsheet comments schema file. getSchema is final, so no subclass can replace that schema.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.internal.schema.XmlSchema;

public class SpreadsheetCommentsPart extends AbstractPartMapping {
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");

    public static final String[] schemaFiles = new String[]{
            "sml-comments.xsd"
    };

    public static final XmlSchema schema = loadSchema(schemaFiles);

    public SpreadsheetCommentsPart() {
    }

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.comments+xml";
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
