/*
 * Describes an internal binary part whose content type and relationship filter both identify a VBA
 * project. The filter is one shared static instance that every call returns.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class PresentationMainContentType extends AbstractBinaryPart {
  public static final RelationshipFilter relationshipType =
      new RelationshipFilter(
          "http://schemas.microsoft.com/office/2006/relationships/vbaProject");

  @Override
  public String getContentType() {
    return "application/vnd.ms-office.vbaProject";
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
