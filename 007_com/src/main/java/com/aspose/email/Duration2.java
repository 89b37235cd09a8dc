/*
 * Holds a signed span of time as separate week, day, hour, minute and second counts plus a sign
 * flag, built from tokenized text, from four integer parts, or from the gap between two DateTime
 * values. The text constructor passes each token, together with the token before it, to
 * parseToken, which records sign tokens and stores a number in whichever field the keyword after
 * it selects. toString writes the fields back in the ISO 8601 duration style, and addTo applies
 * the span to a DateTime. Equality, hashing and ordering work on the raw fields with no conversion
 * between units, so one week and seven days are different values.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class Duration2 implements Comparable
{
    /**
     * The sign of the whole span; in the integer and DateTime constructors the unit fields hold
     * magnitudes and only this flag carries the sign.
     */
    private boolean negative;
    /**
     * Only the text constructor can set weeks; the other two constructors leave it 0.
     */
    private int weeks;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * The index that lookup returns is the case number in parseToken: entry 0 ("+") clears the
     * sign, entry 1 ("-") sets it, and later entries choose the field that the preceding number
     * goes into, so reordering entries changes which field is filled.
     */
    private final static com.aspose.email.internal.collections.KeywordLookup tokens = new com
            .aspose.email.internal.lookup.KeywordLookup("+", "-", "", "", "",
            "", "", "", "");


    public int getDays()
    {
        return days;
    }

    public int getHours()
    {
        return hours;
    }

    public int getMinutes()
    {
        return minutes;
    }

    public boolean isNegative()
    {
        return negative;
    }

    public int getSeconds()
    {
        return seconds;
    }

    public int getWeeks()
    {
        return weeks;
    }


    /**
     * Every field starts at zero and the sign starts positive, so any unit the text never names
     * stays 0.
     */
    public Duration2(String value)
    {
        negative = false;
        weeks = 0;
        days = 0;
        hours = 0;
        minutes = 0;
        seconds = 0;
        // A number can only be stored once the keyword after it is seen, so the previous token is
        // carried from one loop pass to the next.
        String previousToken = null;
        CharTokenizer t = new CharTokenizer(value,
                StringDecoder.decode(new byte[] {}), true);
        while (t.hasMoreTokens())
        {
            String token = t.nextToken();

            // previousToken is null only for the first token, so a unit keyword at the very start
            // assigns nothing.
            parseToken(token, previousToken);
            previousToken = token;
        }
    }

    /**
     * A lookup result outside 0 to 8 matches no case and leaves the state unchanged. If a unit
     * keyword repeats, the later number overwrites the earlier one, and the last sign token wins.
     * Example: the token "12" followed by the keyword at index 6 sets hours to 12.
     */
    private void parseToken(String token, String previousToken)
    {
        switch (tokens.lookup(token))
        {
            case 0:
                negative = false;
                break;
            case 1:
                negative = true;
                break;
            // Cases 2 and 5 are recognised but change nothing.
            case 2:
                break;
            case 3:
                if (previousToken != null)
                {
                    weeks = com.aspose.email.internal.common.IntConverter.parse(previousToken);
                }
                break;
            case 4:
                if (previousToken != null)
                {
                    days = com.aspose.email.internal.common.IntConverter.parse(previousToken);
                }
                break;
            case 5:
                break;
            case 6:
                if (previousToken != null)
                {
                    hours = com.aspose.email.internal.common.IntConverter.parse(previousToken);
                }
                break;
            case 7:
                if (previousToken != null)
                {
                    minutes = com.aspose.email.internal.common.IntConverter.parse(previousToken);
                }
                break;
            case 8:
                if (previousToken != null)
                {
                    seconds = com.aspose.email.internal.common.IntConverter.parse(previousToken);
                }
                break;
        }
    }


    /**
     * An ArgumentException is thrown when at least one part is below zero and another is above
     * zero; zeros go with either sign. Example: (0, -2, -30, 0) stores hours 2, minutes 30 and
     * negative true, while (1, -2, 0, 0) throws.
     */
    public Duration2(int days, int hours, int minutes, int seconds)
    {
        if ((days < 0 || hours < 0 || minutes < 0 || seconds < 0) && (days > 0 || hours > 0
                || minutes > 0
                || seconds > 0))
            throw new ArgumentException(
                    StringDecoder.decode(new byte[] {}));

        this.weeks = 0;
        this.days = com.aspose.email.internal.util.MathHelper.abs(days);
        this.hours = com.aspose.email.internal.util.MathHelper.abs(hours);
        this.minutes = com.aspose.email.internal.util.MathHelper.abs(minutes);
        this.seconds = com.aspose.email.internal.util.MathHelper.abs(seconds);
        // The sign is read from the raw arguments, not from the stored fields, so any negative
        // part marks the whole span negative.
        negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
    }


    /**
     * Puts the two instants in order so that the subtraction below is never negative, and records
     * in negative whether they had to be swapped. The TimeSpan is split into days, hours, minutes
     * and seconds; whole days are never grouped into weeks.
     */
    public Duration2(DateTime from, DateTime to)
    {
        negative = (from.compareTo(to.Clone())) > 0;
        if (negative)
        {
            // The swap goes through a temporary clone and CloneTo, so afterwards from holds the
            // earlier value and to holds the later one.
            DateTime t = from.Clone();
            to.CloneTo(from);
            t.CloneTo(to);
        }

        TimeSpan diff = DateTime.op_Subtraction(to, from).Clone();

        days = diff.getDays();
        hours = diff.getHours();
        minutes = diff.getMinutes();
        seconds = diff.getSeconds();
        weeks = 0;
    }


    /**
     * Weeks are folded into days at seven per week, and the sign decides whether the span is added
     * or subtracted. Example: 1 week, 2 days, 3 hours with negative set gives TimeSpan(9, 3, 0,
     * 0), which is subtracted from date.
     */
    final DateTime addTo(DateTime date)
    {
        TimeSpan diff = new TimeSpan(weeks * 7 + days, hours, minutes, seconds);
        return isNegative() ? DateTime.op_Subtraction(date, diff) : DateTime.op_Addition(date, diff);
    }

    /**
     * A nonzero week count ends the text at once, so the result is for example P2W whatever the
     * other fields hold. Otherwise days come first, then a T section that appears only if some
     * time unit is positive, with each unit written only when it is above zero. Example: negative,
     * 1 day, 2 hours, 5 seconds gives -P1DT2H5S.
     */
    @Override
    public String toString()
    {
        com.aspose.email.internal.text.ItemTarget builder = new com.aspose.email.internal.text.ItemTarget();

        if (negative)
            builder.append('-');

        builder.append('P');

        if (weeks > 0)
        {
            builder.appendInt(weeks);
            builder.append('W');
            return builder.toString();
        }

        if (days > 0)
        {
            builder.appendInt(days);
            builder.append('D');
        }

        if (hours > 0 || minutes > 0 || seconds > 0)
        {
            builder.append('T');

            if (hours > 0)
            {
                builder.appendInt(hours);
                builder.append('H');
            }

            if (minutes > 0)
            {
                builder.appendInt(minutes);
                builder.append('M');
            }

            if (seconds > 0)
            {
                builder.appendInt(seconds);
                builder.append('S');
            }
        }

        // When every unit is zero, nothing has been appended after P, so the decoded string below
        // is added instead.
        if (hours + minutes + seconds + days + weeks == 0)
        {
            builder.append(StringDecoder.decode(new byte[] {}));
        }

        return builder.toString();
    }

    /**
     * Every field must match, the sign and weeks included; there is no conversion between units,
     * so 7 days does not equal 1 week.
     */
    protected boolean equalsDuration(Duration2 d)
    {

        if (negative != d.negative)
            return false;

        if (days != d.days)
            return false;

        if (weeks != d.weeks)
            return false;

        if (hours != d.hours)
            return false;

        if (minutes != d.minutes)
            return false;

        return seconds == d.seconds;

    }

    /**
     * Returns 1 for null. Otherwise the fields are compared in the order weeks, days, hours,
     * minutes, seconds, and the first difference is returned as a raw subtraction: 2 days 5 hours
     * against 2 days 3 hours returns 2, and 0 weeks 10 days compares below 1 week 0 days.
     */
    public int compareValues(Duration2 other)
    {
        if (other == null)
            return 1;

        if (isNegative() != other.isNegative())
        {
            return isNegative() ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        }
        if (getWeeks() != other.getWeeks())
        {
            return getWeeks() - other.getWeeks();
        }
        if (getDays() != other.getDays())
        {
            return getDays() - other.getDays();
        }
        if (getHours() != other.getHours())
        {
            return getHours() - other.getHours();
        }
        if (getMinutes() != other.getMinutes())
        {
            return getMinutes() - other.getMinutes();
        }

        return getSeconds() - other.getSeconds();
    }

    /**
     * The runtime types must be the same, so a subclass instance never equals a Duration2 that
     * holds the same values.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (com.aspose.email.internal.common.ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (com.aspose.email.internal.common.ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (com.aspose.email.internal.common.ObjectHelper.getType(obj) != com.aspose
                .email.internal.common.ObjectHelper.getType(this))
        {
            return false;
        }

        return equalsDuration((Duration2) obj);
    }

    @Override
    public int hashCode()
    {
        // Combines days, hours, minutes and seconds by multiplying the running value by 397 and
        // XOR-ing in the next field.
        int hashCode = days;
        hashCode = (hashCode * 397) ^ hours;
        hashCode = (hashCode * 397) ^ minutes;
        hashCode = (hashCode * 397) ^ seconds;
        return hashCode;
    }

    /**
     * The cast is unchecked, so an argument that is not a Duration2 raises ClassCastException;
     * null passes the cast, and compareValues returns 1 for it.
     */
    @Override
    public int compareTo(Object other)
    {
        return compareValues((Duration2) other);
    }
}
