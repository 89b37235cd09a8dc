/*
 * Describes an audio part matched by the audio relationship filter, and always reports the fixed
 * audio/x-wav content type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class AudioPart extends AudioContentType
{
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio");

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return relationshipType;
    }

    @Override
    public String getContentType()
    {
        return "audio/x-wav";
    }

}
