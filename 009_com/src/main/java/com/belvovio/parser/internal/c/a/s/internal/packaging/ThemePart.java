/*
 * Describes the theme part through the relationship filter that processParts uses to find the
 * presentation's theme and through the theme content type. It also holds an XmlSchema that is
 * loaded once from dml-stylesheet.xsd when the class initializes.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.presentation.internal.xml.XmlSchema;

public class ThemePart extends AbstractXmlPart
{
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return ThemePart.relationshipType;
    }

    @Override
    public String getContentType()
    {
        return "application/vnd.openxmlformats-officedocument.theme+xml";
    }

    /**
     * Declared before schema, so the array is set when loadSchema runs during static
     * initialization.
     */
    public static final String[] schemaFiles = {"dml-stylesheet.xsd"};
    public static final XmlSchema schema = loadSchema(ThemePart.schemaFiles);

    @Override
    public XmlSchema getSchema()
    {
        return ThemePart.schema;
    }

}
