/*
 * Describes legacy vector drawing parts. It replaces the inherited namespace map with its own two
 * prefixes, marks its markup as legacy and loads a schema set at class initialization. Its content
 * type is the third entry in PresentationPartIndex's contentTypeIndex, which collects such parts
 * into the drawing list.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.c.a.s.internal.schema.SchemaSet;

public class VmlDrawingPart extends OfficeContentTypeBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.vmlDrawing";
    }


    public static final String[] schemaFileNames = new String[]{
            ""
    };
    /**
     * Initialized after schemaFileNames, as static textual order requires.
     */
    public static final SchemaSet schemaSet = loadSchema(schemaFileNames);

    @Override
    public SchemaSet getSchema() {
        return schemaSet;
    }


    /**
     * Public, static and mutable: it is filled in the static block below, and any later change
     * affects every instance.
     */
    public static final Dictionary2<String, String> namespaceMap2 = new Dictionary2<>();

    static {
        namespaceMap2.addItem("mv", "urn:schemas-microsoft-com:mac:vml");
        namespaceMap2.addItem("x", "urn:schemas-microsoft-com:office:excel");
    }

    @Override
    public Dictionary2<String, String> getNamespaces() {
        return namespaceMap2;
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    @Override
    public boolean isLegacyMarkup() {
        return true;
    }
}
