/*
 * Describes the worksheet spreadsheet part by supplying its content type, its relationship filter
 * and a schema loaded from one XSD file.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.internal.schemas.XmlSchema;

public class WorksheetPart extends AbstractPartMapping
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet");

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}

	public static final String[] schemaFiles = { "sml-sheet.xsd" };
	/**
	 * Created once per class load, after schemaFiles, so all worksheet parts share one schema
	 * object.
	 */
	public static final XmlSchema schema = loadSchema(WorksheetPart.schemaFiles);

	/**
	 * Final, so subclasses keep this schema.
	 */
	@Override
	public final XmlSchema getSchema() {
		return schema;
	}
}
