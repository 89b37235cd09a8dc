/*
 * Describes the drawing-shape XML part by supplying its content type, its relationship filter and
 * the XML schema used to read it.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.internal.schemas.XmlSchema;

public class DrawingShapePart extends com.belvovio.parser.internal.c.a.s.internal.packaging.OfficeContentTypeBase
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.microsoft.com/office/2006/relationships/shapeXml");

	@Override
	public String getContentType() {
		return "application/vnd.ms-office.DrsShape+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}

	public static final String[] schemaFiles = { "" };
	/**
	 * Loaded once at class initialization; schemaFiles must be declared above it because static
	 * fields initialize in source order.
	 */
	public static final XmlSchema schema = loadSchema(DrawingShapePart.schemaFiles);

	/**
	 * Not final, unlike most sibling part types, so a subclass may return another schema.
	 */
	@Override
	public XmlSchema getSchema() {
		return schema;
	}
}
