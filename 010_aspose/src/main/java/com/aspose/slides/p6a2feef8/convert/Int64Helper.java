/*
 * Static helpers that give a primitive long the comparison, equality, hashing, parsing and
 * formatting operations of a boxed number. Parsing delegates to NumberParser and formatting to
 * ByteFormatting. When no provider is given, formatting fills in the invariant NumberFormatInfo.
 * The try variants turn a ParseException into a false result and return the parsed value through a
 * one-element output array.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ConstantsMarker;
import com.aspose.slides.internal.interop.system.ByteFormatting;
import com.aspose.slides.platform.support.convert.NumberParser;

@ConstantsMarker
public final class Int64Helper {
   public static final long MAX_VALUE = 9223372036854775807L;
   public static final long MIN_VALUE = -9223372036854775808L;

   public static int compare(long value, long other) {
      if(value < other) {
         return -1;
      } else {
         return value > other?1:0;
      }
   }

   public static int compareTo(long value, Object other) {
      // Any long compares greater than null.
      if(other == null) {
         return 1;
      } else if(other.getClass() != Long.class) {
         throw new ArgumentException("Object must be of type Int64");
      } else {
         long otherValue = CultureUtil.unboxLong(other);
         if(value < otherValue) {
            return -1;
         } else {
            return value > otherValue?1:0;
         }
      }
   }

   public static boolean isEqual(long value, long other) {
      return value == other;
   }

   public static boolean isEqualTo(long value, Object other) {
      // Unlike compareTo, a null or non-Long argument gives false instead of throwing.
      return other != null && other.getClass() == Long.class?CultureUtil.unboxLong(other) == value:false;
   }

   // Folds the upper and lower 32 bits together.
   public static int computeHash(long value) {
      // For -1 both halves are -1, so the hash is 0; the signed shift leaves the same low 32 bits
      // as an unsigned shift would.
      return (int)value ^ (int)(value >> 32);
   }

   public static int getTypeCode() {
      return 11;
   }

   public static boolean tryParseWith(String text, int styles, FormatProvider provider, long[] result) {
      try {
         // result[0] is written only when parse returns, so on failure the caller's earlier value
         // stays in place; exceptions other than ParseException still propagate.
         result[0] = parse(text, styles, provider);
         return true;
      } catch (ParseException e) {
         return false;
      }
   }

   public static boolean tryParse(String text, long[] result) {
      return tryParseWith(text, 7, NumberFormatInfo.getInvariantInfo(), result);
   }

   public static long parse(String text) {
      return NumberParser.parseLong(text);
   }

   public static long parse(String text, FormatProvider provider) {
      return NumberParser.parseLong(text);
   }

   public static long parse(String text, int styles) {
      return NumberParser.parseLong(text, styles);
   }

   public static long parse(String text, int styles, FormatProvider provider) {
      return NumberParser.parseLong(text, styles, provider);
   }

   public static String format(long value) {
      // A null pattern selects the default number format.
      return ByteFormatting.format((String)null, value, NumberFormatInfo.getInvariantInfo());
   }

   public static String format(long value, FormatProvider provider) {
      return ByteFormatting.format((String)null, value, provider);
   }

   public static String format(long value, String pattern) {
      return ByteFormatting.format(pattern, value, NumberFormatInfo.getInvariantInfo());
   }

   public static String format(long value, String pattern, FormatProvider provider) {
      return ByteFormatting.format(pattern, value, provider);
   }
}
