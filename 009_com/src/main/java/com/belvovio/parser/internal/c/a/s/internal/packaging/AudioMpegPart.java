/*
 * Describes MPEG audio parts by content type and relationship filter. UnknownAudioPart uses the
 * same relationship string, so only the content type tells the two apart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class AudioMpegPart extends TiffFrameBase {
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio");

    @Override
    public String getContentType() {
        return "audio/mpeg";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }
}
