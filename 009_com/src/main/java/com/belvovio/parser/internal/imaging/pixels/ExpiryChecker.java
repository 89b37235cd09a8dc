/*
 * Returns an int status for license info: 4 when the expiry date has passed or the fixed threshold
 * cannot be parsed, a digit-encoded value when the info's date falls before that threshold, and 0
 * otherwise.
 */
package com.belvovio.parser.internal.imaging.pixels;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ExpiryChecker implements ItemComparer {
   @Override
   public int compare(Licensing.LicenseInfo info) {
      int result = 0;

      try {
         if (new Date().after(info.expiryDate)) {
            return 4;
         }

         Date threshold = (new SimpleDateFormat("yyyy.MM.dd")).parse("2021.02.04");
         Date date = info.date;
         if (threshold.after(date)) {
            long base = 1000000000L;
            long digits = 0L;
            String text = (new SimpleDateFormat("ddMMyyyy")).format(date);

            // every digit of the formatted date is stored as its complement to nine
            for(int i = 0; i < text.length(); ++i) {
               digits = digits * 10L + (9 - (text.charAt(i) - 48));
            }

            // The formatted text has eight digits, so the digit part is at most 99999999 and the
            // sum stays below 1,100,000,000, which fits in an int without overflow.
            result = (int) (base + digits);
         }

         return result;
      } catch (ParseException ex) {
         return 4;
      }
   }
}
