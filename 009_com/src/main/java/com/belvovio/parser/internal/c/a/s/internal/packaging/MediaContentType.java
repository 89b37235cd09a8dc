/*
 * Abstract base for media part types held inside the package: it reports the video relationship
 * filter and always answers false to isExternal.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public abstract class MediaContentType extends ExtendedPartType {
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.openxmlformats.org/officeDocument/2006/relationships/video");

    public MediaContentType() {
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

    @Override
    public boolean isExternal() {
        return false;
    }
}
