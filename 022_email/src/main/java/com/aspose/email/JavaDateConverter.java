package com.aspose.email;

import com.aspose.email.system.DateTime;

class JavaDateConverter
{
    
    /**
    Convert DateTime to java.util.Date.
    
    @param date The date.
    @return If date is null: null. Else corresponding java.util.Date.*/
    public static java.util.Date fromJavaDate(DateTime date)
    {
        if (date == null)
            return null;
        if (date.getKind() == 1L)
        {
            return DateTime.toJava(((DateTime)date.Clone()).toLocalTime());
        }
        return DateTime.toJava(date);
    }
    
    /**
    Convert java.util.Date to DateTime.
    
    @param date The date.
    @return If date is null: null. Else corresponding DateTime.*/
    public static DateTime toJavaDate(java.util.Date date)
    {
        if (date == null)
            return null;
        return DateTime.fromJava(date).toUniversalTime();
    }
}
