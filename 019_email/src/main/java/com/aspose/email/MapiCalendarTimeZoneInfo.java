/*
 * Converts a time zone's UTC bias, standard and daylight biases and two transition rules to and
 * from two binary layouts, and builds an iCalendar-style VTimeZone from them. The 48-byte compact
 * layout is read by fromBytes and written by toCompactBytes. The 66-byte layout, with a header,
 * flags and year, is read by read and written by toBytes. Each transition is held in a
 * MapiCalendarTimeZoneRule. buildTimeZone and isInDaylightTime both ask those rules for concrete
 * dates, so both rules must be set before either is called.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 The calendar timezone information
*/
public final class MapiCalendarTimeZoneInfo {
    /**
     * Each UTC offset in buildTimeZone is minus (bias plus either standardBias or daylightBias)
     * minutes.
     */
    private int bias;
    private int standardBias;
    private int daylightBias;
    /**
     * Only read fills this field, and toBytes writes it back; fromBytes leaves it at zero.
     */
    private int year;
    private MapiCalendarTimeZoneRule standardDate;
    private MapiCalendarTimeZoneRule daylightDate;
    /**
     * read stores this as a 16-bit value in the range 0 to 65535, and toBytes writes it back in
     * that width; fromBytes leaves it at zero.
     */
    private int timeZoneFlags;

    public final int getTimeZoneFlags() {
        return timeZoneFlags;
    }

    public final void setTimeZoneFlags(int value) {
        timeZoneFlags = value;
    }

    /**
     The year of validity.
    */
    public final int getYear() {
        return year;
    }

    /**
     The year of validity.
    */
    public final void setYear(int value) {
        year = value;
    }

    /**
     The bias from UTC, in minutes
    */
    public final int getBias() {
        return bias;
    }

    /**
     The bias from UTC, in minutes
    */
    public final void setBias(int value) {
        bias = value;
    }

    /**
     The standard bias (offset from bias), in minutes
    */
    public final int getStandardBias() {
        return standardBias;
    }

    /**
     The standard bias (offset from bias), in minutes
    */
    public final void setStandardBias(int value) {
        standardBias = value;
    }

    /**
     The daylight saving bias, in minutes
    */
    public final int getDaylightBias() {
        return daylightBias;
    }

    /**
     The daylight saving bias, in minutes
    */
    public final void setDaylightBias(int value) {
        daylightBias = value;
    }

    /**
     The information about standard time zone
    */
    public final MapiCalendarTimeZoneRule getStandardDate() {
        return standardDate;
    }

    /**
     The information about standard time zone
    */
    public final void setStandardDate(MapiCalendarTimeZoneRule value) {
        standardDate = value;
    }

    /**
     The information about daylight saving time zone.
    */
    public final MapiCalendarTimeZoneRule getDaylightDate() {
        return daylightDate;
    }

    /**
     The information about daylight saving time zone.
    */
    public final void setDaylightDate(MapiCalendarTimeZoneRule value) {
        daylightDate = value;
    }

    static MapiCalendarTimeZoneInfo fromBytes(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // The 48 bytes are three 32-bit biases (12 bytes) plus, for each rule, a 16-bit year and a
        // 16-byte rule record (2 × 18 = 36); any bytes past the 48th are ignored.
        if (data.length < 48) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();

        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        try {
            info.bias = reader.readInt32();
            info.standardBias = reader.readInt32();
            info.daylightBias = reader.readInt32();

            // This value is separate from the year inside the rule record that follows;
            // toCompactBytes writes the rule's year in both places.
            reader.readUInt16(); // skip year
            info.standardDate = MapiCalendarTimeZoneRule.read(reader);

            reader.readUInt16(); // skip year
            info.daylightDate = MapiCalendarTimeZoneRule.read(reader);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        return info;
    }

    static MapiCalendarTimeZoneInfo read(BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // The 66 bytes are a 4-byte header, 16-bit flags and year, 14 reserved bytes, three 32-bit
        // biases and two 16-byte rules; the count starts at the current position, so the record
        // may sit inside a longer stream.
        if (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() < 66) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();

        // Skip header
        reader.readBytes(4);

        // TimeZoneFlags
        info.timeZoneFlags = ((int) reader.readUInt16()) & 0xFFFF;

        //Year
        info.year = (int) reader.readUInt16();

        //Skip 14
        reader.readBytes(14);

        // Bias
        info.bias = reader.readInt32();

        // StdBias
        info.standardBias = reader.readInt32();

        // DltBias
        info.daylightBias = reader.readInt32();

        // Std Info
        info.standardDate = MapiCalendarTimeZoneRule.read(reader);

        // Dlt Info
        info.daylightDate = MapiCalendarTimeZoneRule.read(reader);

        return info;
    }

    /**
     * Both rules must be non-null, since each is dereferenced.
     */
    final VTimeZone buildTimeZone() {

        //build Standard group
        PropertyList standardProperties = new PropertyList();
        standardProperties.add(new DtStart((standardDate.toDateTime()).toString(XorStringDecoder.decode(new byte[]{})))); // DTSTART
        standardProperties.add(new TzName(XorStringDecoder.decode(new byte[]{}))); // TZNAME
        // Example: bias 300, daylightBias -60 and standardBias 0 give a from-offset of -60000 ×
        // 240 = -14,400,000 ms (UTC-4) and a to-offset of -18,000,000 ms (UTC-5); the daylight
        // group below swaps the two.
        standardProperties.add(new TzOffsetFrom(new UtcOffset((int) -60000 * (bias + daylightBias)))); // TZOFFSETFROM
        standardProperties.add(new TzOffsetTo(new UtcOffset(-60000 * (bias + standardBias)))); // TZOFFSETTO
        // An empty rule adds no RRULE, so the component carries only its DTSTART.
        if (!(standardDate.isEmpty())) {
            standardProperties.add(standardDate.toRecurrenceRule());// RRULE
        }
        StandardComponent standardGroup = new StandardComponent(standardProperties);

        //Build daylight saving group
        PropertyList daylightProperties = new PropertyList();
        daylightProperties.add(new DtStart(daylightDate.toDateTime().toString(XorStringDecoder.decode(new byte[]{})))); // DTSTART
        daylightProperties.add(new TzName(XorStringDecoder.decode(new byte[]{}))); // TZNAME
        daylightProperties.add(new TzOffsetFrom(new UtcOffset(-60000 * (bias + standardBias)))); // TZOFFSETFROM
        daylightProperties.add(new TzOffsetTo(new UtcOffset(-60000 * (bias + daylightBias)))); // TZOFFSETTO
        if (!(daylightDate.isEmpty())) {
            daylightProperties.add(daylightDate.toRecurrenceRule());
        }

        DaylightComponent daylightGroup = new DaylightComponent(daylightProperties);

        //build Timezone object
        ComponentList tz = new ComponentList();
        // The daylight component is added before the standard one.
        tz.add(daylightGroup);
        tz.add(standardGroup);
        return new VTimeZone(tz);
    }

    /**
     * Example: daylight starts Mar 10 and standard starts Nov 3, so years is true. A July date is
     * after daylight but not after standard and gives true; a December date is after both and
     * gives false. If daylight starts in October and standard in April, years is false, and
     * December (after both) gives true.
     */
    final boolean isInDaylightTime(DateTime date) {
        DateTime standardDate = getStandardDate().computeDate(date.getYear()).Clone();
        DateTime daylightDate = getDaylightDate().computeDate(date.getYear()).Clone();

        boolean years = DateTime.op_GreaterThanOrEqual(standardDate, daylightDate);
        boolean daylight = DateTime.op_GreaterThan(date, daylightDate);
        boolean standard = DateTime.op_GreaterThan(date, standardDate);

        // This holds when the date is after both transitions or at/before both; the comparisons
        // are strict, so a date exactly on a transition counts as before it.
        if ((daylight) && (standard) || (!daylight) && (!standard)) {
            return !years;
        }
        return years;
    }

    final byte[] toBytes() {
        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(ms);

            // After the bytes 2 and 1, the value 62 counts the bytes that follow (2 + 2 + 14 + 12
            // + 16 + 16), giving the 66 bytes that read requires.
            writer.writeByte((byte) 2);
            writer.writeByte((byte) 1);

            writer.writeUInt16(62);

            writer.writeUInt16(getTimeZoneFlags());

            writer.writeUInt16(getYear());

            // Fourteen zero bytes fill the span that read skips.
            writer.writeBytes(new byte[(14)]);

            writer.writeInt32(getBias());

            writer.writeInt32(getStandardBias());
            writer.writeInt32(getDaylightBias());

            // A null rule is written as 16 zero bytes, so the layout stays 66 bytes long.
            writer.writeBytes((getStandardDate() != null) ? (getStandardDate().toBytes()) : (new byte[(16)]));

            writer.writeBytes((getDaylightDate() != null) ? (getDaylightDate().toBytes()) : (new byte[(16)]));

            writer.flush();

            // The array is taken before the finally block disposes the stream.
            return ms.toArray();

        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Both rules must be non-null; the layout is the one fromBytes parses.
     */
    final byte[] toCompactBytes() {
        final int CompactTimeZoneDataTotalSize = 48;
        // The writes fill the 48 bytes exactly: 12 for the biases plus (2 + 16) for each rule. The
        // method returns this array, which the stream was built over.
        byte[] result = new byte[(CompactTimeZoneDataTotalSize)];
        MemoryStream ms = new MemoryStream(result);
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            try {
                writer.writeInt32(getBias());
                writer.writeInt32(getStandardBias());
                writer.writeInt32(getDaylightBias());
                writer.writeUInt16(getStandardDate().getYear());
                writer.writeBytes(getStandardDate().toBytes());
                writer.writeUInt16(getDaylightDate().getYear());
                writer.writeBytes(getDaylightDate().toBytes());
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }

        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
        return result;
    }

}
