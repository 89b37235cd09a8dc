/*
 * Holds a period made of a start date-time and either an end date-time or a duration, read from
 * and written back as text with '/' between the two parts. getValue and getSecondary give callers
 * either form by deriving a duration from start and end, or an end from start plus duration.
 * setEnabled and setRule push UTC or time-zone settings to the stored date-times, and
 * compareValues orders periods by start, then end, then duration.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType implements Comparable
{
    private final DateTimeValue primary;
    private DateTimeValue secondary;
    private Duration2 fallback;

    public Duration2 getValue()
    {
        if (secondary != null)
            return new Duration2(primary.getDateTime().Clone(),
                    secondary.getDateTime().Clone());
        else
            return fallback;
    }


    public DateTimeValue getSecondary()
    {
        // With only a duration stored, a new end value is built on every call from a clone of the
        // start plus the duration, copying the start's UTC flag; changes made to that object are
        // not kept.
        if (secondary == null)
        {
            DateTimeValue dateTimeValue1 = new DateTimeValue(fallback.addTo(primary.getDateTime().Clone()).Clone());
            dateTimeValue1.setUtc(primary.isUtc());
            return dateTimeValue1;
        }

        return secondary;
    }


    public DateTimeValue getPrimary()
    {
        return primary;
    }


    public void setEnabled(boolean value)
    {
        primary.setUtc(value);
        // Checking the stored end first makes the setter reach that object and not a freshly
        // computed one that would be discarded.
        if (secondary != null)
        {
            getSecondary().setUtc(value);
        }
    }

    public void setRule(TimeZoneData value)
    {
        primary.setUtc(false);
        primary.setKind(value);
        if (secondary != null)
        {
            getSecondary().setUtc(false);
            getSecondary().setKind(value);
        }
    }

    // The part after '/' is either an end value or, if it cannot be parsed as one, a duration.
    public MediaType(String value)
    {
        Guard.requireNonNull(value, StringDecoder.decode(new byte[] {}));

        primary = new DateTimeValue(StringHelper.substring(value, 0, StringHelper.indexOf(value, '/') - 0));
        try
        {
            secondary = new DateTimeValue(StringHelper.substring(value, StringHelper.indexOf(value, '/') + 1));
        }
        catch (FormatException ex)
        {
            // Any exception thrown by the duration parse is not caught here and reaches the
            // caller.
            fallback = new Duration2(StringHelper.substring(value, StringHelper.indexOf(value, '/') + 1));
        }
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();

        builder.append(primary);
        builder.append('/');

        if (secondary != null)
            builder.append(secondary);
        else
            builder.append(fallback);

        return builder.toString();
    }

    public final int compareValues(MediaType other)
    {
        if (other == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // Start times decide first; ends are compared only when this period stores one, and the
        // other side may then supply an end computed from its duration. Remaining ties fall to
        // comparing the two durations.
        int result = getPrimary().getDateTime().compareTo(other.getPrimary().getDateTime().Clone());

        if (result == 0)
            if (secondary != null)
                result = secondary.getDateTime().compareTo(other.getSecondary().getDateTime().Clone());

        if (result == 0)
            result = getValue().compareFields(other.getValue());

        return result;
    }

    @Override
    public int compareTo(Object other)
    {
        // An argument that is not a MediaType fails the cast with ClassCastException.
        return compareValues((MediaType) other);
    }
}
