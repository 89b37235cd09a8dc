/*
 * Handles two Arabic format characters. With alef, it writes the number as a plain alphabetic
 * sequence over ARABIC_LETTERS or its alternate table. With alef with hamza, it writes 1 to 1999
 * through spellYear, one letter per non-zero decimal digit. Other format characters, and numbers
 * outside that range on the second path, give null.
 */
package com.aspose.internal.internal.numbering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class YearSpeller implements NumberSpeller {
   @Override
   public int[] spell(long number, int formatChar, int letterValue, String modifier, String secondModifier, String thirdModifier) {
      int[] table;
      // 1575 is the Arabic letter alef
      if (formatChar == 1575) {
         // The feminine letter value picks ARABIC_LETTERS_ALTERNATE; the traditional value and any
         // other value use ARABIC_LETTERS.
         if (letterValue == SpellingTables.LETTER_VALUE_TRADITIONAL) {
            table = SpellingTables.ARABIC_LETTERS;
         } else if (letterValue == SpellingTables.GENDER_FEMININE) {
            table = SpellingTables.ARABIC_LETTERS_ALTERNATE;
         } else {
            table = SpellingTables.ARABIC_LETTERS;
         }
         return SpellingTables.toAlphabetic(number, formatChar, com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(table).length(), table);
      }
      // 1571 is the Arabic letter alef with hamza above
      if (formatChar != 1571) {
         return null;
      }
      // The letter value is not consulted on this path.
      if (number == 0 || number > 1999) {
         return null;
      }
      return spellYear(number, modifier, thirdModifier);
   }

   private static int[] spellYear(long number, String modifier, String thirdModifier) {
      ArrayList arrayList = new ArrayList();
      int[] table = SpellingTables.ARABIC_LETTERS;
      int thousands = ValueConverter.toInt((number / ValueConverter.toLong(1000, 9)) % ValueConverter.toLong(10, 9), 11);
      int hundreds = ValueConverter.toInt((number / ValueConverter.toLong(100, 9)) % ValueConverter.toLong(10, 9), 11);
      int tens = ValueConverter.toInt((number / ValueConverter.toLong(10, 9)) % ValueConverter.toLong(10, 9), 11);
      int units = ValueConverter.toInt((number / ValueConverter.toLong(1, 9)) % ValueConverter.toLong(10, 9), 11);
      // the table holds the units from index 0, tens from 9, hundreds from 18 and thousands from 27
      if (thousands > 0) {
         // Each non-zero digit adds one letter at its group's offset plus the digit minus one, so
         // 1985 gives table[27], table[26], table[16], table[4]. Zero digits add nothing, so 1005
         // gives table[27], table[4].
         arrayList.addItem(ValueConverter.cloneValue(table[27 + (thousands - 1)]));
      }
      if (hundreds > 0) {
         arrayList.addItem(ValueConverter.cloneValue(table[18 + (hundreds - 1)]));
      }
      if (tens > 0) {
         arrayList.addItem(ValueConverter.cloneValue(table[9 + (tens - 1)]));
      }
      if (units > 0) {
         arrayList.addItem(ValueConverter.cloneValue(table[0 + (units - 1)]));
      }
      return ValueConverter.coerce(arrayList.toArray(ValueConverter.getTypeInfo(Integer.TYPE)), int[].class);
   }
}
