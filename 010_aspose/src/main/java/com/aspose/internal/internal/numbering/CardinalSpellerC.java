/*
 * Spells a number below one trillion with the Spanish tables, grouping digits by three like the
 * other cardinal spellers. A group of exactly one is left unspelled before the thousands and
 * billions scale words, and a lone million is written as SPANISH_SCALES[0]. Larger groups go
 * through spellGroup, which appends to the shared list and returns it. Ordinal output exists only
 * for 1 to 10, feminine when "female" is in the modifier. The word list is styled, joined with
 * spaces and converted by CodePointConverter.
 */
package com.aspose.internal.internal.numbering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class CardinalSpellerC implements NumberSpeller {
   private int style = 0;

   public CardinalSpellerC(int style) {
      this.style = style;
   }

   @Override
   public int[] spell(long number, int formatChar, int letterValue, String modifier, String secondModifier, String thirdModifier) {
      ArrayList arrayList = new ArrayList();
      // Values of one trillion or more give null.
      if (number >= 1000000000000L) {
         return null;
      }
      boolean ordinal = SpellingTables.containsToken(modifier, "ordinal");
      if (number == 0) {
         arrayList.addItem(SpellingTables.SPANISH_UNITS[0]);
      } else if (ordinal && number <= 10) {
         if (SpellingTables.containsToken(modifier, "female")) {
            arrayList.addItem(SpellingTables.SPANISH_ORDINALS_FEMININE[ValueConverter.toInt(number, 11)]);
         } else {
            arrayList.addItem(SpellingTables.SPANISH_ORDINALS[ValueConverter.toInt(number, 11)]);
         }
      } else {
         int belowThousand = ValueConverter.toInt(number % ValueConverter.toLong(1000, 9), 11);
         int thousands = ValueConverter.toInt((number / ValueConverter.toLong(1000, 9)) % ValueConverter.toLong(1000, 9), 11);
         int millions = ValueConverter.toInt((number / ValueConverter.toLong(1000000, 9)) % ValueConverter.toLong(1000, 9), 11);
         int billions = ValueConverter.toInt((number / ValueConverter.toLong(1000000000, 9)) % ValueConverter.toLong(1000, 9), 11);
         // Billions are written with two scale words: the one used for thousands (index 2), then
         // the plural millions word (index 4). A billions group of 1 adds no number before them.
         if (billions > 0) {
            if (billions > 1) {
               arrayList = spellGroup(arrayList, billions);
            }
            arrayList.addItem(SpellingTables.SPANISH_SCALES[2]);
            arrayList.addItem(SpellingTables.SPANISH_SCALES[4]);
         }
         if (millions > 0) {
            // A single million is written as SPANISH_SCALES[0] plus the singular scale word at
            // index 3; larger groups are spelled in full and take the plural at index 4.
            if (millions == 1) {
               arrayList.addItem(SpellingTables.SPANISH_SCALES[0]);
            } else {
               ArrayList millionsList = spellGroup(arrayList, millions);
               arrayList = millionsList;
            }
            if (millions > 1) {
               arrayList.addItem(SpellingTables.SPANISH_SCALES[4]);
            } else {
               arrayList.addItem(SpellingTables.SPANISH_SCALES[3]);
            }
         }
         if (thousands > 0) {
            // A thousands group of 1 writes only the scale word, so 1500 gives SPANISH_SCALES[2]
            // then the words for 500.
            if (thousands > 1) {
               ArrayList thousandsList = spellGroup(arrayList, thousands);
               arrayList = thousandsList;
            }
            arrayList.addItem(SpellingTables.SPANISH_SCALES[2]);
         }
         if (belowThousand > 0) {
            arrayList = spellGroup(arrayList, belowThousand);
         }
      }
      String text = SpellingTables.join(SpellingTables.applyStyle(arrayList, style), " ");
      return CodePointConverter.convert(text, 0, true);
   }

   private static ArrayList spellGroup(ArrayList arrayList, int group) {
      int units = group % 10;
      int tens = (group / 10) % 10;
      int hundreds = (group / 100) % 10;
      if (hundreds > 0) {
         // exactly one hundred has its own word
         if (hundreds == 1 && tens == 0 && units == 0) {
            arrayList.addItem(SpellingTables.SPANISH_SCALES[1]);
         } else {
            // Every other hundreds value, including 101 to 199, takes its word from
            // SPANISH_HUNDREDS, so 101 gives SPANISH_HUNDREDS[1] then SPANISH_UNITS[1].
            arrayList.addItem(SpellingTables.SPANISH_HUNDREDS[hundreds]);
         }
      }
      if (tens > 0) {
         if (tens == 1) {
            arrayList.addItem(SpellingTables.SPANISH_TEENS[units]);
         } else if (tens == 2) {
            // 20 to 29 come as one entry from SPANISH_TWENTIES indexed by the units. From 30 up,
            // the tens word is followed by "y" and the unit when the unit is non-zero, so 35 gives
            // SPANISH_TENS[3], "y", SPANISH_UNITS[5].
            arrayList.addItem(SpellingTables.SPANISH_TWENTIES[units]);
         } else {
            arrayList.addItem(SpellingTables.SPANISH_TENS[tens]);
            if (units > 0) {
               arrayList.addItem("y");
               arrayList.addItem(SpellingTables.SPANISH_UNITS[units]);
            }
         }
      } else if (units > 0) {
         arrayList.addItem(SpellingTables.SPANISH_UNITS[units]);
      }
      return arrayList;
   }
}
