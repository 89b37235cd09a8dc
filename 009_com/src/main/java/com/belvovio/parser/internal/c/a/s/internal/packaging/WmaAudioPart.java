/*
 * Audio part type for WMA content. It is linked through the generic audio relationship filter,
 * shared as a static, and is internal through its base class.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class WmaAudioPart extends AudioContentType {
  public static final RelationshipFilter relationshipType =
      new RelationshipFilter(
          "http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio");

  @Override
  public String getContentType() {
    return "audio/x-ms-wma";
  }

  @Override
  public RelationshipFilter getRelationshipType() {
    return relationshipType;
  }
}
