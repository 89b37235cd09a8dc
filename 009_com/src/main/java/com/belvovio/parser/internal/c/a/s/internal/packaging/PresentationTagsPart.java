/*
 * Part type for presentation user-defined tags: it reports the tags relationship filter, the
 * presentation tags content type, and the schema loaded once at class initialization from the
 * user-defined-tags schema file. All instances return these same static objects, and getSchema
 * overrides the one inherited from PropsContentType.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.internal.schema.XmlSchema;

public class PresentationTagsPart extends PropsContentType {
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tags");
    public static final String[] schemaFiles = new String[]{
            "pml-userDefinedTags.xsd"
    };

    public static final XmlSchema schema = loadSchema(schemaFiles);

    public PresentationTagsPart() {
    }

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.presentationml.tags+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    @Override
    public XmlSchema getSchema() {
        return schema;
    }
}
