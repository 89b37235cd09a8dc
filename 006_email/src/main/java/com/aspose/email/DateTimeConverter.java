/*
 * Converts a library DateTime to java.util.Date, shifting UTC-kind values to local time on a copy
 * first.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class DateTimeConverter {

    public static Date toJavaDate(DateTime dt) {
        // kind 1 is UTC
        if (dt.getKind() == 1L) {
            return DateTime.toJava(dt.Clone().toLocalTime());
        }
        return DateTime.toJava(dt);
    }
}
