/*
 * Describes the PowerPoint authors part, a comment-family type, by pairing its XML content type
 * with the relationship filter used to find it in a package.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class AuthorsPart extends com.belvovio.parser.internal.c.a.s.internal.packaging.CommentContentType
{
	public static final RelationshipFilter relationshipType = new RelationshipFilter("http://schemas.microsoft.com/office/2018/10/relationships/authors");

	@Override
	public String getContentType() {
		return "application/vnd.ms-powerpoint.authors+xml";
	}

	@Override
	public RelationshipFilter getRelationshipType() {
		return relationshipType;
	}
}
