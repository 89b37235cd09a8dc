/*
 * Models a time zone as a key name plus a list of local time adjustment rules, and converts times
 * between UTC and local time with those rules. An instance can be built in three ways: from a key
 * name, which resolves a zone definition at a given date; from a single rule blob through
 * fromRuleBytes; or from a versioned binary layout through fromBytes, which toBytes writes back
 * out. toLocalTime chooses a rule by year and falls back to the last rule, while toUniversalTime
 * always uses the first rule. Every conversion returns its input unchanged when the rule
 * collection is null or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/**
 * <p>Represents a time zone.</p>
 * <p>It holds the key name of the time zone and its local time adjustment rules.</p>
 */
public final class MapiCalendarTimeZone {
    /**
     * Constructor.
     */
    public MapiCalendarTimeZone() {
    }

    /**
     * Not implemented; always throws NotImplementedException.
     * @param timeZone the time zone.
     */
    public MapiCalendarTimeZone(TimeZoneResolver timeZone) {
        throw new NotImplementedException();
    }

    /**
     * Delegates with the current moment as the date at which the zone's offsets are taken.
     */
    public MapiCalendarTimeZone(String keyName) {
        this(keyName, new Date());
    }

    public MapiCalendarTimeZone(String keyName, Date startDate) {
        this.keyName = keyName;
        // When the name cannot be resolved, the key name is kept but no rule is added, so later
        // conversions pass times through unchanged.
        ZoneInfo zi = TimeZoneResolver.findZoneLenient(keyName);
        if (zi == null) {
            return;
        }
        TimeZoneComponent tzc = AppointmentConverter.buildTimeZone(zi, DateTime.fromJava(startDate));
        ContentType2 feedback = new ContentType2(tzc);
        // offset in minutes
        int offset = feedback.getBiasMillis() / 60000;
        DefaultCommand std = tzc == null ? null : (DefaultCommand) tzc.getAttributes().get(zbpi.a(new byte[]{}));
        FixedPropertyGroup dlt = tzc == null ? null : (FixedPropertyGroup) tzc.getAttributes().get(zbpi.a(new byte[]{}));
        MapiCalendarTimeZoneInfo tzi = new MapiCalendarTimeZoneInfo();
        tzi.setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
        // The single rule built here uses year 1601 and the effective flag, so toLocalTime's year
        // search misses and falls back to it.
        tzi.setYear(1601);
        // The stored bias is the negated offset in minutes; for example, a getBiasMillis of
        // 3600000 gives an offset of 60 and a bias of -60.
        tzi.setBias(-offset);
        // The standard bias is the offset minus the standard rule's duration in minutes, or zero
        // without a standard part; for example, an offset of 60 and a 60-minute duration give 0.
        tzi.setStandardBias(std == null ? 0 : offset - (int) std.getRule().getDuration().getTotalMilliseconds() / 60000);
        // The daylight bias is the daylight start duration minus the end duration, converted to
        // minutes, or zero when there is no daylight part.
        tzi.setDaylightBias(dlt == null ? 0 : (int) (dlt.getStartRule().getDuration().getTotalMilliseconds() - dlt.getEndRule().getDuration().getTotalMilliseconds()) / 60000);
        tzi.setStandardDate(MapiMessage.toStandardSystemTime(std));
        tzi.setDaylightDate(MapiMessage.toDaylightSystemTime(dlt));
        this.getTimeZoneRules().addItem(tzi);
    }

    /**
     * Gates updateRuleFlags and starts as false.
     */
    private boolean hasEffectiveRules;

    /**
     * The name of the time zone.
     */
    private String keyName;

    public final String getKeyName() {
        return this.keyName;
    }

    public final void setKeyName(String value) {
        this.keyName = value;
    }

    /**
     * The collection of the MapiCalendarTimeZoneInfo objects which describes the local time adjustment rules of the time zone.
     */
    private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();

    /**
     * <p>Collection of time zone rules.</p>
     *
     * @return MapiCalendarTimeZoneInfoCollection Collection of time zone rules.
     */
    public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules() {
        return this.timeZoneRules;
    }

    public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value) {
        this.timeZoneRules = value;
    }

    static MapiCalendarTimeZone fromRuleBytes(byte[] bytes) {
        MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
        timeZone.getTimeZoneRules().addItem(MapiCalendarTimeZoneInfo.parseBytes(bytes));
        return timeZone;
    }

    static MapiCalendarTimeZone fromBytes(byte[] bytes) {
        // Inputs of eight bytes or fewer give null rather than an empty zone.
        if (bytes == null || bytes.length <= 8) {
            return null;
        }
        MapiCalendarTimeZone tz = new MapiCalendarTimeZone();
        StreamReader2 reader = new StreamReader2(new MemoryStream(bytes));
        try {
            //major and minor version
            reader.readBytes(2);
            // The 16-bit header size plus 4 is used to locate the rule count; for example, a size
            // of 20 gives raw 24, so the count is read at position 22.
            int raw = (reader.readUInt16() & 0xffff) + 4;
            //2 bytes reserved
            reader.readBytes(2);
            int keyLength = reader.readUInt16() & 0xffff;
            // The key length counts UTF-16 code units, so twice that many bytes are read.
            tz.keyName = Encoding.getUnicode().decode(reader.readBytes(keyLength * 2));
            tz.keyName = StringHelper.isNullOrEmpty(tz.keyName) ? zbpi.a(new byte[]{}) : tz.keyName;
            // Skips any header bytes after the key name, so the reader lands on the rule count.
            reader.getBaseStream().setPosition(raw - 2);

            int ruleCount = reader.readUInt16() & 0xffff;
            while (ruleCount > 0)
            {
                tz.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.readFrom(reader));
                ruleCount--;
            }
        } catch (Exception e) {
            // On a parse failure, the input is wrapped in Base64 inside the exception. If report
            // returns true, the zone is returned with whatever rules were read before the failure.
            AsposeException exception = new AsposeException(zbpi.a(new byte[]{}) + Base64Codec.encodeToString(bytes), e);
            exception.setOwner(zbpi.a(new byte[]{}));
            if (!exception.report(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}))) {
                throw exception;
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        return tz;
    }

    final void addTimeZoneProperty(CalendarComponent component) {
        // Without rules there is nothing to build a component from.
        if (this.timeZoneRules == null || this.timeZoneRules.size() < 1) {
            return;
        }
        EntryList2 sections = component.getProperties(PropertyId.eventKind);
        if (sections != null && sections.size() > 0) {
            for (Object section : sections) {
                TimeZoneComponent timeZone = TypeHelper.as((PropertyId) section, TimeZoneComponent.class);
                // An existing component whose title starts with this key name, compared without
                // regard to case, counts as already present, so no duplicate is added.
                if (timeZone != null && StringHelper.startsWithIgnoreCase(timeZone.getTitle().getTitle(), this.getKeyName(), (short) 5)) {
                    return;
                }
            }
        }
        // Only the first rule is turned into the component, even when several rules exist.
        TimeZoneComponent newTimeZone = this.timeZoneRules.get_Item(0).toTimeZoneComponent();
        String tzid = StringHelper.isNullOrEmpty(this.getKeyName()) ? zbpi.a(new byte[]{}) : this.getKeyName();
        newTimeZone.getTitleList().add(new TitledElement(tzid));
        component.getComponents().add(newTimeZone);
    }

    final byte[] toBytes() {
        MemoryStream dataStream = new MemoryStream();
        try {
            StreamWriter2 writer = new StreamWriter2(dataStream);
            //DataMajorVersion
            writer.writeByte((byte) 0x02);
            //DataMinorVersion
            writer.writeByte((byte) 0x01);
            byte[] tzKey = Encoding.getUnicode().encode(this.getKeyName());
            int keyLength = tzKey.length;
            // The header length field is the key's byte length plus 6.
            writer.writeInt(keyLength + 6);
            //2 bytes reserved
            writer.writeInt(2);
            // Writes the character count, not the byte count, which matches fromBytes reading the
            // length in code units.
            writer.writeInt(this.getKeyName().length());
            writer.writeBytes(tzKey);
            MapiCalendarTimeZoneInfoCollection rules = this.getTimeZoneRules();
            writer.writeInt((int) this.getTimeZoneRules().size());
            for (MapiCalendarTimeZoneInfo t : rules) {
                writer.writeBytes(t.toBytes());
            }
            writer.flush();

            return dataStream.toArray();
        } finally {
            // The stream is disposed even when writing throws.
            if (dataStream != null) {
                dataStream.dispose();
            }
        }
    }

    /**
     * Converts the specified time from UTC to the local time of the representing time zone.
     *
     * @param utcTime The UTC time.
     * @return The local time
     */
    final DateTime toLocalTime(DateTime utcTime) {
        if (this.timeZoneRules == null || this.timeZoneRules.size() < 1) {
            return utcTime;
        }

        // The rule is chosen from the year of the given time.
        MapiCalendarTimeZoneInfo currentRule = this.findRule(utcTime.Clone());
        DateTime utcDay = utcTime.toUniversalTime().Clone();
        // Rebuilds the value from the UTC ticks with kind 2 before the daylight check and the
        // arithmetic.
        utcDay = new DateTime(utcDay.getTicks(), 2L);
        if (currentRule.isDaylightTime(utcDay.Clone())) {
            // Local time is UTC minus the sum of the bias and the daylight bias; for example, a
            // bias of -60 and a daylight bias of -60 move UTC forward 120 minutes.
            return utcDay.addMinutes(-currentRule.getBias() - currentRule.getDaylightBias());
        } else if (DateTime.op_Inequality(utcTime, DateTime.MinValue)) {
            return utcDay.addMinutes(-currentRule.getBias() - currentRule.getStandardBias());
        }
        // Reached only for DateTime.MinValue, which is returned as given.
        return utcTime;
    }

    //Find the rules corresponding to the appointment
    private MapiCalendarTimeZoneInfo findRule(DateTime utcTime) {
        if (this.timeZoneRules == null || this.timeZoneRules.size() < 1) {
            return null;
        }
        //search the applicable rule according to the year, falling back to the last rule
        for (MapiCalendarTimeZoneInfo t : timeZoneRules) {
            // The rule year is masked to an unsigned 16-bit value before it is compared.
            if ((t.getYear() & 0xFFFF) == utcTime.getYear()) {
                return t;
            }
        }
        // When no rule matches the year, the last rule applies.
        return timeZoneRules.get_Item(timeZoneRules.size() - 1);
    }

    /**
     * Converts the specified time from the local time to UTC.
     *
     * @param localTime The local time.
     * @return The UTC
     */
    final DateTime toUniversalTime(DateTime localTime) {
        // Values that already carry kind 1 are returned untouched, so a second call does nothing.
        if (localTime.getKind() == 1L) {
            return localTime;
        }
        if (this.timeZoneRules == null || this.timeZoneRules.size() < 1) {
            return localTime;
        }
        // Always uses the first rule whatever the year, unlike toLocalTime.
        MapiCalendarTimeZoneInfo currentRule = this.timeZoneRules.get_Item(0);
        if (currentRule.isDaylightTime(localTime.Clone())) {
            // Reverses toLocalTime by adding the bias and the daylight bias. The result is written
            // back into the argument through CloneTo, so the caller's object changes.
            localTime.addMinutes(currentRule.getBias() + currentRule.getDaylightBias()).CloneTo(localTime);
        } else if (DateTime.op_Inequality(localTime, DateTime.MinValue)) {
            localTime.addMinutes(currentRule.getBias() + currentRule.getStandardBias()).CloneTo(localTime);
        }
        // Marks the result with kind 1, which the check at the top relies on.
        DateTime.specifyKind(localTime.Clone(), 1L).CloneTo(localTime);
        return localTime;
    }

    /**
     * Marks the single time zone rule as effective when effective rules are enabled.
     *
     * @param from The time the rules are updated from.
     */
    final void updateRuleFlags(DateTime from) {
        // Only acts when hasEffectiveRules is set and at least one rule exists.
        if (this.timeZoneRules == null || this.timeZoneRules.size() == 0 || !this.hasEffectiveRules) {
            return;
        }

        // Only a single-rule collection gets the effective flag; a collection with several rules
        // is left as it is.
        if (this.timeZoneRules.size() == 1) {
            this.timeZoneRules.get_Item(0).setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
        }
    }
}
