/*
 * Builds the message for a printer-settings exception in one of two ways. One path takes it from a
 * Record's name. The other takes a caller's text and runs it through StringUtils.format with no
 * arguments.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.records.Record;
import com.aspose.email.internal.util.StringUtils;

/**
 * The exception thrown when a printer is accessed with settings that are not valid.
 */
public class InvalidPrinterException extends SystemException {

    public InvalidPrinterException(Record record) {
        super(formatMessage(record));
    }

    public InvalidPrinterException(String message) {
        super(StringUtils.format(message, new Object[0]));
    }

    private static String formatMessage(Record record) {
        String s = "";

        // A name that is null or equal to StringUtils.Empty falls back to the unformatted base
        // text; otherwise the name fills the format's placeholder.
        if (record.getName() != null && !StringUtils.equals(record.getName(), StringUtils.Empty)) {
            return StringUtils.format(SecurityException$TimeoutException.decrypt(s), new Object[]{record.getName()});
        }
        
        return SecurityException$TimeoutException.decrypt(s);
    }
}
