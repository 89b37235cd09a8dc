package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/// <summary>
/// Contains properties that define the start of a standard or daylight time period.
/// </summary>

public final class MapiCalendarTimeZoneRule {
    /// <summary>
    /// Gets or sets the year that the rule applies to.
    /// </summary>

    private int year;

    public final int getYear() {
        return year;
    }

    public final void setYear(int value) {
        year = value;
    }

    /// <summary>
    /// Gets or sets the month that the rule applies to.
    /// </summary>

    private int month = 0;

    public final int getMonth() {
        return month;
    }

    public final void setMonth(int value) {
        month = value;
    }

    /// <summary>
    /// Gets or sets the day of the week that the rule applies to.
    /// </summary>

    private int dayOfWeek;

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    public final void setDayOfWeek(int value) {
        dayOfWeek = value;
    }

    /// <summary>
    /// Gets or sets the position of the week inside the month which start daylight saving.
    /// </summary>

    private int position;

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int value) {
        position = value;
    }

    /// <summary>
    /// Gets or sets the hour that the rule applies to.
    /// </summary>

    private int hour = 0;

    public final int getHour() {
        return hour;
    }

    public final void setHour(int value) {
        hour = value;
    }

    /// <summary>
    /// Gets or sets the minute that the rule applies to.
    /// </summary>

    private int minute = 0;

    public final int getMinute() {
        return minute;
    }

    public final void setMinute(int value) {
        minute = value;
    }

    /// <summary>
    /// Gets or sets the second that the rule applies to.
    /// </summary>

    private int seconds = 0;

    public final int getSeconds() {
        return seconds;
    }

    public final void setSeconds(int value) {
        seconds = value;
    }

    /// <summary>
    /// Gets or sets the millisecond that the rule applies to.
    /// </summary>

    private int milliseconds = 0;

    public final int getMilliseconds() {
        return milliseconds;
    }

    public final void setMilliseconds(int value) {
        milliseconds = value;
    }

    /// <summary>
    /// Initializes a new instance of the C<see
    // cref="MapiCalendarTimeZoneRule">見MapiCalendarTimeZoneRule虜</see> class.
    /// </summary>

    public MapiCalendarTimeZoneRule() {
        {
            position = 0;
            dayOfWeek = 0; // Sunday
        }
    }

    /// <summary>
    /// Converts this structure to a C<see cref="DateTime">見DateTime虜</see> structure based
    /// on the year that is part of this structure.
    /// </summary>
    /// <returns>A C<see cref="DateTime">見DateTime虜</see> that represents this
    ///             structure's date.</returns>

    final DateTime toDateTime() {
        return toDateInYear(year & 0xFFFF);
    }

    /// <summary>
    /// Gets structure's date.
    /// </summary>

    public final Date getDate() {
        return DateTime.toJava(toDateTime());
    }

    /// <summary>
    /// Deserializes a C<see cref="MapiCalendarTimeZoneRule">見MapiCalendarTimeZoneRule虜</see>
    /// from a C<see cref="BinaryReader">見BinaryReader虜</see>.
    /// </summary>
    /// <param name="reader">C<see cref="MapiCalendarTimeZoneRule">見MapiCalendarTimeZoneRule虜</see>
    /// in binary format.</param>
    /// <returns>Deserialized C<see cref="MapiCalendarTimeZoneRule">見MapiCalendarTimeZoneRule虜</see>
    /// object.</returns>
    /// <exception cref="ArgumentNullException">
    /// C<paramref>reader</paramref> is 
    ///             null.
    /// </exception>
    /// <exception cref="ArgumentException">
    ///             The length of C<paramref name="reader">reader</paramref> does not match available number of bytes.
    /// </exception>

    static MapiCalendarTimeZoneRule read(com.aspose.email.internal.io.BinaryReader reader) {
        MapiCalendarTimeZoneRule result;

        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition() < 16) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Read eight 16-bit values
        result = new MapiCalendarTimeZoneRule();

        result.year = reader.readInt16();
        result.month = reader.readInt16();
        result.dayOfWeek = reader.readInt16() & 0xffff;
        result.position = reader.readInt16() & 0xffff;
        result.hour = reader.readInt16();
        result.minute = reader.readInt16();
        result.seconds = reader.readInt16();
        result.milliseconds = reader.readInt16();

        return result;
    }

    /// <summary>
    /// Converts this MapiTimeZoneRule object to a byte array.
    /// </summary>
    /// <returns>This MapiTimeZoneRule object in the byte array format.</returns>

    final byte[] toBytes() {
        byte[] result;
        MemoryStream memoryStream;
        memoryStream = new MemoryStream();
        try {
            com.aspose.email.internal.io.BinaryWriter binaryWriter;
            binaryWriter = new com.aspose.email.internal.io.BinaryWriter(memoryStream);

            binaryWriter.writeInt16(getYear());
            binaryWriter.writeInt16(getMonth());
            binaryWriter.writeInt16(getDayOfWeek());
            binaryWriter.writeInt16(getPosition());
            binaryWriter.writeInt16(getHour());
            binaryWriter.writeInt16(getMinute());
            binaryWriter.writeInt16(getSeconds());
            binaryWriter.writeInt16(getMilliseconds());

            binaryWriter.flush();
            result = memoryStream.toArray();

        } finally {
            memoryStream.dispose();
        }
        return result;
    }

    final RruleProperty toRecurrenceProperty() {
        RruleProperty rrule;

        String weekDay;
        switch (dayOfWeek) {
            case 1:
                weekDay = "";
                break;
            case 2:
                weekDay = "";
                break;
            case 3:
                weekDay = "";
                break;
            case 4:
                weekDay = "";
                break;
            case 5:
                weekDay = "";
                break;
            case 6:
                weekDay = "";
                break;
            default:
                weekDay = "";
                break;
        }

        String value;

        value = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{position == 5 ? -1 : position, weekDay, month});

        rrule = new RruleProperty(null, value);

        return rrule;
    }

    final DateTime toDateInYear(int year) {
        int month;
        int year_val = year >= 1601 ? year : 1601;

        month = ((this.month & 0x0000ffff) == 0) ? 1 : this.month & 0x0000ffff;
        DateTime date;
        date = new DateTime(year_val, month, 1, this.hour, this.minute, this.seconds, this.milliseconds);

        int days;
        days = this.dayOfWeek - date.getDayOfWeek();

        if (days < 0) {
            days += 7;
        }

        days += 7 * (this.position - 1);

        int daysInMonth;
        daysInMonth = DateTime.daysInMonth(date.getYear(), date.getMonth());

        // Step back a week when the computed day runs past the end of the month
        int offset;
        offset = days - 7 * ((int) ((1.0F + days - daysInMonth) / daysInMonth));

        return date.addDays(offset);
    }
}
