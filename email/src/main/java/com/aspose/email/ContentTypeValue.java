/*
 * Holds a period parsed from text of the form start/end or start/duration. The part before the
 * slash becomes the start time (type). The part after becomes either an end time (subtype) or,
 * when it fails to parse as a date-time, a Duration2 (rawValue), so after construction one of the
 * two is set and the other is null. Callers read the end through getSubtype and the length through
 * getRawOrParsed; whichever is not stored is derived from the start and the one that is. Ordering
 * compares start, then end, then length, while equality compares the stored fields.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class ContentTypeValue implements Comparable
{
    /**
     * The start time, parsed from the text before the first '/'; setEncoded and setCharset change
     * its UTC flag and time zone in place.
     */
    private final ZonedDateTimeValue type;

    /**
     * The end time; null when the text after the slash was kept as a duration in rawValue.
     */
    private ZonedDateTimeValue subtype;

    private Duration2 rawValue;

    /**
     * With a stored end, builds a new Duration2 from copies of start and end on each call;
     * otherwise returns the stored rawValue object itself.
     */
    public Duration2 getRawOrParsed()
    {
        if (subtype != null)
        {
            return new Duration2(type.getDateTime().Clone(), subtype.getDateTime().Clone());
        }
        else
        {
            return rawValue;
        }
    }

    public ZonedDateTimeValue getSubtype()
    {
        if (subtype == null)
        {
            // No stored end: start plus the duration goes into a new object on each call, carrying
            // the start's UTC flag, so changes made to the returned value are not kept.
            final ZonedDateTimeValue value = new ZonedDateTimeValue(rawValue.addTo(type.getDateTime().Clone()).Clone());
            value.setUtc(type.isUtc());
            return value;
        }
        else
        {
            return subtype;
        }
    }

    public ZonedDateTimeValue getType()
    {
        return type;
    }

    public void setEncoded(boolean value)
    {
        type.setUtc(value);
        // Only a stored end is updated; a computed end is rebuilt from the start on each read and
        // takes the start's UTC flag then.
        if (subtype != null)
        {
            getSubtype().setUtc(value);
        }
    }

    public void setCharset(TimeZoneInfo value)
    {
        type.setUtc(false);
        type.setTimeZone(value);
        if (subtype != null)
        {
            getSubtype().setUtc(false);
            getSubtype().setTimeZone(value);
        }
    }

    public ContentTypeValue(String value)
    {
        ArgumentGuard.requireNonNull(value, ByteStringHelper.decode(new byte[] {}));

        type = new ZonedDateTimeValue(StringHelper.substring(value, 0, StringHelper.indexOf(value, '/') - 0));
        try
        {
            // The remainder after the first '/' is tried first as an end time.
            subtype = new ZonedDateTimeValue(StringHelper.substringFrom(value, StringHelper.indexOf(value, '/') + 1));

        }
        catch (FormatException e)
        {
            // A FormatException from the end parse sends the same text to Duration2 instead, so
            // both start/end and start/duration texts construct.
            rawValue = new Duration2(StringHelper.substringFrom(value, StringHelper.indexOf(value, '/') + 1));
        }
    }

    @Override
    public String toString()
    {
        TextBuffer text = new TextBuffer();
        text.appendValue(type);
        text.appendChar('/');

        if (subtype != null)
        {
            // Writes whichever of end or duration is stored, so the text keeps the form it was
            // parsed from.
            text.appendValue(subtype);
        }
        else
        {
            text.appendValue(rawValue);
        }

        return text.toString();
    }

    public final int compareValues(final ContentTypeValue other)
    {
        if (other == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        final int typeComparison = this.getType().getDateTime().compareTo(other.getType().getDateTime().Clone());
        if (typeComparison != 0)
        {
            return typeComparison;
        }

        if (subtype != null)
        {
            // Runs only when this value has a stored end; the other's end may be computed by its
            // getSubtype. Ties, and values without a stored end, fall to comparing the lengths
            // from getRawOrParsed.
            final int subtypeComparison = subtype.getDateTime().compareTo(other.getSubtype().getDateTime().Clone());
            if (subtypeComparison != 0)
            {
                return subtypeComparison;
            }
        }

        return this.getRawOrParsed().compareValue(other.getRawOrParsed());
    }

    protected boolean equalsContent(final ContentTypeValue other)
    {
        // Compares the stored fields, not the derived end and length.
        return DateTimeValue.areEqual(type, other.type)
            && DateTimeValue.areEqual(subtype, other.subtype)
            && Duration2.areEqual(rawValue, other.rawValue);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (NullSafeEquality.referenceEquals(null, obj))
        {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, obj))
        {
            return true;
        }
        if (NullSafeEquality.getType(obj) != NullSafeEquality.getType(this))
        {
            return false;
        }
        ContentTypeValue other = (ContentTypeValue)obj;

        return equalsContent(other);
    }

    @Override
    public int hashCode()
    {
        // Sums the hashes that the getters return, so for a duration-form value the end hashed is
        // the computed one.
        return this.getType().hashCode() + this.getSubtype().hashCode() + this.getRawOrParsed().hashCode();
    }

    @Override
    public int compareTo(Object arg0)
    {
        return this.compareValues((ContentTypeValue)arg0);
    }
}
