/*
 * Abstract base for comment part types that pins the schema to one loaded at class initialization
 * from the comment schema file; getSchema is final, so no subclass can swap it.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.internal.schema.XmlSchema;

public abstract class CommentContentType extends PropsContentType {
    public static final String[] schemaFiles = new String[]{
            "pml-comments.xsd"
    };
    public static final XmlSchema schema = loadSchema(schemaFiles);

    public CommentContentType() {
    }

    @Override
    public final XmlSchema getSchema() {
        return schema;
    }
}
