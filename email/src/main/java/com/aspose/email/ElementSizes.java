/*
 * Helpers for MapiType codes: two mask methods keep only the low bits of a value, and elementSize
 * maps each listed code to the byte width of one value and throws for any other code.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ElementSizes
{
  /**
   * Keeps the low 16 bits, so 0x12345678 becomes 0x5678; the result is never negative.
   */
  public static int maskToWord(long mask)
  {
    return (int)(mask & 0xFFFF);
  }

  /**
   * Keeps the low 12 bits, so 0xABCD gives 0xBCD.
   */
  public static int maskToTwelveBits(int mask)
  {
    return mask & 0xFFF;
  }

  // Size in bytes of a single value of the given element type.
  public static int elementSize(int elementType)
  {
    switch (elementType) {
    case MapiType.PT_SHORT:
    case MapiType.PT_MV_SHORT:
      return 2;
    case MapiType.PT_LONG:
    case MapiType.PT_FLOAT:
    case MapiType.PT_ERROR:
    case MapiType.PT_OBJECT:
    case MapiType.PT_MV_LONG:
    case MapiType.PT_MV_FLOAT:
      return 4;
    case MapiType.PT_DOUBLE:
    case MapiType.PT_CURRENCY:
    case MapiType.PT_APPTIME:
    case MapiType.PT_LONGLONG:
    case MapiType.PT_SYSTIME:
    case MapiType.PT_MV_DOUBLE:
    case MapiType.PT_MV_CURRENCY:
    case MapiType.PT_MV_APPTIME:
    case MapiType.PT_MV_LONGLONG:
    case MapiType.PT_MV_SYSTIME:
      return 8;
    case MapiType.PT_BOOLEAN:
      return 1;
    case MapiType.PT_STRING8:
    case MapiType.PT_UNICODE:
    case MapiType.PT_BINARY:
    case MapiType.PT_MV_STRING8:
    case MapiType.PT_MV_UNICODE:
      // The string and binary kinds return the same 4 as the four-byte scalar kinds, while the
      // multi-value binary kind below returns 8.
      return 4;
    case MapiType.PT_CLSID:
    case MapiType.PT_MV_CLSID:
      return 16;
    case MapiType.PT_MV_BINARY:
      return 8;
    }

    // Only codes not listed in the switch reach this throw, so callers must pass one of the listed
    // types.
    throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
  }
}
