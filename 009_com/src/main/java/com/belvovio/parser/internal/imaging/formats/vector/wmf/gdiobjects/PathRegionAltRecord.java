/*
 * Path record variant that differs from PathRegionRecord only in its type code.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

public final class PathRegionAltRecord extends PathBaseRecord {

  @Override
  public int getType() {
    return 322;
  }
}
