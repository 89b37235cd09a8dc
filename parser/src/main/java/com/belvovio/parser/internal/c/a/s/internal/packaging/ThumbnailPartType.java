/*
 * Abstract base for thumbnail parts: it fixes the shared package thumbnail relationship filter and
 * reports such parts as not required, supplying no content type itself.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public abstract class ThumbnailPartType extends ExtendedPartType
{

    public static final RelationshipFilter relationshipType =
            new RelationshipFilter("http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail");

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return relationshipType;
    }

    @Override
    public boolean isRequired()
    {
        return false;
    }

}
