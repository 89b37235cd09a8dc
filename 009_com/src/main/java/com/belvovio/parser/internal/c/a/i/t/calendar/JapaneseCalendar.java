/*
 * Answers date-part queries (day, weekday, era, month, year of era) and builds dates by forwarding
 * each call to one CalendarCore helper. That helper is constructed with this calendar and the
 * default calendar settings. Beside it the calendar keeps a year value inherited from
 * CalendarBase, whose setter checks read-only state and a range that depends on the helper's
 * maximum year.
 */
package com.belvovio.parser.internal.c.a.i.t.calendar;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.common.impl.runtime.globalization.CalendarCore;
import com.belvovio.parser.internal.core.common.impl.system.culturedata.CalendarDefaults;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;

@Attribute2
public class JapaneseCalendar extends CalendarBase {
    /**
     * Built from (1912, 1, 1). getMinDate hands this same static object to every caller, while
     * getMaxDate returns a fresh copy each time.
     */
    static final DateConverter minSupportedDate = new DateConverter(1912, 1, 1);
    CalendarCore calendarHelper = new CalendarCore(this, CalendarDefaults.getDefault());

    public int[] getEras() {
        return calendarHelper.getEraIds();
    }

    public JapaneseCalendar() {
    }

    public DateConverter getMaxDate() {
        return DateConverter.MAX_VALUE.copy();
    }

    public DateConverter getMinDate() {
        return minSupportedDate;
    }

    public int getYear() {
        // -1 means not set yet; fall back to 99
        if (year == -1) {
            year = 99;
        }
        return year;
    }

    public void setYear(int value) {
        super.checkReadOnly();
        // The accepted range is 99 through the helper's maximum year inclusive, so 99 passes and
        // 98 throws. The read-only check runs first, so a read-only calendar throws from it even
        // for a value in range.
        if (value < 99 || value > this.calendarHelper.getMaxYear()) {
            throw new ArgumentOutOfRangeException2("year");
        } else {
            year = value;
        }
    }

    public int getDayOfMonth(DateConverter time) {
        return this.calendarHelper.getDayOfMonth(time);
    }

    public int getDayOfWeek(DateConverter time) {
        return this.calendarHelper.getDayOfWeek(time);
    }

    public int getEra(DateConverter time) {
        return this.calendarHelper.getEra(time);
    }

    public int getMonth(DateConverter time) {
        return this.calendarHelper.getMonth(time);
    }

    public int getYearOfEra(DateConverter time) {
        return this.calendarHelper.getYearOfEra(time);
    }

    public DateConverter createDateTime(int era, int yearOfEra, int month, int day, int hour, int minute, int second, int millisecond) {
        return this.calendarHelper.createDateTime(era, yearOfEra, month, day, hour, minute, second, millisecond);
    }

    public int getEraCount() {
        return 1;
    }

    /**
     * Copies only the year, and reads it through getYear, so an unset source gives the clone 99
     * rather than -1.
     */
    public Object deepClone() {
        JapaneseCalendar clone = new JapaneseCalendar();
        clone.setYear(this.getYear());
        return clone;
    }
}
