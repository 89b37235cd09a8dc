package com.belvovio.parser.internal.util;

/**
 * Class for mapping the private area symbols U+F020..U+F0FF
 * to non-private area, for example from F020 to 0020.
 */
public class PrivateCharMapper {

  /**
   * Maps char to non-private area, if it's from the private range,
   * unchanged if it's not.
   *
   * @param ch Char to map.
   * @return Non-private char.
   */
  public static char unmapChar(char ch) {
    // Example: U+F041 becomes U+0041 ('A').
    return isPrivateChar(ch) ? (char) (ch - 0xF000) : ch;
  }

  /**
   * @param ch Char to check.
   * @return True if char belongs to the range U+F020..U+F0FF.
   */
  public static boolean isPrivateChar(char ch) {
    if (ch >= 0xF020 && ch <= 0xF0FF) {
      return true;
    }
    return false;
  }

  /**
   * Maps the non-private char to private area.
   *
   * @param ch Char to map.
   * @return Char from private area.
   */
  public static char mapChar(char ch) {
    // Inverse of unmapChar for U+0020..U+00FF, e.g. 'A' (U+0041) becomes U+F041.
    return (char) (ch + 0xF000);
  }
}
