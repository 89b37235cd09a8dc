/*
 * Maps five-symbol H/L patterns to digit characters through two static tables, and checks digit
 * strings with an unweighted digit-sum check digit. decodeEan optionally reverses the pattern,
 * then tries start positions after each leading H. From each start it reads consecutive
 * five-symbol groups until one is unknown, and returns the digits once the scan ends on an H near
 * the end. computeCheckDigit supplies the expected last digit for hasValidCheckDigit.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.core.imaging.barcode.internal.collections.Dictionary;
import com.belvovio.parser.internal.core.imaging.barcode.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.CharUtil;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.StringUtil;

/**
 * Decodes high/low bar patterns into digits and computes modulo 10 check digits.
 */
public class UpcEanDecoder
{
  static public Dictionary<String, Character> oddTable  = new Dictionary<String, Character>(); 
  static public Dictionary<String, Character> evenTable = new Dictionary<String, Character>(); 
  static {
    // Each oddTable key has three H and two L, and each evenTable key two H and three L; the
    // values are the ASCII digits '0' to '9'.
    oddTable.add("LLHHH", (char) 0x30);
    oddTable.add("HHHLL", (char) 0x31);
    oddTable.add("HHLHL", (char) 0x32);
    oddTable.add("HHLLH", (char) 0x33);
    oddTable.add("HLHHL", (char) 0x34);
    oddTable.add("HLHLH", (char) 0x35);
    oddTable.add("HLLHH", (char) 0x36);
    oddTable.add("LHHHL", (char) 0x37);
    oddTable.add("LHHLH", (char) 0x38);
    oddTable.add("LHLHH", (char) 0x39);
    evenTable.add("HHLLL", (char) 0x30);
    evenTable.add("LLLHH", (char) 0x31);
    evenTable.add("LLHLH", (char) 0x32);
    evenTable.add("LLHHL", (char) 0x33);
    evenTable.add("LHLLH", (char) 0x34);
    evenTable.add("LHLHL", (char) 0x35);
    evenTable.add("LHHLL", (char) 0x36);
    evenTable.add("HLLLH", (char) 0x37);
    evenTable.add("HLLHL", (char) 0x38);
    evenTable.add("HLHLL", (char) 0x39);
  }

  public static String decodeEan(String input, boolean backwards)
  {
    // Reversing lets the same left-to-right scan read the pattern from its other end.
    if (backwards) {
      TextBuilder sb = new TextBuilder();
      for (int i = input.length()-1; i >= 0; i--) sb.appendChar( input.charAt(i) );
      input = sb.toString();
    }

    // The sequence must start with a high bar
    if (input.charAt(0) != 'H') return null;

    // Each leading H moves the start one place right and a fresh decode is tried from there; the
    // first start that passes the test below wins. The input must be non-empty.
    int i = 0;
    while (input.charAt(i) == 'H') {
      i++;

      TextBuilder sb = new TextBuilder();
      int cut;
      for (cut = i; cut <= input.length()-5; cut += 5) {
        // If no substr found, jump out
        String part = StringUtil.substring(input.toString(), cut, 5);

        // Only evenTable is consulted here, and the first unknown group ends the run.
        if (!evenTable.containsKey(part)) break;
        sb.append(evenTable.get(part));
      }

      // Accept only when the digits are followed by a high bar
      if (cut >= input.length()-5 && cut < input.length() && input.charAt(cut) == 'H') {
        // For example, with "HHHLLLH" the start at 1 reads "HHLLL" as '0', cut reaches 6, which
        // holds H, so "0" is returned.
        return sb.toString();
      }
    }

    return null;
  }



  /**
   * Unweighted digit sum: "12345" sums to 15, giving (10 - 5) % 10 = 5, while a sum of 10 gives 0.
   */
  public static int computeCheckDigit(String str)
  {
    int sum = 0;
    for (int i = 0; i < str.length(); i++) {
      int n = str.charAt(i) - 0x30;
      sum += n;
    }
    int checkDigit = sum % 10;
    checkDigit = (10 - checkDigit) % 10;
    return checkDigit;
  }


  public static boolean hasValidCheckDigit(String code)
  {
    if (code == null || "".equals(StringUtil.trim(code)))
      return false;
    else if (code.length() < 5)
      return false; // Invalid code
    else {
      // Length is at least 5 here, so the prefix is all but the last character, and that last
      // character is compared with the prefix's check digit: "12340" passes and "12345" fails.
      String  prefix_or_all_chars = (code.length() > 1 ? StringUtil.substring(code, 0, code.length() - 1) : code);
      String  last_char           = (code.length() > 1 ? CharUtil.toString(code.charAt(code.length() - 1)) : null);
      int   _checkDigit = computeCheckDigit(prefix_or_all_chars);

      if (last_char == null || last_char.length() != 1 || (last_char.charAt(0) - 0x30) != _checkDigit)
        return false;
      else
        return true;
    }
  }



}
