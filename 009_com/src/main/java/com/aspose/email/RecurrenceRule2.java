/*
 * Holds one rule (id, name, week, month, day name, time text) and turns it into a date for a given
 * year in computeDate. getName() supplies the time of day through x.b. getMonth() and getWeek()
 * choose the month and which occurrence of the weekday named by getDayName() is used. A week or
 * month of 0 is rejected with F before any parsing.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.j;
import com.belvovio.parser.internal.c.a.e.system.x;

class RecurrenceRule2 {
    private int id;
    private String name;
    private short week;
    private short month;
    private String dayName;
    private String timeText;
    
    public RecurrenceRule2(final int id, final String name, final short week, final short month, final String dayName, final String timeText) {
        this.id = id;
        this.name = name;
        this.week = week;
        this.month = month;
        this.dayName = dayName;
        this.timeText = timeText;
    }
    
    public final int getId() {
        return this.id;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final short getWeek() {
        return this.week;
    }
    
    public final short getMonth() {
        return this.month;
    }
    
    public final String getDayName() {
        return this.dayName;
    }
    
    public final String getTimeText() {
        return this.timeText;
    }
    
    public final g computeDate(final int baseYear) {
        if (this.getWeek() == 0 || this.getMonth() == 0) {
            throw new F(zbno.a(new byte[]{}));
        }
        final x transitionTime = new x();
        final x[] parsedTime = { transitionTime };
        x.b(this.getName(), parsedTime);
        parsedTime[0].i(transitionTime);
        if (!r.a(this.getTimeText())) {
            final int[] parsedYear = { 0 };
            final boolean invalidYear = !(!ab.a(this.getTimeText(), parsedYear) && parsedYear[0] == baseYear);
            final int year = parsedYear[0];
            if (invalidYear) {
                throw new F(r.a(zbno.a(new byte[]{}), new Object[] { this.getTimeText() }));
            }
            if (year > 0) {
                return new g(year, this.getMonth(), this.getWeek(), transitionTime.getHours(), transitionTime.getMinutes(), transitionTime.getSeconds());
            }
        }
        // The search starts from the 1st of getMonth() in baseYear, at the parsed hours, minutes
        // and seconds. If getDayName() is not a DayOfWeek name, this first-of-month date is
        // returned unchanged.
        final g transitionDate = new g(baseYear, this.getMonth(), 1, transitionTime.getHours(), transitionTime.getMinutes(), transitionTime.getSeconds());
        if (j.isDefined(b.p(DayOfWeek.class), this.getDayName())) {
            // move forward to the requested weekday, then to the requested week of the month
            int dayOffset = (int)j.parse(b.p(DayOfWeek.class), this.getDayName()) - transitionDate.getDayOfWeek();
            // The difference is wrapped into 0..6. If the 1st falls on weekday 3 and the target is
            // weekday 1, then 1 - 3 = -2 becomes 5. For week 2, the amount passed to bT is 5 + 7 =
            // 12.
            if (dayOffset < 0) {
                dayOffset += 7;
            }
            transitionDate.bT(dayOffset + (this.getWeek() - 1) * 7).F(transitionDate);
            // A week count that carries the date beyond getMonth() is pulled back by one week. An
            // example is week 5 in a month that has only four of that weekday.
            if (transitionDate.getMonth() > this.getMonth()) {
                transitionDate.bT(-7.0).F(transitionDate);
            }
        }
        return transitionDate;
    }
}
