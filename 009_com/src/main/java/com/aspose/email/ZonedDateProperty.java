/*
 * Calendar property holding one date value, either a plain date or a zoned date-time, and keeping
 * it in step with its VALUE and TZID parameters. setValue stores the value, adds a DATE or
 * DATE_TIME parameter and applies the value's zone. applyZone stores the zone, pushes it onto a
 * zoned value, and adds or removes TZID. getZone falls back to resolving the TZID text when no
 * zone is held.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.exceptions.K;
import com.belvovio.parser.internal.c.a.e.system.g;

abstract class ZonedDateProperty extends CalendarProperty {

    private DateValue value;
    protected TimeZoneReference zone;

    public final DateValue getValue() {
        return this.value;
    }

    public final void setValue(DateValue modify) {
        this.value = modify;
        ZonedDateValue modifyZone = b.a(modify, ZonedDateValue.class);
        if (modifyZone != null) {
            // DATE_TIME is only added when a VALUE parameter is already present.
            if (this.getParameter(PropertyParameter.VALUE) != null)
                this.getParameters().addParameter(KnownParameter.DATE_TIME);
            this.applyZone(modifyZone.getZone());
        } else {
            // A null value adds no parameter but still clears the zone and TZID.
            if (modify != null)
                this.getParameters().addParameter(KnownParameter.DATE);
            applyZone((TimeZoneReference) null);
        }
    }

    public TimeZoneReference getZone() {
        // An explicit zone takes precedence over the TZID parameter.
        if (this.zone != null)
            return this.zone;

        PropertyParameter tzidParameter = getParameter(PropertyParameter.TZID);

        if (tzidParameter != null) {
            // An exact lookup is tried first, then a lenient one; if neither finds the zone, null
            // is returned.
            TimeZoneRules rule = ZoneResolver.findZone(tzidParameter.getText());
            if (rule == null) {
                rule = ZoneResolver.findZoneLenient(tzidParameter.getText());
            }
            return rule != null ? new TimeZoneReference(rule) : null;
        } else {
            return null;
        }
    }

    public void setZone(TimeZoneReference value) {
        // The zone is assigned before the null check, so a null argument leaves the field null and
        // then throws. The final applyZone re-applies the given zone after setValue has applied
        // whatever zone the new value carries.
        this.zone = value;
        ArgumentGuard.requireNonNull(value, EncodedStrings.decode(new byte[]{}));
        setValue(new TimeZoneDateValue(value.getTimeZone()));
        applyZone(value);
    }

    public boolean isStrict() {
        ZonedDateValue value = b.a(this.getValue(), ZonedDateValue.class);
        // Only a zoned value in UTC counts as strict; plain dates never do.
        return value != null ? value.isUtc() : false;
    }

    protected ZonedDateProperty(String name,
            ParseOptions parsingOptions) {
        super(name, parsingOptions);
    }

    protected ZonedDateProperty(String name) {
        super(name);
    }

    protected ZonedDateProperty(String name, TimeZoneReference zone) {
        super(name);
        // The value is still null here, so only the zone field and TZID are affected.
        applyZone(zone);
    }

    public final void setValue(g dt, boolean isStrict) {
        // This sets the field directly and leaves the parameters and zone untouched.
        this.value = new ZonedDateValue(dt.bAZ(), isStrict);
    }

    public final void setValue(g dt) {
        // When dt.bAK() equals 1 and no zone is held, the value is stored as UTC. Otherwise it
        // takes the current zone field.
        if (dt.bAK() == 1L && zone == null)
            this.value = new ZonedDateValue(dt.bAZ(), true);
        else
            this.value = new ZonedDateValue(dt.bAZ(), zone);
    }

    @Override
    protected void parseValue(String stringValue) {
        if (KnownParameter.DATE.isSame(getParameter(PropertyParameter.VALUE))) {
            // DATE values clear the zone and TZID before parsing.
            applyZone(null);
            this.value = new DateValue(ZonedDateValue.parseDate(stringValue).bAZ());
        } else {
            // Text is parsed with the zone field as held, without a TZID lookup.
            this.value = new ZonedDateValue(stringValue, this.zone);
        }
    }

    @Override
    protected String formatValue() {
        return StringEncoder.encodeDate(this.getValue());
    }

    private void applyZone(TimeZoneReference zone) {
        this.zone = zone;
        if (zone != null) {
            // A non-null value that fails the ZonedDateValue check throws K, so a plain date
            // cannot be given a zone.
            if (this.getValue() != null && !b.b(this.getValue(), ZonedDateValue.class))
                throw new K(EncodedStrings.decode(new byte[]{}));

            if (this.getValue() != null)
                ((ZonedDateValue) this.getValue()).setZone(zone);

            this.getParameters().addParameter(getParameter(PropertyParameter.TZID));
        }
        else {
            this.getParameters().removeParameter(getParameter(PropertyParameter.TZID));
        }
    }
}
