package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Provides methods for reading Recurrence Time Zone.
 * 
 */
public final class MapiCalendarTimeZone {
	private String keyName;

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String value) {
		keyName = value;
	}

	private MapiCalendarTimeZoneInfoCollection timeZoneRules;

	public MapiCalendarTimeZoneInfoCollection getTimeZoneRules() {
		return timeZoneRules;
	}

	public void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value) {
		timeZoneRules = value;
	}

	/// <summary>
	/// Creates a timezone with an empty rule collection.
	/// </summary>
	public MapiCalendarTimeZone() {
		// Rules start empty, never null; the setter can still store null, which
		// addTimeZoneToCalendar and convertToLocal treat as no rules.
		this.timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
	}

	/// <summary>
	/// Creates a timezone from raw rule data.
	/// </summary>
	static MapiCalendarTimeZone fromRuleBytes(byte[] rule) {
		// Always holds exactly one rule built from the whole byte array.
		MapiCalendarTimeZone result = new MapiCalendarTimeZone();
		result.timeZoneRules.add(MapiCalendarTimeZoneInfo.fromBytes(rule));
		return result;
	}

	/// <summary>
	/// Parses a recurrence time zone definition.
	/// </summary>
	/// <param name="apptTimeZoneDefRecur">Calendar item's
	/// PR_APPT_TIMEZONE_DEFINITION_RECUR property value.</param>
	/// <returns>Timezone parsed.</returns>
	static MapiCalendarTimeZone parseTimeZone(byte[] apptTimeZoneDefRecur) {
		// Layout read here: 2 skipped bytes, a 16-bit struct size, 2 skipped bytes, a 16-bit key
		// length in bytes, the Unicode key name, then the rule count and rules.
		if (apptTimeZoneDefRecur == null) {
			throw new ArgumentNullException("apptTimeZoneDefRecur");
		}

		MapiCalendarTimeZone result = new MapiCalendarTimeZone();

		BinaryReader r = new BinaryReader(new MemoryStream(apptTimeZoneDefRecur));
		try {
			int nextPosition;
			int rulesCount;

			// Skip Magic where indicates its a binary large object (CB_HEADER).
			r.readBytes(2);
			// Time Zone Structure.
			// Get size of timezone data struct (2 bytes - 16bit) - including
			// rules data (offset 0x2 to offset 0x4+TimeZoneDataStructSize.
			nextPosition = (r.readUInt16() & 0xffff) + 4;

			r.readBytes(2);
			int keyNameSize = r.readUInt16() & 0xffff;
			// Key Name size counts characters; each UTF-16 character takes two bytes.
			result.keyName = CodePage.getUnicode().getString(r.readBytes(keyNameSize * 2));

			// Move cursor to before CB_RULES position (offset 0x04+ cbTimeZone -
			// 2);
			r.getBaseStream().setPosition(nextPosition - 2);

			// Read number of rules (offset 0x04+cbTimeZone).
			rulesCount = r.readUInt16() & 0xffff;

			// All Rules Data.
			while (rulesCount > 0) {
				// Rules are read in stream order; a count of 0 leaves the collection empty.
				result.timeZoneRules.add(MapiCalendarTimeZoneInfo.read(r));
				--rulesCount;
			}
		} finally {
			// The reader is released even when parsing throws.
			if (null != r)
				r.dispose();
		}

		return result;
	}

	/// <summary>
	/// Adds the timezone TAB to an ical calendar file.
	/// </summary>
	/// <param name="calendar">Calendar to add it to.</param>
	void addTimeZoneToCalendar(CalendarObject calendar) {
		// No rules means nothing to write, so the calendar is left unchanged.
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return;
		}

		// If calendar already has timezone defined, do not add it again.
		CalendarComponentList timeZones = calendar.getComponents();
		if (timeZones != null && timeZones.size() > 0) {
			for (CalendarComponent tz : (Iterable<CalendarComponent>) timeZones) {
				// A VTIMEZONE whose id matches keyName already exists, so adding another would
				// duplicate it.
				if (tz instanceof TimeZoneComponent && StringArrayUtil.areEqual(((TimeZoneComponent) tz).getTimeZoneId().getValue(),
						this.keyName, StringComparison.OrdinalIgnoreCase)) {
					return;
				}
			}
		}

		// Add the timezone to calendar file.
		TimeZoneComponent tzTab = this.timeZoneRules.get(0).toProperty();
		tzTab.getProperties().add(new TimeZoneIdProperty(this.keyName));
		calendar.getComponents().add(tzTab);
	}

	/// <summary>
	/// Converts a UTC universal time representation to a local time
	/// representation, such as might be used by applications.
	/// </summary>
	/// <param name="timeInUniversalTime">Time representation to be
	/// converted.</param>
	/// <returns>Local time.</returns>
	/// <remarks>This method handles daylight savings
	/// time, so
	/// *not* calling this method can cause some inconsistencies in date
	/// settings,
	/// such as settings a date 1 year later instead of 1 year later and 1 hour.
	/// </remarks>
	DateTime convertToLocal(DateTime timeInUniversalTime) {
		// Not all timezone info set, just return same time.
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1) {
			return timeInUniversalTime;
		}

		// Only the first rule is used. Offsets are in minutes: local = UTC - bias - standard or
		// daylight bias. Example: bias 300 and daylightBias -60 during DST give UTC - 240 minutes.
		MapiCalendarTimeZoneInfo rule = this.timeZoneRules.get(0);
		DateTime dateTimeA = timeInUniversalTime.toUniversalTime().Clone();
		DateTime normalDate = new DateTime(dateTimeA.getTicks(), DateTimeKind.Local);

		// The DST check is made on the UTC-based value, before any offset is applied.
		if (rule.isDaylightTime(normalDate.Clone())) {
			// DST is in effect.

			// Right now add both timezone and daylight saving
			// offset to bring dateTime to local time zone time.
			return normalDate.addMinutes(-1 * rule.getBias() - rule.getDaylightBias());
		}

		// DST is NOT in effect.

		// Right now only add timezone offset
		// to bring dateTime to local time zone time.
		return normalDate.addMinutes(-1 * rule.getBias() - rule.getStandardBias());
	}

	/// <summary>
	/// Writes the zone as parseTimeZone reads it: version 2, flags 1, the header size, 2, the key
	/// name (its length in characters, then UTF-16 bytes), the rule count and each rule.
	/// </summary>
	byte[] toBytes() {
		MemoryStream stream = new MemoryStream();
		try {
			BinaryWriter writer = new BinaryWriter(stream);
			writer.write((byte) 2);
			writer.write((byte) 1);
			byte[] keyNameBytes = EncodingProvider.getUnicode().getBytes(this.keyName);
			writer.writeUInt16(keyNameBytes.length + 6);
			writer.writeUInt16(2);
			writer.writeUInt16(this.keyName.length());
			writer.write(keyNameBytes);
			writer.writeUInt16(this.timeZoneRules.size());
			for (MapiCalendarTimeZoneInfo info : this.timeZoneRules) {
				writer.write(info.toBytes());
			}
			writer.flush();
			return stream.toArray();
		} finally {
			stream.dispose();
		}
	}

	/// <summary>
	/// The inverse of convertToLocal: a local time of this zone (first rule) as UTC; UTC times and
	/// zones without rules are returned as they are.
	/// </summary>
	DateTime toUniversalTime(DateTime localTime) {
		if (localTime.getKind() == DateTimeKind.Utc || this.timeZoneRules == null || this.timeZoneRules.size() < 1) {
			return localTime;
		}

		MapiCalendarTimeZoneInfo rule = this.timeZoneRules.get(0);
		DateTime utc = localTime;
		if (rule.isDaylightTime(localTime.Clone())) {
			utc = localTime.addMinutes(rule.getBias() + rule.getDaylightBias());
		} else if (DateTime.op_Inequality(localTime, DateTime.MinValue)) {
			utc = localTime.addMinutes(rule.getBias() + rule.getStandardBias());
		}
		return DateTime.specifyKind(utc.Clone(), DateTimeKind.Utc);
	}
}
