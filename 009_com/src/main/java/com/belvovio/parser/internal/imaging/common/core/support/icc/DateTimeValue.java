/*
 * Mutable holder of six integer date and time fields, with field-by-field copying, cloning,
 * equality and a bracketed text form.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

class DateTimeValue extends com.belvovio.parser.internal.c.a.e.system.CloneableBase
{
    public int year;
    public int month;
    public int day;
    public int hours;
    public int minutes;
    public int seconds;

    public DateTimeValue()
    {
    }

    /**
     * Lists the fields from year down to seconds inside square brackets, each as Name=value.
     */
    @Override
    public String toString()
    {
        final com.belvovio.parser.internal.encoding.unicode.TextBuffer b = new com.belvovio.parser.internal.encoding.unicode.TextBuffer();
        b.appendFormat("[Year={0};", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxInt(year));
        b.appendFormat(" Month={0};", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxInt(month));
        b.appendFormat(" Day={0};", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxInt(day));
        b.appendFormat(" Hours={0};", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxInt(hours));
        b.appendFormat(" Minutes={0}", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxInt(minutes));
        b.appendFormat(" Seconds={0}]", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxInt(seconds));
        return b.toString();
    }

    /**
     * Overwrites all six fields of target, which must not be null; copy, clone, Clone and CloneTo
     * all build on it.
     */
    public void copyTo(DateTimeValue target)
    {
        target.year = this.year;
        target.month = this.month;
        target.day = this.day;
        target.hours = this.hours;
        target.minutes = this.minutes;
        target.seconds = this.seconds;
    }

    /**
     * Returns a new instance with the same field values, so later changes to either one leave the
     * other alone.
     */
    public DateTimeValue copy()
    {
        final DateTimeValue v = new DateTimeValue();
        copyTo(v);
        return v;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * The values are equal only when all six fields match exactly.
     */
    private boolean valuesEqual(DateTimeValue obj)
    {
        DateTimeValue other;
        other = obj;
        return (other.year == this.year) && (other.month == this.month) &&
            (other.day == this.day) && (other.hours == this.hours) &&
            (other.minutes == this.minutes) && (other.seconds == this.seconds);
    }

    /**
     * null gives false, the same reference gives true, any other type gives false, and otherwise
     * the fields decide.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (com.belvovio.parser.internal.conversion.ObjectHelper.isSameReference(null, obj))
        {
            return false;
        }
        if (com.belvovio.parser.internal.conversion.ObjectHelper.isSameReference(this, obj))
        {
            return true;
        }
        if (!(obj instanceof DateTimeValue))
        {
            return false;
        }
        return valuesEqual((DateTimeValue)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * target must be a DateTimeValue, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target)
    {
        copyTo((DateTimeValue)target);
    }
}
