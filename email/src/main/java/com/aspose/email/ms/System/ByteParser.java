/*
 * Parses culture-formatted text into a signed byte.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.globalization.Culture;

public class ByteParser
{
  public static byte parseByte(String s, Culture culture)
  {
    long value = Parse.parseLong(s, culture);
    
    // Only -128 to 127 pass, so "200" throws instead of wrapping to a negative byte.
    if ((value < -128L) || (value > 127L)) {
      throw new NumberFormatException("Overflow_Byte");
    }
    return (byte)(int)value;
  }
}
