package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.TimeSpan;

/**
 * Computes one date per year from a month, a day rule and a time offset, and caches the result per
 * year.
 */
class RecurrenceSet {
    private RuleDay rule = new RuleDay();
    private int month;
    private TimeSpan ranges = new TimeSpan();
    private int kind;
    /**
     * Keyed by year and filled only by getOccurrence. Entries are never removed, so a later change
     * to month, rule or offset leaves the results for years already computed in place.
     */
    private Dictionary occurrenceCache;

    RecurrenceSet() {
        this.occurrenceCache = new Dictionary();
    }

    public final RuleDay getRule() {
        return this.rule;
    }

    final void copyRuleTo(RuleDay rule) {
        rule.copyTo(this.rule);
    }

    public final int getMonth() {
        return this.month;
    }

    final void setMonth(int value) {
        this.month = value;
    }

    final void copyRangesTo(TimeSpan ranges) {
        ranges.copyTo(this.ranges);
    }

    public final int getKind() {
        return this.kind;
    }

    final void setKind(int value) {
        this.kind = value;
    }

    /**
     * Returns the date on which this rule occurs in the specified year.
     * Results are cached per year.
     *
     * @param year A year.
     * @return The occurrence date, or {@link DateTime#MIN_VALUE} when none was computed.
     */
    public final DateTime getOccurrence(int year) {
        if (this.occurrenceCache.containsKey(_Integer.valueOf(year))) {
            return (DateTime) this.occurrenceCache.get(_Integer.valueOf(year));
        }

        DateTime date = DateTime.MIN_VALUE.copy();

        // Operator 0 uses the rule's weekday value as a plain day of month; e.g. 15 gives the
        // 15th.
        if (this.rule.getOperator() != 0) {
            // Operator 3 takes the last matching day of week. Weekday -1 means the last one in the
            // month; any other weekday value is a day of month the result may not pass.
            if (this.rule.getOperator() == 3) {
                if (this.rule.getWeekday() == -1) {
                    // last day of the month
                    DateTime cursor = (new DateTime(year, this.month, 1, 0, 0, 0, DateTimeKind.Unspecified)).addMonths(1).addDays(-1.0).copy();

                    // walk back to the last day matching the rule's day of week
                    for (; cursor.getDayOfWeek() != this.rule.getDay(); cursor.addDays(-1.0).copyTo(cursor)) {
                    }

                    // The search starts on the month's last day; for February 2024 that is March 1
                    // minus one day, the 29th.
                    cursor.copyTo(date);
                } else {
                    // last day of the month
                    DateTime cursor = (new DateTime(year, this.month, 1, 0, 0, 0, DateTimeKind.Unspecified)).addMonths(1).addDays(-1.0).copy();

                    // walk back to a matching day of week on or before the rule's day of month
                    for (; cursor.getDay() > this.rule.getWeekday() || cursor.getDayOfWeek() != this.rule.getDay(); cursor.addDays(-1.0).copyTo(cursor)) {
                    }

                    cursor.copyTo(date);
                }
            } else {
                // Other nonzero operators take the first day with the rule's day of week on or
                // after the weekday value as day of month; e.g. starting from the 8th gives the
                // second such day. A start late in the month can carry the result into the next
                // month.
                DateTime cursor = new DateTime(year, this.month, this.rule.getWeekday(), 0, 0, 0, DateTimeKind.Unspecified);

                // walk forward to the first day matching the rule's day of week
                for (; cursor.getDayOfWeek() != this.rule.getDay(); cursor.addDays(1.0).copyTo(cursor)) {
                }

                cursor.copyTo(date);
            }
        } else {
            // fixed day of the month
            date = new DateTime(year, this.month, this.rule.getWeekday(), 0, 0, 0, DateTimeKind.Unspecified);
        }

        // The offset from copyRangesTo is added only to a real date; MIN_VALUE is left unshifted.
        if (!DateTime.areEqual(date, DateTime.MIN_VALUE)) {
            date.add(this.ranges.copy()).copyTo(date);
        }

        // cache the calculated date for this year
        this.occurrenceCache.put(_Integer.valueOf(year), date.copy());

        // The cache keeps its own copy, so changing the date returned here does not change the
        // cached entry.
        return date;
    }

    public String toString() {
        Object[] os = new Object[4];
        // Month must be 1 to 12; any other value fails on the array index.
        os[0] = CalendarNames.MONTH_NAMES[this.month - 1];
        os[1] = this.rule.copy();
        os[2] = this.ranges.copy();

        String s;
        // Kind 0 adds no suffix, 1 adds "s" and 2 adds "u"; any other kind throws.
        switch (this.kind) {
            case 0:
                s = "";
                break;

            case 1:
                s = "s";
                break;

            case 2:
                s = "u";
                break;

            default:
                throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: value");
        }

        os[3] = s;

        return StringHelper.format("{0, -10} {1, -10} {2}{3}", os);
    }
}
