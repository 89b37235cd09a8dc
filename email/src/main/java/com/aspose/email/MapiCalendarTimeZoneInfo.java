/*
 * Holds one time zone rule: a base bias plus extra standard and daylight biases, all in minutes,
 * two MapiCalendarTimeZoneRule transition dates, and a flags value and a year. fromBytes reads a
 * compact 48-byte layout and toFixedBytes writes the same layout. read consumes the 66-byte rule
 * record that MapiCalendarTimeZone.parseTimeZone walks through, and toBytes writes that record
 * back. isDaylightTime compares a date with both transitions in the date's own year;
 * convertToLocal and toUniversalTime use its answer to pick the bias. toProperty turns the rule
 * into a time zone component with a daylight part and a standard part.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Contains properties that represent a switch from standard time to daylight savings time.
/// </summary>

public final class MapiCalendarTimeZoneInfo {
    /// <summary>
    /// Gets or sets the time zone flags.
    /// </summary>

    private int timeZoneFlags;

    public final int getTimeZoneFlags() {
        return timeZoneFlags;
    }

    public final void setTimeZoneFlags(int value) {
        timeZoneFlags = value;
    }

    /// <summary>
    /// Gets or sets the year to which these properties apply.
    /// </summary>

    private int year;

    public final int getYear() {
        return year;
    }

    public final void setYear(int value) {
        year = value;
    }

    /// <summary>
    /// Gets or sets the bias in this rule; the bias is in minutes.
    /// </summary>

    private int bias;

    public final int getBias() {
        return bias;
    }

    public final void setBias(int value) {
        bias = value;
    }

    /// <summary>
    /// Gets or sets an additional standard-time bias.
    /// </summary>

    private int standardBias;

    /**
     * Added to bias while standard time applies. convertToLocal subtracts bias + standardBias from
     * UTC, so bias 300 and standardBias 0 give UTC minus 300 minutes.
     */
    public final int getStandardBias() {
        return standardBias;
    }

    public final void setStandardBias(int value) {
        standardBias = value;
    }

    /// <summary>
    /// Gets or sets an additional daylight-savings-time bias.
    /// </summary>

    private int daylightBias;

    /**
     * Used in place of standardBias while daylight time applies. With bias 300 and daylightBias
     * -60 the local offset becomes UTC minus 240 minutes.
     */
    public final int getDaylightBias() {
        return daylightBias;
    }

    public final void setDaylightBias(int value) {
        daylightBias = value;
    }

    /// <summary>
    /// Gets or sets the date for the switch to standard time.
    /// </summary>

    private MapiCalendarTimeZoneRule standardDate;

    /**
     * toProperty, isDaylightTime, toBytes and toFixedBytes use both transition dates without a
     * null check, so both must be set before any of them is called.
     */
    public final MapiCalendarTimeZoneRule getStandardDate() {
        return standardDate;
    }

    public final void setStandardDate(MapiCalendarTimeZoneRule value) {
        standardDate = value;
    }

    /// <summary>
    /// Gets or sets the date for the switch to daylight savings time.
    /// </summary>

    private MapiCalendarTimeZoneRule daylightDate;

    public final MapiCalendarTimeZoneRule getDaylightDate() {
        return daylightDate;
    }

    public final void setDaylightDate(MapiCalendarTimeZoneRule value) {
        daylightDate = value;
    }

    /// <summary>
    /// Deserializes an object from a byte array.
    /// </summary>
    /// <param name="encodedRule">Rule in the byte array format</param>
    /// <returns>MapiCalendarTimeZoneInfo object</returns>
    /// <exception cref="ArgumentNullException">
    ///             <paramref name="encodedRule">encodedRule</paramref> is null
    /// </exception>
    /// <exception cref="ArgumentException">
    ///             The length of <paramref name="encodedRule">encodedRule</paramref> is less than 48 bytes
    /// </exception>

    static MapiCalendarTimeZoneInfo fromBytes(byte[] encodedRule) {
        // The 48 bytes are three 32-bit biases (12 bytes), a skipped 16-bit value, a 16-byte
        // standard rule, another skipped 16-bit value and a 16-byte daylight rule: 12 + 2 + 16 + 2
        // + 16 = 48. Flags and year are not part of this layout and stay 0.
        MapiCalendarTimeZoneInfo result;

        if (encodedRule == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (encodedRule.length < 48) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        result = new MapiCalendarTimeZoneInfo();

        com.aspose.email.internal.io.BinaryReader binaryReader;
        binaryReader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(encodedRule));
        try {
            result.bias = binaryReader.readInt32();
            result.standardBias = binaryReader.readInt32();
            result.daylightBias = binaryReader.readInt32();
            binaryReader.readInt16();
            result.standardDate = MapiCalendarTimeZoneRule.read(binaryReader);
            binaryReader.readInt16();
            result.daylightDate = MapiCalendarTimeZoneRule.read(binaryReader);
        } finally {
            // The reader is disposed even when one of the reads throws.
            binaryReader.dispose();
        }

        return result;
    }

    static MapiCalendarTimeZoneInfo read(com.aspose.email.internal.io.BinaryReader reader) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // 66 bytes must remain: 4 skipped header bytes, 2 for flags, 2 for year, 14 skipped, 12
        // for the three biases and 16 for each rule. The reader is left just past the record, so
        // parseTimeZone can call this once per rule in stream order.
        if (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() < 66) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        MapiCalendarTimeZoneInfo result;
        result = new MapiCalendarTimeZoneInfo();

        reader.readBytes(4);
        // Flags are masked to the range 0 to 65535, while year keeps the sign of its 16-bit read.
        result.timeZoneFlags = reader.readInt16() & 0xffff;
        result.year = reader.readInt16();
        reader.readBytes(14);
        result.bias = reader.readInt32();
        result.standardBias = reader.readInt32();
        result.daylightBias = reader.readInt32();
        result.standardDate = MapiCalendarTimeZoneRule.read(reader);
        result.daylightDate = MapiCalendarTimeZoneRule.read(reader);

        return result;
    }

    /**
     * The standard part gets DTSTART from standardDate, an offset from bias + daylightBias to bias
     * + standardBias, and a recurrence rule from standardDate. The daylight part mirrors it with
     * daylightDate and the two offsets swapped.
     */
    final TimeZoneComponent toProperty() {
        CalendarContext onsetHeaders;

        onsetHeaders = new CalendarContext();

        DtStartProperty dtStart;

        dtStart = new DtStartProperty(this.standardDate.toDateTime().toString(StringDecoder.decode(new byte[]{})));
        onsetHeaders.add(dtStart);

        TzNameProperty tzName;

        tzName = new TzNameProperty(StringDecoder.decode(new byte[]{}));
        onsetHeaders.add(tzName);

        TzOffsetFromProperty tzOffsetFrom;

        // Minutes are negated and multiplied by 60,000, which gives milliseconds. For bias 300 and
        // daylightBias -60 this is -60000 * 240 = -14,400,000, and with standardBias 0 the
        // offset-to value is -18,000,000.
        tzOffsetFrom = new TzOffsetFromProperty(new UtcOffset(-60 * 1000 * (this.bias + this.daylightBias)));
        onsetHeaders.add(tzOffsetFrom);

        TzOffsetToProperty tzOffsetTo;

        tzOffsetTo = new TzOffsetToProperty(new UtcOffset(-60 * 1000 * (this.bias + this.standardBias)));
        onsetHeaders.add(tzOffsetTo);

        RruleProperty rrule;

        rrule = this.standardDate.toRecurrenceProperty();
        onsetHeaders.add(rrule);

        StandardProperty standardProperty;

        standardProperty = new StandardProperty(onsetHeaders);

        CalendarContext offsetHeaders;
        offsetHeaders = new CalendarContext();

        DtStartProperty dtOffsetStart;

        dtOffsetStart = new DtStartProperty(daylightDate.toDateTime().toString(StringDecoder.decode(new byte[]{})));
        offsetHeaders.add(dtOffsetStart);

        TzNameProperty offsetTZName;

        offsetTZName = new TzNameProperty(StringDecoder.decode(new byte[]{}));
        offsetHeaders.add(offsetTZName);

        TzOffsetFromProperty offsetTZOffsetFrom;

        offsetTZOffsetFrom = new TzOffsetFromProperty(new UtcOffset(-60 * 1000 * (this.bias + this.standardBias)));
        offsetHeaders.add(offsetTZOffsetFrom);

        TzOffsetToProperty offsetTZOffsetTo;

        offsetTZOffsetTo = new TzOffsetToProperty(new UtcOffset(-60 * 1000 * (this.bias + this.daylightBias)));
        offsetHeaders.add(offsetTZOffsetTo);

        RruleProperty offsetRRule;

        offsetRRule = daylightDate.toRecurrenceProperty();
        offsetHeaders.add(offsetRRule);

        DaylightProperty daylightProperty;

        daylightProperty = new DaylightProperty(offsetHeaders);

        CalendarComponentList components;
        components = new CalendarComponentList();
        // The daylight part is added before the standard part, so the component list holds them in
        // that order.
        components.add(daylightProperty);
        components.add(standardProperty);

        TimeZoneComponent tz;
        tz = new TimeZoneComponent(components);

        return tz;
    }

    /**
     * Both transitions are placed in the date's own year. lastDow is true when the switch to
     * standard comes on or after the switch to daylight, as in a northern zone. A date strictly
     * between the two switches returns lastDow, and a date before both or after both returns the
     * opposite. Example: daylight on 10 March, standard on 3 November, date 1 July gives
     * after-daylight true and after-standard false, so the result is true. For a southern zone the
     * same July date returns false.
     */
    final boolean isDaylightTime(DateTime dateTime) {
        DateTime standard = getStandardDate().toDateInYear(dateTime.getYear()).Clone();
        DateTime daylight = getDaylightDate().toDateInYear(dateTime.getYear()).Clone();

        boolean lastDow = DateTime.op_GreaterThanOrEqual(standard, daylight);
        boolean aEqualOrForwardOfB = DateTime.op_GreaterThan(dateTime, daylight);
        boolean aEqualOrFarForwardOfB = DateTime.op_GreaterThan(dateTime, standard);

        return (aEqualOrForwardOfB && aEqualOrFarForwardOfB) || (!aEqualOrForwardOfB && !aEqualOrFarForwardOfB)
                ? !lastDow
                : lastDow;
    }

    /// <summary>
    /// Converts a MapiTimeZone rule object to a byte array.
    /// </summary>
    /// <returns>MapiTimeZoneRule in the byte array format.</returns>

    final byte[] toBytes() {
        byte[] result;
        MemoryStream memoryStream;
        memoryStream = new MemoryStream();
        try {
            com.aspose.email.internal.io.BinaryWriter binaryWriter;
            binaryWriter = new com.aspose.email.internal.io.BinaryWriter(memoryStream);
            // Writes the 66-byte record that read consumes. The leading 2, 1 and 62 fill the 4
            // bytes that read skips, and 62 counts what follows: 2 + 2 + 14 + 12 + 16 + 16 = 62.
            binaryWriter.writeByte((byte) 2);
            binaryWriter.writeByte((byte) 1);

            binaryWriter.writeInt16(62);

            binaryWriter.writeInt16(getTimeZoneFlags());
            binaryWriter.writeInt16(getYear());
            binaryWriter.writeBytes(new byte[14]);
            binaryWriter.writeInt32(getBias());
            binaryWriter.writeInt32(getStandardBias());
            binaryWriter.writeInt32(getDaylightBias());

            byte[] standardRuleBuffer;
            standardRuleBuffer = getStandardDate().toBytes();
            binaryWriter.writeBytes(standardRuleBuffer);

            byte[] daylightRuleBuffer;
            daylightRuleBuffer = getDaylightDate().toBytes();
            binaryWriter.writeBytes(daylightRuleBuffer);

            binaryWriter.flush();
            result = memoryStream.toArray();

        } finally {
            memoryStream.dispose();
        }

        return result;
    }

    /**
     * The buffer is exactly 48 bytes: 12 for the biases, then each rule's year (2) and its 16
     * bytes, twice. This matches what fromBytes reads back, except that fromBytes skips the two
     * year values.
     */
    final byte[] toFixedBytes() {
        byte[] compactTZBytes;
        compactTZBytes = new byte[48];

        MemoryStream stream;
        stream = new MemoryStream(compactTZBytes);
        try {
            com.aspose.email.internal.io.BinaryWriter writer;
            writer = new com.aspose.email.internal.io.BinaryWriter(stream);
            try {
                writer.writeInt32(getBias());
                writer.writeInt32(getStandardBias());
                writer.writeInt32(getDaylightBias());
                writer.writeInt16(getStandardDate().getYear());
                writer.writeBytes(getStandardDate().toBytes());
                writer.writeInt16(getDaylightDate().getYear());
                writer.writeBytes(getDaylightDate().toBytes());

            } finally {
                writer.dispose();
            }
        } finally {
            stream.dispose();
        }

        return compactTZBytes;
    }
}
