/*
 * Date-time value that always formats with one fixed decoded pattern and defaults to the current
 * time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeValue2 extends DateTimeValue
{
    private static final String format = StringDecoder.decode(new byte[]{
    });

    public DateTimeValue2()
    {
        super(DateTime.getNow().Clone(), format);
    }

    public DateTimeValue2(DateTime value)
    {
        super(value.Clone(), format);
    }
}
