/*
 * Describes the spreadsheet revision-log part: its content type, a shared relationship filter and
 * a schema set built once from the shared-workbook revisions schema file.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class RevisionLogPart extends AbstractPartMapping {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.revisionLog+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            "sml-sharedWorkbookRevisions.xsd"
    };
    /**
     * Runs during class initialization and depends on schemaFileNames, declared just above,
     * already being assigned.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public final SchemaSet getSchema() {
        return schemaSet;
    }
}
