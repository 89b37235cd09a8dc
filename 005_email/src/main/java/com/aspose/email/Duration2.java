/*
 * Represents a signed duration of weeks, days, hours, minutes and seconds, with the sign kept in a
 * separate flag. It can be built from tokenized text, from four components sharing one sign, or
 * from the gap between two DateTime values. addTo applies it to a DateTime, and toString writes it
 * in a 'P' form with W, D, T, H, M and S markers. Ordering and equality compare the fields one by
 * one.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;

class Duration2 implements Comparable {
    private boolean negative;
    private int weeks;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * A token's position in this table selects its action in applyToken, so reordering the entries
     * changes which field a unit sets.
     */
    private static final CategoryMapper TOKENS = new CategoryMapper("+", "-", "", "", "", "", "", "", "");

    public int getDays()
    { return this.days; }

    public int getHours()
    { return this.hours; }

    public int getMinutes()
    { return this.minutes; }

    public boolean isNegative()
    { return this.negative; }

    public int getSeconds()
    { return this.seconds; }

    public int getWeeks()
    { return this.weeks; }

    public Duration2(String text) {
        // Every part starts at zero and the sign starts positive, so any unit missing from the
        // text stays zero.
        this.negative = false;
        this.weeks = 0;
        this.days = 0;
        this.hours = 0;
        this.minutes = 0;
        this.seconds = 0;
        String current = null;
        CommaTokenizer tokenizer = new CommaTokenizer(text, ResourceStringDecoder.decode(new byte[]{}), true);

        // each unit token applies to the number token read just before it
        while (tokenizer.hasMoreTokens()) {
            String previous = current;
            current = tokenizer.nextToken();
            this.applyToken(current, previous);
        }

    }

    private void applyToken(String token, String previous) {
        // Positions 0 and 1 set the sign. Positions 3, 4, 6, 7 and 8 parse the previous token into
        // weeks, days, hours, minutes or seconds, and a unit token with no previous token leaves
        // its field alone. For example, the tokens '-', '5' and the day unit give negative true
        // and days 5.
        switch (TOKENS.indexOf(token))
        {
            case 0:
                this.negative = false;
                break;
            case 1:
                this.negative = true;
                break;
            case 2:
            case 5:
            default:
                break;
            case 3:
                if (previous != null)
                    this.weeks = NumberParser.parseInt(previous);

                break;
            case 4:
                if (previous != null)
                    this.days = NumberParser.parseInt(previous);

                break;
            case 6:
                if (previous != null)
                    this.hours = NumberParser.parseInt(previous);

                break;
            case 7:
                if (previous != null)
                    this.minutes = NumberParser.parseInt(previous);

                break;
            case 8:
                if (previous != null)
                    this.seconds = NumberParser.parseInt(previous);

                break;
        }
    }

    public Duration2(int days, int hours, int minutes, int seconds) {
        // All components must share one sign, and zeros fit either side. Magnitudes are stored,
        // and negative is set when any part is below zero: (-1, -2, 0, 0) gives days 1, hours 2
        // and negative true, while (1, -2, 0, 0) throws ArgumentException. Weeks is always 0 here.
        if (days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0 || days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0) {
            this.weeks = 0;
            this.days = ArrayOps.abs(days);
            this.hours = ArrayOps.abs(hours);
            this.minutes = ArrayOps.abs(minutes);
            this.seconds = ArrayOps.abs(seconds);
            this.negative = days < 0 || hours < 0 || minutes < 0 || seconds < 0;
        }
        else
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

    }

    public Duration2(DateTime dateFrom, DateTime dateTo) {
        // When the start lies after the end, the endpoints are swapped so the subtraction below
        // gives a non-negative span, and negative carries the sign instead.
        this.negative = dateFrom.compareTo(dateTo.Clone()) > 0;
        if (this.negative) {
            DateTime swap = dateFrom.Clone();
            dateTo.CloneTo(dateFrom);
            swap.CloneTo(dateTo);
        }

        TimeSpan span = DateTime.op_Subtraction(dateTo, dateFrom).Clone();
        // Only the day, hour, minute and second parts of the span are kept, so weeks stays 0 and
        // any fraction of a second is dropped.
        this.days = span.getDays();
        this.hours = span.getHours();
        this.minutes = span.getMinutes();
        this.seconds = span.getSeconds();
        this.weeks = 0;
    }

    final DateTime addTo(DateTime time) {
        // Weeks are folded into days, so 2 weeks and 3 days become a 17-day span. The span is
        // subtracted from time when negative and added otherwise.
        TimeSpan span = new TimeSpan(this.weeks * 7 + this.days, this.hours, this.minutes, this.seconds);
        return this.isNegative() ? DateTime.op_Subtraction(time, span) : DateTime.op_Addition(time, span);
    }

    @Override public String toString() {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        if (this.negative)
            builder.appendChar('-');

        builder.appendChar('P');
        // A nonzero week count ends the output at once, so days and smaller parts are not written:
        // weeks 2 gives 'P2W'.
        if (this.weeks > 0) {
            builder.appendNumber(this.weeks);
            builder.appendChar('W');
            return builder.toString();
        }
        else {
            if (this.days > 0) {
                builder.appendNumber(this.days);
                builder.appendChar('D');
            }

            // Zero parts are skipped, and 'T' appears only when some time part is nonzero: days 1
            // with minutes 30 gives 'P1DT30M', and negative with hours 2 gives '-PT2H'.
            if (this.hours > 0 || this.minutes > 0 || this.seconds > 0) {
                builder.appendChar('T');
                if (this.hours > 0) {
                    builder.appendNumber(this.hours);
                    builder.appendChar('H');
                }

                if (this.minutes > 0) {
                    builder.appendNumber(this.minutes);
                    builder.appendChar('M');
                }

                if (this.seconds > 0) {
                    builder.appendNumber(this.seconds);
                    builder.appendChar('S');
                }
            }

            // When every part is zero, a fixed constant is appended after 'P'.
            if (this.hours + this.minutes + this.seconds + this.days + this.weeks == 0)
                builder.append(ResourceStringDecoder.decode(new byte[]{}));

            return builder.toString();
        }
    }

    protected boolean fieldsEqual(Duration2 other) {
        return this.negative == other.negative && this.days == other.days && this.weeks == other.weeks && this.hours == other.hours && this.minutes == other.minutes && this.seconds == other.seconds;
    }

    public int compareDurations(Duration2 other) {
        // A null other ranks lower. Otherwise differing signs decide first, then the first unequal
        // part in the order weeks, days, hours, minutes, seconds, returned as a plain difference:
        // 3 days against 1 day gives 2.
        if (other == null)
            return 1;
        else if (this.isNegative() != other.isNegative()) {
            if (this.isNegative())
                return Integer.MAX_VALUE;

            return Integer.MIN_VALUE;
        }
        else if (this.getWeeks() != other.getWeeks())
            return this.getWeeks() - other.getWeeks();
        else if (this.getDays() != other.getDays())
            return this.getDays() - other.getDays();
        else if (this.getHours() != other.getHours())
            return this.getHours() - other.getHours();
        else if (this.getMinutes() != other.getMinutes())
            return this.getMinutes() - other.getMinutes();
        else
            return this.getSeconds() - other.getSeconds();
    }

    @Override public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        else if (ObjectComparer.referenceEquals(this, obj))
            return true;
        else if (ObjectComparer.getType(obj) != ObjectComparer.getType(this))
            return false;
        else {
            Duration2 other = (Duration2)obj;
            return this.fieldsEqual(other);
        }
    }

    @Override public int hashCode() {
        // Multiplies by 397 and XORs in each next field over days, hours, minutes and seconds.
        // Equal durations have equal values in these four fields, so they share a hash.
        int hash = this.days;
        hash = hash * 397 ^ this.hours;
        hash = hash * 397 ^ this.minutes;
        return hash * 397 ^ this.seconds;
    }

    @Override public int compareTo(Object obj) {
        // The cast is unchecked, so a non-Duration2 argument throws ClassCastException and a null
        // argument ranks this duration higher.
        return this.compareDurations((Duration2)obj);
    }
}
