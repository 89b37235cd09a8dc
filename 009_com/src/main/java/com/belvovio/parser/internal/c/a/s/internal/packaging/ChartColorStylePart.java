/*
 * Describes the chart color style part through its relationship filter and its fixed content type.
 * It also holds an XmlSchema that loadSchema builds once from schemaFiles when the class
 * initializes, and getSchema returns that schema.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.presentation.internal.xml.XmlSchema;

public class ChartColorStylePart extends OfficeContentTypeBase
{
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.microsoft.com/office/2011/relationships/chartColorStyle");
    @Override
    public RelationshipFilter getRelationshipType()
    {
        return relationshipType;
    }

    @Override
    public String getContentType()
    {
        return "application/vnd.ms-office.chartcolorstyle+xml";
    }

    public static final String[] schemaFiles = {""};
    /**
     * schemaFiles is declared above this field, so static initialization order has already set the
     * array when loadSchema runs.
     */
    public static final XmlSchema schema = loadSchema(ChartColorStylePart.schemaFiles);

    @Override
    public XmlSchema getSchema()
    {
        return schema;
    }

}
