/*
 * Part type whose content type is always video/avi.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class AviVideoPart extends MediaContentType {
  @Override
  public String getContentType() {
    return "video/avi";
  }
}
