/*
 * Describes the custom-properties part: its content type and relationship filter are set here, and
 * its schema is inherited from NamespacedPart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class CustomPropertiesPart extends NamespacedPart
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.custom-properties+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}
}
