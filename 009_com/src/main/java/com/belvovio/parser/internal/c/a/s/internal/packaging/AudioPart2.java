/*
 * Describes the WAV audio part type by giving its content type and the relationship filter that
 * links other parts to audio parts.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class AudioPart2 extends com.belvovio.parser.internal.c.a.s.internal.packaging.AudioContentType
{
	/**
	 * Static, so one filter object serves every instance and every lookup.
	 */
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio");

	@Override
	public String getContentType() {
		return "audio/wav";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}
}
