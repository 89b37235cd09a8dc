/*
 * Converts between DateTimeValue and java.util.Date: kind 1 values go through toUtc before
 * conversion, and Dates come back through toLocal.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.shared.runtime.system.DateTimeValue;

import java.util.Date;

class LegacyDateConverter {

    public static Date toDate(DateTimeValue dateTime){
        if(dateTime.getKind() == 1L)
            return DateTimeValue.toJavaDate(dateTime.copy().toUtc());
        else
            return DateTimeValue.toJavaDate((dateTime));
    }
	
    public static DateTimeValue fromDate(Date date) {
        return DateTimeValue.ofDate(date).toLocal();
    }
}
