package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;

import java.util.Date;

    /// <summary>
    /// Converts between DateTime and java.util.Date.
    /// </summary>
class JavaDateConverter
{
    /// <summary>
    /// Converts DateTime to a java.util.Date. Returns null if <paramref name="value"/> is null.
    /// </summary>
    public static Date toJavaDate(DateTime value)
    {
        if (value == null) return null;
        if (value.getKind() == DateTimeKind.Utc)
        {
            return DateTime.toJava(value.Clone().toLocalTime());
        }
        
        return DateTime.toJava(value);
    }
    
    /// <summary>
    /// Converts java.util.Date to a DateTime. Returns null if <paramref name="value"/> is null.
    /// </summary>
    public static DateTime fromJavaDate(Date value)
    {
        if (value == null) return null;
        return DateTime.fromJava(value).toUniversalTime();
    }
}
