/*
 * Describes the presentation view-properties part: it supplies the content type, the relationship
 * filter and a schema, and it inherits the rest from PropsContentType.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.core.common.shared.internal.schemas.XmlSchema;

public class ViewPropertiesPart extends com.belvovio.parser.internal.c.a.s.internal.packaging.PropsContentType
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps");

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}

	public static final String[] schemaFiles = { "" };
	/**
	 * Loaded once at class initialization; it depends on schemaFiles being declared above it.
	 */
	public static final XmlSchema schema = loadSchema(ViewPropertiesPart.schemaFiles);

	/**
	 * Left overridable, unlike NamespacedPart and the spreadsheet part types, so a subclass may
	 * supply another schema.
	 */
	@Override
	public XmlSchema getSchema() {
		return schema;
	}
}
