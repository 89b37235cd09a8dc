/*
 * Holds the six date and time fields of a profile header as a value type that can be printed,
 * copied and compared field by field. IccReader fills it with six 16-bit reads, and IccHeader
 * copies and compares it through copyTo and equals.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.system.Struct;

class ProfileDateTime extends Struct
{

    /**
     * No range checks apply, so each field holds whatever IccReader read, with no check for a
     * valid calendar date.
     */
    public int year;

    public int month;

    public int day;

    public int hours;

    public int minutes;

    public int seconds;

    public ProfileDateTime()
    {
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.a("[Year={0};", year);
        builder.a(" Month={0};", month);
        builder.a(" Day={0};", day);
        builder.a(" Hours={0};", hours);
        builder.a(" Minutes={0}", minutes);
        builder.a(" Seconds={0}]", seconds);
        return builder.toString();
    }

    public void copyTo(ProfileDateTime profileDateTime)
    {
        // As in IccHeader, a null target is replaced by a local instance that is discarded, so
        // nothing reaches the caller.
        if (profileDateTime == null)
            profileDateTime = new ProfileDateTime();
        profileDateTime.year = year;
        profileDateTime.month = month;
        profileDateTime.day = day;
        profileDateTime.hours = hours;
        profileDateTime.minutes = minutes;
        profileDateTime.seconds = seconds;
    }

    public ProfileDateTime copy()
    {
        ProfileDateTime result = new ProfileDateTime();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean isEqualTo(ProfileDateTime other)
    {
        return (other.year == year)
            && (other.month == month)
            && (other.day == day)
            && (other.hours == hours)
            && (other.minutes == minutes)
            && (other.seconds == seconds);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.b(null, obj))
            return false;

        if (ObjectUtils.b(this, obj))
            return true;

        if (!(obj instanceof ProfileDateTime))
            return false;

        return isEqualTo((ProfileDateTime)obj);
    }

    /**
     * Both delegate to copy or copyTo; CloneTo throws ClassCastException for any non-null argument
     * that is not a ProfileDateTime.
     */
    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object param)
    {
        copyTo((ProfileDateTime)param);
    }

}
