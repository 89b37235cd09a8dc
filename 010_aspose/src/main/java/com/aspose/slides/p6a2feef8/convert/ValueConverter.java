/*
 * Contract for a value that can convert itself to each primitive type, to text, decimal and date
 * types, and to any target type through convert. Each conversion takes a FormatProvider for
 * culture-dependent conversions.
 */
package com.aspose.slides.p6a2feef8.convert;

@TypeOptions(enabled = false)
public interface ValueConverter {
   int getCount();

   boolean toBoolean(FormatProvider provider);

   byte toByte(FormatProvider provider);

   char toChar(FormatProvider provider);

   DateValue toDecimal(FormatProvider provider);

   DecimalNumber toDateTime(FormatProvider provider);

   double toDouble(FormatProvider provider);

   short toShort(FormatProvider provider);

   int toInt(FormatProvider provider);

   long toLong(FormatProvider provider);

   byte toSByte(FormatProvider provider);

   float toFloat(FormatProvider provider);

   String toText(FormatProvider provider);

   Object convert(TypeInfoBase type, FormatProvider provider);

   /**
    * The unsigned conversions return Java's signed int and long, so callers must read the results
    * as unsigned bit patterns.
    */
   int toUInt(FormatProvider provider);

   long toULong(FormatProvider provider);

   long toUShort(FormatProvider provider);
}
