/*
 * Describes the spreadsheet external-link part, supplying its content type, relationship filter
 * and a schema built from one XSD file when the class loads.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.internal.schemas.XmlSchema;

public class ExternalLinkPart extends AbstractPartMapping
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink");

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.externalLink+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}

	public static final String[] schemaFiles = { "sml-supplementaryWorkbooks.xsd" };
	/**
	 * Static fields initialize in source order, so schemaFiles must stay above this line or
	 * loadSchema would receive null.
	 */
	public static final XmlSchema schema = loadSchema(ExternalLinkPart.schemaFiles);

	/**
	 * Final, so subclasses always share this one schema instance.
	 */
	@Override
	public final XmlSchema getSchema() {
		return schema;
	}
}
