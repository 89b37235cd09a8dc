/*
 * Describes the pivot cache definition part: its content type, a shared relationship filter and a
 * schema set loaded once from the pivot table schema file.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class PivotCacheDefinitionPart extends AbstractPartMapping {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheDefinition+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            "sml-pivotTable.xsd"
    };
    /**
     * This class loads the same schema file as PivotCacheRecordsPart, but each class makes its own
     * loadSchema call and holds its own SchemaSet.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public final SchemaSet getSchema() {
        return schemaSet;
    }
}
