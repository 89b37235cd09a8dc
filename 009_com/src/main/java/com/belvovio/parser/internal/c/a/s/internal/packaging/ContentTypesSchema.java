/*
 * Part type that both the reader and the writer of the package's content-type index assign to the
 * index part itself. It supplies the index schema, loaded once at class initialization, and a
 * placeholder content type; asking it for a relationship type throws SerializationException2.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.vendor.office.shared.internal.schema.XmlSchema;

public class ContentTypesSchema extends XmlPartBase {
    public static final String[] schemaFiles = new String[]{
            "opc-contentTypes.xsd"
    };

    public static final XmlSchema schema = loadSchema(schemaFiles);

    public ContentTypesSchema() {
    }

    @Override
    public String getContentType() {
        return "not applicable";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        throw new SerializationException2("not applicable");
    }

    @Override
    public XmlSchema getSchema() {
        return schema;
    }
}
