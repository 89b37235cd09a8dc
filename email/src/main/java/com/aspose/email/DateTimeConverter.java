package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class DateTimeConverter
{
    public static Date toJavaDate(DateTime dt)
    {
        if (dt == null) return null;
        if (dt.getKind() == 1L)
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
