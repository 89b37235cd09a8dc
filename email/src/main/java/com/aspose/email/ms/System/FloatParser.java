/*
 * Parses and prints floats through Java's locale-independent conversions.
 */
package com.aspose.email.ms.System;

public class FloatParser
{
  public static float parseFloat(String s)
  {
    return Float.valueOf(s).floatValue();
  }
  
  /**
   * On failure returns false and leaves result[0] unchanged. On success the parsed value goes into
   * result[0].
   */
  public static boolean tryParseFloat(String s, float[] result) {
    try {
      float newResult = parseFloat(s);
      result[0] = newResult;
      return true;
    } catch (Exception e) {}
    return false;
  }
  


  public static String floatToString(float value)
  {
    return String.valueOf(value);
  }
}
