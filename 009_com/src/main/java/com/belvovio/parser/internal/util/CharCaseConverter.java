package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;

/**
 * Tools to convert the case of symbols.
 */
public class CharCaseConverter {

  /**
   * Converts char to upper case.
   *
   * @param ch Char to convert.
   * @return Converted char or unchanged one if it's not converted.
   */
  public static char toUpperChar(char ch) {
    // Uses the default culture, so the result follows that culture's casing rules.
    return CharUtil.toUpperWithCulture(ch, CultureInfo.getDefault());
  }

  /**
   * Converts char to lower case.
   *
   * @param ch Char to convert.
   * @return Converted char or unchanged one if it's not converted.
   */
  public static char toLowerChar(char ch) {
    // Like toUpperChar, this depends on the default culture.
    return CharUtil.toLowerWithCulture(ch, CultureInfo.getDefault());
  }
}
