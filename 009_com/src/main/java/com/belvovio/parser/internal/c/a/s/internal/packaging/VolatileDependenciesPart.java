/*
 * Describes the spreadsheet volatile-dependencies part, supplying its content type, relationship
 * filter and a schema built from one XSD file when the class loads.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.internal.schemas.XmlSchema;

public class VolatileDependenciesPart extends AbstractPartMapping
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/volatileDependencies");

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.spreadsheetml.volatileDependencies+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}

	public static final String[] schemaFiles = { "sml-volatileDependencies.xsd" };
	/**
	 * Static initialization runs top to bottom, so schemaFiles must be declared before this call
	 * uses it.
	 */
	public static final XmlSchema schema = loadSchema(VolatileDependenciesPart.schemaFiles);

	/**
	 * Final, so subclasses cannot substitute a different schema.
	 */
	@Override
	public final XmlSchema getSchema() {
		return schema;
	}
}
