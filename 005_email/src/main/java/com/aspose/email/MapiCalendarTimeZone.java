/*
 * Stores a MAPI calendar time zone as a key name plus a collection of rule records, and converts
 * it between three forms: a named zone resolved through TimeZoneResolver, a binary layout read by
 * fromBytes and written by toBytes, and a time zone component added to a calendar component. The
 * key-name constructor builds a single rule whose biases come from the resolved zone's offset and
 * its standard and daylight subcomponents. addToTimeZoneProperty, convertToUtc and convertFromUtc
 * use only the first rule in the collection, and when the collection is empty they either do
 * nothing or return their input.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;
import java.util.Iterator;

public final class MapiCalendarTimeZone
{
	public MapiCalendarTimeZone() {}
	
	public MapiCalendarTimeZone(TimeZoneResolver timeZone)
	{
		throw new NotImplementedException();
	}
	
	/**
	 * Rules are taken for the current moment.
	 */
	public MapiCalendarTimeZone(String keyName)
	{
		this(keyName, new Date());
	}
	
	public MapiCalendarTimeZone(String keyName, Date startDate)
	{
		this.keyName = keyName;
		
		// An unresolved name leaves the object with only its key name and an empty rule
		// collection.
		TimeZoneInfo timeZoneInfo = TimeZoneResolver.findTimeZoneWithAliases(keyName);
		if (timeZoneInfo == null) return;
		
		TimeZoneComponent vtimeZoneComponent = AppointmentConverter.createTimeZoneComponent(timeZoneInfo,
				DateTime.fromJava(startDate));
		
		TimeZoneInfo2 timeZone = new TimeZoneInfo2(vtimeZoneComponent);
		
		// Dividing the millisecond offset by 60000 gives minutes; an offset of 3,600,000 ms gives
		// 60, which is stored below as bias -60.
		int offsetMinutes = timeZone.getOffset() / 60000;
		
		// Both lookups return null when no component was created, and a null rule then gives a
		// zero bias below.
		StandardTimeComponent standardRule = (vtimeZoneComponent == null) ? null : (StandardTimeComponent) vtimeZoneComponent.getComponents().find(zbfi.a(new byte[]{}));
		BinaryProperty daylightRule = (vtimeZoneComponent == null) ? null : (BinaryProperty) vtimeZoneComponent.getComponents().find(zbfi.a(new byte[]{}));
		
		MapiCalendarTimeZoneInfo mapiCalendarTimeZone = new MapiCalendarTimeZoneInfo();
		mapiCalendarTimeZone.setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
		// Every rule built here gets the year 0x0641, which is 1601.
		mapiCalendarTimeZone.setYear(0x0641);
		// Bias has the opposite sign to the UTC offset, so a zone at UTC+2 (120 minutes) stores
		// -120.
		mapiCalendarTimeZone.setBias(-offsetMinutes);
		// The standard bias is the current offset minus the standard rule's target offset in
		// minutes; with offsetMinutes 60 and an offsetTo of 3,600,000 ms the result is 60 - 60 =
		// 0.
		mapiCalendarTimeZone.setStandardBias(standardRule == null
				? 0
				: offsetMinutes - (int) standardRule.getOffsetTo().getValue().getTotalMilliseconds() / 60000);
		// The daylight bias is (offsetFrom - offsetTo) / 60000; going from +1h to +2h gives
		// (3,600,000 - 7,200,000) / 60000 = -60.
		mapiCalendarTimeZone.setDaylightBias(daylightRule == null
				? 0
				: (int) (daylightRule.getOffsetFrom().getValue().getTotalMilliseconds() - daylightRule.getOffsetTo().getValue().getTotalMilliseconds()) / 60000);
		
		mapiCalendarTimeZone.setStandardDate(MapiMessage.toTimeZoneRule(standardRule));
		mapiCalendarTimeZone.setDaylightDate(MapiMessage.toTimeZoneRule(daylightRule));
		
		getTimeZoneRules().addItem(mapiCalendarTimeZone);
	}
	
	private String keyName;
	public final String getKeyName() { return keyName; }
	public final void setKeyName(String value) { keyName = value; }
	
	private MapiCalendarTimeZoneInfoCollection timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
	public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules() { return timeZoneRules; }
	public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value) { timeZoneRules = value; }
	
	/**
	 * Wraps one 48-byte compact record in a zone that has no key name.
	 */
	static MapiCalendarTimeZone fromTimeZoneInfoBytes(byte[] data)
	{
		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.parseFromBytes(data));
		return timeZone;
	}
	
	/**
	 * Reads, in order: 2 version bytes, a 16-bit size, 2 skipped bytes, the key name length in
	 * characters, the UTF-16 name, then a 16-bit rule count at offset size + 2, followed by that
	 * many rule records.
	 */
	static MapiCalendarTimeZone fromBytes(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(zbfi.a(new byte[]{}));
		}
		
		MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
		BinaryReader reader = new BinaryReader(new MemoryStream(data));
		try
		{
			// skip the version bytes
			reader.readBytes(2);
			// Masking with 0xffff treats the field as an unsigned value from 0 to 65535.
			int structureSize = reader.readUInt16() & 0xffff;
			structureSize += 4;
			reader.readBytes(2);
			int keyNameSize = reader.readUInt16() & 0xffff;
			// the key name is stored as two bytes per character
			timeZone.keyName = AsciiEncoder.getUnicode().getString(reader.readBytes(keyNameSize * 2));
			
			// An empty decoded name is replaced by a fixed default name.
			timeZone.keyName = StringHelper.isNullOrEmpty(timeZone.keyName) ? zbfi.a(new byte[]{}) : timeZone.keyName;
			
			// The stored size counts the name bytes plus 6, so size + 4 - 2 points just past the
			// name; a 5-character name gives size 16 and offset 18, which is 8 header bytes plus
			// 10 name bytes.
			reader.getBaseStream().setPosition(structureSize - 2);
			// Records are read one after another from the same reader, and readFrom throws if
			// fewer than 66 bytes remain for any one of them.
			for (int ruleCount = reader.readUInt16() & 0xffff; ruleCount > 0; ruleCount--)
			{
				timeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.readFrom(reader));
			}
		}
		finally
		{
			if (reader != null) reader.dispose();
		}
		return timeZone;
	}
	
	/**
	 * Adds a time zone component built from the first rule, unless the calendar component already
	 * holds a time zone component whose id text matches keyName; with no rules, nothing is added.
	 */
	final void addToTimeZoneProperty(CalendarComponent component)
	{
		if (timeZoneRules == null || timeZoneRules.size() < 1)
			return;
		
		final HeaderList2 properties = component.getPropertiesNamed(BaseComponent.TIME_ZONE);
		
		if (properties != null && properties.size() > 0)
		{
			Iterator iterator = properties.iterator();
			while (iterator.hasNext())
			{
				TimeZoneComponent tzComponent = TypeCast.as((BaseComponent) iterator.next(), TimeZoneComponent.class);
				// a time zone with this key name is already present
				if (tzComponent != null && StringHelper.equals(tzComponent.getTimeZoneIdProperty().getText(), keyName, (short) 5))
					return;
			}
		}
		
		TimeZoneComponent ruleSet = timeZoneRules.get_Item(0).toRuleSet();
		
		// An empty key name falls back to a fixed default, so the added component always carries a
		// time zone id.
		String timeZoneName = StringHelper.isNullOrEmpty(keyName) ? zbfi.a(new byte[]{}) : keyName;
		
		ruleSet.getPropertyList().set(new TimeZoneIdProperty(timeZoneName));
		component.getProperties().add(ruleSet);
	}
	
	/**
	 * Writes the layout that fromBytes reads: version bytes 0x02 0x01, a size of name bytes + 6,
	 * the value 2, the name length in characters, the UTF-16 name, the rule count, and then each
	 * rule's own record.
	 */
	final byte[] toBytes()
	{
		MemoryStream s = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(s);
			writer.writeByte((byte) 0x02);
			writer.writeByte((byte) 0x01);
			// Two bytes are written per character, so this length is twice the character count
			// written after it.
			byte[] bytesKeyName = AsciiEncoder.getUnicode().getBytes(getKeyName());
			writer.writeUInt16(bytesKeyName.length + 6);
			writer.writeUInt16(2);
			writer.writeUInt16(getKeyName().length());
			writer.writeBytes(bytesKeyName);
			writer.writeUInt16(getTimeZoneRules().size());
			Iterator iterator = getTimeZoneRules().iterator();
			while (iterator.hasNext())
			{
				writer.writeBytes(((MapiCalendarTimeZoneInfo) iterator.next()).toBytes());
			}
			writer.flush();
			return s.toArray();
		}
		finally
		{
			if (s != null) s.dispose();
		}
	}
	
	/**
	 * The value goes through toUniversalTime and is rebuilt from the same ticks with kind value 2.
	 * It is then shifted by -(bias + daylightBias) minutes in daylight time, or by -(bias +
	 * standardBias) otherwise; bias -60 with standardBias 0 adds 60 minutes. Outside daylight
	 * time, DateTime.MinValue is returned unshifted.
	 */
	final DateTime convertToUtc(DateTime dateTime)
	{
		if (timeZoneRules == null || timeZoneRules.size() < 1)
			return dateTime;
		
		MapiCalendarTimeZoneInfo timeZone = timeZoneRules.get_Item(0);
		DateTime dateTimeUtc = dateTime.toUniversalTime().Clone();
		DateTime dateTimeKindless = new DateTime(dateTimeUtc.getTicks(), 2L);
		
		if (timeZone.isDaylightTime(dateTimeKindless.Clone()))
			return dateTimeKindless.addMinutes(-timeZone.getBias() - timeZone.getDaylightBias());
		if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
			return dateTimeKindless.addMinutes(-timeZone.getBias() - timeZone.getStandardBias());
		
		return dateTime;
	}
	
	/**
	 * Values of kind 1 pass through unchanged. Others are shifted by bias + daylightBias or bias +
	 * standardBias minutes, marked with kind 1, written back into the argument with CloneTo, and
	 * returned. For example, bias -60 with standardBias 0 subtracts 60 minutes. MinValue is not
	 * shifted but still gets kind 1.
	 */
	final DateTime convertFromUtc(DateTime dateTime)
	{
		if (dateTime.getKind() == 1L || timeZoneRules == null || timeZoneRules.size() < 1)
			return dateTime;
		
		MapiCalendarTimeZoneInfo timeZone = timeZoneRules.get_Item(0);
		if (timeZone.isDaylightTime(dateTime.Clone()))
			dateTime.addMinutes(timeZone.getBias() + timeZone.getDaylightBias()).CloneTo(dateTime);
		else if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
			dateTime.addMinutes(timeZone.getBias() + timeZone.getStandardBias()).CloneTo(dateTime);
		
		DateTime.specifyKind(dateTime.Clone(), 1L).CloneTo(dateTime);
		
		return dateTime;
	}
}
