/*
 * Parses text of the form left/right, splitting at the first '/'. The left part becomes a
 * ZonedDateTimeValue, and the right part becomes one too, or a Duration2 when parsing it as a
 * ZonedDateTimeValue throws FormatException. Whichever right-hand form was not stored is computed
 * on demand: getSubtype adds the duration to the left value, and getRawForm builds a duration from
 * the two values. Ordering compares the left value, then the right value, then the duration.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType implements Comparable {
    private final ZonedDateTimeValue typePart;
    /**
     * The constructor sets either this or rawValue, and leaves the other null.
     */
    private ZonedDateTimeValue subtypePart;
    private Duration2 rawValue;

    /**
     * With two stored values, a new Duration2 is built from clones of both date-times on every
     * call.
     */
    public Duration2 getRawForm() {
        if (this.subtypePart != null) {
            return new Duration2(typePart.getDateTime().Clone(), this.subtypePart.getDateTime().Clone());
        } else {
            return rawValue;
        }
    }

    /**
     * Without a stored right value, a new object is computed on each call by adding rawValue to
     * the left date-time and copying its UTC flag. Changes made to that object are not kept.
     */
    public ZonedDateTimeValue getSubtype() {
        if (this.subtypePart == null) {
            ZonedDateTimeValue d =
                    new ZonedDateTimeValue(rawValue.addTo(typePart.getDateTime().Clone())
                            .Clone());
            d.setUtc(typePart.isUtc());
            return d;
        } else {
            return this.subtypePart;
        }
    }

    public ZonedDateTimeValue getType() {
        return this.typePart;
    }

    public void setFlag(boolean flag) {
        this.typePart.setUtc(flag);
        if (this.subtypePart != null) {
            this.getSubtype().setUtc(flag);
        }
    }

    /**
     * Clears the UTC flag before applying the time zone, and touches the right value only when it
     * is stored.
     */
    public void setOption(TimeZoneInfo option) {
        this.typePart.setUtc(false);
        this.typePart.setTimeZone(option);
        if (this.subtypePart != null) {
            this.getSubtype().setUtc(false);
            this.getSubtype().setTimeZone(option);
        }
    }

    public MediaType(String rawData) {
        ArgumentGuard.requireNonNull(rawData, StringDecoder.decode(new byte[] {}));
        // For "A/B", the left value is parsed from "A" and the right part from "B".
        this.typePart = new ZonedDateTimeValue(StringUtil.substring(rawData, 0,
                StringUtil.indexOf(rawData, '/') - 0));

        try {
            this.subtypePart = new ZonedDateTimeValue(StringUtil.substring(rawData,
                            StringUtil.indexOf(rawData, '/') + 1));
        } catch (FormatException fe) {
            this.rawValue = new Duration2(StringUtil.substring(rawData,
                            StringUtil.indexOf(rawData, '/') + 1));
        }
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        sb.append(this.typePart);
        sb.append('/');
        if (this.subtypePart != null) {
            sb.append(this.subtypePart);
        } else {
            sb.append(this.rawValue);
        }
        return sb.toString();
    }

    public final int compareMediaTypes(MediaType other) {
        if (other == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Compares the left values first. The right values are compared only when this instance
        // stores one, although the other instance's right value may be computed. Durations decide
        // any remaining tie.
        int result = getType().getDateTime().compareTo(other.getType().getDateTime().Clone());

        if (result != 0)
            return result;

        if (subtypePart != null) {
            result =
                    subtypePart.getDateTime().compareTo(
                            other.getSubtype().getDateTime().Clone());

            if (result != 0)
                return result;
        }

        return getRawForm().compareDuration(other.getRawForm());
    }

    /**
     * Compares the fields as stored, not their computed forms.
     */
    protected boolean isEqualTo(MediaType other) {
        return TimeComparer.equalTimes(this.typePart, other.typePart)
                && TimeComparer.equalTimes(this.subtypePart, other.subtypePart)
                && Duration2.areEqual(this.rawValue, other.rawValue);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }

        // Requires exactly the same runtime class, so a subclass instance never equals a
        // MediaType.
        if (ObjectUtils.getType(obj) != ObjectUtils.getType(this)) {
            return false;
        }

        return isEqualTo((MediaType) obj);
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the left value, the right value (stored or computed) and the duration
        // (stored or computed).
        return (this.getType().hashCode() + this.getSubtype().hashCode() + getRawForm().hashCode());
    }

    @Override
    public int compareTo(Object o) {
        // An argument that is not a MediaType throws ClassCastException.
        return compareMediaTypes((MediaType) o);
    }
}
