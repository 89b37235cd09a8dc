/*
 * Converts a DateTime to java.util.Date, shifting UTC values to local time first and passing other
 * values unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

import java.util.Date;

class JavaDateConverter {
    public static Date toJavaDate(DateTime value) {
        // kind 1 is UTC
        if (value.getKind() == 1L) {
            return DateTime.toJava(value.Clone().toLocalTime());
        }

        return DateTime.toJava(value);
    }
}
