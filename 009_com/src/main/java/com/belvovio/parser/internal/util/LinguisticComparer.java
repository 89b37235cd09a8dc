package com.belvovio.parser.internal.util;

import java.util.Comparator;

/**
 * Linguistic string comparer.
 */
public class LinguisticComparer implements Comparator {

  public final static Comparator instance = new LinguisticComparer();

  private LinguisticComparer() {
  }

  @Override
  public final int compare(Object x, Object y) {
    if (x == y) {
      return 0;
    }
    // Nulls are less than anything else
    if (x == null) {
      return -1;
    }
    if (y == null) {
      return 1;
    }
    String xx = (String) x;
    String yy = (String) y;
    int c, cx, cy;
    int xl = xx.length(), yl = yy.length();
    for (int i = 0, j = 0; i < xl && j < yl; i++, j++) {
      // The OR stays at or below 0x7F only when both chars are ASCII.
      if (((c = xx.charAt(i)) | (cx = yy.charAt(j))) <= 0x007f) {
        // Quick test for common case of ASCII values
        if (c >= 'a' && c <= 'z') {
          // Clearing bit 0x20 upper-cases a..z, e.g. 'a' (0x61) becomes 'A' (0x41).
          c ^= 0x20;
        }
        if (cx >= 'a' && cx <= 'z') {
          cx ^= 0x20;
        }
        if (c != cx) {
          return c - cx;
        }
      } else if (c != cx) {
        // Ignore the upper case differences
        c = CharCaseConverter.toUpperChar((char) c);
        cx = CharCaseConverter.toUpperChar((char) cx);
        if (c != cx) {
          // Ignore the lower case differences
          c = CharCaseConverter.toLowerChar((char) c);
          cx = CharCaseConverter.toLowerChar((char) cx);
          if (c != cx) {
            return c - cx;
          }
        }
      }
    }
    // With equal leading chars the shorter string sorts first, e.g. "Ari" before "Arial".
    return xl - yl;
  }
}
