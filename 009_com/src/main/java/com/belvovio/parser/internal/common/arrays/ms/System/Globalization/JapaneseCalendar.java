/*
 * Japanese calendar that delegates month lengths and the month, day, year, hour and minute of a
 * DateTime to a CalendarData built from CcittReader's Japanese table. The index defaults to 99 on
 * first read. setIndex first checks that the calendar is writable and then accepts only values
 * from 99 to the data's maximum year. deepClone builds a fresh calendar and copies the index
 * through setIndex.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.Globalization;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.common.arrays.ms.System.DateTime;
import com.belvovio.parser.internal.common.arrays.ms.core.System.Globalization.CalendarData;
import com.belvovio.parser.internal.common.arrays.ms.core.System.Globalization.CcittReader;

/**
 /// <summary>
 /// Represents the Japanese calendar.
 /// </summary>
 */
public class JapaneseCalendar extends Calendar2 {
    static final DateTime minDate = new DateTime(1912, 1, 1);
    CalendarData data;

    /**
     /// <summary>
     /// Initializes a new instance of the <see
     cref="T:System.Globalization.JapaneseCalendar"
     /> class.
     /// </summary>
     */
    public JapaneseCalendar() {
        // Each instance builds its own CalendarData and passes itself in along with the table.
        data = new CalendarData(this, CcittReader.getJapaneseData());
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
        return minDate;
    }

    @Override
    public int getIndex() {
        // -1 marks an index that was never set; the first read stores 99, so later reads return
        // the same value.
        if (index == -1) {
            index = 99;
        }
        return index;
    }

    @Override
    public void setIndex(int value) {
        // The writable check comes before the range check, so a read-only calendar fails even for
        // a value in range.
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
        final JapaneseCalendar jc = new JapaneseCalendar();
        // Reads through getIndex rather than the field, so an unset -1 is first turned into 99
        // before setIndex validates it.
        jc.setIndex(this.getIndex());
        return jc;
    }
}
