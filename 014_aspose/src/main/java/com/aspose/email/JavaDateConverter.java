/*
 * Converts between this library's DateTime and java.util.Date, passing null through in both
 * directions; values of kind 1 go to local time before conversion, and Dates come back as
 * universal time.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class JavaDateConverter {
    public static Date toJavaDate(DateTime dateTime)
    {
        if(dateTime == null)
            return null;

        Date tmp = null;
        if(dateTime.getKind() == 1L){
            // UTC values are converted to local time first
            tmp = DateTime.toJava(dateTime.Clone().toLocalTime());
        }
        else {
            tmp = DateTime.toJava(dateTime); 
        }   
        return tmp;
    }

    public static DateTime fromJavaDate(Date date) {
        return date == null ? null : DateTime.fromJava(date).toUniversalTime();
    }
}
