/*
 * A TransitionRule pinned to a year; TimeZoneInfo uses it to express a single point in rule form.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;

class TransitionDate extends TransitionRule
{
    private int year;
    public int getYear()
    {
        return year;
    }
    void setYear(int value)
    {
        year = value;
    }

    @Override
    public String toString()
    {
        // The year is printed before the rule text.
        return StringExtensions.format("{1} {0}", new Object[]{super.toString(), Integer.valueOf(getYear())});
    }
}
