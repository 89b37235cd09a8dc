/*
 * Abstract base for audio part types, each reporting itself as not external.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public abstract class AudioContentType extends ExtendedPartType {
  @Override
  public boolean isExternal() {
    return false;
  }
}
