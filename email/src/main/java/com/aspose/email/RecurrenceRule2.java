/*
 * Computes the date a yearly rule falls on in a given year. Interval is the month (1–12), the
 * DayComparison picks the day, and the offset is added to the result. Results are cached per year
 * and the setters do not clear the cache. So rule, interval and offset need to be set before the
 * first lookup.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class RecurrenceRule2 {
    private int interval = 1;
    private int count;

    /**
     * Maps a year to its computed date. A cache hit returns the stored instance itself.
     */
    private final Dictionary<Integer, DateTime> cache;

    private TimeSpan offset = new TimeSpan();

    private DayComparison rule = new DayComparison();

    public final DayComparison getRule() {
        return rule;
    }

    final void setRule(DayComparison value){
        value.copyTo(rule);
    };

    public final int getInterval() {
        return interval;
    }

    final void setInterval(int value) {
        interval = value;
    }

    public final TimeSpan getOffset() {
        return offset;
    }

    final void setOffset(TimeSpan value) {
        value.CloneTo(offset);
    }

    public final int getCount() {
        return count;
    }

    final void setCount(int value) {
        count = value;
    }

    RecurrenceRule2() {
        this.cache = new Dictionary<Integer, DateTime>();
    }


    public final DateTime getDateForYear(int year) {
        if (this.cache.containsKey(year)) {
            return this.cache.get_Item(year);
        }

        DateTime result = new DateTime();
        if (getRule().getMode() == 0) {
            // Fixed day; a day of 0 means the 1st.
            result = new DateTime(year, getInterval(), getRule().getSecond() == 0 ? 1 : getRule().getSecond(), 0, 0, 0, DateTimeKind.Unspecified);
        } else if (getRule().getMode() == 3) {
            DateTime date;
            if (getRule().getSecond() != -1) {
                // Starts at the month's last day and walks back to the latest weekday first on or
                // before day second. For example, second 7 finds the month's first such weekday.
                date = new DateTime(year, getInterval(), 1, 0, 0, 0, DateTimeKind.Unspecified).addMonths(1).addDays(-1d).Clone();
                while (date.getDay() > getRule().getSecond() || date.getDayOfWeek() != getRule().getFirst()) {
                    date.addDays(-1d).CloneTo(date);
                }
                date.CloneTo(result);
            } else {
                // With second -1 the result is simply the last such weekday of the month.
                date = new DateTime(year, getInterval(), 1, 0, 0, 0, DateTimeKind.Unspecified).addMonths(1).addDays(-1d).Clone();
                while (date.getDayOfWeek() != getRule().getFirst()) {
                    date.addDays(-1d).CloneTo(date);
                }
                date.CloneTo(result);
            }
        } else {
            // A positive day is the starting point. Zero or a negative value counts back from the
            // 1st of the next month, so -1 is the last day. The loop then moves forward to weekday
            // first, so second 8 finds the second such weekday.
            DateTime date = getRule().getSecond() > 0
                    ? new DateTime(year, getInterval(), getRule().getSecond(), 0, 0, 0, DateTimeKind.Unspecified)
                    : new DateTime(year, getInterval(), 1, 0, 0, 0, DateTimeKind.Unspecified).addMonths(1).addDays(getRule().getSecond());
            while (date.getDayOfWeek() != getRule().getFirst()) {
                date.addDays(1d).CloneTo(date);
            }
            date.CloneTo(result);
        }
        // The offset is added to every computed date except one equal to MinValue.
        if (DateTime.op_Inequality(result, DateTime.MinValue)) {
            result.add(getOffset().Clone()).CloneTo(result);
        }

        this.cache.set_Item(year, result.Clone());

        return result;
    }
    
    @Override
    public String toString() {
        // The month name is taken at interval-1, so interval must be 1–12 here too.
        return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{
                ZoneRuleParser.monthNames[this.getInterval() - 1],
                this.getRule().toString(),
                this.getOffset().toString(),
                this.getSuffixFor(this.getCount())});
    }

    public final String getSuffixFor(int val) {
        switch (val) {
        case 0:
            return "";
        case 1:
            return "";
        case 2:
            return "";
        // Only counts 0–2 are accepted; any other value throws.
        default:
            throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
        }
    }
}
