/*
 * Describes the spreadsheet calculation-chain part: its content type, a shared relationship filter
 * and a schema set loaded once from one schema file during class initialization.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class CalcChainPart extends AbstractPartMapping {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.calcChain+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    public static final String[] schemaFileNames = new String[]{
            "sml-calculationChain.xsd"
    };
    /**
     * This depends on schemaFileNames being assigned first, which textual order guarantees.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public final SchemaSet getSchema() {
        return schemaSet;
    }
}
