/*
 * Keeps a time zone as a key name plus a list of per-year rules, and moves it between three forms:
 * a binary blob (fromBytes and toBytes), a calendar time zone component (appendTo), and a zone
 * resolved by name (the key-name constructor). toLocalTime and toUtcTime shift a DateTime by the
 * minute biases of one rule. toLocalTime picks that rule by year, and toUtcTime always uses the
 * first rule. Each method that needs a rule first checks that the list is non-empty, and otherwise
 * returns early. The rules are MapiCalendarTimeZoneInfo objects, whose transition points are
 * MapiCalendarTimeZoneRule values.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

public final class MapiCalendarTimeZone
{
	
	public MapiCalendarTimeZone()
	{
		// The no-argument constructor leaves the key name null. fromBytes and fromInfoBytes start
		// from it and then add rules.
		timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
	}
	
	public MapiCalendarTimeZone (TimeZoneResolver timeZone)
	{
		throw new NotImplementedException();
	}
	public MapiCalendarTimeZone (String keyName) 
	{
		
		// The zone is resolved as of the current moment.
		this(keyName, new java.util.Date());
	}
	public MapiCalendarTimeZone (String keyName, java.util.Date startDate)
	{
		this.timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
		
		this.keyName = keyName;
		// When no zone is found for the name, the constructor returns with the key name set but no
		// rules. Later conversions then pass dates through unchanged.
		TimeZoneConverter timeZone = TimeZoneResolver.findZoneOrFallback(this.keyName);
		
		if (timeZone == null)
			return;
		
		TaggedValue component = ContactConverter.buildTimeZoneComponent(timeZone, DateTime.fromJava(startDate));
		TimeZoneInfo componentInfo = new TimeZoneInfo (component);
		// The offset at startDate is converted from milliseconds to minutes, so +3,600,000 gives
		// 60. Rule biases use the opposite sign, which is why -bias is stored below.
		int bias = componentInfo.getUtcOffset() / 60000;
		
		DefaultRequest standard = component == null ? null : (DefaultRequest) component.getExtensions().findByKey(ResourceStringDecoder.decode(new byte[]{}));
		DefaultCommand daylight = component == null ? null : (DefaultCommand) component.getExtensions().findByKey(ResourceStringDecoder.decode(new byte[]{}));
		
		MapiCalendarTimeZoneInfo tzInfoMapi = new MapiCalendarTimeZoneInfo ();
		tzInfoMapi.setTimeZoneFlags( MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
		tzInfoMapi.setYear( 1601);
		tzInfoMapi.setBias( -bias);
		
		// The standard bias is the startDate offset minus the standard offset. With both at +60 it
		// is 0. If startDate falls in summer (+120 against +60) it is 60, so bias + standardBias
		// still comes to -60.
		tzInfoMapi.setStandardBias( standard == null ? 0 : bias - (int) standard.getOffsetTo().getOffset().getTotalMilliseconds() / 60000);
		// The daylight bias is the standard offset minus the daylight offset. Going from +60 to
		// +120 gives -60, so a rule built in winter has bias + daylightBias = -120.
		tzInfoMapi.setDaylightBias( daylight == null ? 0 : (int) (daylight.getOffsetFrom().getOffset().getTotalMilliseconds() - daylight.getOffsetTo().getOffset().getTotalMilliseconds()) / 60000);
		
		tzInfoMapi.setStandardDate(MapiMessage.toRule(standard));
		tzInfoMapi.setDaylightDate( MapiMessage.toRule(daylight));
		this.getTimeZoneRules().addItem(tzInfoMapi);
		
	}
	
	private String keyName;
	
	public final String getKeyName()
	{
		return keyName;
	}
	public final void setKeyName(String value)
	{
		keyName = value;
	}
	
	private MapiCalendarTimeZoneInfoCollection timeZoneRules;
	
	public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules()
	{
		return timeZoneRules;
	}
	public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value)
	{
		timeZoneRules = value;
	}
	
	private boolean effective;
	
	static MapiCalendarTimeZone fromInfoBytes(byte[] bytes)
	{
		MapiCalendarTimeZone tz = new MapiCalendarTimeZone();
		tz.getTimeZoneRules().addItem(MapiCalendarTimeZoneInfo.fromBytes(bytes));
		return tz;
	}
	
	static MapiCalendarTimeZone fromBytes(byte[] bytes)
	{
		// Inputs of eight bytes or fewer give null rather than a zone.
		if (bytes == null || bytes.length <= 8)
		{
			return null;
		}
		else
		{
			
			MapiCalendarTimeZone tz = new MapiCalendarTimeZone();
			
			// The layout matches toBytes: two version bytes, a uint16 header size, two skipped
			// bytes, a uint16 character count, the UTF-16 name, a uint16 rule count, then the
			// rules.
			BinaryReader binaryReader = new BinaryReader(new MemoryStream(bytes));
			
			try
			{
				binaryReader.readBytes(2);
				
				// The header size counts everything after the first four bytes, up to and
				// including the rule count, so position is the offset just past the count. For
				// example, a 5-character name gives size 16 and position 20.
				int position = 4 + (binaryReader.readInt16() & 0xFFFF);
				
				binaryReader.readBytes(2);
				
				int size = binaryReader.readInt16() & 0xFFFF;
				
				tz.keyName = Encodings.getUnicode().getString(binaryReader.readBytes(size * 2));
				
				tz.keyName = StringHelper.isNullOrEmpty(tz.keyName) ? ResourceStringDecoder.decode(new byte[]{}) : tz.keyName;
				
				// Seeking to position - 2 lands on the rule count even if the header holds more
				// than the name, so any extra header data is skipped.
				binaryReader.getBaseStream().setPosition(position - 2);
				
				// Each rule needs 66 bytes left in the stream, or readFrom throws into the catch
				// below.
				for (int i = binaryReader.readInt16() & 0xFFFF; i > 0; i--)
				{
					tz.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.readFrom(binaryReader));
				}
				
			}
			catch (Exception error)
			{
				// A read failure is wrapped with the whole input, Base64-encoded, in the message.
				// If tryIgnore accepts the error, the zone is returned with whatever name and
				// rules were read before the failure.
				AsposeException newError = new AsposeException(ResourceStringDecoder.decode(new byte[]{}) + Base64Encoder.encode(bytes), error);
				newError.setContext(ResourceStringDecoder.decode(new byte[]{}));
				
				if (!newError.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})))
				{
					throw newError;
				}
			}
			finally
			{
				if (binaryReader != null)
				{
					binaryReader.dispose();
				}
			}
			return tz;
		}
	}
	
	final void appendTo(CalendarComponent2 calendar)
	{
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return;
		}
		
		ItemList components = calendar.findComponents(CalendarComponent.TIME_ZONE);
		
		// If a time zone component whose id matches the key name under the comparison option
		// passed here is already present, nothing is added, so the calendar gets no duplicate.
		if (components != null && components.size() > 0)
		{
			for (Object component : components)
			{
				TaggedValue tzProperty = TypeConverter.tryCast((CalendarComponent) component, TaggedValue.class);
				
				if (tzProperty != null)
				{
					if (StringHelper.equalsWithOption(tzProperty.getTimeZoneId().getValue(), this.keyName, (short) 5))
					{
						return;
					}
				}
			}
		}
		
		// Only the first rule is emitted, and an empty key name is replaced by a fixed fallback
		// name.
		TaggedValue property = this.timeZoneRules.get_Item(0).toCalendarProperty();
		
		String name = StringHelper.isNullOrEmpty(this.keyName) ? ResourceStringDecoder.decode(new byte[]{}) : this.keyName;
		
		property.getProperties().add(new StringNode(name));
		calendar.getParameters().add(property);
	}
	
	final byte[] toBytes()
	{
		MemoryStream stream = new MemoryStream();
		
		try
		{
			BinaryWriter binaryWriter = new BinaryWriter(stream);
			
			// The size written after the version bytes is the name bytes + 6. It covers the
			// reserved word, the character count, the name and the rule count, and fromBytes uses
			// it to find the count.
			binaryWriter.writeByte((byte) 0x2);
			binaryWriter.writeByte((byte) 0x1);
			
			byte[] nameBytes = Encodings.getUnicode().getBytes(this.getKeyName());
			binaryWriter.writeUInt16(nameBytes.length + 6);
			binaryWriter.writeUInt16(2);
			// This is a character count, not a byte count. UTF-16 uses two bytes per char, which
			// is why fromBytes reads size * 2 bytes.
			binaryWriter.writeUInt16(this.getKeyName().length());
			binaryWriter.writeBytes(nameBytes);
			
			binaryWriter.writeUInt16(this.getTimeZoneRules().size());
			
			for (MapiCalendarTimeZoneInfo timeZoneInfo : this.getTimeZoneRules())
			{
				binaryWriter.writeBytes(timeZoneInfo.toBytes());
			}
			
			binaryWriter.flush();
			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	final DateTime toLocalTime(DateTime date)
	{
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return date;
		}
		
		// The rule is chosen by the date's year, and falls back to the last rule.
		MapiCalendarTimeZoneInfo timeZone = this.findRuleForYear(date.Clone());
		
		DateTime localTime = date.toUniversalTime().Clone();
		// The UTC instant is rebuilt from the same ticks with kind 2 before the rule is tested
		// against it.
		localTime = new DateTime(localTime.getTicks(), 2L);
		
		// The daylight test runs on the UTC value. With bias -60 and daylightBias -60 the result
		// is UTC + 120 minutes; with standardBias 0 it is UTC + 60.
		if (timeZone.isDaylightTime(localTime.Clone()))
		{
			return localTime.addMinutes(-timeZone.getBias() - timeZone.getDaylightBias());
		}
		else if (DateTime.op_Inequality(date, DateTime.MinValue))
		{
			return localTime.addMinutes(-timeZone.getBias() - timeZone.getStandardBias());
		}
		else
		{
			return date;
		}
	}
	/**
	 * Returns the first rule whose year, read as unsigned, equals the date's year, or else the
	 * last rule. It returns null only when there are no rules. Rules built by the key-name
	 * constructor carry year 1601, so for later dates they are reached through the fallback.
	 */
	private MapiCalendarTimeZoneInfo findRuleForYear(DateTime date)
	{
		MapiCalendarTimeZoneInfo result = null;
		
		if (this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return result;
		}
		
		for (MapiCalendarTimeZoneInfo rule : this.timeZoneRules)
		{
			if ((rule.getYear() & 0xFFFF) == date.getYear())
			{
				return rule;
			}
		}
		
		return this.timeZoneRules.get_Item(this.timeZoneRules.size() - 1);
	}
	
	final DateTime toUtcTime(DateTime date)
	{
		// Dates of kind 1, the kind stamped at the end of this method, are returned unchanged.
		if (date.getKind() == 1 || this.timeZoneRules == null || this.timeZoneRules.size() < 1)
		{
			return date;
		}
		
		// Unlike toLocalTime, only the first rule is used whatever the year, and the daylight test
		// runs on the local value.
		MapiCalendarTimeZoneInfo timeZone = this.timeZoneRules.get_Item(0);
		if (timeZone.isDaylightTime(date.Clone()))
		{
			// For example, local +120 with bias -60 and daylightBias -60 shifts by -120 minutes to
			// reach UTC.
			date.addMinutes(timeZone.getBias() + timeZone.getDaylightBias()).CloneTo(date);
		}
		else if (DateTime.op_Inequality(date, DateTime.MinValue))
		{
			date.addMinutes(timeZone.getBias() + timeZone.getStandardBias()).CloneTo(date);
		}
		
		DateTime.specifyKind(date.Clone(), 1).CloneTo(date);
		
		return date;
	}
	
	final void normalizeFlags(DateTime startDate)
	{
		// Nothing happens unless effective is true. With exactly one rule, its flags become
		// TZRULE_FLAG_EFFECTIVE_TZREG; two or more rules are left as they are.
		if (this.timeZoneRules == null || this.timeZoneRules.size() == 0 ||
			!this.effective)
		{
			return;
		}
		
		if (this.timeZoneRules.size() == 1)
		{
			this.timeZoneRules.get_Item(0).setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
		}
	}
}
