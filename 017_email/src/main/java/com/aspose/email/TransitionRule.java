/*
 * Computes the date in a given year on which a zone rule applies, using a month, a RelativeDay and
 * a time offset, and caches each year's result. getDateForYear picks the day according to the
 * RelativeDay operator and then adds the offset.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TransitionRule {

    private final Dictionary<Integer, DateTime> cache;
    private RelativeDay byDay = new RelativeDay();
    private int month;
    private TimeSpan offset = new TimeSpan();
    private int suffixType;

    TransitionRule()
    {
        cache = new Dictionary<Integer, DateTime>();
    }

    public RelativeDay getByDay()
    {
        return this.byDay;
    }
    
    void copyByDayTo(RelativeDay value)
    {
        // Copies the argument's fields into this rule's own byDay.
        value.copyTo(this.byDay);
    }

    public int getMonth()
    {
        return this.month;
    }
    
    void setMonth(int value) {
        this.month = value;
    }

    public TimeSpan getOffset()
    {
        return this.offset;
    }
    
    void setOffset(TimeSpan value) {
    	// The offset is copied into the rule's own TimeSpan rather than kept by reference.
    	value.CloneTo(this.offset); 
    }

    public int getSuffixType() {
        return this.suffixType;
    }
    
    void setSuffixType(int value){
        this.suffixType = value;
    }

    public DateTime getDateForYear(int year)
    {
        if (cache.containsKey(year))
            return cache.get_Item(year);

        DateTime dt = DateTime.MinValue.Clone();
        if ((getByDay().getOperator() == 0))
        {
            dt = new DateTime(year, getMonth(), getByDay().getDay(), 0, 0, 0,0);
        }
        else if (getByDay().getOperator() == 3)
        {
            // Operator 3 starts from the month's last day and steps back while the day exceeds
            // byDay's day or the weekday differs. Day 15 yields the latest matching weekday on or
            // before the 15th, and day -1 yields the month's last matching weekday.
            if (getByDay().getDay() != -1)
            {
                DateTime date = new DateTime(year, getMonth(), 1, 0, 0, 0,0);
                date = date.addMonths(1).addDays(-1).Clone();
                while (date.getDay() > getByDay().getDay() || date.getDayOfWeek() != getByDay().getWeekday())
                    date.addDays(-1).CloneTo(date);

                date.CloneTo(dt);
            }
            else
            {
                DateTime date = new DateTime(year, getMonth(), 1, 0, 0, 0,0);
                date = date.addMonths(1).addDays(-1).Clone();
                while (date.getDayOfWeek() != getByDay().getWeekday())
                    date.addDays(-1).CloneTo(date);

                date.CloneTo(dt);
            }
        }
        else
        {
            DateTime date;
            // Other operators walk forward to the weekday, starting from the given day or from
            // next month's first day plus a non-positive day. Day -7 in a 31-day month starts on
            // the 25th, which gives the month's last matching weekday.
            if (getByDay().getDay() > 0)
            {
                date = new DateTime(year, getMonth(), getByDay().getDay(), 0, 0, 0,0);
            }
            else
            {
                date = new DateTime(year, getMonth(), 1, 0, 0, 0,0);
                date = date.addMonths(1).addDays(getByDay().getDay());
            }

            while (date.getDayOfWeek() != getByDay().getWeekday())
                date.addDays(1).CloneTo(date);

            date.CloneTo(dt);
        }
        // The offset is added only when dt is no longer MinValue, which turns midnight into the
        // transition time.
        if (DateTime.op_Inequality(dt, DateTime.MinValue))
            dt.add(getOffset().Clone()).CloneTo(dt);
        cache.set_Item(year, dt.Clone());
        return dt;
    }

    @Override
    public String toString()
    {
        // month is 1-based because it indexes monthNames at month - 1, and the first two fields
        // are left-aligned in ten-character columns.
        return StringArrayUtil.format("{0, -10} {1, -10} {2}{3}",
            new Object[]{ ZoneRuleParser.monthNames[getMonth() - 1],
                             getByDay().copy(),
                             getOffset().Clone(),
                             formatSuffix(getSuffixType())});
    }

    /**
     * Any value other than 0, 1 or 2 throws ArgumentOutOfRangeException.
     */
    public String formatSuffix(int value)
    {
        switch (value)
        {
            case 0:
                return "";
            case 1:
                return "s";
            case 2:
                return "u";
            default:
                throw new ArgumentOutOfRangeException("value");
        }
    }
}
