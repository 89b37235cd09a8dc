/*
 * Parses text as a double with the culture's number format and rethrows a parse failure unchecked.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.globalization.Culture;

import java.text.ParseException;

public class DoubleParser
{
  public static double parseDouble(String s, Culture culture)
  {
    try
    {
      Number result = culture.getNumberFormat().parse(s);
      return result.doubleValue();
    } catch (ParseException e) {
      throw new RuntimeException(e);
    }
  }
}
