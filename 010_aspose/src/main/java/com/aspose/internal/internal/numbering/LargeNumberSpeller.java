/*
 * Writes a positive number as Roman numerals by greedy subtraction. Each pass scans ROMAN_VALUES
 * from the start, takes the first value that fits and has a symbol in the chosen table, appends
 * that symbol's code points and subtracts the value. The symbol tables are indexed in step with
 * ROMAN_VALUES, so the scan needs the values in descending order. The result is upper- or
 * lower-cased according to the format character.
 */
package com.aspose.internal.internal.numbering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class LargeNumberSpeller implements NumberSpeller {
   @Override
   public int[] spell(long number, int formatChar, int letterValue, String modifier, String secondModifier, String thirdModifier) {
      ArrayList arrayList = new ArrayList();
      if (number == 0) {
         return null;
      }
      String[] symbols;
      int maxValue;
      // "unicode-number-forms" and "large" allow values up to 199999, and plain numerals stop at
      // 4999; zero or anything above the limit gives null.
      if (SpellingTables.containsToken(modifier, "unicode-number-forms")) {
         symbols = SpellingTables.ROMAN_NUMBER_FORMS;
         maxValue = 199999;
      } else if (SpellingTables.containsToken(modifier, "large")) {
         symbols = SpellingTables.ROMAN_LARGE_NUMERALS;
         maxValue = 199999;
      } else {
         symbols = SpellingTables.ROMAN_NUMERALS;
         maxValue = 4999;
      }
      if (number > maxValue) {
         return null;
      }
      while (number > 0) {
         int length = com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(SpellingTables.ROMAN_VALUES).length();
         for (int index = 0; index < length; index++) {
            int value = SpellingTables.ROMAN_VALUES[index];
            // A null symbol marks a value this table cannot write, so the scan moves on to the
            // next value.
            if (number >= value && symbols[index] != null) {
               SpellingTables.addAll(arrayList, new ArrayList(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(CodePointConverter.convert(symbols[index], 0, true))));
               number -= ValueConverter.toLong(value, 9);
               break;
            }
         }
      }
      // Only 'I' and 'i' are accepted; any other format character gives null after the numeral has
      // been built.
      if (formatChar == ValueConverter.toInt(Character.valueOf('I'), 4)) {
         return SpellingTables.toUpperCase(ValueConverter.coerce(arrayList.toArray(ValueConverter.getTypeInfo(Integer.TYPE)), int[].class));
      }
      if (formatChar == ValueConverter.toInt(Character.valueOf('i'), 4)) {
         return SpellingTables.toLowerCase(ValueConverter.coerce(arrayList.toArray(ValueConverter.getTypeInfo(Integer.TYPE)), int[].class));
      }
      return null;
   }
}
