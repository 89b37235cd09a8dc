/*
 * Describes the pivot cache records part: its content type, a shared relationship filter and a
 * schema set loaded once from the pivot table schema file.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class PivotCacheRecordsPart extends AbstractPartMapping {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheRecords+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            "sml-pivotTable.xsd"
    };
    /**
     * This is a separate load from PivotCacheDefinitionPart's, although the file name is the same;
     * it relies on schemaFileNames being set first.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public final SchemaSet getSchema() {
        return schemaSet;
    }
}
