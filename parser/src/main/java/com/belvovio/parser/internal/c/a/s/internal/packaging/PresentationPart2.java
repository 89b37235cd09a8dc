/*
 * Package relationship part that reports the PresentationML presentation content type.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class PresentationPart2 extends PackageRelationshipPart {
  @Override
  public String getContentType() {
    return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
  }
}
