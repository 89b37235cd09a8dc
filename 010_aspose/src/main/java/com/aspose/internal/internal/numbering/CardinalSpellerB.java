/*
 * Spells a number below one trillion with the French tables, grouping digits by three as the other
 * cardinal spellers do. It uses singular and plural scale words and writes no group word before a
 * lone thousand. spellGroup appends each group's words to the shared list and returns it, and the
 * finished list is styled, joined with spaces and converted by CodePointConverter. The "ordinal"
 * modifier only affects 1 to 10, which come whole from the ordinal tables, and the feminine table
 * is used when the modifier also holds "female".
 */
package com.aspose.internal.internal.numbering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class CardinalSpellerB implements NumberSpeller {
   private int style = 0;

   public CardinalSpellerB(int style) {
      this.style = style;
   }

   @Override
   public int[] spell(long number, int formatChar, int letterValue, String modifier, String secondModifier, String thirdModifier) {
      ArrayList arrayList = new ArrayList();
      // Values of one trillion or more are beyond the billions scale and give null.
      if (number >= 1000000000000L) {
         return null;
      }
      boolean ordinal = SpellingTables.containsToken(modifier, "ordinal");
      if (number == 0) {
         arrayList.addItem(SpellingTables.FRENCH_UNITS[0]);
      } else if (ordinal && number <= 10) {
         if (SpellingTables.containsToken(modifier, "female")) {
            arrayList.addItem(SpellingTables.FRENCH_ORDINALS_FEMININE[ValueConverter.toInt(number, 11)]);
         } else {
            arrayList.addItem(SpellingTables.FRENCH_ORDINALS[ValueConverter.toInt(number, 11)]);
         }
      } else {
         int belowThousand = ValueConverter.toInt(number % ValueConverter.toLong(1000, 9), 11);
         int thousands = ValueConverter.toInt((number / ValueConverter.toLong(1000, 9)) % ValueConverter.toLong(1000, 9), 11);
         int millions = ValueConverter.toInt((number / ValueConverter.toLong(1000000, 9)) % ValueConverter.toLong(1000, 9), 11);
         int billions = ValueConverter.toInt((number / ValueConverter.toLong(1000000000, 9)) % ValueConverter.toLong(1000, 9), 11);
         if (billions > 0) {
            arrayList = spellGroup(arrayList, billions);
            // A group of exactly one takes the singular scale word at index 5 and any larger group
            // the plural at index 6; millions use indices 3 and 4 the same way.
            if (billions == 1) {
               arrayList.addItem(SpellingTables.FRENCH_SCALES[5]);
            } else {
               arrayList.addItem(SpellingTables.FRENCH_SCALES[6]);
            }
         }
         if (millions > 0) {
            arrayList = spellGroup(arrayList, millions);
            if (millions == 1) {
               arrayList.addItem(SpellingTables.FRENCH_SCALES[3]);
            } else {
               arrayList.addItem(SpellingTables.FRENCH_SCALES[4]);
            }
         }
         if (thousands > 0) {
            // A thousands group of 1 writes only the scale word, so 1001 gives FRENCH_SCALES[2]
            // then FRENCH_UNITS[1].
            if (thousands > 1) {
               ArrayList thousandsList = spellGroup(arrayList, thousands);
               arrayList = thousandsList;
            }
            arrayList.addItem(SpellingTables.FRENCH_SCALES[2]);
         }
         if (belowThousand > 0) {
            ArrayList belowThousandList = spellGroup(arrayList, belowThousand);
            arrayList = belowThousandList;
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
         // The hundreds digit word is written only for 2 to 9, so 100 to 199 start directly with
         // the hundred scale word.
         if (hundreds > 1) {
            arrayList.addItem(SpellingTables.FRENCH_UNITS[hundreds]);
         }
         // FRENCH_SCALES[1] is used only for a round multiple of a hundred above one, such as 300;
         // 100 and 250 take FRENCH_SCALES[0].
         if (hundreds > 1 && tens == 0 && units == 0) {
            arrayList.addItem(SpellingTables.FRENCH_SCALES[1]);
         } else {
            arrayList.addItem(SpellingTables.FRENCH_SCALES[0]);
         }
      }
      if (tens > 0) {
         if (tens == 1) {
            // FRENCH_TEENS indexed by the units covers 10 to 19, with index 0 used for an exact
            // ten.
            arrayList.addItem(SpellingTables.FRENCH_TEENS[units]);
         } else if (tens < 7) {
            // For 21 to 61, "et" joins separate words; other units are hyphenated into one token,
            // so 45 is the single entry FRENCH_TENS[4]-FRENCH_UNITS[5], while 40 is FRENCH_TENS[4]
            // alone.
            if (units == 1) {
               arrayList.addItem(SpellingTables.FRENCH_TENS[tens]);
               arrayList.addItem("et");
               arrayList.addItem(SpellingTables.FRENCH_UNITS[units]);
            } else {
               TextBuilder textBuilder = new TextBuilder();
               textBuilder.append(SpellingTables.FRENCH_TENS[tens]);
               if (units > 0) {
                  textBuilder.appendChar('-');
                  textBuilder.append(SpellingTables.FRENCH_UNITS[units]);
               }
               arrayList.addItem(textBuilder.toString());
            }
         } else if (tens == 7) {
            // seventies are built from the sixties word and the teens
            if (units == 1) {
               // 71 gives FRENCH_TENS[6], "et", FRENCH_TEENS[1]; 70 and 72 to 79 give one
               // hyphenated token, with 70 using FRENCH_TEENS[0].
               arrayList.addItem(SpellingTables.FRENCH_TENS[6]);
               arrayList.addItem("et");
               arrayList.addItem(SpellingTables.FRENCH_TEENS[units]);
            } else {
               TextBuilder textBuilder = new TextBuilder();
               textBuilder.append(SpellingTables.FRENCH_TENS[6]);
               textBuilder.appendChar('-');
               textBuilder.append(SpellingTables.FRENCH_TEENS[units]);
               arrayList.addItem(textBuilder.toString());
            }
         } else if (tens == 8) {
            TextBuilder textBuilder = new TextBuilder();
            textBuilder.append(SpellingTables.FRENCH_TENS[tens]);
            if (units > 0) {
               textBuilder.appendChar('-');
               textBuilder.append(SpellingTables.FRENCH_UNITS[units]);
            } else {
               // An exact eighty appends 's' to the eighties word; 81 to 89 hyphenate it with the
               // unit instead.
               textBuilder.appendChar('s');
            }
            arrayList.addItem(textBuilder.toString());
         } else if (tens == 9) {
            // nineties are built from the eighties word and the teens
            TextBuilder textBuilder = new TextBuilder();
            // There is no "et" form here: 91 becomes the one token FRENCH_TENS[8]-FRENCH_TEENS[1],
            // and 90 uses FRENCH_TEENS[0].
            textBuilder.append(SpellingTables.FRENCH_TENS[8]);
            textBuilder.appendChar('-');
            textBuilder.append(SpellingTables.FRENCH_TEENS[units]);
            arrayList.addItem(textBuilder.toString());
         }
      } else if (units > 0) {
         arrayList.addItem(SpellingTables.FRENCH_UNITS[units]);
      }
      // Returns the list it received with this group's words appended.
      return arrayList;
   }
}
