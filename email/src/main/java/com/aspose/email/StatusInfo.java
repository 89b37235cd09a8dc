/*
 * Extends LogEntryBase with a status record's name, label, code, duration, description, attempt
 * count, size, timestamp and priority, filled through package-private setters. Duration and
 * timestamp are value structs copied into fields the entry owns, and toString formats a subset of
 * the values.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class StatusInfo extends LogEntryBase {
    private String name;

    public final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    private String label;

    final void setLabel(String value) {
        label = value;
    }

    private int code;

    final void setCode(int value) {
        code = value;
    }

    private TimeSpan duration = new TimeSpan();

    public final TimeSpan getDuration() {
        return duration;
    }

    /**
     * Copies the value into the existing duration rather than keeping the argument; a null
     * argument throws.
     */
    final void setDuration(TimeSpan value) {
        value.CloneTo(duration);
    }

    private String description;

    public final String getDescription() {
        return description;
    }

    final void setDescription(String value) {
        description = value;
    }

    private int attempts;

    public final int getAttempts() {
        return attempts;
    }

    final void setAttempts(int value) {
        attempts = value;
    }

    private int size;

    public final int getSize() {
        return size;
    }

    final void setSize(int value) {
        size = value;
    }

    private DateTime timestamp = new DateTime();

    public final DateTime getTimestamp() {
        return timestamp;
    }

    /**
     * Same copy-in rule as setDuration, so the field is never replaced by the caller's object.
     */
    final void setTimestamp(DateTime value) {
        value.CloneTo(timestamp);
    }

    private int priority;

    public final int getPriority() {
        return priority;
    }

    final void setPriority(int value) {
        priority = value;
    }

    // Returns a string representing the object.
    @Override
    public String toString() {
        // Formats attempts, size, priority, the base string, a clone of the duration and the
        // description, in that order; name, label, code and timestamp are left out.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(this.getAttempts()), Integer.valueOf(this.getSize()),
                        Integer.valueOf(this.getPriority()), super.toString(), getDuration().Clone(),
                        getDescription()});

    }
}
