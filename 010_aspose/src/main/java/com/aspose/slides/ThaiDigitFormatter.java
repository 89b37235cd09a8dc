/*
 * Renders a non-negative int as Thai digits, left-padded with Thai zero to a minimum width read
 * from the leading ASCII digits of formatStr; 0 gives a single Thai zero.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;

class ThaiDigitFormatter implements NamedFormatter {
   public static final ThaiDigitFormatter instance = new ThaiDigitFormatter();
   private static final char[] thaiDigits = new char[]{'๐', '๑', '๒', '๓', '๔', '๕', '๖', '๗', '๘', '๙'};

   @Override
   public String format(String formatStr, int num) {
      TextBuilder sb = new TextBuilder();
      int n = num;

      // Peels off decimal digits with modulo 10, so 407 yields ๗, ๐, ๔ before the reversal below.
      while(n > 0) {
         sb.append(thaiDigits[n % 10]);
         n /= 10;
      }

      // digits were collected least significant first, so reverse them
      int length;
      if (sb.length() > 0) {
         length = sb.length() / 2;

         for(int i = 0; i < length; ++i) {
            char tmp = sb.charAt(i);
            sb.setCharAt(i, sb.charAt(sb.length() - 1 - i));
            sb.setCharAt(sb.length() - 1 - i, tmp);
         }
      }

      length = 1;
      if (formatStr != null) {
         int countZeroes;
         // Counts leading ASCII digits only: for "03x" the count is 2 and "03" parses to width 3,
         // while a format with no leading digit keeps width 1.
         for(countZeroes = 0; countZeroes < formatStr.length() && formatStr.charAt(countZeroes) >= '0' && formatStr.charAt(countZeroes) <= '9'; ++countZeroes) {
         }

         if (countZeroes > 0) {
            length = IntConverter.parseInt(countZeroes == formatStr.length() ? formatStr : StringHelper.substring(formatStr, 0, countZeroes));
         }
      }

      if (length > sb.length()) {
         // For num 7 and width 3 this prepends two Thai zeros, giving ๐๐๗; numbers wider than the
         // width are never cut.
         sb.insert(0, StringHelper.repeat(thaiDigits[0], length - sb.length()));
      }

      return sb.toString();
   }
}
