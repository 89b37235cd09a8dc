/*
 * Describes a comments part through the relationship filter used to match it and the fixed
 * PowerPoint comments content type, both constants shared by every instance.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class CommentsPart extends CommentContentType
{
    public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.microsoft.com/office/2018/10/relationships/comments");

    @Override
    public RelationshipFilter getRelationshipType()
    {
        return CommentsPart.relationshipType;
    }

    @Override
    public String getContentType()
    {
        return "application/vnd.ms-powerpoint.comments+xml";
    }

}
