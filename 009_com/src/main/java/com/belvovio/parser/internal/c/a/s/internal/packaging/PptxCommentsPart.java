/*
 * Part type for presentation comments. It returns the PresentationML comments content type and a
 * comments relationship filter that is held as one shared static instance.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class PptxCommentsPart extends CommentContentType {
  public static final RelationshipFilter relationshipType =
      new RelationshipFilter(
          "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");

  @Override
  public String getContentType() {
    return "application/vnd.openxmlformats-officedocument.presentationml.comments+xml";
  }

  @Override
  public RelationshipFilter getRelationshipType() {
    return relationshipType;
  }
}
