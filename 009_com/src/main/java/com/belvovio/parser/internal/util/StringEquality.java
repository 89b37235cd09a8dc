package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Language independent tools to compare strings.
 */
public class StringEquality {

  /**
   * Compares two strings by ignoring case.
   *
   * @return True if string are equal.
   */
  public static boolean equalsIgnoreCase(String s1, String s2) {
    // The strings count as equal only when the comparison returns 0.
    return StringHelper.compareWithCase(s1, s2, true) == 0;
  }
}
