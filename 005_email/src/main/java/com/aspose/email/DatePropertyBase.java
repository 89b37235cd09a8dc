/*
 * Holds a date or date-time value and keeps the property's parameters in step with it. The
 * value-kind parameter (keyNameV) marks the value as date-only or date-time, and the zone-id
 * parameter (keyNameU) follows the time zone. A stored value is either a plain DateTimeBase (date
 * only) or a UtcDateTime that carries a zone. Zone changes all pass through applyTimeZone, which
 * accepts a zone only while the stored value is null or a UtcDateTime.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class DatePropertyBase extends OptionBase {
    private DateTimeBase value;

    public final DateTimeBase getDateValue() {
        return value;
    }

    /**
     * A UtcDateTime switches an existing value-kind parameter to DATE_TIME and keeps its own zone.
     * Any other non-null value forces DATE and drops the zone. Null leaves the value-kind
     * parameter as it is but still clears the zone.
     */
    public final void setValue(DateTimeBase value) {
        this.value = value;

        UtcDateTime utcDateTime=com.aspose.email.internal.hu.TypeCast.cast(value, UtcDateTime.class);
        if (utcDateTime != null) {
            if (this.findParameter(VProperty.keyNameV) != null) {
                this.getParameters().replace(VCardValueKind.DATE_TIME);
            }

            this.applyTimeZone(utcDateTime.getTimeZone());
        } else {
            if (value != null) {
                this.getParameters().replace(VCardValueKind.DATE);
            }

            this.applyTimeZone((TimeZoneInfo2) null);
        }
    }

    /**
     * Cached zone; while it is null, getTimeZone falls back to the zone-id parameter.
     */
    protected TimeZoneInfo2 timeZone;

    public TimeZoneInfo2 getTimeZone() {
        if (this.timeZone != null) {
            return this.timeZone;
        }

        // The parameter text is tried as an exact zone id first and then through findZone. The
        // zone found is wrapped but not cached in timeZone.
        VProperty timeZoneIdParameter = this.findParameter(VProperty.keyNameU);
        if (timeZoneIdParameter != null) {
            TimeZoneInfo timeZone = TimeZoneRegistry.getZone(timeZoneIdParameter.getValue());
            if (timeZone == null) {
                timeZone = TimeZoneRegistry.findZone(timeZoneIdParameter.getValue());
            }

            return timeZone != null ? new TimeZoneInfo2(timeZone) : null;
        }

        return null;
    }

    public void setTimeZone(TimeZoneInfo2 value) {
        Guard.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
        this.getParameters().replace(new ZoneIdValue(value.getId()));
        this.applyTimeZone(value);
    }

    public boolean isDaylightSaving() {
        UtcDateTime utcDateTime = com.aspose.email.internal.hu.TypeCast.cast(this.getDateValue(), UtcDateTime.class);
        if (utcDateTime != null) {
            return utcDateTime.isUtc();
        } else {
            return false;
        }
    }

    protected DatePropertyBase(String keyName, VPropertyList parameters) {
        super(keyName, parameters);
    }

    protected DatePropertyBase(String keyName) {
        super(keyName);
    }

    protected DatePropertyBase(String keyName, TimeZoneInfo2 value) {
        super(keyName);
        this.applyTimeZone(value);
    }

    public final void setDateTimeUtc(DateTime value, boolean isDaylightSaving) {
        this.value = new UtcDateTime(value.Clone(), isDaylightSaving);
    }

    /**
     * Kind 1 is UTC, as noted in JavaDateConverter. With no zone set, such a value is stored
     * flagged true; any other value is bound to the current zone, which may be null.
     */
    public final void setDateTime(DateTime value) {
        if (value.getKind() == 1L && (this.timeZone == null)) {
            this.value = new UtcDateTime(value.Clone(), true);
        } else {
            this.value = new UtcDateTime(value.Clone(), this.timeZone);
        }
    }

    @Override
    protected void setValue(String value) {
        // Date-only text clears the zone first, so the parsed result is a plain DateTimeBase.
        // Other text is parsed as a UtcDateTime in the current zone.
        if (VCardValueKind.DATE.isSameAs(this.findParameter(VProperty.keyNameV))) {
            this.applyTimeZone((TimeZoneInfo2) null);
            this.value = new DateTimeBase(UtcDateTime.parseDateTime(value).Clone());
        } else {
            this.value = new UtcDateTime(value, this.timeZone);
        }
    }

    @Override
    protected String getValue() {
        return TextUtil.toSafeString(this.getDateValue());
    }

    private void applyTimeZone(TimeZoneInfo2 value) {
        this.timeZone = value;

        if (value != null) {
            // A stored value that is not a UtcDateTime cannot take a zone, so assigning one throws
            // NotSupportedException.
            if ((getDateValue() != null) && !com.aspose.email.internal.hu.TypeCast.isInstanceOf(getDateValue(), UtcDateTime.class)) {
                throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
            }

            if (getDateValue() != null) {
                ((UtcDateTime) getDateValue()).setTimeZone(value);
            }
            this.getParameters().replace(this.findParameter(VProperty.keyNameU));
        } else {
            this.getParameters().remove(this.findParameter(VProperty.keyNameU));
        }
    }
}
