/*
 * Reads a long in a given base from a string, starting at the position held in pos[0] and writing
 * the end position back to the same slot. When the flag is used, parsing stops at the first
 * non-digit, so a caller can continue scanning from pos[0].
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;

public class LongParser {
 /**
  * For example, s = "12ab", base 10, flags 8192 and pos = {0} gives 12 and leaves pos[0] at 2. Any
  * other flags value parses everything to the end of the string. An empty or out-of-range
  * substring makes Long.parseLong throw NumberFormatException.
  */
 public static long parseLong(String s, int base, int flags, int[] pos) {
  if(s == null)
      throw new ArgumentNullException("s");

  long result;
  int startPos = pos[0];
  int endPos;
  if(flags == 8192)
      endPos = findDigitsEnd(s, base, startPos);
  else
      endPos = s.length();
  String subStr = s.substring(startPos, endPos);
  // pos[0] is advanced before parsing, so it has already moved when parsing throws.
  pos[0] = endPos;
  result = Long.parseLong(subStr, base);
  return result;
 }

    /**
     * Skips one optional leading '-' and then every character that Character.digit accepts in the
     * base. For "-" alone the end lands just past the sign, and parsing "-" then throws.
     */
    private static int findDigitsEnd(String s, int base, int position) {
        int result = position;
        if (result < s.length() && s.charAt(result) == '-') {
            result++;
        }
        while (result < s.length() && Character.digit(s.charAt(result), base) != -1) {
            result++;
        }
        return result;
    }
}
