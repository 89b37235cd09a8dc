/*
 * Daily recurrence pattern whose constructors hand start, end and count arguments to
 * RecurrencePattern and set interval to 1.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Date;

public class DailyRecurrencePattern extends RecurrencePattern {
    private int interval;

    public DailyRecurrencePattern(Date startDate) {
        this(DateTime.fromJava(startDate));
    }

    /**
     * The public Date constructors convert through DateTime.fromJava and end up here; the start is
     * cloned before it reaches the base class.
     */
    DailyRecurrencePattern(DateTime startDate) {
        super(startDate.Clone());
        interval = 1;
    }

    public DailyRecurrencePattern(int endsAfter) {
        super(endsAfter);
        interval = 1;
    }

    public DailyRecurrencePattern(Date startDate, int endsAfter) {
        this(DateTime.fromJava(startDate), endsAfter);
    }

    DailyRecurrencePattern(DateTime startDate, int endsAfter) {
        super(startDate.Clone(), endsAfter);
        interval = 1;

        // The check runs after the base constructor, so a negative endsAfter is rejected only
        // after RecurrencePattern has already received it.
        if (endsAfter < 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    public DailyRecurrencePattern(int endsOn, int endsAfter) {
        super(endsOn, endsAfter);
        interval = 1;

        if (endsAfter < 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    DailyRecurrencePattern() {
        interval = 1;
    }
}
