package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.c.a.i.t.collections.SortedDictionary;

/**
 * Sorted dictionary for supporting the font names in ordinal or
 * not ordinal mode.
 */
public class SortedFontNameList extends SortedDictionary {

  /**
   * Creates the font name list in ordinal mode by default.
   */
  public SortedFontNameList() {
    this(true);
  }

  /**
   * Creates the font name list with ordinal flag.
   *
   * @param isOrdinal Use ordinal font names mode.
   */
  public SortedFontNameList(boolean isOrdinal) {
    // Ordinal mode compares char codes. Otherwise case is ignored, so "Arial" and "arial" become
    // one key.
    super(isOrdinal ? StringComparer.instance : LinguisticComparer.instance);
  }
}
