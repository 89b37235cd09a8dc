/*
 * Path record whose only addition to PathBaseRecord is its type code.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

public final class PathRegionRecord extends PathBaseRecord {

  @Override
  public int getType() {
    return 505;
  }
}
