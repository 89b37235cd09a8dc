/*
 * Describes the spreadsheet dialog-sheet part: its content type, a shared relationship filter and
 * a schema set built once from the sheet schema file when the class loads.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class DialogsheetPart extends AbstractPartMapping {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/dialogsheet");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.dialogsheet+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            "sml-sheet.xsd"
    };
    /**
     * Textual order matters here: schemaFileNames must already be assigned when loadSchema runs.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public final SchemaSet getSchema() {
        return schemaSet;
    }
}
