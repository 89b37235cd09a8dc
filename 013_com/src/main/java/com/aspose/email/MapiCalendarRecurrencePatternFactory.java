/*
 * Converts calendar recurrence patterns between a binary property layout and pattern objects, and
 * builds patterns from recurrence rules. readPattern parses the bytes into one of three pattern
 * subclasses, chosen by the frequency word. toBytes writes the same layout back out.
 * fromAppointment drives toBytes for a calendar component: it builds a pattern through
 * fromRecurrencePattern, adds exception and deleted instances, and works out the occurrence count
 * and end date before serializing. Times in the layout are minutes counted from a 1601 base, and
 * the private helpers do those conversions, optionally through a time zone. The only shared state
 * is defaultConfig, whose index lookups select the frequency and week-start cases.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/// <summary>
/// Recurrence pattern factory.
/// </summary>
public class MapiCalendarRecurrencePatternFactory
{
	/** 
	 Reads the pattern.
	 
	 @param propertyBytes The property bytes.
	 @return Recurrence pattern.
	*/
	static MapiCalendarRecurrencePattern readPattern(byte[] propertyBytes)
	{
		// Null input is rejected before any stream is created, so the finally block below never
		// sees a half-built reader.
		if (propertyBytes == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		// The reader reads straight over the given array, and the finally block disposes it on
		// every exit, including the early returns and the out-of-range throw.
		BinaryReader reader = new BinaryReader(new MemoryStream(propertyBytes));
		try
		{
			MapiCalendarRecurrencePattern result;
			reader.readBytes(4); // Skip the two version fields.
			// Masking with 0xFFFF turns the unsigned 16-bit word into a non-negative int, so it
			// compares correctly with the hex case labels.
			int frequency = reader.readUInt16() & 0xFFFF;
			int patternType = reader.readUInt16() & 0xFFFF;
			// 0x200B gives the weekly class, 0x200C and 0x200D share the yearly-and-monthly class,
			// and 0x200A gives the daily class. Any other value throws, so an unknown frequency
			// never yields a partly filled pattern.
			switch (frequency)
			{
				case 0x200B:
					result = new MapiCalendarWeeklyRecurrencePattern();
					break;
				case 0x200C:
				case 0x200D:
					result = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
					break;
				case 0x200A:
					result = new MapiCalendarDailyRecurrencePattern();
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
			
			result.setPatternType(patternType);
			// The field order is frequency, pattern type, calendar type, first-date word, which is
			// the same order toBytes writes after its two leading version words.
			result.setCalendarType(reader.readUInt16() & 0xFFFF);
			// This first-date word is used only for frequency 0x200D. There it is taken as minutes
			// from the 1601 base and only the month is kept, so t = 44640 (31 days of 1440
			// minutes) lands on the first of February and gives month 2.
			long t = reader.readUInt32();
			if (frequency == 0x200D)
			{
				((MapiCalendarYearlyAndMonthlyRecurrencePattern)result)
						.setMonth(new DateTime(1601, 1, 1).addMinutes(t & 0xffffffffL).getMonth());
			}
			// A daily pattern of type 0 stores its period in minutes, so dividing by 1440 gives
			// days: 2880 becomes 2. This mirrors the multiply by 1440 in toBytes. Every other
			// combination stores the period as is.
			result.setPeriod((frequency == 0x200A) && (patternType == 0)
					? ((reader.readUInt32() & 0xFFFFFFFFL) / 1440L) & 0xFFFFFFFFL
					: reader.readUInt32());
			// Only the low byte of the 32-bit flag word that toBytes writes is tested, and any
			// non-zero value counts as true. The other three bytes are skipped next.
			if ((reader.readByte() & 0xFF) > 0)
			{
				result.setSlidingFlag(true);
			}
			else
			{
				result.setSlidingFlag(false);
			}
			
			reader.readBytes(3); // Skip filler bytes.
			// The subclass reads its own type-specific fields from the current position, so the
			// skips above must leave the reader exactly after the flag word.
			result.read(reader);
			result.setEndType((int)(reader.readUInt32() & 0xFFFFFFFFL));
			// An all-ones end word reads back as -1 and is normalized to 0x2023, the same code
			// that toBytes treats as having no computed end date.
			if ((result.getEndType() & 0xFFFFFFFFL) == 0xFFFFFFFFL)
			{
				result.setEndType(0x2023);
			}
			
			// The count word is always consumed, to keep later fields aligned, but it is stored
			// only for end types 0x2022 and 0x2021.
			if ((result.getEndType() == 0x2022) || (result.getEndType() == 0x2021))
			{
				result.setOccurrenceCount(reader.readUInt32());
			}
			else
			{
				reader.readUInt32(); // Skip occurrence count.
			}
			
			result.setWeekStartDay((int)(reader.readUInt32() & 0xFFFFFFFFL));
			// Deleted dates, modified dates and the start and end words all use this base with
			// kind code 2, so the values they produce share one kind.
			DateTime deleteEpoch = new DateTime(1601, 1, 1, 0, 0, 0, 2L);
			// The count is signed, so a negative count skips the loop. Entries equal to 0x5AE980DF
			// are read but dropped, so the list can end up shorter than the count.
			int del = reader.readInt32();
			for (int i = 0; i < del; ++i)
			{
				int value = reader.readInt32();
				if (value != 0x5AE980DF)
				{
					result.getDeletedInstances().addItem(deleteEpoch.addMinutes(value).Clone());
				}
			}
			
			// The modified list follows the same rules as the deleted list: a signed count, minute
			// offsets from the base, and sentinel entries dropped.
			int mod = reader.readInt32();
			for (int i = 0; i < mod; ++i)
			{
				int value = reader.readInt32();
				if (value != 0x5AE980DF)
				{
					result.getModifiedInstances().addItem(deleteEpoch.addMinutes(value).Clone());
				}
			}
			
			int rdt = reader.readInt32();
			// If the start word is the sentinel, the pattern keeps whatever start time it was
			// constructed with; toBytes writes this sentinel when it has no start at all.
			if (rdt != 0x5AE980DF)
			{
				result.setStartTime(deleteEpoch.addMinutes(rdt).Clone());
			}
			
			int sdt = reader.readInt32();
			if (sdt != 0x5AE980DF)
			{
				result.setEndTime(deleteEpoch.addMinutes(sdt).Clone());
			}
			
			// The data may stop right after the end-time word, and the pattern is then returned
			// without time-of-day offsets or exceptions.
			if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition())
			{
				return result;
			}
			
			int si = reader.readInt32();
			// Two marker words must follow, 0x3006 then 0x3009 or 0x3008. Any other value ends
			// parsing early and returns what has been read so far.
			if (si != 0x3006)
			{
				return result;
			}
			
			si = reader.readInt32();
			if ((si != 0x3009) && (si != 0x3008))
			{
				return result;
			}
			
			// The next two ints are minute offsets added to the start and end times. For example,
			// a start at midnight plus 540 gives 09:00. This matches the time-of-day values
			// toBytes writes.
			result.setStartTime(result.getStartTime().addMinutes(reader.readInt32()).Clone());
			result.setEndTime(result.getEndTime().addMinutes(reader.readInt32()).Clone());
			// A missing exception count is treated as zero, so data that ends right after the two
			// offsets still parses.
			short exceptionCount = 0;
			try
			{
				exceptionCount = reader.readInt16();
			}
			catch (EndOfStreamException eos)
			{
				// No exception data present.
			}

			if (exceptionCount != 0)
			{
				for (int i = 0; i < exceptionCount; ++i)
				{
					// Each exception info reads its own bytes from the shared reader in turn and
					// receives the pattern, so the entries must be read in stored order.
					result.getExceptions().addItem(new MapiCalendarExceptionInfo(reader, result));
				}
			}
			
			return result;
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}
	
	private static DateTime convertToZone(DateTime value, MapiCalendarTimeZone timeZone)
	{
		// Without a zone the value is returned unchanged; otherwise a copy is converted to the
		// zone's local time.
		return timeZone == null ? value : timeZone.toLocalTime(value.Clone());
	}
	
	/** 
	 Converts the recurrence of a calendar component to bytes.
	 
	 @param calendarComponent
	 @param exceptions
	 @param timeZone
	 @param item
	 @return Binary 
	*/
	static byte[] fromAppointment(CalendarComponent calendarComponent, List<MapiPropertyContainer2> exceptions,
								  MapiCalendarTimeZone timeZone, MapiMessageItemBase item)
	{
		DateTime start;
		DateTime end;
		// Beyond the non-null component, a missing recurrence property, a missing rule or an
		// unsupported frequency each make the method return null instead of bytes.
		Checks.requireNonNull(calendarComponent, ResourceStringDecoder.decode(new byte[]{}));

		// tryCast gives null when the property is absent or is not a recurrence property, which
		// leads to the null return just below.
		RecurrenceProperty rp = TypeConverter.tryCast(calendarComponent.getProperty(ResourceStringDecoder.decode(new byte[]{})), RecurrenceProperty.class);
		if (rp == null)
		{
			return null;
		}
		
		RecurrenceRuleValue rule = rp.getRecurrence();
		if (rule == null)
		{
			return null;
		}
		
		MapiCalendarRecurrencePattern recurrencePattern = fromRecurrencePattern(rule);
		if (recurrencePattern == null)
		{
			return null;
		}
		
		if (exceptions != null)
		{
			// One calendar built on the item is shared by every exception in the loop and handed
			// to each saveAsAttachment call.
			MapiCalendar modifiedCalendar = new MapiCalendar(item, false);
			
			for (MapiPropertyContainer2 propertyContainer : exceptions)
			{
				// A value with kind code 1 is converted through the zone and then marked with kind
				// code 2. The same step is repeated for the end and original-start values below.
				start = propertyContainer.getTimeProperty().getDateValue().getDateTime().Clone();
				if (start.getKind() == 1L)
				{
					start = DateTime.specifyKind(convertToZone(start.Clone(), timeZone).Clone(), 2L);
				}
				
				start.CloneTo(start);
				
				end = propertyContainer.getStoreProperty().getDateValue().getDateTime().Clone();
				if (end.getKind() == 1L)
				{
					end = DateTime.specifyKind(convertToZone(end.Clone(), timeZone).Clone(), 2L);
				}
				
				end.CloneTo(end);
				
				DateTime originalStart = propertyContainer.getFlagProperty().getDateValue().getDateTime().Clone();
				if (originalStart.getKind() == 1L)
				{
					originalStart = DateTime.specifyKind(convertToZone(originalStart.Clone(), timeZone).Clone(), 2L);
				}
				
				originalStart.CloneTo(originalStart);
				
				// Each exception gets its own attachment collection. The loop index is passed as
				// the attachment position, and the flag passed is 1 or 0 depending on the item's
				// Unicode setting.
				MapiAttachmentCollection attachments = new MapiAttachmentCollection(item);
				boolean useUnicode = item.isStoreUnicodeOk();
				ContentLineCollection contentLines = propertyContainer.getContentLines(ResourceStringDecoder.decode(new byte[]{}));
				for (int i = 0; i < contentLines.getCount(); i++)
				{
					AttachmentContentValue contentLine = (AttachmentContentValue)contentLines.getItem(i);
					MapiAttachment ma = contentLine.toAttachment().createAttachment(useUnicode ? 1 : 0,
							item.getCodePage(), i, true);
					attachments.addMapiAttachment(ma);
				}
				
				ContentLine busyStatus = propertyContainer.getTextProperty(ContentLine.BUSY_STATUS);
				ContentLine frng = propertyContainer.getTextProperty(ResourceStringDecoder.decode(new byte[]{}));
				// The reminder delta stays 0 unless the duration property is present, in which
				// case it takes the parsed duration's minutes.
				int reminderDelta = 0;
				if (frng != null)
				{
					Duration2 duration = new Duration2(frng.getValue());
					reminderDelta = duration.getMinutes();
				}
				
				MapiCalendarExceptionInfo ei = new MapiCalendarExceptionInfo(timeZone);
				ei.setStartTime(start.Clone());
				ei.setEndTime(end.Clone());
				ei.setOriginalStartTime(originalStart.Clone());
				ei.setSubject(propertyContainer.getHeaderProperty() != null ? propertyContainer.getHeaderProperty()
						.getValue() : null);
				ei.setLocation(propertyContainer.getAttachmentProperty() != null ? propertyContainer
						.getAttachmentProperty().getValue() : null);
				ei.setBody(propertyContainer.getBinaryProperty() != null ?
						propertyContainer.getBinaryProperty().getValue() : null);
				ei.setAttachments(attachments);
				// A busy status of -1 marks the option as absent.
				ei.setBusyStatus(busyStatus != null ? ((TriStateOption)busyStatus).getOptionIndex() : -1);
				ei.setReminderDelta(reminderDelta);
				// The exception is saved into the shared calendar before it is added to the
				// pattern. Its new start, not its original start, is the date recorded among the
				// modified instances.
				ei.saveAsAttachment(modifiedCalendar, item);
				recurrencePattern.getExceptions().addItem(ei);
				recurrencePattern.getModifiedInstances().addItem(start.Clone());
			}
		}
		
		// Excluded dates from every matching line are added, and containsItem stops a date from
		// being added twice, for example one repeated across two lines.
		Iterable<ContentLine> exdates = calendarComponent.findParameters(ResourceStringDecoder.decode(new byte[]{}));
		if (exdates != null)
		{
			for (ContentLine exdate : exdates)
			{
				Iterator iterator = ((PropertyStringValue)exdate).getValues().iterator();
				while (iterator.hasNext())
				{
					DateTime dt = ((DateTimeValue2)iterator.next()).getDateTime().Clone();
					if (!recurrencePattern.getDeletedInstances().containsItem(dt.Clone()))
					{
						recurrencePattern.getDeletedInstances().addItem(dt.Clone());
					}
				}
			}
		}
		
		// The component is reparsed as text, and its start and end replace the loop variables,
		// which no longer carry exception values.
		CalendarRecurrence rc = new CalendarRecurrence(calendarComponent.toString());
		
		start = rc.getStartDateTime().Clone();
		end = rc.getEndDateTime().Clone();
		if ((recurrencePattern.getEndType() == 0x2022) || (recurrencePattern.getEndType() == 0x2021))
		{
			// For end types 0x2022 and 0x2021 the rules are shifted through the zone before every
			// occurrence is generated, so the count matches the stored start.
			adjustRecurrenceRules(timeZone, rc, start);
			
			DateCollection dates = rc.generateAllOccurrences();
			if (dates != null)
			{
				recurrencePattern.setOccurrenceCount(dates.size());
				if (dates.size() > 0)
				{
					dates.get_Item(dates.size() - 1).CloneTo(end);
					DateTime endTime = rc.getEndDateTime().Clone();
					// The end keeps the date of the last occurrence but takes the time of day from
					// the recurrence end. For example, a last occurrence on day D with an end time
					// of 10:30 gives D at 10:30.
					end = new DateTime(end.getYear(), end.getMonth(), end.getDay(), endTime.getHour(),
							endTime.getMinute(), endTime.getSecond(), endTime.getKind());
					DateTime endDate = end.Clone();
					// A midnight end is kept as a bare date with kind code 1 and no zone shift.
					// Any other time is converted to UTC when a zone is given.
					if (endDate.getHour() == 0 && endDate.getMinute() == 0)
					{
						endDate = DateTime.specifyKind(endDate.Clone().getDate(), 1L);
					}
					else
					{
						if (timeZone != null)
						{
							endDate = timeZone.toUtcTime(endDate.Clone());
						}
					}
					
					// The computed end is written onto the item itself, as a system-time property
					// with id 0x8236, while toBytes is still to run.
					item.setBinaryPropertyById(64, MapiProperty.toBytes(endDate.Clone()), 0x8236L,
							PropertyType.PT_SYSTIME.getValue());
				}
			}
		}
		
		// A weekly pattern without days takes the day of the recurrence start.
		MapiCalendarWeeklyRecurrencePattern weeklyRecurrencePattern =
									TypeConverter.tryCast(recurrencePattern,
													MapiCalendarWeeklyRecurrencePattern.class);
		// A weekly pattern with an empty day mask would match no day, so it takes the bit of the
		// recurrence start's weekday from toDayFlag.
		if ((weeklyRecurrencePattern != null)
					&& (weeklyRecurrencePattern.getDayOfWeek() == 0))
		{
			weeklyRecurrencePattern.setDayOfWeek(toDayFlag(
							rc.getStartDateTime().getDayOfWeek()));
		}
		
		ContentLine allDayProp = calendarComponent.getProperty(ContentLine.ALL_DAY_EVENT);
		// The all-day flag is true only when the property exists and its value equals a decoded
		// constant under comparison mode 5.
		boolean isAllDayEvent = ((allDayProp != null)
					&& StringHelper.equals(allDayProp.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short)5));
		
		// The reminder and original times are passed as MinValue, so toBytes falls back to the
		// start and end values and to the pattern's own times.
		return toBytes(recurrencePattern, start.Clone(), end.Clone(), DateTime.MinValue.Clone(),
					   DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(),
					   timeZone, isAllDayEvent);
	}
	
	/** 
	 Converts a recurrence rule value to MapiCalendarRecurrencePattern.
	 
	 @param recurrence The recurrence.
	 @return Recurrence pattern
	*/
	static MapiCalendarRecurrencePattern fromRecurrencePattern(RecurrenceRuleValue recurrence)
	{
		// Unset values are reported as -1, so the count defaults to 10 and the interval defaults
		// to 1.
		long count = (recurrence.getCodePage() != -1 ? recurrence.getCodePage() & 0xFFFFFFFFL : 0x0A);
		long interval = (recurrence.getLineCount() != -1 ? recurrence.getLineCount() & 0xFFFFFFFFL : 0x01);
		// The position of the rule's value in defaultConfig picks the case: 0 daily, 1 weekly, 2
		// and 3 monthly or yearly. An unmatched value returns null.
		switch (defaultConfig.indexOf(recurrence.getValue()))
		{
			case 0:
				MapiCalendarDailyRecurrencePattern dp = new MapiCalendarDailyRecurrencePattern();
				applyEndInfo(dp, recurrence);
				dp.setOccurrenceCount(count);
				dp.setPatternType(0);
				dp.setPeriod(interval);
				dp.setWeekStartDay(toWeekStartDay(recurrence.getDescription()));
				
				return dp;
			case 1:
				MapiCalendarWeeklyRecurrencePattern wp = new MapiCalendarWeeklyRecurrencePattern();
				applyEndInfo(wp, recurrence);
				wp.setOccurrenceCount(count);
				wp.setPatternType(1);
				wp.setPeriod(interval);
				wp.setWeekStartDay(toWeekStartDay(recurrence.getDescription()));
				wp.setDayOfWeek(toDayOfWeekMask(recurrence.getSubjectParameter()));
				
				return wp;
			case 2:
			case 3:
				MapiCalendarYearlyAndMonthlyRecurrencePattern mp = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
				applyEndInfo(mp, recurrence);
				mp.setOccurrenceCount(count);
				// The period is counted in months, the interval times 1 for monthly and times 12
				// otherwise. For example, a yearly rule with interval 2 gives 24.
				mp.setPeriod(((interval & 0xFFFFFFFFL) * (RecurrenceRuleValue.MONTHLY
						.equals(recurrence.getValue()) ? 1 : 12)) & 0xFFFFFFFFL);
				// Only a positive first entry sets the day. A zero or negative first entry leaves
				// the day unset, and toBytes later fills it from the start date for the day-based
				// pattern types.
				if ((recurrence.getFileNameParameter().size() != 0)
						&& (recurrence.getFileNameParameter().get_Item(0).intValue() > 0))
				{
					mp.setDay(ByteStringConverter.toUInt32(recurrence.getFileNameParameter()
							.get_Item(0)));
				}
				
				// The type is 3 when there are weekday entries and either the rule is not yearly
				// or it has no file-name entries; otherwise it is 2. So a monthly rule with a
				// weekday list gives 3, while a yearly rule with both a weekday list and a day
				// entry gives 2.
				mp.setPatternType(((recurrence.getSubjectParameter().size() != 0)
						&& (!RecurrenceRuleValue.YEARLY.equals(recurrence.getValue())
						|| (recurrence.getFileNameParameter().size() <= 0))) ? 3 : 2);
				mp.setWeekStartDay(toWeekStartDay(recurrence.getDescription()));
				mp.setDayOfWeek(toDayOfWeekMask(recurrence.getSubjectParameter()));
				mp.setPosition(getPositionCode(recurrence));
				if (recurrence.getDateParameter().size() > 0)
				{
					// Only the first date-parameter entry sets the month; without one the month
					// keeps its default.
					mp.setMonth(recurrence.getDateParameter().get_Item(0).intValue());
				}
				
				return mp;
		}
		
		return null;
	}
	
	private static void applyEndInfo(MapiCalendarRecurrencePattern patternInfo, RecurrenceRuleValue recurrence)
	{
		// An end time is copied only for end type 0x2021, and only when the rule's timestamp
		// exists and is later than MinValue.
		patternInfo.setEndType(getEndType(recurrence));
		if ((patternInfo.getEndType() == 0x2021) && (recurrence.getContentHandler() != null)
				&& (DateTime.op_GreaterThan(recurrence.getContentHandler().getDateTime(),
				DateTime.MinValue)))
		{
			patternInfo.setEndTime(recurrence.getContentHandler().getDateTime().Clone());
		}
	}
	
	private static void adjustRecurrenceRules(MapiCalendarTimeZone timeZone, CalendarRecurrence rc, DateTime firstStart)
	{
		// Rules change only when a zone is given; with a null zone this loop leaves every rule as
		// it was.
		Iterator iterator = rc.getRRules().iterator();
		while (iterator.hasNext())
		{
			RecurrenceRule rule = (RecurrenceRule)iterator.next();
			if (timeZone != null)
			{
				// A midnight start is kept as a bare date with kind code 1, matching the all-day
				// handling in fromAppointment. Other starts are converted to UTC.
				if ((firstStart.getHour() == 0) && (firstStart.getMinute() == 0))
				{
					rule.startDateTime = DateTime.specifyKind(firstStart.Clone().getDate(), 1L);
				}
				else
				{
					rule.startDateTime = timeZone.toUtcTime(firstStart.Clone());
				}
				
				// An until time equal to MaxValue means no limit and is left as is; otherwise it
				// is converted to UTC into lastDateTime.
				if (!DateTime.op_Equality(rule.getUntilDateTime(), DateTime.MaxValue))
				{
					rule.lastDateTime = timeZone.toUtcTime(rule.getUntilDateTime().Clone());
				}
			}
		}
	}
	
	/** 
	 Converts the MapiCalendarRecurrencePattern to some special binary representation.
	 
	 @param pattern
	 @param firstStart The first start time.
	 @param firstEnd The first end time.
	 @param timeZone
	 @return Binary representation
	*/
	static byte[] toBytes(MapiCalendarRecurrencePattern pattern, DateTime firstStart, DateTime firstEnd,
						  DateTime firstReminderTime, DateTime firstReminderEndTime, DateTime originalStartTime,
						  DateTime originalEndTime, MapiCalendarTimeZone timeZone, boolean isAllDayEvent)
	{
		long mstart;
		long mdays;
		MapiCalendarYearlyAndMonthlyRecurrencePattern yamp;
		
		// The stream is disposed in the finally block whatever happens. The writer is flushed
		// before toArray so every written byte is in the result.
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			// These two words fill the 4 version bytes that readPattern skips.
			writer.writeUInt16(0x3004);
			writer.writeUInt16(0x3004);
			writer.writeUInt16(pattern.getFrequency());
			writer.writeUInt16(pattern.getPatternType());
			writer.writeUInt16(pattern.getCalendarType());
			DateTime baseDate = new DateTime(1601, 1, 1);
			switch (pattern.getFrequency())
			{
				case 0x200B:
					// The week start is found by shifting firstStart to weekStartDay, and its
					// minutes from the base are taken modulo period times 10080, the minutes in a
					// week. With period 1, the result is the offset within a single week.
					mstart = TypeConverter.toInt32(DateTime.op_Subtraction(firstStart.addDays(pattern
							.getWeekStartDay() - firstStart.getDayOfWeek()).Clone().getDate(), baseDate)
							.getTotalMinutes(), 14)
							% (((pattern.getPeriod() & 0xFFFFFFFFL) * 10080L) & 0xFFFFFFFFL);
					writer.writeUInt32(mstart & 0xFFFFFFFFL);
					break;
				case 0x200A:
					// The minutes from the base to firstStart's date are taken modulo period times
					// 1440. For example, period 3 reduces the value modulo 4320.
					mstart = TypeConverter.toUInt32(DateTime.op_Subtraction(firstStart.getDate(), baseDate)
							.getTotalMinutes()
							% (((pattern.getPeriod() & 0xFFFFFFFFL) * 1440L) & 0xFFFFFFFFL), 14);
					writer.writeUInt32(mstart);
					break;
				case 0x200C:
				case 0x200D:
					RecurrenceRuleValue nRule = pattern.toNative();
					RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{nRule}));
					// The start must match the rule either as given or after zone conversion. If
					// it matches neither, an exception is thrown unless tryIgnore suppresses it.
					if (!rule.matchesAll(firstStart.Clone())
								&& !rule.matchesAll(convertToZone(firstStart.Clone(), timeZone).Clone()))
					{
						AsposeException ar = new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{firstStart.toString(), rule.getFriendlyText()}));
						ar.setContext(ResourceStringDecoder.decode(new byte[]{}));
						if (!ar.tryIgnore(ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY))
						{
							throw ar;
						}
					}
					
					CalendarRecurrence tmprecur = new CalendarRecurrence();
					tmprecur.getRRules().add(rule);
					tmprecur.setStartDateTime(firstStart.Clone());
					adjustRecurrenceRules(timeZone, tmprecur, firstStart);
					// The first generated occurrence becomes the pattern's start time, falling
					// back to firstStart when none is produced. Note that this changes the pattern
					// passed in.
					DateCollection nDates = tmprecur.generateNextOccurrences(1);
					pattern.setStartTime(nDates.size() > 0 ? nDates.get_Item(0) : firstStart.Clone());
					
					// Minutes up to the first day of the start month.
					mdays = TypeConverter
							.toUInt32(DateTime.op_Subtraction(new DateTime(1601, pattern.getStartTime().getMonth(), 1)
									, baseDate).getTotalMinutes(), 14);
					writer.writeUInt32(mdays);
					break;
				default:
					// Any other frequency writes a zero first-date word.
					writer.writeUInt32((long)0);
					break;
			}
			
			if ((pattern.getFrequency() == 0x200A) && (pattern.getPatternType() == 0))
			{
				// A daily pattern of type 0 stores its period in minutes, for example 2 days as
				// 2880, which readPattern divides back by 1440.
				writer.writeUInt32((pattern.getPeriod() & 0xFFFFFFFFL) * 1440L);
			}
			else
			{
				writer.writeUInt32(pattern.getPeriod());
			}
			
			// The flag takes a full 32-bit word, which readPattern reads back as one byte plus
			// three filler bytes.
			if (pattern.getSlidingFlag())
			{
				writer.writeUInt32((long)1);
			}
			else
			{
				writer.writeUInt32((long)0);
			}
			
			// The type-specific block holds a day-mask byte plus padding for weekly or daily type
			// 1, a day number for types 2, 4, 10 and 12, or a mask, padding and position for types
			// 3 and 11. Any other type writes nothing here.
			if ((pattern.getPatternType() == 1) && (pattern.getFrequency() == 0x200B))
			{
				writer.writeByte((byte)((MapiCalendarWeeklyRecurrencePattern)pattern).getDayOfWeek());
				writer.writeBytes(new byte[3]);
			}
			else if ((pattern.getPatternType() == 1) && (pattern.getFrequency() == 0x200A))
			{
				writer.writeByte((byte)((MapiCalendarDailyRecurrencePattern)pattern).getDayOfWeek());
				writer.writeBytes(new byte[3]);
			}
			else if ((pattern.getPatternType() == 2) || (pattern.getPatternType() == 4)
						|| (pattern.getPatternType() == 10) || (pattern.getPatternType() == 12))
			{
				yamp = (MapiCalendarYearlyAndMonthlyRecurrencePattern)pattern;
				// A zero day is replaced with firstStart's day of the month, and this value is
				// stored back into the pattern as well as written.
				if ((yamp.getDay() & 0xFFFFFFFFL) == 0)
				{
					yamp.setDay(firstStart.getDay() & 0xFFFFFFFFL);
				}
				
				writer.writeUInt32(yamp.getDay());
			}
			else if ((pattern.getPatternType() == 3) || (pattern.getPatternType() == 11))
			{
				yamp = (MapiCalendarYearlyAndMonthlyRecurrencePattern)pattern;
				writer.writeByte((byte)yamp.getDayOfWeek());
				writer.writeBytes(new byte[3]);
				writer.writeUInt32((long)yamp.getPosition());
			}
			
			writer.writeUInt32((long)pattern.getEndType());
			DateTime endDate = DateTime.MinValue.Clone();
			// An end date is computed only for end types other than 0x2023 and 0. Otherwise it
			// stays MinValue and the end word falls back to the sentinel.
			if ((pattern.getEndType() != 0x2023) && (pattern.getEndType() != 0x0))
			{
				RecurrenceRuleValue rule = pattern.toNative();
				RecurrenceRule rr = RecurrenceRule.parse(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{rule}));
				CalendarRecurrence tmpR = new CalendarRecurrence();
				tmpR.getRRules().add(rr);
				tmpR.setStartDateTime(firstStart.Clone());
				adjustRecurrenceRules(timeZone, tmpR, firstStart);
				DateCollection dates;
				if (pattern.getEndType() == 0x2022)
				{
					// For 0x2022, exactly the occurrence count is generated. Otherwise the
					// occurrences come either from the rule's own limit or from the pattern's end
					// time, or from firstEnd when that end time is MinValue.
					dates = tmpR.generateNextOccurrences((int)pattern.getOccurrenceCount());
				}
				else if ((rr != null) && (rr.lastDateTime != null))
				{
					dates = tmpR.generateAllOccurrences();
				}
				else
				{
					dates = tmpR.generateOccurrencesUntil((DateTime.op_Inequality(pattern.getEndTime(), DateTime.MinValue)) ? pattern.getEndTime() : firstEnd.Clone());
				}
				
				if (dates.size() > 0)
				{
					if (pattern.getEndType() == 0x2021)
					{
						// For 0x2021 the count becomes the number of generated dates. The end is
						// the pattern's end time or firstEnd, and it moves back one day when it
						// equals the until date.
						pattern.setOccurrenceCount(dates.size());
						if (DateTime.op_Inequality(firstEnd, DateTime.MinValue))
						{
							(DateTime.op_Inequality(pattern.getEndTime(), DateTime.MinValue) ? pattern
									.getEndTime() : firstEnd).CloneTo(endDate);
						}
						
						if (DateTime.op_Equality(endDate, tmpR.getRRules().get_Item(0).getUntilDateTime().getDate()))
						{
							tmpR.getRRules().get_Item(0).getUntilDateTime().addDays(-1.0).CloneTo(endDate);
						}
					}
					else
					{
						// For the other end types the end date is the last generated occurrence.
						dates.get_Item(dates.size() - 1).CloneTo(endDate);
					}
				}
			}
			
			// End type 0x2023 always writes a count of 10 instead of the pattern's count.
			writer.writeUInt32((pattern.getEndType() == 0x2023) ? 10L : pattern.getOccurrenceCount());
			writer.writeUInt32(pattern.getWeekStartDay() & 0xFFFFFFFFL);
			writer.writeUInt32(pattern.getDeletedInstanceDates().size() & 0xFFFFFFFFL); // Count of deletes
			Iterator deletedIterator = pattern.getDeletedInstances().iterator();
			while (deletedIterator.hasNext())
			{
				// Each date is truncated to midnight before counting minutes, so 2 January at any
				// time writes 1440.
				writer.writeUInt32(TypeConverter.toUInt32(minutesSince1601(((DateTime)deletedIterator.next()).Clone()), 14));
			}
			
			writer.writeUInt32(pattern.getModifiedInstanceDates().size() & 0xFFFFFFFFL); // Count of modifications
			Iterator modifiedIterator = pattern.getModifiedInstances().iterator();
			while (modifiedIterator.hasNext())
			{
				writer.writeUInt32(TypeConverter.toUInt32(minutesSince1601(((DateTime)modifiedIterator.next()).Clone()), 14));
			}
			
			// The start word is chosen in order from originalStartTime (zone-adjusted), the
			// pattern's start time, and firstStart. If all three are MinValue, the sentinel that
			// readPattern skips is written instead.
			if (DateTime.op_Inequality(originalStartTime, DateTime.MinValue))
			{
				// first start
				writer.writeUInt32(TypeConverter.toUInt32(zonedMinutesSince1601(originalStartTime.Clone(), timeZone), 14));
			}
			else if (DateTime.op_Inequality(pattern.getStartTime(), DateTime.MinValue))
			{
				// first start
				writer.writeUInt32(TypeConverter.toUInt32(minutesSince1601(pattern.getStartTime()), 14));
			}
			else if (DateTime.op_Inequality(firstStart, DateTime.MinValue))
			{
				// first start
				writer.writeUInt32(TypeConverter.toUInt32(minutesSince1601(firstStart.Clone()), 14));
			}
			else
			{
				writer.writeUInt32(0x5AE980DFL);
			}
			
			// The end word prefers originalEndTime and then the computed endDate, and falls back
			// to the same sentinel.
			if (DateTime.op_Inequality(originalEndTime, DateTime.MinValue))
			{
				// first end
				writer.writeUInt32(TypeConverter.toUInt32(zonedMinutesSince1601(originalEndTime.Clone(), timeZone), 14));
			}
			else if (DateTime.op_Inequality(endDate, DateTime.MinValue))
			{
				// first end
				writer.writeUInt32(TypeConverter.toUInt32(minutesSince1601(endDate.Clone()), 14));
			}
			else
			{
				writer.writeUInt32(0x5AE980DFL);
			}
			
			// Constant header, which is not clear.
			writer.writeInt32(0x3006);
			// readPattern accepts 0x3009 or 0x3008 after 0x3006; this writer always emits 0x3009.
			writer.writeInt32(0x3009);
			
			// Calculating first occurrence start and end times.
			DateTime firstOccurrenceStart = new DateTime();
			// The start offset is the time of day in minutes of the first reminder time, or of
			// firstStart, so 09:30 writes 570. readPattern adds this offset to the stored start.
			int firstOccurenceStartTod = 0;
			if (DateTime.op_Inequality(firstReminderTime, DateTime.MinValue))
			{
				firstReminderTime.CloneTo(firstOccurrenceStart);
			}
			else
			{
				firstStart.CloneTo(firstOccurrenceStart);
			}
			
			if (DateTime.op_Inequality(firstOccurrenceStart, DateTime.MinValue))
			{
				firstOccurenceStartTod = TypeConverter.toInt32(timeOfDayMinutes(firstOccurrenceStart.Clone(), timeZone), 14);
				writer.writeInt32(firstOccurenceStartTod);
			}
			else
			{
				writer.writeUInt32((long)0);
			}
			
			// The end offset is 1440 for all-day events. Otherwise it is the start offset plus the
			// reminder span, for example 570 + 60 = 630, then firstEnd's time of day, then 0.
			if (isAllDayEvent)
			{
				writer.writeInt32(0x5A0); // 1440 = 0x5A0
			}
			else if (DateTime.op_Inequality(firstReminderEndTime, DateTime.MinValue)
						&& DateTime.op_Inequality(firstReminderTime, DateTime.MinValue))
			{
				writer.writeInt32(firstOccurenceStartTod
						+ TypeConverter.toInt32(DateTime.op_Subtraction(firstReminderEndTime, firstReminderTime)
						.getTotalMinutes(), 14));
			}
			else if (DateTime.op_Inequality(firstEnd, DateTime.MinValue))
			{
				writer.writeInt32(TypeConverter.toInt32(timeOfDayMinutes(firstEnd.Clone(), timeZone), 14));
			}
			else
			{
				writer.writeUInt32((long)0);
			}
			
			// The 16-bit count matches the short that readPattern reads before the exception
			// entries.
			writer.writeUInt16(pattern.getExceptions().size() & 0xFFFF);
			DateTime zbaseDate = new DateTime(1601, 1, 1);
			for (MapiCalendarExceptionInfo exception : pattern.getExceptions())
			{
				// Each exception writes its start, end and original start as full minutes from the
				// base, not truncated to a day, after normalizeToZone.
				writer.writeUInt32(TypeConverter
						.toUInt32(DateTime.op_Subtraction(normalizeToZone(exception.getStartTime(), timeZone), zbaseDate)
								.getTotalMinutes(), 14));
				writer.writeUInt32(TypeConverter
						.toUInt32(DateTime.op_Subtraction(normalizeToZone(exception.getEndTime(), timeZone), zbaseDate)
								.getTotalMinutes(), 14));
				writer.writeUInt32(TypeConverter
						.toUInt32(DateTime.op_Subtraction(normalizeToZone(exception.getOriginalStartTime(), timeZone),
								zbaseDate).getTotalMinutes(), 14));
				// After the flags word, each field appears only when its bit is set, in bit order:
				// 1, 2, 4, 8, 16, 32, 64, 128. Bit 64 always writes the constant 1.
				writer.writeUInt16(exception.getOverrideFlags() & 0xFFFF);
				if (exception.hasOverrideFlag(1))
				{
					String subject = exception.getSubject() != null ? exception.getSubject() : "";
					byte[] subjectBytes = Encodings.getDefault().getBytes(subject);
					// Two length words precede the bytes: the byte length plus one, then the byte
					// length. For example, "Hi" in a one-byte-per-character encoding writes 3, 2
					// and then two bytes.
					writer.writeUInt16((subjectBytes.length + 1) & 0xFFFF);
					writer.writeUInt16(subjectBytes.length & 0xFFFF);
					writer.writeBytes(subjectBytes);
				}
				
				if (exception.hasOverrideFlag(2))
				{
					writer.writeInt32(exception.getMeetingType());
				}
				
				if (exception.hasOverrideFlag(4))
				{
					writer.writeInt32(exception.getReminderDelta());
				}
				
				if (exception.hasOverrideFlag(8))
				{
					writer.writeInt32(ByteStringConverter.toInt32(exception.getReminderSet()));
				}
				
				if (exception.hasOverrideFlag(16))
				{
					String location = exception.getLocation() != null ? exception.getLocation() : "";
					byte[] locationBytes = Encodings.getDefault().getBytes(location);
					// The location uses the same two-length layout and the same default encoding
					// as the subject.
					writer.writeUInt16((locationBytes.length + 1) & 0xFFFF);
					writer.writeUInt16(locationBytes.length & 0xFFFF);
					writer.writeBytes(locationBytes);
				}
				
				if (exception.hasOverrideFlag(32))
				{
					writer.writeInt32(exception.getBusyStatus());
				}
				
				if (exception.hasOverrideFlag(64))
				{
					writer.writeInt32(1);
				}
				
				if (exception.hasOverrideFlag(128))
				{
					writer.writeInt32(exception.getSubType());
				}
			}
			
			// This word separates the basic exception entries from a second, extended block that
			// holds one entry per exception in the same order.
			writer.writeUInt32((long)0);
			for (MapiCalendarExceptionInfo exception : pattern.getExceptions())
			{
				writer.writeUInt32((long)4);
				writer.writeInt32(0);
				boolean hasSubject = exception.hasOverrideFlag(1); // (1 << 0) subject
				boolean hasLocation = exception.hasOverrideFlag(16); // (1 << 4) location
				// The three times are repeated here only when the subject or the location is
				// overridden, because only then do text fields follow.
				if (hasSubject || hasLocation)
				{
					writer.writeUInt32((long)0);
					writer.writeUInt32(TypeConverter
							.toUInt32(DateTime.op_Subtraction(normalizeToZone(exception.getStartTime(), timeZone), zbaseDate)
									.getTotalMinutes(), 14));
					writer.writeUInt32(TypeConverter
							.toUInt32(DateTime.op_Subtraction(normalizeToZone(exception.getEndTime(), timeZone), zbaseDate)
									.getTotalMinutes(), 14));
					writer.writeUInt32(TypeConverter.toUInt32(DateTime
							.op_Subtraction(normalizeToZone(exception.getOriginalStartTime(), timeZone),
									zbaseDate).getTotalMinutes(), 14));
				}
				
				if (hasSubject)
				{
					String stext = exception.getSubject() != null ? exception.getSubject() : "";
					// The prefix counts characters while the bytes come from the Unicode encoding,
					// so "Room" writes 4 and then the encoded bytes.
					writer.writeInt16((short)stext.length());
					writer.writeBytes(Encodings.getUnicode().getBytes(stext));
				}
				
				if (hasLocation)
				{
					String ltext = exception.getLocation() != null ? exception.getLocation() : "";
					writer.writeInt16((short)ltext.length());
					writer.writeBytes(Encodings.getUnicode().getBytes(ltext));
				}
				
				writer.writeUInt32((long)0);
			}
			
			// A final zero word closes the data; the flush then pushes all buffered bytes into the
			// stream before toArray.
			writer.writeUInt32((long)0);
			writer.flush();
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
	
	static DateTime normalizeToZone(DateTime value, MapiCalendarTimeZone timeZone)
	{
		// Only values with kind code 1 are converted: through the system local time when no zone
		// is given, or through the zone otherwise. Any other kind is returned unchanged.
		if (value.getKind() == 1L)
		{
			if (timeZone == null)
			{
				return value.toLocalTime();
			}
			else
			{
				return convertToZone(value.Clone(), timeZone);
			}
		}
		else
		{
			return value;
		}
	}
	
	private static double timeOfDayMinutes(DateTime value, MapiCalendarTimeZone timeZone)
	{
		DateTime zt = normalizeToZone(value.Clone(), timeZone).Clone();
		// Subtracting the midnight of the same day gives the minutes since midnight, so 14:45
		// yields 885.
		return DateTime.op_Subtraction(zt, new DateTime(zt.getYear(), zt.getMonth(), zt.getDay()))
				.getTotalMinutes();
	}
	
	private static double zonedMinutesSince1601(DateTime value, MapiCalendarTimeZone timeZone)
	{
		DateTime baseDate = new DateTime(1601, 1, 1);
		// The value is zone-normalized and then truncated to its date, so 10:00 on 2 January gives
		// 1440.
		DateTime zt = normalizeToZone(value.Clone(), timeZone).Clone();
		return DateTime.op_Subtraction(new DateTime(zt.getYear(), zt.getMonth(), zt.getDay()), baseDate)
				.getTotalMinutes();
	}
	
	private static double minutesSince1601(DateTime value)
	{
		DateTime baseDate = new DateTime(1601, 1, 1);
		// Like zonedMinutesSince1601 but without zone normalization: the date part alone is
		// counted, and the time of day is dropped.
		return DateTime.op_Subtraction(new DateTime(value.getYear(), value.getMonth(), value.getDay()), baseDate)
				.getTotalMinutes();
	}
	
	private static int getPositionCode(RecurrenceRuleValue rule)
	{
		// The first entries of the weekday, charset and file-name lists are tried in that order,
		// and the first one that maps to a non-zero position wins.
		int position = 0;
		LanguageIdList weekDays = rule.getSubjectParameter();
		if (weekDays.size() > 0)
		{
			position = mapPosition(weekDays.get_Item(0).getCode());
		}
		
		if (position == 0)
		{
			IntegerList weeks = rule.getCharsetParameter();
			if (weeks.size() > 0)
			{
				position = mapPosition(weeks.get_Item(0).intValue());
			}
		}
		
		if (position == 0)
		{
			IntegerList months = rule.getFileNameParameter();
			if (months.size() > 0)
			{
				position = mapPosition(months.get_Item(0).intValue());
			}
		}
		
		return position;
	}
	
	private static int mapPosition(int position)
	{
		// Values 1 to 4 pass through and -1 becomes 5. Anything else gives 0, which makes
		// getPositionCode try the next list.
		switch (position)
		{
			case -1:
			case 5:
				return 5;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
		}
		
		return 0;
	}
	
	private static int getEndType(RecurrenceRuleValue rule)
	{
		int count = rule.getCodePage();
		TimestampProperty date = rule.getContentHandler();
		// A count with no date gives 0x2022, or 0x2023 when the count is 0. A date with no count
		// gives 0x2021. Having both or neither falls through to 0x2023.
		if ((count != -1) && (date == null))
		{
			return (count == 0) ? 0x2023 : 0x2022;
		}
		else if ((count == -1) && (date != null))
		{
			return 0x2021;
		}
		
		return 0x2023;
	}
	
	private static int toWeekStartDay(String weekStart)
	{
		// defaultConfig indices 4 to 10 map to 0 to 6. Any other index, including a missing match,
		// gives 1.
		switch (defaultConfig.indexOf(weekStart))
		{
			case 4:
				return 0;
			case 5:
				return 1;
			case 6:
				return 2;
			case 7:
				return 3;
			case 8:
				return 4;
			case 9:
				return 5;
			case 10:
				return 6;
			default:
				return 1;
		}
	}
	
	private static int toDayFlag(int dayOfWeek)
	{
		// Weekday numbers 0 to 6 become the bits 0x1 to 0x40, so 3 gives 0x8. Out-of-range input
		// falls back to 0x2.
		switch (dayOfWeek)
		{
			case 0:
				return 0x1;
			case 1:
				return 0x2;
			case 2:
				return 0x4;
			case 3:
				return 0x8;
			case 4:
				return 0x10;
			case 5:
				return 0x20;
			case 6:
				return 0x40;
		}
		
		return 0x2;
	}
	
	/** 
	 Converts the week day list to a day of week mask.
	 
	 @param positions
	 @return Day of week mask.
	*/
	private static int toDayOfWeekMask(LanguageIdList positions)
	{
		// Each entry's name goes through seven checks, each setting one bit from 0x1 to 0x40. The
		// result is the OR over all entries, and an empty list gives 0.
		int mask = 0;
		for (LanguageId p : positions)
		{
			if (StringHelper.areEqual(p.getName(), ""))
			{
				mask |= 0x1;
			}
			
			if (StringHelper.areEqual(p.getName(), ""))
			{
				mask |= 0x2;
			}
			
			if (StringHelper.areEqual(p.getName(), ""))
			{
				mask |= 0x4;
			}
			
			if (StringHelper.areEqual(p.getName(), ""))
			{
				mask |= 0x8;
			}
			
			if (StringHelper.areEqual(p.getName(), ""))
			{
				mask |= 0x10;
			}
			
			if (StringHelper.areEqual(p.getName(), ""))
			{
				mask |= 0x20;
			}
			
			if (StringHelper.areEqual(p.getName(), ""))
			{
				mask |= 0x40;
			}
		}
		
		return mask;
	}
	
	public static MapiCalendarRecurrencePattern fromString(String content)
	{
		MapiCalendarRecurrencePattern recurrence = null;
		// Null content returns null, as does content without rules or with a rule whose frequency
		// fromRecurrencePattern does not accept.
		if ((content == null))
		{
			return null;
		}
		
		CalendarRecurrence rec = new CalendarRecurrence(content);
		if (rec.getRRules().size() > 0)
		{
			// Only the first rule is used. Its excluded dates are appended without the duplicate
			// check that fromAppointment applies.
			RecurrenceRule rr = rec.getRRules().get_Item(0);
			recurrence = fromRecurrencePattern(new RecurrenceRuleValue(rr.toIcalString()));
			if (recurrence != null)
			{
				for (DateTime p : rec.getExDates())
				{
					recurrence.getDeletedInstances().addItem(p.Clone());
				}
			}
		}
		
		return recurrence;
	}
	
	/**
	 * This table has eleven entries: indices 0 to 3 select the frequency cases in
	 * fromRecurrencePattern, and indices 4 to 10 select week start days in toWeekStartDay.
	 */
	private static final FieldMap defaultConfig =
					new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
								 ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
								 "", "", "", "", "", "", "");
}
