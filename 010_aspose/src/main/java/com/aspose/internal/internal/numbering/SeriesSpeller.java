/*
 * Handles the Hebrew format character, choosing by letter value between a plain alphabetic
 * sequence over HEBREW_LETTERS and an additive letter numeral for 1 to 1999 built by spellSeries.
 * spellSeries splits the number into decimal digits and maps each non-zero digit to one or more
 * letters of the same table. It marks thousands with a geresh and puts gershayim inside combined
 * forms. Any other format character or letter value gives null.
 */
package com.aspose.internal.internal.numbering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class SeriesSpeller implements NumberSpeller {
   @Override
   public int[] spell(long number, int formatChar, int letterValue, String modifier, String secondModifier, String thirdModifier) {
      // 1488 is the Hebrew letter alef
      if (formatChar != 1488) {
         return null;
      }
      if (letterValue == SpellingTables.GENDER_FEMININE) {
         // The feminine letter value selects the plain sequence, handed to
         // SpellingTables.toAlphabetic with the full table length.
         return SpellingTables.toAlphabetic(number, formatChar, com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(SpellingTables.HEBREW_LETTERS).length(), SpellingTables.HEBREW_LETTERS);
      }
      if (letterValue == SpellingTables.LETTER_VALUE_TRADITIONAL) {
         if (number == 0 || number > 1999) {
            return null;
         }
         return spellSeries(number, modifier, thirdModifier);
      }
      return null;
   }

   private static int[] spellSeries(long number, String modifier, String thirdModifier) {
      ArrayList arrayList = new ArrayList();
      int[] table = SpellingTables.HEBREW_LETTERS;
      // Because the number is at most 1999, the thousands digit is only 0 or 1.
      int thousands = ValueConverter.toInt((number / ValueConverter.toLong(1000, 9)) % ValueConverter.toLong(10, 9), 11);
      int hundreds = ValueConverter.toInt((number / ValueConverter.toLong(100, 9)) % ValueConverter.toLong(10, 9), 11);
      int tens = ValueConverter.toInt((number / ValueConverter.toLong(10, 9)) % ValueConverter.toLong(10, 9), 11);
      int units = ValueConverter.toInt((number / ValueConverter.toLong(1, 9)) % ValueConverter.toLong(10, 9), 11);
      // 1523 is the Hebrew geresh, 1524 the Hebrew gershayim
      if (thousands > 0) {
         arrayList.addItem(ValueConverter.cloneValue(table[0 + (thousands - 1)]));
         arrayList.addItem(ValueConverter.cloneValue(1523));
      }
      if (hundreds > 0) {
         if (hundreds < 5) {
            // Hundreds 1 to 4 map to table[18] through table[21]. 500 to 800 are written as
            // table[21] plus the letter for the remainder, so 700 gives table[21], gershayim,
            // table[20].
            arrayList.addItem(ValueConverter.cloneValue(table[18 + (hundreds - 1)]));
         } else if (hundreds < 9) {
            arrayList.addItem(ValueConverter.cloneValue(table[21]));
            arrayList.addItem(ValueConverter.cloneValue(1524));
            arrayList.addItem(ValueConverter.cloneValue(table[18 + (hundreds - 5)]));
         } else if (hundreds == 9) {
            // 900 repeats table[21] and adds table[18], the letter also used for 100.
            arrayList.addItem(ValueConverter.cloneValue(table[21]));
            arrayList.addItem(ValueConverter.cloneValue(table[21]));
            arrayList.addItem(ValueConverter.cloneValue(1524));
            arrayList.addItem(ValueConverter.cloneValue(table[18 + (hundreds - 9)]));
         }
      }
      // 15 and 16 are written as 9 + 6 and 9 + 7
      if (tens == 1 && units == 5) {
         arrayList.addItem(ValueConverter.cloneValue(table[8]));
         arrayList.addItem(ValueConverter.cloneValue(1524));
         arrayList.addItem(ValueConverter.cloneValue(table[5]));
      } else if (tens == 1 && units == 6) {
         arrayList.addItem(ValueConverter.cloneValue(table[8]));
         arrayList.addItem(ValueConverter.cloneValue(1524));
         arrayList.addItem(ValueConverter.cloneValue(table[6]));
      } else {
         if (tens > 0) {
            // Tens start at index 9 and units at index 0, so 1234 yields table[0], geresh,
            // table[19], table[11], table[3].
            arrayList.addItem(ValueConverter.cloneValue(table[9 + (tens - 1)]));
         }
         if (units > 0) {
            arrayList.addItem(ValueConverter.cloneValue(table[0 + (units - 1)]));
         }
      }
      return ValueConverter.coerce(arrayList.toArray(ValueConverter.getTypeInfo(Integer.TYPE)), int[].class);
   }
}
