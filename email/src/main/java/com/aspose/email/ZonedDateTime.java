package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.system.TimeSpan;

import java.util.Comparator;

/**
 * Represents datetime and time offset.
 *
 */
class ZonedDateTime implements DeepCloneable, Cloneable {
    private DateTime utc = new DateTime();
    private DateTime local = new DateTime();
    private TimeSpan startRule = new TimeSpan();
    private TimeSpan endRule = new TimeSpan();
    public static ZonedDateTime MinValue = new ZonedDateTime();
    public static ZonedDateTime MaxValue;
    public DateTime getUtc()
    {
        return this.utc;
    }

    public TimeSpan getStartRule()
    {
        return this.startRule;
    }
    public TimeSpan getEndRule()
    {
        return this.endRule;
    }
    /**
     * Creates a new instance of the ZonedDateTime structure from the specified datetime and dst rules.
     * 
     *     Thrown when dateTime is not UTC or local date time.
     * 
     * @param dateTime Datetime.
     * @param endRule Middle of dst end rule.
     * @param startRule Middle of dst start rule.
     */
    public ZonedDateTime(DateTime dateTime, TimeSpan endRule, TimeSpan startRule)
    {
        if (dateTime.getKind() == 0)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Unspecified date time kind\r\nParameter name: dateTime");
        }

        startRule.copyTo(this.startRule);
        endRule.copyTo(this.endRule);

        if (dateTime.getKind() == 2)
        {
            dateTime.copyTo(this.local);
            ZoneRuleParser.convertDateTimeKind(this.local.Clone(),
                this.endRule.Clone(),
                this.startRule.Clone(), 1).copyTo(this.utc);
        }
        else
        {
            dateTime.copyTo(this.utc);
            ZoneRuleParser.convertDateTimeKind(this.utc.Clone(),
                this.endRule.Clone(),
                this.startRule.Clone(), 2).copyTo(this.local);
        }
    }

    /**
     * Creates a new instance of the ZonedDateTime structure from the specified utc and local datetimes and dst rules.
     * 
     *     Thrown when utc is not utc datetime or local is not local datetime.
     * 
     * @param utc Utc datetime.
     * @param local Local datetime.
     * @param endRule Dst end rule.
     * @param startRule Dst start rule.
     */
    public ZonedDateTime(DateTime utc, DateTime local, TimeSpan endRule, TimeSpan startRule)
    {
        if (utc.getKind() != 1)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Datetime kind utc expected\r\nParameter name: utc");
        }

        if (local.getKind() != 2)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Datetime kind local expected\r\nParameter name: local");
        }

        startRule.copyTo(this.startRule);
        endRule.copyTo(this.endRule);

        utc.copyTo(this.utc);
        local.copyTo(this.local);
    }


    public DateTime getLocal()
    {
        return this.local;
    }

    /**
     * Compare utc and local datetimes.
     * @param first First value.
     * @param second Second value.
     * @return true if both the utc and the local datetime of first are greater than those of second
     */
    public static boolean isEqual(ZonedDateTime first, ZonedDateTime second)
    {
        return DateTime.opGreaterThan(first.getUtc(), second.getUtc()) &&
            DateTime.opGreaterThan(first.local, second.local);
    }

    /**
     * Compare utc and local datetimes.
     * @param first First value.
     * @param second Second value.
     * @return true if both the utc and the local datetime of first are less than those of second
     */
    public static boolean isBefore(ZonedDateTime first, ZonedDateTime second)
    {
        return DateTime.opLessThan(first.getUtc(), second.getUtc()) &&
            DateTime.opLessThan(first.local, second.local);
    }

    private ZonedDateTime()
    {
    }

    static {
        MinValue.utc = new DateTime(1, 1, 1, 0, 0, 0, 1);
        MinValue.local = new DateTime(1, 1, 1, 0, 0, 0, 2);
        TimeSpan.Zero.copyTo(MinValue.startRule);
        TimeSpan.Zero.copyTo(MinValue.endRule);

        MaxValue = new ZonedDateTime();
        MaxValue.utc = new DateTime(9999, 12, 31, 23, 59, 59, 999, 1);
        MaxValue.local = new DateTime(9999, 12, 31, 23, 59, 59, 999, 2);
        TimeSpan.Zero.copyTo(MaxValue.startRule);
        TimeSpan.Zero.copyTo(MaxValue.endRule);
    }




    @Override
    public Object deepClone() {
        return cloneObject();
    }

    protected Object cloneObject() {
        try {
            return clone();        // Invoke Object.clone()
        }
        catch (CloneNotSupportedException e) { // Won't happen. Fake out compiler.
            throw new IllegalStateException(e);
        }
    }
    static class DateTimeComparator implements Comparator {
        public static DateTimeComparator getInstance()
        {
            return new DateTimeComparator();
        }

        public int compareDates(ZonedDateTime x, ZonedDateTime y) {
            return DateTime.opEquality(x.getUtc(), y.getUtc()) ? 0 : DateTime.opGreaterThan(x.getUtc(), y.getUtc()) ? 1 : -1;
        }

        @Override
        public int compare(Object x, Object y) {
            return compareDates((ZonedDateTime) x, (ZonedDateTime) y);
        }
    }
}
