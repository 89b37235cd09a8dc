/*
 * Describes the digital-signature origin part directly on PartType, so it stays required and its
 * toString returns this content type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class DigitalSignatureOriginPart extends PartType
{
	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-package.digital-signature-origin";
	}
	/**
	 * One static filter is shared by all instances.
	 */
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin");

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}
}
