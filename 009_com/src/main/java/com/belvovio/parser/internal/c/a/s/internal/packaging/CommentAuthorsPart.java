/*
 * Describes the presentation comment-authors part by its content type and relationship filter.
 * Schema and namespace handling come from CommentContentType.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class CommentAuthorsPart extends CommentContentType {
    /**
     * Public and static, so it can be read without creating a part.
     */
    public static final RelationshipFilter relationshipType = new RelationshipFilter(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors");

    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.presentationml.commentAuthors+xml";
    }

    @Override
    public RelationshipFilter getRelationshipType() {
        return relationshipType;
    }

}
