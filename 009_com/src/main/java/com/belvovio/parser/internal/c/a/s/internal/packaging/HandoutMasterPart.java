/*
 * Describes the handout-master presentation part; it sets only the content type and the
 * relationship filter and takes the rest from PmlSchemaPart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class HandoutMasterPart extends com.belvovio.parser.internal.c.a.s.internal.packaging.PmlSchemaPart
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster");

	@Override
	public String getContentType() {
		return "application/vnd.openxmlformats-officedocument.presentationml.handoutMaster+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}
}
