package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Represents the time zone and daylight saving time information stored in an .MSG file.
/// 
/// Detailed time zone support is required to save a C<see cref="MapiCalendar">見MapiCalendar虜</see> to an iCalendar (.ics) file format. 
/// </summary>

public final class MapiCalendarTimeZone
{
    /// <summary>
    /// Gets or sets the key name for this time zone; this property corresponds to either the 
    /// C<c>PidLidTimeZoneDescription</c> or the C<c>PidLidTimeZoneStruct</c> MAPI property.
    /// </summary>
    /// <example>"Eastern Time";</example>

    private String keyName;

    public final String getKeyName() {
        return keyName;
    }

    public final void setKeyName(String value) {
        keyName = value;
    }

    private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();

    /// <summary>
    /// Contains a collection of properties that define this time zone's transition from standard time
    /// to daylight saving time (and back to standard time).
    /// </summary>
    public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules() {
        return timeZoneRules;
    }

    public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value) {
        timeZoneRules = value;
    }

    /// <summary>
    /// Initializes a new instance of the C<see cref="MapiCalendarTimeZone">見MapiCalendarTimeZone虜</see> class.
    /// </summary>
    public MapiCalendarTimeZone() {
    }

    public MapiCalendarTimeZone(TimeZoneDefinition keyName) {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Initializes a new instance of the C<see cref="MapiCalendarTimeZone">見MapiCalendarTimeZone虜</see> class.
    /// </summary>
    /// <param name="keyName">The key name for this time zone; this property corresponds
    ///             to either the C<c>PidLidTimeZoneDescription</c> or the 
    ///             C<c>PidLidTimeZoneStruct</c> MAPI property.</param>

    public MapiCalendarTimeZone(String keyName) {
        setKeyName(keyName);
    }

    /// <summary>
    /// Deserializes a C<see cref="MapiCalendarTimeZone">見MapiCalendarTimeZone虜</see> from a byte array.
    /// </summary>
    /// <param name="encodedTimeZone">Time zone in the byte array format.</param>
    /// <returns>
    /// A C<see cref="MapiCalendarTimeZone">見MapiCalendarTimeZone虜</see> that represents the 
    /// deserialized byte array.
    /// </returns>
    /// <exception cref="ArgumentNullException">
    /// C<paramref>encodedTimeZone</paramref> is 
    ///             null.
    /// </exception>
    /// <exception cref="ArgumentException">
    ///             The length of C<paramref name="encodedTimeZone">encodedTimeZone</paramref> is less than 48 bytes.
    /// </exception>

    static MapiCalendarTimeZone fromInfoBytes(byte[] encodedTimeZone) {
        MapiCalendarTimeZone result;

        result = new MapiCalendarTimeZone();
        result.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.fromBytes(encodedTimeZone));

        return result;
    }

    /// <summary>
    /// Deserializes a C<see cref="MapiCalendarTimeZone">見MapiCalendarTimeZone虜</see> from a byte array.
    /// </summary>
    /// <param name="encodedTimeZone">Time zone in the byte array format.</param>
    /// <returns>
    /// A C<see cref="MapiCalendarTimeZone">見MapiCalendarTimeZone虜</see> that represents the 
    /// deserialized byte array.
    /// </returns>
    /// <exception cref="ArgumentNullException">
    /// C<paramref>encodedTimeZone</paramref> is 
    ///             null.
    /// </exception>
    /// <exception cref="ArgumentException">
    ///             The length of C<paramref name="encodedTimeZone">encodedTimeZone</paramref> 
    /// does not match the number of available bytes.
    /// </exception>

    static MapiCalendarTimeZone fromBytes(byte[] encodedTimeZone) {
        if (encodedTimeZone == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MapiCalendarTimeZone mapiCalendarTimeZone;
        mapiCalendarTimeZone = new MapiCalendarTimeZone();

        com.aspose.email.internal.io.BinaryReader binaryReader;
        binaryReader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(encodedTimeZone));
        try {
            binaryReader.readBytes(2);

            int cbHeader;
            cbHeader = binaryReader.readInt16() & 0xffff;

            int cbLength;
            cbLength = cbHeader + 4;

            binaryReader.readBytes(2);

            int wchars;
            wchars = binaryReader.readInt16() & 0xffff;

            mapiCalendarTimeZone.keyName = TextEncoding.getEncoding().decode(binaryReader.readBytes(wchars << 1));
            mapiCalendarTimeZone.keyName =
                    StringHelper.isNullOrEmpty(mapiCalendarTimeZone.keyName)
                            ? StringDecoder.decode(new byte[]{}) : mapiCalendarTimeZone.keyName;

            binaryReader.getBaseStream().setPosition(cbLength - 2);
            int ruleCount;
            ruleCount = binaryReader.readInt16() & 0xffff;

            while (ruleCount > 0) {
                MapiCalendarTimeZoneInfo rule;
                rule = MapiCalendarTimeZoneInfo.read(binaryReader);

                mapiCalendarTimeZone.timeZoneRules.addItem(rule);
                ruleCount--;
            }
        } finally {
            binaryReader.dispose();
        }
        return mapiCalendarTimeZone;
    }

    /// <summary>
    /// Adds this MapiTimeZone information to an MapiCalendarObject.
    /// </summary>
    /// <param name="calendar">The MapiCalendarObject to which to add the TZ information.</param>

    final void addToComponent(CalendarObject calendar) {
        if (timeZoneRules != null && timeZoneRules.size() > 0) {
            ItemList2 properties;
            properties = calendar.getComponent(JsonElement.booleanTypeName);

            ConfigEntry entry;
            if (properties != null && properties.size() > 0) {
                for (Object item : properties) {
                    JsonElement property = (JsonElement) item;
                    entry = (ConfigEntry) ((property instanceof ConfigEntry) ? property : null);

                    if (entry != null && StringHelper
                            .containsValue(entry.getValueHolder().getKeyValue(), keyName, (short) 5)) {
                        return;
                    }
                }
            }

            MapiCalendarTimeZoneInfo timeZoneInfo;
            timeZoneInfo = timeZoneRules.get_Item(0);

            entry = timeZoneInfo.toProperty();
            String timeZoneName;
            timeZoneName = StringHelper.isNullOrEmpty(keyName) ? StringDecoder.decode(new byte[]{}) : keyName;
            entry.getSettingsHolder().addSetting(new ZoneName(timeZoneName));

            calendar.getComponents().add(entry);
        }
    }

    /// <summary>
    /// Converts a C<see cref="MapiCalendarTimeZone">見MapiCalendarTimeZone虜</see> object to a
    /// byte array.
    /// </summary>
    /// <returns>Time zone in the byte array format.</returns>

    final byte[] toBytes() {
        byte[] result;

        MemoryStream memoryStream;
        memoryStream = new MemoryStream();
        try {
            com.aspose.email.internal.io.BinaryWriter binaryWriter;
            binaryWriter = new com.aspose.email.internal.io.BinaryWriter(memoryStream);

            binaryWriter.writeByte((byte) 2);
            binaryWriter.writeByte((byte) 1);

            byte[] keyName;
            keyName = TextEncoding.getEncoding().encode(getKeyName());
            binaryWriter.writeInt16(keyName.length + 2 + 4);

            binaryWriter.writeInt16(2);
            binaryWriter.writeInt16(getKeyName().length());
            binaryWriter.writeBytes(keyName);

            binaryWriter.writeInt16(getTimeZoneRules().size());
            for (MapiCalendarTimeZoneInfo rule : getTimeZoneRules()) {
                binaryWriter.writeBytes(rule.toBytes());
            }

            binaryWriter.flush();
            result = memoryStream.toArray();

        } finally {
            memoryStream.dispose();
        }
        return result;
    }

    /// <summary>
    /// Converts a local time to UTC.
    /// </summary>
    /// <param name="dateTime">Local time to convert to UTC.</param>
    /// <returns>UTC time value.</returns>

    final DateTime convertToUtc(DateTime dateTime) {
        if (timeZoneRules == null || timeZoneRules.size() <= 0) {
            return dateTime;
        }
        MapiCalendarTimeZoneInfo tz;
        tz = timeZoneRules.get_Item(0);

        DateTime dateTimeUTC;
        DateTime allDayDate;
        allDayDate = dateTime.toUniversalTime().Clone();
        dateTimeUTC = new DateTime(allDayDate.getTicks(), 2L);
        if (tz.isDaylightTime(dateTimeUTC.Clone())) {
            return dateTimeUTC.addMinutes(-tz.getBias() - tz.getDaylightBias());
        } else if (DateTime.op_Inequality(dateTime, DateTime.MinValue)) {
            // We do not want to calculate UTC time if dateTime is DateTime.MinValue
            return dateTimeUTC.addMinutes(-tz.getBias() - tz.getStandardBias());
        } else {
            return dateTime;
        }
    }

    /// <summary>
    /// Converts a UTC time to local date according to this time zone.
    /// </summary>
    /// <param name="dateTime">UTC time</param>
    /// <returns>Local time value.</returns>

    final DateTime convertFromUtc(DateTime dateTime) {
        if (dateTime.getKind() == 1L || timeZoneRules == null || timeZoneRules.size() <= 0) {
            return dateTime;
        }
        MapiCalendarTimeZoneInfo tz;
        tz = timeZoneRules.get_Item(0);

        if (tz.isDaylightTime(dateTime.Clone())) {
            dateTime.addMinutes(tz.getBias() + tz.getDaylightBias()).CloneTo(dateTime);
        } else if (DateTime.op_Inequality(dateTime, DateTime.MinValue)) {
            // We do not want to calculate local time if dateTime is DateTime.MinValue
            dateTime.addMinutes(tz.getBias() + tz.getStandardBias()).CloneTo(dateTime);
        }

        DateTime.specifyKind(dateTime.Clone(), 1L).CloneTo(dateTime);

        return dateTime;
    }
}
