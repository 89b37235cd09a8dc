/*
 * Describes ActiveX control parts. Each getter returns a shared static value: the content type,
 * the control relationship, the schema file list, or the schema loaded from that list when the
 * class initialises.
 */
package com.aspose.slides.opc;

import com.aspose.slides.ms.system.xml.DtdSchema;

public class ActiveXPartType extends SchemaPartType
{
    public static final RelationshipType controlRelationshipType = new RelationshipType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/control");
    public static final String contentType = "application/vnd.ms-office.activeX+xml";
    public static final String[] schemaFiles = new String[] { "activeX.xsd" };
    /**
     * Static fields initialise in textual order, so schemaFiles is already set when loadSchema
     * reads it here.
     */
    public static final DtdSchema schema = loadSchema(ActiveXPartType.schemaFiles);

    @Override
    public String getContentType()
    {
        return contentType;
    }

    @Override
    public RelationshipType getRelationshipType()
    {
        return controlRelationshipType;
    }

    @Override
    public DtdSchema getSchema()
    {
        return schema;
    }

    @Override
    public String[] getSchemaFiles()
    {
        return schemaFiles;
    }
}
