/*
 * Thai Buddhist calendar that reads month lengths and the month, day, year, hour and minute of a
 * DateTime from a CalendarData built on CcittReader's Thai Buddhist table. It reports
 * DateTime.MIN_VALUE and DateTime.MAX_VALUE as its range. The index defaults to 2572 on first
 * read, and setIndex checks writability and range. deepClone makes a fresh calendar and copies the
 * index.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.Globalization;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.common.arrays.ms.System.DateTime;
import com.belvovio.parser.internal.common.arrays.ms.core.System.Globalization.CalendarData;
import com.belvovio.parser.internal.common.arrays.ms.core.System.Globalization.CcittReader;

/**
 /// <summary>
 /// Represents the Thai Buddhist calendar.
 /// </summary>
 */
public class ThaiBuddhistCalendar extends Calendar2 {
    /**
     /// <summary>
     /// Represents the current era.
     /// </summary>
     */
    public static int defaultEra = 1;
    CalendarData data;

    public ThaiBuddhistCalendar() {
        data = new CalendarData(this, CcittReader.getThaiBuddhistData());
    }

    @Override
    public int[] getMonthLengths() {
        return data.getMonthLengths();
    }

    @Override
    public DateTime getMinDate() {
        return DateTime.MIN_VALUE.copy();
    }

    @Override
    public DateTime getMaxDate() {
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public int getIndex() {
        if (index == -1) {
            // An unset index of -1 becomes 2572 on first read, and that value is stored for later
            // reads.
            index = 2572;
        }
        return index;
    }

    @Override
    public void setIndex(int value) {
        // Writability is checked first. The value must then lie from 99 to data.getMaxYear()
        // inclusive, otherwise an ArgumentOutOfRangeException naming "year" is thrown.
        super.ensureWritable();
        if ((value >= 99) && (value <= data.getMaxYear())) {
            this.index = value;
        } else {
            throw new ArgumentOutOfRangeException("year");
        }
    }

    @Override
    public int getMonthOf(DateTime date) {
        return data.getMonthOf(date);
    }

    @Override
    public int getDayOf(DateTime date) {
        return data.getDayOf(date);
    }

    @Override
    public int getYearOf(DateTime time) {
        return data.getYearOf(time);
    }

    @Override
    public int getHourOf(DateTime time) {
        return data.getHourOf(time);
    }

    @Override
    public int getMinuteOf(DateTime time) {
        return data.getMinuteOf(time);
    }

    /**
     /// <summary>
     /// Returns a deep clone of this <see
     cref="T:System.Globalization.Calendar"
     /> object.
     /// </summary>
     */
    @Override
    public Object deepClone() {
        final ThaiBuddhistCalendar tbc = new ThaiBuddhistCalendar();
        // Goes through getIndex, so an unset index is replaced by 2572 before setIndex validates
        // it on the new calendar.
        tbc.setIndex(this.getIndex());
        return tbc;
    }
}
