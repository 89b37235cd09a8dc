/*
 * A calendar that accepts only the years 918 through 2050 and a single era, with range checks that
 * throw ArgumentOutOfRangeException for anything outside. Month lengths come from a table loaded
 * once in the static initializer, and getDaysInMonth reads it by year offset and month. The base
 * class calls the year and date bound methods, while setTime only checks the tick range.
 */
package com.aspose.slides.p6a2feef8.format.datetime;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.DateValue;

public class RangedCalendar extends BaseCalendar {
   public static int defaultCount = 1;
   static DateValue MIN_DATE = new DateValue(918, 2, 14);
   static DateValue MAX_DATE;
   /**
    * Rows are indexed by year minus 918 and columns by the month value as passed; filled in the
    * static block.
    */
   private static final int[][] monthTable;

   @Override
   public int setTime(DateValue time) {
      // Only the tick range is checked, and era 1 is returned for every date that passes.
      super.checkTicksRange(time.getTicks());
      return 1;
   }

   @Override
   public int[] getEras() {
      return new int[]{1};
   }

   @Override
   public DateValue getMaxValue() {
      return MAX_DATE;
   }

   @Override
   public DateValue getMinValue() {
      return MIN_DATE;
   }

   @Override
   public int getId() {
      // The id is fixed on first request when it still holds -1, so a value set earlier through
      // setId is kept.
      if (this.id == -1) {
         this.id = 4362;
      }

      return this.id;
   }

   @Override
   public int getEraCount() {
      return 1;
   }

   @Override
   public Object deepClone() {
      // The only state carried over is the id, since the date bounds and month table are static.
      RangedCalendar clone = new RangedCalendar();
      clone.setId(this.getId());
      return clone;
   }

   @Override
   int checkYearAndEra(int year, int era) {
      // Era 0 and era 1 both pass, and any other era throws before the year is looked at; the year
      // bounds are inclusive, so 2050 passes and 2051 throws.
      if (era != 0 && era != 1) {
         throw new ArgumentOutOfRangeException("era");
      } else if (year < 918 || year > 2050) {
         throw new ArgumentOutOfRangeException("year");
      } else {
         return year;
      }
   }

   @Override
   int normalizeYear(int year, DateValue time) {
      return year;
   }

   @Override
   int getDaysInMonth(int year, int month) {
      if (year >= 918 && year <= 2050) {
         // For example, year 918 reads row 0 and 2050 reads row 1132; the month is used unchanged
         // as the column, so a month outside the table raises the array's own index exception.
         return monthTable[year - 918][month];
      } else {
         throw new ArgumentOutOfRangeException("year");
      }
   }

   @Override
   int getMaxYear() {
      return 2050;
   }

   @Override
   DateValue getMaxDate() {
      return MAX_DATE;
   }

   @Override
   int getMinYear() {
      return 918;
   }

   @Override
   DateValue getMinDate() {
      return MIN_DATE;
   }

   static {
      DateValue maxCandidate = new DateValue(2051, 2, 10, 23, 59, 59, 999);
      // extend to the last tick within the final millisecond
      MAX_DATE = new DateValue(maxCandidate.getTicks() + 9999L);
      // getDaysInMonth depends on this table being loaded before any call.
      monthTable = com.aspose.slides.runtime.resources.tables.calendar.CalendarData.getYearInfo();
   }
}
