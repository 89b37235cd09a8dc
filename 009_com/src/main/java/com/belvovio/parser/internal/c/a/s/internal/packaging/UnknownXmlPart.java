/*
 * Generic XML part type with a schema set loaded at class initialization. It shares its content
 * type with CustomXmlPart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class UnknownXmlPart extends OfficeContentTypeBase {
    public static final String[] schemaFileNames = new String[]{
            ""
    };
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public String getContentType() {
        return "application/xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        // Returns null rather than a filter, so callers must handle a missing relationship type.
        return null;
    }

    @Override
    public SchemaSet getSchema() {
        return schemaSet;
    }
}
