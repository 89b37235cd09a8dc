/*
 * Orders strings by ordinal value through StringHelper.compareOrdinal, using one shared instance.
 */
package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Comparator;

/**
 * String comparer in ordinal (binary) mode.
 */
public class StringComparer implements Comparator {

  public final static Comparator instance = new StringComparer();

  private StringComparer() {
  }

  @Override
  public final int compare(Object x, Object y) {
    // Any argument that is not a String fails the cast with ClassCastException.
    return StringHelper.compareOrdinal((String) x, (String) y);
  }
}
