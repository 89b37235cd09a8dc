package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.b.StringInt32;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class Duration2 implements Comparable
{
    private boolean isNegative;
    private int weeks;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    /**
     Gets the day count.
     @return Day count.
    */
    public int getDays()
    {
        return this.days;
    }


    /**
     Gets the hour count.
     @return Hour count.
    */
    public int getHours()
    {
        return this.hours;
    }


    /**
     Gets the minute count.
     @return Minute count.
    */
    public int getMinutes()
    {
        return this.minutes;
    }


    /**
     Gets the signum of this duration.
     @return <see langword="true" /> if this duration is negative; otherwise, <see langword="false" />.
    */
    public boolean isNegative()
    {
        return this.isNegative;
    }


    /**
     Gets the second count.
     @return Second count.
    */
    public int getSeconds()
    {
        return this.seconds;
    }


    /**
     Gets the week count.
     @return Week count.
    */
    public int getWeeks()
    {
        return this.weeks;
    }

    private static final ColorIndex signTokens = new ColorIndex("+",
        "-",
        "",
        "",
        "",
        "",
        "",
        "",
        "");

    /**
     Initializes a new instance of this class using the specified <paramref name="valueIn" />.
     @param valueIn The duration string.
    */
    public Duration2(String valueIn)
    {
        this.isNegative = false;
        this.weeks = 0;
        this.days = 0;
        this.hours = 0;
        this.minutes = 0;
        this.seconds = 0;

        String lastToken = null;
        Tokenizer tok = new Tokenizer(valueIn, StringDecoder.decode(new byte[] {}), true);
        while (tok.hasNext())
        {
            String previousToken = lastToken;
            lastToken = tok.nextToken();
            this.parseToken(lastToken, previousToken);
        }
    }


    /**
     Initializes a new instance of this class using the specified <paramref name="days" />, <paramref name="hours" />, <paramref name="minutes" />, and <paramref name="seconds" />.
     @param days Number of days.
     @param hours Number of hours.
     @param minutes Number of minutes.
     @param seconds Number of seconds.
    */
    public Duration2(int days, int hours, int minutes, int seconds)
    {
        if ((
            days < 0 ||
                hours < 0 ||
                minutes < 0 ||
                seconds < 0) && (
            days > 0 ||
                hours > 0 ||
                minutes > 0 ||
                seconds > 0))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.weeks = 0;
        this.days = MathHelper.abs(days);
        this.hours = MathHelper.abs(hours);
        this.minutes = MathHelper.abs(minutes);
        this.seconds = MathHelper.abs(seconds);

        this.isNegative = (
            days < 0 || hours < 0 ||
                minutes < 0 ||
                seconds < 0);
    }


    /**
     Initializes a new instance of this class using the specified time period.
     @param from The first date-and-time.
     @param to Second date-and-time.
    */
    public Duration2(DateTime from, DateTime to)
    {
        this.isNegative = from.compareTo(to.Clone()) > 0;

        if (this.isNegative)
        {
            DateTime swapper = from.Clone();
            to.CloneTo(from);
            swapper.CloneTo(to);
        }

        TimeSpan diff = DateTime.op_Subtraction(to, from).Clone();
        this.days = diff.getDays();
        this.hours = diff.getHours();
        this.minutes = diff.getMinutes();
        this.seconds = diff.getSeconds();
        this.weeks = 0;
    }


    /**
     Parses a token from the input string.
     @param currentToken The token to parse.
     @param previousToken The previous token in the input string.
    */
    private void parseToken(String currentToken, String previousToken)
    {
        switch (signTokens.indexOf(currentToken))
        {
            case 0:
                this.isNegative = false;
                break;
            case 1:
                this.isNegative = true;
                break;
            case 3:
                if (previousToken != null)
                {
                    this.weeks = StringInt32.parse(previousToken);
                }
                break;
            case 4:
                if (previousToken != null)
                {
                    this.days = StringInt32.parse(previousToken);
                }
                break;
            case 6:
                if (previousToken != null)
                {
                    this.hours = StringInt32.parse(previousToken);
                }
                break;
            case 7:
                if (previousToken != null)
                {
                    this.minutes = StringInt32.parse(previousToken);
                }
                break;
            case 8:
                if (previousToken != null)
                {
                    this.seconds = StringInt32.parse(previousToken);
                }
                break;
            default:
                break;
        }
    }

    final DateTime addTo(DateTime firstDate)
    {
        TimeSpan timeSpan = new TimeSpan(this.weeks * 7 + this.days, this.hours, this.minutes, this.seconds);
        if (this.isNegative())
        {
            return DateTime.op_Subtraction(firstDate, timeSpan);
        }
        else
        {
            return DateTime.op_Addition(firstDate, timeSpan);
        }
    }

    /**
     Converts the value of this instance to its equivalent string representation.
     @return A string that represents the value of the parsed duration information.
    */
    @Override
    public String toString()
    {
        TextBuilder value = new TextBuilder();
        if (this.isNegative)
        {
            value.append('-');
        }
        value.append('P');

        if (this.weeks > 0)
        {
            value.appendInt(this.weeks);
            value.append('W');
            return value.toString();
        }

        if (this.days > 0)
        {
            value.appendInt(this.days);
            value.append('D');
        }

        if (this.hours > 0 || this.minutes > 0 || this.seconds > 0)
        {
            value.append('T');

            if (this.hours > 0)
            {
                value.appendInt(this.hours);
                value.append('H');
            }

            if (this.minutes > 0)
            {
                value.appendInt(this.minutes);
                value.append('M');
            }

            if (this.seconds > 0)
            {
                value.appendInt(this.seconds);
                value.append('S');
            }
        }

        if (this.hours + this.minutes + this.seconds + this.days + this.weeks == 0)
        {
            value.append(StringDecoder.decode(new byte[] {}));
        }

        return value.toString();
    }

    /**
     Infrastructure - Compares duration to the current instance.
     @param duration The duration to compare to the current instance.
     @return Comparison value that indicates the relative order of duration.
    */
    public int compareDuration(Duration2 duration)
    {
        if (duration == null)
        {
            return 1;
        }

        if (this.isNegative() != duration.isNegative())
        {
            if (this.isNegative())
            {
                return Integer.MAX_VALUE;
            }
            else
            {
                return Integer.MIN_VALUE;
            }
        }

        if (this.getWeeks() != duration.getWeeks())
        {
            return this.getWeeks() - duration.getWeeks();
        }

        if (this.getDays() != duration.getDays())
        {
            return this.getDays() - duration.getDays();
        }

        if (this.getHours() != duration.getHours())
        {
            return this.getHours() - duration.getHours();
        }

        if (this.getMinutes() != duration.getMinutes())
        {
            return this.getMinutes() - duration.getMinutes();
        }

        return this.getSeconds() - duration.getSeconds();
    }


    /**
     Infrastructure - Determines whether a given duration has the same attribute values as the current instance.
     @param other Duration2 to compare.
     @return <see langword="true" /> if all attribute values are equal; otherwise, <see langword="false" />.
    */
    protected boolean hasSameFields(Duration2 other)
    {
        return this.isNegative == other.isNegative &&
            this.days == other.days &&
            this.weeks == other.weeks &&
            this.hours == other.hours &&
            this.minutes == other.minutes &&
            this.seconds == other.seconds;
    }

    /**
     Determines whether the specified <paramref name="other" /> object is equal to the current object.
     @param other The object to compare.
     @return <see langword="true" /> if the specified object is equal to the current object; otherwise, <see langword="false" />.
    */
    @Override
    public boolean equals(Object other)
    {
        if (ObjectUtils.referenceEquals(null, other))
        {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, other))
        {
            return true;
        }

        if (ObjectUtils.getType(other) != ObjectUtils.getType(this))
        {
            return false;
        }

        return this.hasSameFields((Duration2) other);
    }


    /**
     Returns a hash code of the current instance.
     @return The hash code for this instance. 
    */
    @Override
    public int hashCode()
    {
        return StringInt32.getHashCode(this.getWeeks()) +
            StringInt32.getHashCode(this.getDays()) +
            StringInt32.getHashCode(this.getHours()) +
            StringInt32.getHashCode(this.getMinutes()) +
            StringInt32.getHashCode(this.getSeconds());
    }


    /**
     Checks whether the two values are equal.
     @param value1 The first structure.
     @param value2 The second structure.
     @return <see langword="true" /> if the two structures are equal; otherwise, <see langword="false" />.
    */
    public static boolean areEqual(Duration2 value1, Duration2 value2)
    {
        if (ObjectUtils.referenceEquals(value1, null))
        {
            return ObjectUtils.referenceEquals(value2, null);
        }

        if (ObjectUtils.referenceEquals(value2, null))
        {
            return ObjectUtils.referenceEquals(value1, null);
        }

        return value1.hasSameFields(value2);
    }

    @Override
    public int compareTo(Object obj)
    {
        Duration2 duration = (Duration2) obj;
        return this.compareDuration(duration);
    }
}
