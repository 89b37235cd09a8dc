/*
 * Spells a number below one trillion as words by splitting it into three-digit groups for
 * billions, millions, thousands and the rest. Each non-zero group is spelled by spellGroup, and
 * each upper group is followed by a scale word. Every word goes into one shared list that
 * spellGroup extends and returns, so the order of the group steps fixes the word order. The list
 * is styled with the stored style, joined with spaces and converted by CodePointConverter. An
 * "ordinal" token in the modifier turns only the last word into its ordinal form.
 */
package com.aspose.internal.internal.numbering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class CardinalSpellerA implements NumberSpeller {
   /**
    * Style code passed to SpellingTables.applyStyle on every result; it is fixed by the
    * constructor.
    */
   private int style = 0;

   public CardinalSpellerA(int style) {
      this.style = style;
   }

   @Override
   public int[] spell(long number, int formatChar, int letterValue, String modifier, String secondModifier, String thirdModifier) {
      ArrayList arrayList = new ArrayList();
      // No scale word exists past billions, so values of one trillion or more give null.
      if (number >= 1000000000000L) {
         return null;
      }
      boolean ordinal = SpellingTables.containsToken(modifier, "ordinal");
      if (number == 0) {
         arrayList.addItem(SpellingTables.UNITS[0]);
      } else if (ordinal && number < 10) {
         arrayList.addItem(SpellingTables.ORDINAL_UNITS[ValueConverter.toInt(number, 11)]);
      } else {
         int belowThousand = ValueConverter.toInt(number % ValueConverter.toLong(1000, 9), 11);
         int thousands = ValueConverter.toInt((number / ValueConverter.toLong(1000, 9)) % ValueConverter.toLong(1000, 9), 11);
         int millions = ValueConverter.toInt((number / ValueConverter.toLong(1000000, 9)) % ValueConverter.toLong(1000, 9), 11);
         int billions = ValueConverter.toInt((number / ValueConverter.toLong(1000000000, 9)) % ValueConverter.toLong(1000, 9), 11);
         if (billions > 0) {
            ArrayList billionsList = spellCardinalGroup(arrayList, billions);
            arrayList = billionsList;
            // A scale word is ordinal only when every lower group is zero. For example, 2,005,000
            // gets a plain millions word, since 2005000 % 1000000 is 5000, but an ordinal
            // thousands word, since 2005000 % 1000 is 0.
            if (ordinal && number % ValueConverter.toLong(Integer.valueOf(1000000000), 9) == 0) {
               arrayList.addItem(SpellingTables.ORDINAL_SCALES[3]);
            } else {
               arrayList.addItem(SpellingTables.SCALES[3]);
            }
         }
         if (millions > 0) {
            ArrayList millionsList = spellCardinalGroup(arrayList, millions);
            arrayList = millionsList;
            if (ordinal && number % ValueConverter.toLong(Integer.valueOf(1000000), 9) == 0) {
               arrayList.addItem(SpellingTables.ORDINAL_SCALES[2]);
            } else {
               arrayList.addItem(SpellingTables.SCALES[2]);
            }
         }
         if (thousands > 0) {
            ArrayList thousandsList = spellCardinalGroup(arrayList, thousands);
            arrayList = thousandsList;
            if (ordinal && number % ValueConverter.toLong(Integer.valueOf(1000), 9) == 0) {
               arrayList.addItem(SpellingTables.ORDINAL_SCALES[1]);
            } else {
               arrayList.addItem(SpellingTables.SCALES[1]);
            }
         }
         if (belowThousand > 0) {
            arrayList = spellGroup(arrayList, belowThousand, ordinal);
         }
      }
      String text = SpellingTables.join(SpellingTables.applyStyle(arrayList, style), " ");
      return CodePointConverter.convert(text, 0, true);
   }

   private static ArrayList spellCardinalGroup(ArrayList arrayList, int group) {
      // Upper groups stay cardinal because a scale word always follows them.
      return spellGroup(arrayList, group, false);
   }

   private static ArrayList spellGroup(ArrayList arrayList, int group, boolean ordinal) {
      int units = group % 10;
      int tens = (group / 10) % 10;
      int hundreds = (group / 100) % 10;
      if (hundreds > 0) {
         arrayList.addItem(SpellingTables.UNITS[hundreds]);
         // The hundreds scale word is ordinal only for a round group such as 300.
         if (ordinal && group % 100 == 0) {
            arrayList.addItem(SpellingTables.ORDINAL_SCALES[0]);
         } else {
            arrayList.addItem(SpellingTables.SCALES[0]);
         }
      }
      if (tens > 0) {
         if (tens == 1) {
            if (ordinal) {
               // A tens digit of 1 picks a single teens word indexed by the units, so 10 to 19
               // never add a separate units word.
               arrayList.addItem(SpellingTables.ORDINAL_TEENS[units]);
            } else {
               arrayList.addItem(SpellingTables.TEENS[units]);
            }
         } else {
            // With a non-zero unit, the tens word stays cardinal and only the unit is ordinal, so
            // ordinal 21 gives TENS[2] then ORDINAL_UNITS[1].
            if (ordinal && units == 0) {
               arrayList.addItem(SpellingTables.ORDINAL_TENS[tens]);
            } else {
               arrayList.addItem(SpellingTables.TENS[tens]);
            }
            if (units > 0) {
               if (ordinal) {
                  arrayList.addItem(SpellingTables.ORDINAL_UNITS[units]);
               } else {
                  arrayList.addItem(SpellingTables.UNITS[units]);
               }
            }
         }
      } else if (units > 0) {
         if (ordinal) {
            arrayList.addItem(SpellingTables.ORDINAL_UNITS[units]);
         } else {
            arrayList.addItem(SpellingTables.UNITS[units]);
         }
      }
      return arrayList;
   }
}
