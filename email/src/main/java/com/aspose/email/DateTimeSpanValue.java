/*
 * Keeps a piece of text and the date and time span parsed from it. Only the last part after
 * splitting is parsed. If parsing fails, the default DateTime and TimeSpan stay in place, and
 * toString still returns the original text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateTimeSpanValue {

    private String text;

    private final DateTime dateTime = new DateTime();
    private final TimeSpan timeSpan = new TimeSpan();

    public final DateTime getDateTime() {
        return dateTime;
    }

    @Override
    public String toString() {
        // Returns the text given to the constructor. After the no-argument constructor this is
        // null.
        return text;
    }

    public DateTimeSpanValue() {

    }

    DateTimeSpanValue(String value) {
        text = value;

        String[] parts = StringHelper.splitByChars(value, new char[] {});

        if (parts.length > 0) {
            // Only the last part is parsed. For three parts, parts[2] is used and the first two
            // are ignored.
            String str = parts[parts.length - 1];

            try {

                // A one-element array lets DateTimeParser.parse return the span alongside the date
                // it parses.
                TimeSpan[] rfpTimeSpan = {timeSpan};

                DateTime result = DateTimeParser.parse(StringHelper.trim(str, new char[] {}), rfpTimeSpan);
                // The results are copied into the final fields rather than assigned, because the
                // fields cannot be reassigned.
                result.CloneTo(dateTime);
                rfpTimeSpan[0].CloneTo(timeSpan);

            } catch (FormatException ex) {
                // an unparsable last part leaves the default date and span
            }
        }
    }
}
