/*
 * Holds a date-time, either the current time or a given one, as a dated value under one shared
 * fixed format.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeBase extends DatedValue
{
    private static final String format = StringDecoder.decode(new byte[]{});

    public DateTimeBase() {
        super(DateTime.getNow().Clone(), format);
    }

    public DateTimeBase(final DateTime dateTime)
    {
        super(dateTime.Clone(), format);
    }
}
