/*
 * Describes the package part type for embedded control markup: a fixed content type, a
 * relationship filter shared by all instances, and a schema set loaded once from its one schema
 * file.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class ActiveXControlPart extends ControlContentType {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/control");

    @Override
    public String getContentType() {
        return "application/vnd.ms-office.activeX+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            "activeX.xsd"
    };
    /**
     * Static fields initialize in textual order, so schemaFileNames must stay above this line;
     * moved below, loadSchema would receive null.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public SchemaSet getSchema() {
        return schemaSet;
    }
}
