/*
 * Converts between DateTime and java.util.Date, returning null for null; a Utc-kind DateTime is
 * moved to local time first, and an incoming Date comes back in universal time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;
import com.aspose.email.system.DateTimeKind;

class DateTimeConverter
{
    public static Date toJavaDate(DateTime dt)
    {
        if (dt == null) return null;
        if (dt.getKind() == DateTimeKind.Utc)
        {
            return DateTime.toJava(dt.Clone().toLocalTime());
        }
        else return DateTime.toJava(dt);
    }

    public static DateTime fromJavaDate(Date dt)
    {
        if (dt == null) return null;
        return DateTime.fromJava(dt).toUniversalTime();
    }
}
