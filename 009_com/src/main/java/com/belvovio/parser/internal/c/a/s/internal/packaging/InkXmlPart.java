/*
 * Describes the ink XML part: a fixed content type, a relationship filter and a schema set loaded
 * once when the class initializes. Its namespace map is inherited from OfficeContentTypeBase.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class InkXmlPart extends OfficeContentTypeBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.microsoft.com/office/2007/relationships/inkXml");

    @Override
    public String getContentType() {
        return "application/vnd.ms-office.DrsInk+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            ""
    };
    /**
     * Static initialization order makes schemaFileNames available here; keep it declared first.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public SchemaSet getSchema() {
        return schemaSet;
    }

}
