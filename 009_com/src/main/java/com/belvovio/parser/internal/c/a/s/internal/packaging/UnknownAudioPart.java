/*
 * Describes audio parts whose format is not known. The relationship string is the same one
 * AudioMpegPart uses, so only the content type separates them.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class UnknownAudioPart extends TiffFrameBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio");

    @Override
    public String getContentType() {
        return "audio/unknown";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }
}
