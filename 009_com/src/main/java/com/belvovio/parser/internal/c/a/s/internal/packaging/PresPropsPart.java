/*
 * Describes the presentation properties part by content type and relationship filter, with a
 * schema set loaded once during class initialization. Other behavior comes from PropsContentType.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class PresPropsPart extends PropsContentType {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.presentationml.presProps+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }


    public static final String[] schemaFileNames = new String[]{
            ""
    };
    /**
     * Static initializers run top to bottom, so schemaFileNames must stay declared above this
     * line.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public SchemaSet getSchema() {
        return schemaSet;
    }

}
