/*
 * Describes the single-cell table part by content type, relationship filter and a schema set
 * loaded from sml-singleCellTable.xsd. Its namespaces come from the shared dictionary in
 * AbstractPartMapping.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.chart.render.office.internal.schemas.SchemaSet;

public class TableSingleCellsPartType extends AbstractPartMapping
{

    public static final RelationshipFilter relationshipType =
            new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells");

    public static final String[] schemaFiles = {
            "sml-singleCellTable.xsd"
    };

    /**
     * Loaded once at class initialization, which ContentTypeRegistry triggers when it builds its
     * table.
     */
    public static final SchemaSet matcher = loadSchema(schemaFiles);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.spreadsheetml.tableSingleCells+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return relationshipType;
    }

    /**
     * Declared final, so subclasses cannot replace the schema set loaded above.
     */
    @Override
    public final SchemaSet getSchema()
    {
        return matcher;
    }

}
