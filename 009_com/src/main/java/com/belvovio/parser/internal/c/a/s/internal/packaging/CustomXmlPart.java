/*
 * Describes custom XML parts. Their content type is the generic XML one, which UnknownXmlPart also
 * returns, so only the relationship filter tells them apart. Namespaces come from
 * OfficeContentTypeBase.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class CustomXmlPart extends OfficeContentTypeBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml");

    @Override
    public String getContentType() {
        return "application/xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            ""
    };
    /**
     * Loaded once when the class initializes and shared by every instance; schemaFileNames must be
     * assigned above it.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public SchemaSet getSchema() {
        return schemaSet;
    }

}
