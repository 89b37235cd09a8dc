/*
 * Converts recurrence data in both directions between the binary MAPI blob and calendar recurrence
 * patterns. parseRecurrencePattern reads the blob in order: it picks a pattern subclass from the
 * frequency and pattern-type words, lets that subclass read its own fields, then reads end data,
 * skips instance lists and dates, and may read exception records. getRecurrenceBytes goes the
 * other way: it takes the component's RRULE, builds a pattern with createPatternFromRule, fixes
 * its end date and weekday mask from the component's own occurrences, and serializes it with
 * toRecurrenceBytes. The private helpers turn rule weekdays into bit flags, positions and end-type
 * codes.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Convert;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.q.TypeCaster;

/// <summary>
/// This class works with converting MSG 
/// record recurrence pattern to the ICas recurrence pattern and vice versa.
/// </summary>
class RecurrencePatternConverter
{
	
	/**
	 * Indexes 0 to 3 are the frequency names and 4 to 10 are the weekday codes SU to SA;
	 * parseDayIndex relies on these positions.
	 */
	private static final StringIndexMap RecurrenceNames = new StringIndexMap("DAILY", "WEEKLY", "MONTHLY", "YEARLY", "SU", "MO", "TU", "WE", "TH", "FR", "SA");
	
	/// <summary>
	/// This method parses the Msg recurrence bytes.
	/// </summary>
	/// <param name="recurrencePattern">The recurrence pattern.</param>
	/// <returns>Instant of MapiCalendarRecurrencePattern class.</returns>
	static MapiCalendarRecurrencePattern parseRecurrencePattern(byte[] recurrencePattern)
	{
		if (recurrencePattern == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("recurrencePattern");
		
		MapiCalendarRecurrencePattern pattern = null;
		BinaryReader reader = new BinaryReader(new MemoryStream(recurrencePattern));
		try
		{
			// Skips the four leading bytes before the frequency word; each 16-bit read is masked
			// with 0xffff so it stays unsigned.
			reader.skip(4);
			int frequency = reader.readUInt16() & 0xffff;
			int patternType = reader.readUInt16() & 0xffff;
			
			switch (frequency)
			{
				// A daily frequency with pattern type 0x0001 is read as a weekly pattern; any
				// other pattern type gives a daily pattern.
				case 0x200a: //Daily(0x200a)
					pattern = (patternType == 0x0001) ? 
						new MapiCalendarWeeklyRecurrencePattern() : (MapiCalendarRecurrencePattern)new MapiCalendarDailyRecurrencePattern();
					break;
				case 0x200b: //Weekly(0x200b)
					pattern = (MapiCalendarRecurrencePattern)new MapiCalendarWeeklyRecurrencePattern();
					break;
				case 0x200c: //Monthly(0x200c)
				case 0x200d: //Yearly(0x200d)
				{
					// Monthly and yearly blobs share classes: the two Nth types get the Nth
					// pattern, and every other type gets the plain monthly pattern.
					switch (patternType)
					{
						case 0x0003: //HjMonthNth(0x0003)
						case 0x000b: //HjYearlyNth(0x000b)
							pattern = (MapiCalendarRecurrencePattern)new MapiCalendarMonthlyNthRecurrencePattern();
							break;
						default: //HjMonth(0x0002)
							pattern = (MapiCalendarRecurrencePattern)new MapiCalendarMonthlyRecurrencePattern();
							break;
					}
				}
				break;
				// Any other frequency throws before a pattern exists, so pattern is never null
				// below this switch.
				default:
					throw new com.aspose.email.ms.System.IllegalArgumentException();
			}
			
			pattern.setPatternType(patternType);
			pattern.setCalendarType(reader.readUInt16() & 0xffff);
			// The first date is skipped and not kept. A daily period is stored in minutes and
			// divided by 1440, so 2880 gives a period of 2; toRecurrenceBytes multiplies by 1440
			// on write.
			reader.skip(4); // FirstDateTime
			
			// Period of recurrency
			pattern.setPeriod(frequency == 0x200a ? (reader.readUInt32() & 0xffffffffL)/1440 : (reader.readUInt32() & 0xffffffffL));
			reader.skip(4); //Sliding Flag
			// The chosen subclass reads its own type-specific fields, so the reader position after
			// this call depends on which class the switch picked.
			pattern.readPatternData(reader);
			pattern.setEndType((int)(reader.readUInt32() & 0xffffffffL));
			
			// The end type is read as unsigned 32 bits and cast to int, so 0xFFFFFFFF becomes -1
			// and is stored as NeverEnd.
			if ((long)pattern.getEndType() == -1)
				pattern.setEndType(MapiCalendarRecurrenceEndType.NeverEnd);
			// The occurrence count is kept only for EndAfterNOccurrences; otherwise the field is
			// still read so the fields after it stay aligned.
			if (pattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterNOccurrences)
				pattern.setOccurrenceCount(reader.readUInt32());
			else
				reader.readUInt32();
			pattern.setWeekStartDay((int)(reader.readUInt32() & 0xffffffffL));
			// Each count is followed by that many 4-byte entries, which are skipped; a count of 3
			// skips 12 bytes.
			int patternModificationCount = reader.readInt32();
			reader.skip(patternModificationCount * 4);
			
			int patternCancellationCount = reader.readInt32();
			reader.skip(patternCancellationCount * 4);
			
			// Blob dates are minutes counted from this base date.
			DateTime minuteBase = new DateTime(1601, 1, 1);
			
			long dateTime = (long)reader.readInt32();
			if (pattern instanceof MapiCalendarMonthlyNthRecurrencePattern)
			{
				if (pattern.getFrequency() == MapiCalendarRecurrenceFrequency.Yearly)
				{
					// For yearly Nth patterns, a start value other than the constant checked here
					// becomes a date, and that date's month is stored as the secondary interval.
					if (dateTime != 0x5AE980DF)
					{
						DateTime temp = minuteBase.addMinutes((double)dateTime).toUniversalTime();
						((MapiCalendarMonthlyNthRecurrencePattern)pattern).setSecondaryInterval(temp.getMonth());
					}
				}
			}
			
			// The end value is read only to move the reader forward; it is not stored.
			dateTime = (long)reader.readInt32(); //A DWORD that specifies the time in UTC when this recurrence stops
			
			// The blob may end after the dates; the pattern is then returned without exceptions.
			if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition())
			{
				return pattern;
			}
			
			int exceptionMarker = reader.readInt32();
			
			// If not EXCEPTION then...
			if (exceptionMarker != 0x3006)
			{
				return pattern;
			}
			
			// Only a second marker of 0x3009 or 0x3008 leads to exception records: two skipped
			// ints, a 16-bit count, then one CalendarRecord read from the reader per record.
			exceptionMarker = reader.readInt32();
			if ((exceptionMarker == 0x3009) || (exceptionMarker == 0x3008))
			{
				reader.readInt32();
				reader.readInt32();
				short exceptionsCount = reader.readInt16();
				if (exceptionsCount != 0)
					for (int i = 0; i < exceptionsCount; i++)
					{
						CalendarRecord item = new CalendarRecord(reader);
						pattern.getExceptions().addItem(item);
					}
			}
		}
		finally
		{
			// The reader is closed on every path, including when the frequency is rejected.
			if (reader != null) reader.close();
		}
		
		return pattern;
	}
	
	/// <summary>
	/// This method parse an component and converts it to the binary array MAPI presentation.
	/// </summary>
	/// <param name="component">The component.</param>
	/// <returns>Binary array.</returns>
	static byte[] getRecurrenceBytes(CalendarComponent component)
	{
		// Returns null when there is no RRULE property, no parsed rule, or a frequency that
		// createPatternFromRule does not handle.
		RruleProperty rruleProperty = TypeCaster.cast(component.getProperty("RRULE"), RruleProperty.class);
		if (rruleProperty == null)
			return null;
		RecurrenceRule rrule = rruleProperty.getRecurrence();
		if (rrule == null)
			return null;
		
		MapiCalendarRecurrencePattern pattern = createPatternFromRule(rrule);
		if (pattern == null)
			return null;
		
		// The component's text is parsed again so its start, end and generated occurrences can be
		// used.
		RecurrencePattern rp = new RecurrencePattern(component.toString());
		
		
		DateTime startDate = rp.getStartDateTime().toUniversalTime();
		DateTime endDate = rp.getEndDateTime().toUniversalTime();
		
		// For count or date endings, setTo writes the last generated occurrence into endDate, so
		// the blob ends at the last real occurrence.
		if (pattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterNOccurrences || pattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate)
		{
			DateCollection dateCollection = rp.generateOccurrences();
			if (dateCollection != null && dateCollection.size() != 0)
				dateCollection.getRaw(dateCollection.size() - 1).setTo(endDate);
		}
		
		// If endDate still equals the UNTIL date, the date one day earlier is written into
		// endDate.
		if (pattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate
				&& DateTime.isEqual(endDate, rp.getRRules().get(0).getUntilDateTime()))
			rp.getRRules().get(0).getUntilDateTime().addDays(-1.0).setTo(endDate);
		
		// A weekly rule with no BYDAY gets the flag of the start date's weekday; weekday index 3
		// gives flag 8.
		if ((pattern instanceof MapiCalendarWeeklyRecurrencePattern)
				&& ((MapiCalendarWeeklyRecurrencePattern)pattern).getDayOfWeek() == 0
				)
			((MapiCalendarWeeklyRecurrencePattern)pattern).setDayOfWeek(indexToDayFlag(startDate.getDayOfWeek()));
		
		return toRecurrenceBytes(pattern, startDate.toUniversalTime(), endDate.toUniversalTime());
	}
	
	/// <summary>
	/// This method initializes the MapiCalendarRecurrencePattern instance members.
	/// </summary>
	/// <param name="rrule">The RecurrenceRule instance.</param>
	/// <returns>The MapiCalendarRecurrencePattern instance.</returns>
	static MapiCalendarRecurrencePattern createPatternFromRule(RecurrenceRule rrule)
	{
		// Rule frequencies 4 to 7 map to offsets 0 to 3 (daily, weekly, monthly, yearly); any
		// other frequency returns null.
		switch (rrule.getFrequency() - 4)
		{
			case 0:
				MapiCalendarDailyRecurrencePattern daily = new MapiCalendarDailyRecurrencePattern();
				daily.setEndType(getEndType(rrule));
				// A count or interval of -1 means unset, so the count defaults to 10 and the
				// period to 1; masking with 0xffffffffL reads the int as unsigned.
				daily.setOccurrenceCount((rrule.getCount() != -1) ? rrule.getCount() & 0xffffffffL : 10L);
				daily.setPatternType(MapiCalendarRecurrencePatternType.Day);
				daily.setPeriod((rrule.getInterval() != -1) ? rrule.getInterval() & 0xffffffffL : 1L);
				daily.setWeekStartDay(rrule.getWeekStart());
				return daily;
			case 1:
				MapiCalendarWeeklyRecurrencePattern weekly = new MapiCalendarWeeklyRecurrencePattern();
				weekly.setEndType(getEndType(rrule));
				weekly.setOccurrenceCount((rrule.getCount() != -1) ? rrule.getCount() & 0xffffffffL : 10L);
				weekly.setPatternType(MapiCalendarRecurrencePatternType.Week);
				weekly.setPeriod((rrule.getInterval() != -1) ? rrule.getInterval() & 0xffffffffL : 1L);
				weekly.setWeekStartDay(rrule.getWeekStart());
				weekly.setDayOfWeek(getDaysMask(rrule.getByDay()));
				return weekly;
			case 2:
			case 3:
				// Rules with BYDAY become Nth patterns. Yearly periods are stored in months, so a
				// yearly interval of 2 gives 24, and an unset interval gives 12.
				if (rrule.getByDay() != null && rrule.getByDay().size() != 0)
				{
					MapiCalendarMonthlyNthRecurrencePattern monthlyNth = new MapiCalendarMonthlyNthRecurrencePattern();
					monthlyNth.setEndType(getEndType(rrule));
					monthlyNth.setOccurrenceCount((rrule.getCount() != -1) ? rrule.getCount() & 0xffffffffL : 10L);
					monthlyNth.setPatternType(MapiCalendarRecurrencePatternType.MonthNth);
					if (rrule.getFrequency() == Frequency.Monthly)
						monthlyNth.setPeriod((rrule.getInterval() != -1) ? rrule.getInterval() & 0xffffffffL : 1L);
					else
						monthlyNth.setPeriod((rrule.getInterval() != -1) ? (rrule.getInterval() & 0xffffffffL) * 12L : 12L);
					monthlyNth.setWeekStartDay(rrule.getWeekStart());
					monthlyNth.setDayOfWeek(getDaysMask(rrule.getByDay()));
					monthlyNth.setDayPosition(getDayPosition(rrule.getByDay()));
					return monthlyNth;
				}
				MapiCalendarMonthlyRecurrencePattern monthly = new MapiCalendarMonthlyRecurrencePattern();
				monthly.setEndType(getEndType(rrule));
				monthly.setOccurrenceCount((rrule.getCount() != -1) ? rrule.getCount() & 0xffffffffL : 10L);
				monthly.setPatternType(MapiCalendarRecurrencePatternType.Month);
				if (rrule.getFrequency() == Frequency.Monthly)
					monthly.setPeriod((rrule.getInterval() != -1) ? rrule.getInterval() & 0xffffffffL : 1L);
				else
					monthly.setPeriod((rrule.getInterval() != -1) ? (rrule.getInterval() & 0xffffffffL) * 12L : 12L);
				monthly.setWeekStartDay(rrule.getWeekStart());
				// The day comes from the first BYMONTHDAY entry, so a plain monthly or yearly rule
				// needs that list to be non-empty.
				monthly.setDay(Convert.toInt64(rrule.getByMonthDay().get(0)));
				return monthly;
			default:
				return null;
		}
	}
	
	/// <summary>
	/// This method converts the pattern values to the raw binary array.
	/// </summary>
	/// <param name="pattern">The source recurrence pattern.</param>
	/// <param name="RecurStart">The recurrence start date.</param>
	/// <param name="RecurEnd">The recurrence end date.</param>
	/// <returns>The binary array.</returns>
	static byte[] toRecurrenceBytes(MapiCalendarRecurrencePattern pattern, DateTime RecurStart, DateTime RecurEnd)
	{
		// The fields are written in a fixed order: versions, frequency, types, first date, period,
		// sliding flag, type-specific data, end fields, instance counts, dates, then the exception
		// header.
		MemoryStream s = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(s);
			
			writer.write(0x3004); // ReaderVersion
			writer.write(0x3004); // WriterVersion
			writer.write(pattern.getFrequency());
			writer.write(pattern.getPatternType());
			writer.write(pattern.getCalendarType());
			
			DateTime patternStartDate = new DateTime(1601, 1, 1);
			// First DateTime
			if ((pattern.getPatternType() == MapiCalendarRecurrencePatternType.MonthNth) && (((pattern.getPeriod() & 0xFFFFFFFFL) % 12) == 0))
				writer.write((long)DateTime.subtract(RecurStart, patternStartDate).getTotalMinutes());
			else
				// First DateTime
				writer.write(0L);
			
			
			// A daily period is written in minutes, so a period of 2 becomes 2880.
			if (pattern.getFrequency() == 0x200a) // hjDay (0x200a)
				writer.write((pattern.getPeriod() & 0xFFFFFFFFL) * 1440);
			else
				writer.write(pattern.getPeriod());
			
			writer.write(0L); //Sliding Flag
			
			// hjWeek (0x0001)
			if (pattern.getPatternType() == MapiCalendarRecurrencePatternType.Week)
			{
				// The weekly day mask is written as one byte followed by three zero bytes of
				// padding.
				writer.write((byte)((MapiCalendarWeeklyRecurrencePattern)pattern).getDayOfWeek());
				writer.write(new byte[3]);
			}
			else
				// hjMonth (0x0002) or hjMonthEnd (0x0004) or hjHjYear (0x000a) or hjYearEnd (0x000c)
				if ((pattern.getPatternType() == MapiCalendarRecurrencePatternType.Month) || (pattern.getPatternType() == MapiCalendarRecurrencePatternType.MonthEnd) || (pattern.getPatternType() == MapiCalendarRecurrencePatternType.HjMonth) || (pattern.getPatternType() == MapiCalendarRecurrencePatternType.HjMonthEnd))
					writer.write(((MapiCalendarMonthlyRecurrencePattern)pattern).getDay());
				else
					// hjMonthNth (0x0003) or hjYearNth (0x000b)
					if ((pattern.getPatternType() == MapiCalendarRecurrencePatternType.MonthNth) || (pattern.getPatternType() == MapiCalendarRecurrencePatternType.HjMonthNth))
					{
						// Nth patterns write the day-mask byte, three padding bytes, then the day
						// position.
						writer.write((byte)((MapiCalendarMonthlyNthRecurrencePattern)pattern).getDayOfWeek());
						writer.write(new byte[3]);
						writer.write((long)((MapiCalendarMonthlyNthRecurrencePattern)pattern).getDayPosition());
					}
			
			writer.write((long)pattern.getEndType()); //End type
			writer.write(pattern.getOccurrenceCount());
			writer.write((long)pattern.getWeekStartDay()); //First day of the week
			// Both instance counts are zero, so no deleted or modified dates follow.
			writer.write(0L); //Deleted instances count
			writer.write(0L); //Modified instances count
			
			// Start and end are written as minutes since 1601. An empty date writes a fixed
			// constant instead, and so does the end of a NeverEnd pattern.
			DateTime recurrenceStartDate = new DateTime(1601, 1, 1);
			//Start Date
			if (!DateTime.isEqual(RecurStart, DateTime.EMPTY))
				writer.write((long)DateTime.subtract(RecurStart, recurrenceStartDate).getTotalMinutes());
			else
				// Start Date
				writer.write(0x5AE980E0L);
			
			//End Date
			if (!DateTime.isEqual(RecurEnd, DateTime.EMPTY) && pattern.getEndType() != MapiCalendarRecurrenceEndType.NeverEnd)
				writer.write((long)DateTime.subtract(RecurEnd, recurrenceStartDate).getTotalMinutes());
			else
				// End Date
				writer.write(0x5AE980E0L);
			
			// These marker words are the ones parseRecurrencePattern checks before it reads
			// exceptions.
			writer.writeUInt16(0x3006);
			writer.writeUInt16(0x3009);
			
			
			// Minutes from the start of the day are measured from midnight to the local-time
			// start, so 09:30 gives 570.
			DateTime mStart = new DateTime(RecurStart.getYear(), RecurStart.getMonth(), RecurStart.getDay(), 0, 0, 0);
			
			
			if (!DateTime.isEqual(RecurStart, DateTime.EMPTY))
				//Minutes from start of day
				writer.write((long)DateTime.subtract(RecurStart.toLocalTime(), mStart).getTotalMinutes());
			else
				//Minutes from start of day
				writer.write(0L);
			
			DateTime mEnd = new DateTime(RecurEnd.getYear(), RecurEnd.getMonth(), RecurEnd.getDay(), 0, 0, 0);
			
			
			if (!DateTime.isEqual(RecurEnd, DateTime.EMPTY))
				writer.write((long)DateTime.subtract(RecurEnd.toLocalTime(), mEnd).getTotalMinutes());
			else
				//Minutes from start of day
				writer.write(0L);
			
			// A zero exception count and two zero words close the blob.
			writer.write(0); //Exception Count
			writer.writeUInt16(0x0000);
			writer.writeUInt16(0);
			writer.flush();
			return s.toArray();
		}
		finally
		{
			// The array is taken before the stream is closed in finally.
			if (s != null) s.close();
		}
	}
	
	/**
	 * Returns the Nth occurrence of the first BYDAY entry when it is 1 to 5; any other value, such
	 * as -1, and an empty list both give 0.
	 */
	private static int getDayPosition(ByDayCollection weekDayList)
	{
		if (weekDayList.size() > 0)
		{
			if (weekDayList.get(0).getNthOccurrence() == 1)
				return 1;
			if (weekDayList.get(0).getNthOccurrence() == 2)
				return 2;
			if (weekDayList.get(0).getNthOccurrence() == 3)
				return 3;
			if (weekDayList.get(0).getNthOccurrence() == 4)
				return 4;
			if (weekDayList.get(0).getNthOccurrence() == 5)
				return 5;
		}
		return 0;
	}
	
	/// <summary>
	/// Gets the type of the end.
	/// </summary>
	/// <param name="rrule">The RecurrenceRule instance.</param>
	/// <returns>The End number.</returns>
	private static int getEndType(RecurrenceRule rrule)
	{
		// A rule end type of 2 maps to 0x2022 and 1 maps to 0x2021; every other value maps to
		// 0x2023.
		int endType = rrule.getEndType();
		
		return (endType == 2) ? 0x2022 : ((endType == 1) ? 0x2021 : 0x2023);
	}
	
	/// <summary>
	/// Parses the day index.
	/// </summary>
	/// <param name="day">The two character day presentation.</param>
	/// <returns>Index of the for the week day.</returns>
	private static int parseDayIndex(String day)
	{
		// SU to SA map to 0 to 6; any name outside the weekday codes gives 1.
		switch (RecurrenceNames.indexOf(day))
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
	
	/// <summary>
	/// Indexes to day flag.
	/// </summary>
	/// <param name="day">The day index.</param>
	/// <returns>The day flag.</returns>
	private static int indexToDayFlag(int day)
	{
		// Index n from 0 to 6 gives 1 shifted left by n; any other index gives 2.
		switch (day)
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 4;
			case 3:
				return 8;
			case 4:
				return 16;
			case 5:
				return 32;
			case 6:
				return 64;
		}
		return 2;
	}
	
	/**
	 * ORs one bit for each BYDAY weekday, so MO and WE (1 and 3) give 2|8 = 10. An empty list
	 * gives 0 and out-of-range weekdays are ignored; days must not be null.
	 */
	private static int getDaysMask(ByDayCollection days)
	{
		int res = 0;
		for (ByDay day : days)
		{
			if (day.getDayOfWeek() == 0)
				res |= 1;
			else if (day.getDayOfWeek() == 1)
				res |= 2;
			else if (day.getDayOfWeek() == 2)
				res |= 4;
			else if (day.getDayOfWeek() == 3)
				res |= 8;
			else if (day.getDayOfWeek() == 4)
				res |= 16;
			else if (day.getDayOfWeek() == 5)
				res |= 32;
			else if (day.getDayOfWeek() == 6)
				res |= 64;
		}
		return res;
	}
}
