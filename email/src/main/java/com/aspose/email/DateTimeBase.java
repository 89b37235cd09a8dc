/*
 * Passes either a cloned time or the current time to FormattedDateTime, together with the one
 * DEFAULT_KEY shared by every instance.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeBase extends FormattedDateTime {
    private static final String DEFAULT_KEY = ResourceStringDecoder.decode(new byte[]{});

    public DateTimeBase() {
        super(DateTime.getNow().Clone(), DEFAULT_KEY);
    }

    public DateTimeBase(DateTime time) {
        super(time.Clone(), DEFAULT_KEY);
    }
}
