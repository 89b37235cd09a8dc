/*
 * Describes the connector drawing part by content type and relationship filter, with a schema set
 * loaded at class initialization. Its namespace prefixes come from the map shared by
 * OfficeContentTypeBase.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class DrsConnectorPart extends OfficeContentTypeBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.microsoft.com/office/2006/relationships/downRev");

    @Override
    public String getContentType() {
        return "application/vnd.ms-office.DrsConnector+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            ""
    };
    /**
     * Built once and shared by every instance; it relies on schemaFileNames being set on the line
     * above.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public SchemaSet getSchema() {
        return schemaSet;
    }
}
