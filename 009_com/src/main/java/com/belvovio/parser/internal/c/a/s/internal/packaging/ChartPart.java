/*
 * Describes the chart part type of a package: a fixed chart content type, the chart relationship
 * filter, a schema loaded once from its schema file list when the class initializes, and a
 * namespace map with one extra prefix for XML readers. Every instance returns these same static
 * objects.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.office.shared.internal.schema.XmlSchema;

public class ChartPart extends ContentTypeBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart");
    public static final String[] schemaFiles = new String[]{""};
    public static final XmlSchema schema = loadSchema(schemaFiles);

    /**
     * Filled once in the static block below and never copied: getNamespaces hands every caller
     * this one object, so a change made to it is seen by all chart parts.
     */
    private static final Dictionary<String, String> chartNamespaces = new Dictionary<String, String>();

    static {
        chartNamespaces.addItem("c14", "http://schemas.microsoft.com/office/drawing/2007/8/2/chart");
    }


    public ChartPart() {
    }

    @Override
    public Dictionary<String, String> getNamespaces() {
        return chartNamespaces;
    }

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.drawingml.chart+xml";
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
