package com.belvovio.parser.internal.util;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;

/**
 * Class that implements language independent operations with numbers.
 */
public class NumberUtil {

  /**
   * Parses double value; if unable to parse, returns 0.
   *
   * @param string String for parsing.
   * @return Numeric value or 0.
   */
  public static double parseDoubleOrZero(String string) {
    double value = parseDouble(string);
    // NaN marks a parse failure, so an unparsable string gives 0.
    return (DoubleChecks.isNaN(value)) ? 0 : value;
  }

  /**
   * Parses double value from string.
   *
   * @param string String to parse.
   * @return Double value of NaN if string can not be parsed to double.
   */
  public static double parseDouble(String string) {
    double value = Double.NaN;
    // A one-element array that receives the parsed value from tryParse.
    double[] result = {0};
    // Parsing follows the default culture, so separators depend on it.
    if (DoubleChecks.tryParse(string, 167, CultureInfo.getDefault(), result)) {
      value = result[0];
    } else {
      value = Double.NaN;
    }
    return value;
  }

  public static String intToString(int value) {
    // Formats with the default culture.
    return com.belvovio.parser.internal.c.a.i.t.util2.IntConverter.toString(value, com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo.getDefault());
  }
}
