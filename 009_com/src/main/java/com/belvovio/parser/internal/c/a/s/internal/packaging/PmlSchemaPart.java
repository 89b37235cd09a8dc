/*
 * Base for parts checked against pml-slide.xsd. The schema is loaded once when the class
 * initializes, and getSchema is final, so subclasses cannot replace it.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.presentation.internal.xml.XmlSchema;

public abstract class PmlSchemaPart extends PropsContentType
{
    public static final String[] schemaFiles = {"pml-slide.xsd"};
    public static final XmlSchema schema = loadSchema(PmlSchemaPart.schemaFiles);

    @Override
    public final XmlSchema getSchema()
    {
        return PmlSchemaPart.schema;
    }
}
