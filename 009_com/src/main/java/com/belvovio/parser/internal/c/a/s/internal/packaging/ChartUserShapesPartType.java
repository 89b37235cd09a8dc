/*
 * Describes the chart user-shapes part by its content type, its relationship filter and a schema
 * set. The content type string is the same lower-case key that ContentTypeRegistry maps to this
 * class.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.chart.render.office.internal.schemas.SchemaSet;

public class ChartUserShapesPartType extends ContentTypeBase
{

    public static final RelationshipFilter relationshipType =
            new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartUserShapes");

    public static final String[] names = {
            ""
    };

    /**
     * Loaded once, during class initialization, and shared by all instances, so getSchema does no
     * loading of its own.
     */
    public static final SchemaSet matcher = loadSchema(names);

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return relationshipType;
    }

    @Override
    public SchemaSet getSchema()
    {
        return matcher;
    }

}
