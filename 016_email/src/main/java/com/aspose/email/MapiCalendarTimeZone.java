package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.private_.text.Context;

/** 
 This structure represents the Outlook logical representations of time zones.
*/
public final class MapiCalendarTimeZone
{
	private String keyName;
	private MapiCalendarTimeZoneInfoCollection timeZoneRules;
	
	/** 
	 Initializes a new instance of the MapiCalendarTimeZone class.
	 
	*/
	public MapiCalendarTimeZone()
	{
		timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
	}
	
	/** 
	 Gets or sets the name of the time zone.
	 
	*/
	public String getKeyName()
	{
		return keyName;
	}
	
	public void setKeyName(String value)
	{
		keyName = value;
	}
	
	/** 
	 Gets or sets one or more sets of time zone rules.
	 
	*/
	public MapiCalendarTimeZoneInfoCollection getTimeZoneRules()
	{
		return timeZoneRules;
	}
	
	public void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value)
	{
		timeZoneRules = value;
	}
	
	/** 
	 Parse time zone rule from binary bytes.
	 
	 @param timeZoneRuleDataValue The bytes of time zone rule data.
	 @return MapiCalendarTimeZone instance.
	*/
	static MapiCalendarTimeZone fromRuleBytes(byte[] timeZoneRuleDataValue)
	{
		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		// Always exactly one rule, parsed from the whole byte array.
		timeZone.timeZoneRules.add(MapiCalendarTimeZoneInfo.fromBytes(timeZoneRuleDataValue));
		return timeZone;
	}
	
	/** 
	 Parse time zone definition from binary bytes.
	 
	 @param apptTimeZoneDefRecur The bytes of time zone definition data.
	 @return MapiCalendarTimeZone instance.
	*/
	static MapiCalendarTimeZone parseTimeZoneDefinition(byte[] apptTimeZoneDefRecur)
	{
		if (apptTimeZoneDefRecur == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("apptTimeZoneDefRecur");
		}
		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		BinaryReader reader = new BinaryReader(new MemoryStream(apptTimeZoneDefRecur));
		try
		{
			reader.readBytes(2);
			// 4 is added to the header value; for a value of 10, keyNameStartIndex is 14.
			int keyNameStartIndex = (int)(reader.readUInt16()&0xffff) + 4;
			reader.readBytes(2);

			// The length counts characters; each UTF-16 character takes two bytes.
			int keyNameLenght = (int)(reader.readUInt16()&0xffff);
			timeZone.keyName = Context.Unicode.getString(reader.readBytes(keyNameLenght * 2));

			// position of the rule count at the end of the header
			reader.getBaseStream().setPosition(keyNameStartIndex - 2);

			// A count of 0 leaves the rule collection empty.
			int count = (int)(reader.readUInt16()&0xffff);
			while (count > 0)
			{
				timeZone.timeZoneRules.add(MapiCalendarTimeZoneInfo.read(reader));
				count--;
			}
		}
		finally
		{
			if (reader != null)
			{
				reader.close();
			}
		}
		return timeZone;
	}
	
	/** 
	 Add time zone information to ICS.
	 
	 @param calendar ICS document.
	*/
	void addVTimeZone(VCalendar calendar)
	{
		// With no rules nothing is written. Only the first rule becomes a VTIMEZONE.
		if (timeZoneRules == null || timeZoneRules.size() < 1)
			return;
        boolean exist = false;
		CalendarComponentList vTimeZoneList = calendar.findComponents("VTIMEZONE");
		if (vTimeZoneList != null && vTimeZoneList.size() > 0)
		{
			for (CalendarEntry entry : (Iterable<CalendarEntry>) vTimeZoneList)
			{
				if (entry instanceof CalendarDocument)
				{
					// An existing VTIMEZONE whose TZID matches keyName, ignoring case, is reused
					// instead of adding a duplicate.
					if (StringExtensions.equals((((CalendarDocument) entry).getTimeZoneId().getValue()), keyName, StringComparison.OrdinalIgnoreCase))
					{
						exist = true;
						break;
					}
				}
			}
		}
		if (exist == false)
		{
			CalendarDocument doc = timeZoneRules.get(0).toCalendar();
			doc.getProperties().add(new TimeZoneIdProperty(keyName));
			calendar.getComponents().add(doc);
		}
	}
	
	/** 
	 Convert utc date time to local date time according to time zone.
	 
	 @param utcDate UTC date and time.
	 @return Local date and time.
	*/
	DateTime toLocalTime(DateTime utcDate)
	{
		// With no rules the input is returned unchanged; otherwise only the first rule applies.
		if (timeZoneRules == null || timeZoneRules.size() < 1)
			return utcDate;
		MapiCalendarTimeZoneInfo timeZoneInfo = timeZoneRules.get(0);

		//convert utcDate to Utc date time.
		DateTime utczDate = utcDate.toUniversalTime().copy();
		DateTime dateKind = new DateTime(utczDate.getTicks(), 2L);
		// Local time is UTC minus bias minus the active extra bias; bias 300 with daylight bias
		// -60 subtracts 240 minutes.
		if (timeZoneInfo.isDaylightTime(dateKind.copy()))
			return dateKind.addMinutes((double) (-timeZoneInfo.getBias() - timeZoneInfo.getDaylightBias()));
		else
			return dateKind.addMinutes((double) (-timeZoneInfo.getBias() - timeZoneInfo.getStandardBias()));

	}
}
