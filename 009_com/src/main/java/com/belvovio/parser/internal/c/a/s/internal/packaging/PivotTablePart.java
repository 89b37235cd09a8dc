/*
 * Describes the pivot-table spreadsheet part by supplying its content type, its relationship
 * filter and a schema loaded from one XSD file.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.internal.schemas.XmlSchema;

public class PivotTablePart extends AbstractPartMapping
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable");

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.pivotTable+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}

	public static final String[] schemaFiles = { "sml-pivotTable.xsd" };
	/**
	 * Built once when the class loads, after schemaFiles because static fields initialize in
	 * source order.
	 */
	public static final XmlSchema schema = loadSchema(PivotTablePart.schemaFiles);

	/**
	 * Final, so every subclass reads pivot tables with this same schema.
	 */
	@Override
	public final XmlSchema getSchema() {
		return schema;
	}
}
