/*
 * Converts calendar recurrence data between three forms: a binary blob, which fromByteArray reads
 * into a pattern object; a parsed recurrence rule, which createPattern turns into a pattern; and
 * back to bytes through serializePattern. buildRecurrenceData runs the whole export path for one
 * property. It builds the pattern from the rule, adds an exception for each recurrence element and
 * a deleted date for each excluded date, computes occurrence counts and end dates, then
 * serializes. Dates are stored as minutes counted from the 1601 base. The same header signatures,
 * field order and empty-date marker are used by both the reader and the writer, so the two must be
 * changed together.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

public class MapiCalendarRecurrencePatternFactory
{
    /**
     * Reads the fields in a fixed order. Each read depends on how many bytes the earlier reads and
     * the pattern's own applyTo consumed, so no read may be skipped or reordered. A frequency
     * other than 8202 to 8205 throws ArgumentOutOfRangeException before any pattern is built.
     */
    static MapiCalendarRecurrencePattern fromByteArray(byte[] data)
    {
        if (data == null)
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        MapiCalendarRecurrencePattern recurrence;
        try
        {
            // The leading four bytes are skipped without being checked.
            reader.skip(4);
            final int frequency = reader.readUInt16() & 0xFFFF;
            int patternType = reader.readUInt16() & 0xFFFF;
            // The frequency picks the concrete pattern class: 8202 daily, 8203 weekly, and 8204 or
            // 8205 the shared yearly-and-monthly class.
            switch (frequency)
            {
                case 8204:
                case 8205:
                    recurrence = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    break;
                case 8202:
                    recurrence = new MapiCalendarDailyRecurrencePattern();
                    break;
                case 8203:
                    recurrence = new MapiCalendarWeeklyRecurrencePattern();
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            recurrence.setPatternType(patternType);
            recurrence.setCalendarType(reader.readUInt16() & 0xFFFF);
            long firstDateMinutes = reader.readUInt32();
            // Only for frequency 8205 is the first-date field turned into a month number. For
            // example, a stored 84960 minutes is 59 days after the 1601 base, which falls in month
            // 3, so setSecondDay(3) is called.
            if (frequency == 8205)
            {
                ((MapiCalendarYearlyAndMonthlyRecurrencePattern)recurrence).setSecondDay(
                        new DateTime(1601, 1, 1).addMinutes(firstDateMinutes & 0xFFFFFFFFL).getMonth());
            }

            // A daily pattern of type 0 stores its period in minutes, so it is divided back into
            // days. For example, a stored 2880 gives a period of 2. Every other pattern keeps the
            // raw value.
            recurrence.setPeriod((frequency == 8202 && patternType == 0) ? ((((long)reader.readUInt32() & 0xFFFFFFFFL) / 1440) & 0xFFFFFFFFL) : reader.readUInt32());

            int slidingFlag = ((int)(reader.readByte() & 0xFF));
            recurrence.setSlidingFlag((slidingFlag > 0) ? true : false);

            // Three bytes after the one-byte sliding flag are padding and are skipped.
            reader.skip(3);

            // The pattern reads its own type-specific fields from the same reader at this point,
            // before the shared end-type field.
            recurrence.applyTo(reader);
            recurrence.setEndType((int)((long) reader.readUInt32() & 0xFFFFFFFFL));

            // An end type stored as all ones is replaced by 8227, the same value computeEndType
            // uses when the rule has neither a count nor an end date.
            if (((long) recurrence.getEndType() & 0xFFFFFFFFL) == 0xFFFFFFFFL)
            {
                recurrence.setEndType(8227);
            }

            // The occurrence count is kept only for end types 8226 and 8225. Otherwise the field
            // is still read so that the following fields stay aligned.
            if (recurrence.getEndType() == 8226 || recurrence.getEndType() == 8225)
            {
                recurrence.setOccurrenceCount((long) reader.readUInt32());
            }
            else
            {
                reader.readUInt32();
            }

            recurrence.setWeekStartDay((int)(((long) reader.readUInt32() & 0xFFFFFFFFL)));

            // Every stored date in this block is an offset in minutes from this base, created with
            // kind 2.
            DateTime baseTimestamp = new DateTime(1601, 1, 1, 0, 0, 0, 2L);
            // 1525252319 marks an empty date value
            int deletedCount = reader.readInt32();
            // Entries that equal the empty-date marker are read but not added, so the list can end
            // up shorter than the stored count.
            for (int i = 0; i < deletedCount; i++)
            {
                final int deletedDateOffset = reader.readInt32();
                if (deletedDateOffset != 1525252319)
                {
                    recurrence.getDeletedInstanceDateTimes().addItem(baseTimestamp.addMinutes(deletedDateOffset).Clone());
                }
            }

            int modifiedCount = reader.readInt32();
            for (int i = 0; i < modifiedCount; i++)
            {
                final int modifiedInstanceDate = reader.readInt32();
                if (modifiedInstanceDate != 1525252319)
                {
                    recurrence.getModifiedInstanceDateTimes().addItem(baseTimestamp.addMinutes((long) modifiedInstanceDate).Clone());
                }
            }

            final int startDateMinutes = reader.readInt32();
            if (startDateMinutes != 1525252319)
            {
                recurrence.setStartDateTime(baseTimestamp.addMinutes((long) startDateMinutes).Clone());
            }

            final int endDateMinutes = reader.readInt32();
            if (endDateMinutes != 1525252319)
            {
                recurrence.setEndDateTime(baseTimestamp.addMinutes((long) endDateMinutes).Clone());
            }

            // Data that stops right after the end date is accepted, and the pattern is returned
            // without times of day or exceptions.
            if (reader.baseStream().getLength() == reader.baseStream().getPosition())
            {
                return recurrence;
            }

            // The two signature words must match the 0x3006 and 0x3009 pair that serializePattern
            // writes; 0x3008 is accepted as well. Any other value ends parsing quietly, with no
            // error.
            int signature1 = reader.readInt32();
            if (signature1 != 0x3006)
            {
                return recurrence;
            }

            signature1 = reader.readInt32();
            if (signature1 != 0x3009 && signature1 != 0x3008)
            {
                return recurrence;
            }

            // These two values are minute offsets into the day. They are added to the date-only
            // start and end read above.
            recurrence.setStartDateTime(recurrence.getStartDateTime().addMinutes((long)reader.readInt32()).Clone());
            recurrence.setEndDateTime(recurrence.getEndDateTime().addMinutes((long)reader.readInt32()).Clone());

            // The count defaults to 0, so data that ends before this field yields a pattern with
            // no exceptions instead of an error.
            short exceptionCount = 0;
            try
            {
                exceptionCount = reader.readInt16();
            }
            catch (EndOfStreamException ignored)
            {
                // the stream may end before the exception count
            }

            if (exceptionCount != 0)
            {
                for (int i = 0; i < exceptionCount; i++)
                {
                    // Each MapiCalendarExceptionInfo consumes its own record from the reader and
                    // is given the pattern it belongs to.
                    MapiCalendarExceptionInfo exceptionInfo = new MapiCalendarExceptionInfo(reader, recurrence);
                    recurrence.getExceptions().addItem(exceptionInfo);
                }
            }
        }
        finally
        {
            // The finally block runs on the early returns as well, so the reader is disposed on
            // every exit, including when an exception is thrown.
            if (reader != null)
                reader.dispose();
        }

        return recurrence;
    }

    /**
     * Returns the value unchanged when no zone is given. Otherwise it returns the zone's local
     * form of a copy.
     */
    private static DateTime toZoneTime(DateTime time, MapiCalendarTimeZone zone)
    {
        if (zone == null)
        {
            return time;
        }
        else
        {
            return zone.toLocal(time.Clone());
        }
    }

    /**
     * Returns null when the property carries no recurrence wrapper, when the wrapper has no rule,
     * or when createPattern does not recognise the rule's frequency. Otherwise it returns the
     * bytes from serializePattern. It may also write an end-date property onto the message as a
     * side effect.
     */
    static byte[] buildRecurrenceData(PropertyTag property, List<RecurrenceElement> recurrenceElements, MapiCalendarTimeZone timeZone, MapiMessageItemBase message)
    {
        ArgumentGuard.requireNonNull(property, ByteStringDecoder.decode(new byte[]{}));
        RecurrenceWrapper wrapper = TypeCaster.cast(property.getValue(ByteStringDecoder.decode(new byte[]{})), RecurrenceWrapper.class);
        if (wrapper == null)
        {
            return null;
        }

        RecurrenceRuleValue rule = wrapper.getRule();
        if (rule == null)
        {
            return null;
        }

        MapiCalendarRecurrencePattern pattern = createPattern(rule);
        if (pattern == null)
        {
            return null;
        }

        if (recurrenceElements != null)
        {
            // One calendar view of the message is created up front and shared by every exception's
            // writeExceptionAttachment call.
            MapiCalendar calendar = new MapiCalendar(message, false);
            for (RecurrenceElement element : recurrenceElements)
            {
                DateTime localDateTime = element.getSectionThree().getDateValue().getDateTime().Clone();

                // Dates of kind 1 are moved into the target zone and then re-tagged as kind 2, so
                // all three exception times reach the exception object in the same kind. The same
                // steps are repeated below for the original start and the end.
                if (localDateTime.getKind() == 1L)
                {
                    localDateTime = toZoneTime(localDateTime.Clone(), timeZone).Clone();
                    localDateTime = DateTime.specifyKind(localDateTime.Clone(), 2L);
                }

                localDateTime = localDateTime.Clone();

                DateTime originalStartDateTime = element.getSectionNine().getDateValue().getDateTime().Clone();

                if (originalStartDateTime.getKind() == 1L)
                {
                    originalStartDateTime = toZoneTime(originalStartDateTime.Clone(), timeZone).Clone();
                    originalStartDateTime = DateTime.specifyKind(originalStartDateTime.Clone(), 2L);
                }

                originalStartDateTime = originalStartDateTime.Clone();

                DateTime endDateTime = element.getSectionFour().getDateValue().getDateTime().Clone();
                if (endDateTime.getKind() == 1L)
                {
                    endDateTime = toZoneTime(endDateTime.Clone(), timeZone).Clone();
                    endDateTime = DateTime.specifyKind(endDateTime.Clone(), 2L);
                }

                endDateTime = endDateTime.Clone();

                MapiAttachmentCollection attachments = new MapiAttachmentCollection(message);

                // The Unicode setting and code page of the message are passed on, so each alarm
                // attachment is encoded the same way as the message.
                int storeUnicode = message.isStoreUnicodeOk() ? 1 : 0;
                AlarmBuilder alarmBuilder = element.getAlarms(ByteStringDecoder.decode(new byte[]{}));
                for (int i = 0; i < alarmBuilder.count(); i++)
                {
                    attachments.addMapiAttachment(((ItemImportance) alarmBuilder.getItem(i)).getMedia().toMapiAttachment(storeUnicode, message.getCodePage(), i, true));
                }

                ContentLine statusProperty = element.getContentLine(ContentLine.BUSY_STATUS_NAME);
                ContentLine alarmProperty = element.getContentLine(ByteStringDecoder.decode(new byte[]{}));
                int alarmOffset = 0;

                if (alarmProperty != null)
                {
                    // The reminder offset is the alarm duration in minutes. It stays 0 when the
                    // element has no such content line.
                    alarmOffset = new Duration2(alarmProperty.getValue()).getMinutes();
                }

                MapiCalendarExceptionInfo exception = new MapiCalendarExceptionInfo(timeZone);
                exception.setStartTimeRaw(localDateTime.Clone());
                exception.setOriginalStartRaw(originalStartDateTime.Clone());
                exception.setEndTimeRaw(endDateTime.Clone());
                exception.setSubject((element.getSectionEight() != null) ? element.getSectionEight().getText() : null);
                exception.setLocation((element.getSectionSix() != null) ? element.getSectionSix().getText() : null);
                exception.setBody((element.getSectionTwo() != null) ? element.getSectionTwo().getText() : null);
                exception.setAttachments(attachments);
                // A busy status of -1 stands for an element that has no busy-status line.
                exception.setBusyStatus((statusProperty != null) ? ((EnumStringValue) statusProperty).getNumericValue() : -1);
                exception.setReminderDelta(alarmOffset);
                exception.writeExceptionAttachment(calendar, message);

                // Each exception also records its start as a modified instance date, so the
                // modified list grows by one entry per recurrence element.
                pattern.getExceptions().addItem(exception);
                pattern.getModifiedInstanceDateTimes().addItem(localDateTime.Clone());
            }
        }

        Iterable deletedInstances = property.getParameter(ByteStringDecoder.decode(new byte[]{}));
        if (deletedInstances != null)
        {
            // Excluded dates found in several content lines are checked with containsItem first,
            // so each date is added only once.
            for (ContentLine deletedInstance : (Iterable<ContentLine>) deletedInstances)
            {
                Iterator iterator = ((NamedStringValue) deletedInstance).getDates().iterator();
                while (iterator.hasNext())
                {
                    DateTime utcTime = ((DateTimeEnd) iterator.next()).getDateTime().Clone();
                    if (!pattern.getDeletedInstanceDateTimes().containsItem(utcTime.Clone()))
                    {
                        pattern.getDeletedInstanceDateTimes().addItem(utcTime.Clone());
                    }
                }
            }
        }

        CalendarRecurrence cal = new CalendarRecurrence(property.toString());
        DateTime startDateTime = cal.getStartDateTime().Clone();
        DateTime endDateTime = cal.getEndDateTime().Clone();

        // Only end types 8226 and 8225 need the full occurrence list, which gives both the count
        // and the last date. adjustRules runs first so the rules start from zone-corrected times.
        if (pattern.getEndType() == 8226 || pattern.getEndType() == 8225) /* after date and after count */
        {
            adjustRules(timeZone, cal, startDateTime);

            DateCollection dates = cal.generateAllOccurrences();
            if (dates != null)
            {
                pattern.setOccurrenceCount(dates.size());
                if (dates.size() > 0)
                {
                    dates.get_Item(dates.size() - 1).CloneTo(endDateTime);
                    DateTime time2 = cal.getEndDateTime().Clone();
                    // The new end keeps the date of the last occurrence but takes its time of day
                    // and kind from the series end. For example, a last occurrence on some day
                    // combined with a series ending at 10:30 gives that day at 10:30.
                    endDateTime = new DateTime(endDateTime.getYear(),endDateTime.getMonth(),endDateTime.getDay(),time2.getHour(),time2.getMinute(),time2.getSecond(),time2.getKind());

                    DateTime cutoff = endDateTime.Clone();
                    // A cutoff at exactly midnight is stored as a plain date of kind 1. Any other
                    // cutoff is converted with the zone's toUtc when a zone exists.
                    if (cutoff.getHour() == 0 && cutoff.getMinute() == 0)
                    {
                        cutoff = DateTime.specifyKind(cutoff.Clone().getDate(), 1L);
                    }
                    else if (timeZone != null)
                    {
                        cutoff = timeZone.toUtc(cutoff.Clone());
                    }

                    // The cutoff is written to the message as tag 0x40 under id 33334 in the
                    // appointment property set.
                    message.setPropertyByTag(0x40, MapiProperty.toPropertyValue(cutoff.Clone()), 33334L, PropertySetIds.APPOINTMENT.getGuid());
                }
            }
        }

        MapiCalendarWeeklyRecurrencePattern weeklyPattern = TypeCaster.cast(pattern, MapiCalendarWeeklyRecurrencePattern.class);
        // A weekly pattern with no day mask takes the day of the series start. For example,
        // day-of-week 2 becomes flag 4.
        if (weeklyPattern != null && weeklyPattern.getDayOfWeek() == 0)
        {
            weeklyPattern.setDayOfWeek(toDayFlag(cal.getStartDateTime().getDayOfWeek()));
        }

        ContentLine allDayProperty = property.getValue(ContentLine.ALL_DAY_NAME);
        boolean isAllDay = (allDayProperty != null && StringUtil.containsFlag(allDayProperty.getValue(), ByteStringDecoder.decode(new byte[]{}), (short)5));

        // The four override times are passed as MinValue, so serializePattern falls back to the
        // pattern's own start and end.
        return serializePattern(pattern, startDateTime.Clone(), endDateTime.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), timeZone, isAllDay);
    }

    /**
     * Maps the rule's frequency name by its position in defaultNames: position 0 gives a daily
     * pattern, 1 a weekly pattern, and 2 or 3 the yearly-and-monthly class. Any other name returns
     * null. A missing count (-1) becomes 10, and a missing interval becomes 1.
     */
    static MapiCalendarRecurrencePattern createPattern(RecurrenceRuleValue rule)
    {
        long ruleCount = (rule.getCount() != -1) ? rule.getCount() & 0xFFFFFFFFL : 10;
        long interval = rule.getSize() != -1 ? rule.getSize() & 0xFFFFFFFFL : 1;

        switch (defaultNames.indexOf(rule.getValue()))
        {
            case 0:

                MapiCalendarDailyRecurrencePattern daily = new MapiCalendarDailyRecurrencePattern();
                applyEndType(daily, rule);
                daily.setOccurrenceCount(ruleCount);
                daily.setPatternType((int)(long)0);
                daily.setPeriod(interval);
                daily.setWeekStartDay(toDayOfWeek(rule.getCharset()));
                return daily;

            case 1:

                MapiCalendarWeeklyRecurrencePattern weekly = new MapiCalendarWeeklyRecurrencePattern();
                applyEndType(weekly, rule);
                weekly.setOccurrenceCount(ruleCount);
                weekly.setPatternType((int)(long)1);
                weekly.setPeriod(interval);
                weekly.setWeekStartDay(toDayOfWeek(rule.getCharset()));
                weekly.setDayOfWeek(getDayFlags(rule.getParameters()));
                return weekly;

            case 2:
            case 3:

                MapiCalendarYearlyAndMonthlyRecurrencePattern monthly = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                applyEndType(monthly, rule);
                monthly.setOccurrenceCount(ruleCount);
                // Yearly rules store their interval in months. For example, an interval of 1
                // becomes a period of 12, while a monthly interval of 2 stays 2.
                monthly.setPeriod((interval & 0xFFFFFFFFL) * ((RecurrenceRuleValue.MONTHLY.equals(rule.getValue())) ? 1 : 12) & 0xFFFFFFFFL);

                if (rule.getDays().size() != 0)
                {
                    monthly.setDay(Base64.objectToLong(rule.getDays().get_Item(0)));
                }

                // Type 3 is chosen when day codes are present, unless the rule is yearly and also
                // lists month days, in which case type 2 is chosen. For example, a monthly rule
                // with day codes gets 3, and a yearly rule with day codes and days gets 2.
                monthly.setPatternType((rule.getParameters().size() != 0 && (!RecurrenceRuleValue.YEARLY.equals(rule.getValue()) || (rule.getDays().size() <= 0))) ? 3 : 2);

                monthly.setWeekStartDay(toDayOfWeek(rule.getCharset()));
                monthly.setDayOfWeek(getDayFlags(rule.getParameters()));
                monthly.setPosition(computePosition(rule));

                // The first listed month is stored through setSecondDay. fromByteArray fills the
                // same field from the first-date month.
                if (rule.getMonths().size() > 0)
                {
                    monthly.setSecondDay(rule.getMonths().get_Item(0).intValue());
                }

                return monthly;

            default:
                return null;
        }
    }

    /**
     * Sets the end type from the rule. For end type 8225, it also copies the rule's end date, but
     * only when that date is later than MinValue.
     */
    private static void applyEndType(MapiCalendarRecurrencePattern daily, RecurrenceRuleValue rule)
    {
        daily.setEndType(computeEndType(rule));

        if (daily.getEndType() == 8225 && rule.getSource() != null && DateTime.op_GreaterThan(rule.getSource().getDateTime(), DateTime.MinValue))
        {
            daily.setEndDateTime(rule.getSource().getDateTime().Clone());
        }
    }

    /**
     * Changes the rules inside cal in place, and only when a zone is given. A midnight start is
     * kept as a date of kind 1, and any other start is converted with toUtc. An until time is
     * converted too, unless it is MaxValue, which stands for no limit.
     */
    private static void adjustRules(MapiCalendarTimeZone timeZone, CalendarRecurrence cal, DateTime startDateTime)
    {
        for (RecurrenceRule subRule : cal.getRRules())
        {
            if (timeZone != null)
            {
                if (startDateTime.getHour() == 0 && startDateTime.getMinute() == 0)
                {
                    subRule.startTime = DateTime.specifyKind(startDateTime.Clone().getDate(), 1L);
                }
                else
                {
                    subRule.startTime = timeZone.toUtc(startDateTime.Clone());
                }

                if (!DateTime.op_Equality(subRule.getUntilTime(), DateTime.MaxValue))
                {
                    subRule.endTime = timeZone.toUtc(subRule.getUntilTime().Clone());
                }
            }
        }
    }

    /**
     * The raw parameters override the derived start, end and exception times only when they differ
     * from MinValue. The method also changes the pattern: it replaces the start with the first
     * generated occurrence, may fill in a missing day of month, and may reset the occurrence
     * count.
     */
    static byte[] serializePattern(MapiCalendarRecurrencePattern recurrence, DateTime startDateTime, DateTime endDateTime, DateTime exceptionTimeRaw, DateTime originalStartRaw, DateTime artifactEndTimeRaw, DateTime recurrenceEndOverrideRaw, MapiCalendarTimeZone timeZone, boolean isAllDay)
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(stream);
            writer.write(0x3004);
            writer.write(0x3004);
            writer.write(recurrence.getFrequency());
            writer.write(recurrence.getPatternType());
            writer.write(recurrence.getCalendarType());

            DateTime baseTime = new DateTime(1601, 1, 1);
            switch (recurrence.getFrequency())
            {
                case 8202:
                    // The daily first-date field is the start date in minutes modulo the period in
                    // minutes. Because the start is a whole date, period 1 always gives 0; for
                    // period 2, the result is 1440 when the day count from 1601 is odd.
                    writer.write((TypeCaster.encodeDouble(DateTime.op_Subtraction(startDateTime.getDate(), baseTime).getTotalMinutes() % ((recurrence.getPeriod() & 0xFFFFFFFFL) * 1440 & 0xFFFFFFFFL),14)));
                    break;

                case 8203:
                    // The start is moved back to the week-start day of its week, and the minutes
                    // are taken modulo the period in weeks. For example, a start on day 3 with
                    // week start 0 moves back 3 days.
                    writer.write( ( ( (TypeCaster.decodeDouble(DateTime.op_Subtraction(startDateTime.addDays(recurrence.getWeekStartDay() - startDateTime.getDayOfWeek()).Clone().getDate(), baseTime).getTotalMinutes(),14) % ((recurrence.getPeriod() & 0xFFFFFFFFL) * 10080 & 0xFFFFFFFFL) ) & 0xFFFFFFFFL ) & 0xFFFFFFFFL ) );
                    break;

                case 8204: // Yearly
                case 8205: // Monthly
                    RecurrenceRule recurrenceRule = RecurrenceRule.parse(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { recurrence.toRecord() }));
                    // The start must satisfy the rule either as given or in zone form. Otherwise
                    // an exception is built, and it is thrown unless tryIgnore accepts it.
                    if (!recurrenceRule.matchesAllRules(startDateTime.Clone()) && !recurrenceRule.matchesAllRules(toZoneTime(startDateTime.Clone(), timeZone).Clone()))
                    {
                        AsposeException ex = new AsposeException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { startDateTime.toString(), recurrenceRule.getFriendlyText() }));
                        ex.setIgnoreKey(ByteStringDecoder.decode(new byte[]{}));
                        if (!ex.tryIgnore(ByteStringDecoder.decode(new byte[]{}), StringUtil.constant))
                            throw ex;
                    }

                    CalendarRecurrence calRec = new CalendarRecurrence();
                    calRec.getRRules().add(recurrenceRule);
                    calRec.setStartDateTime(startDateTime.Clone());
                    adjustRules(timeZone, calRec, startDateTime);

                    DateCollection occurrences = calRec.generateNextOccurrencesFromStart(1);
                    // The pattern's start becomes the first generated occurrence, or the given
                    // start if none is generated.
                    recurrence.setStartDateTime((occurrences.size() > 0) ? occurrences.get_Item(0) : startDateTime.Clone());

                    // Only the month of the start is kept, measured from the 1601 base. For
                    // example, month 3 gives 59 days, which is 84960 minutes.
                    DateTime utcStartMonth = new DateTime(1601, recurrence.getStartDateTime().getMonth(), 1);
                    writer.write((TypeCaster.encodeDouble(DateTime.op_Subtraction(utcStartMonth, baseTime).getTotalMinutes(),14)));
                    break;

                default:
                    writer.write(0L);
                    break;
            }

            // This mirrors the division in fromByteArray: a daily type-0 period of 2 is written as
            // 2880.
            if (recurrence.getFrequency() == 8202 && recurrence.getPatternType() == 0)
            {
                writer.write((recurrence.getPeriod() & 0xFFFFFFFFL) * 1440);
            }
            else
            {
                writer.write(recurrence.getPeriod());
            }

            if (recurrence.getSlidingFlag())
            {
                writer.write(1L);
            }
            else
            {
                writer.write(0L);
            }

            // The type-specific fields are chosen by pattern type and frequency: a day mask with
            // three padding bytes, a day of month, or a day mask plus padding plus a week
            // position. Other combinations write nothing here.
            if (recurrence.getPatternType() == 1 && recurrence.getFrequency() == 8203)
            {
                writer.write((byte)((MapiCalendarWeeklyRecurrencePattern) recurrence).getDayOfWeek());
                writer.write(new byte[3]);
            }
            else if (recurrence.getPatternType() == 1 && recurrence.getFrequency() == 8202)
            {
                writer.write((byte)((MapiCalendarDailyRecurrencePattern) recurrence).getDayOfWeek());
                writer.write(new byte[3]);
            }
            else if (recurrence.getPatternType() == 2 || recurrence.getPatternType() == 4 || recurrence.getPatternType() == 10 || recurrence.getPatternType() == 12)
            {
                MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyAndMonthly = (MapiCalendarYearlyAndMonthlyRecurrencePattern) recurrence;
                // A day of month of 0 is replaced by the start's day, and the new value is stored
                // back on the pattern.
                if ((yearlyAndMonthly.getDay() & 0xFFFFFFFFL) == 0)
                {
                    yearlyAndMonthly.setDay(startDateTime.getDay() & 0xFFFFFFFFL);
                }

                writer.write(yearlyAndMonthly.getDay());
            }
            else if (recurrence.getPatternType() == 3 || recurrence.getPatternType() == 11)
            {
                MapiCalendarYearlyAndMonthlyRecurrencePattern yearlyAndMonthly = (MapiCalendarYearlyAndMonthlyRecurrencePattern) recurrence;
                writer.write((byte)yearlyAndMonthly.getDayOfWeek());
                writer.write(new byte[3]);
                writer.write((long) yearlyAndMonthly.getPosition());
            }

            writer.write((long) recurrence.getEndType());

            DateTime endDate = DateTime.MinValue.Clone();

            // For end types other than 8227 and 0, occurrences are generated to find the real last
            // date. End type 8226 generates exactly the stored count; other end types generate up
            // to the rule's own end, or up to the given end date when the rule has none.
            if (recurrence.getEndType() != 8227 && recurrence.getEndType() != 0)
            {
                RecurrenceRule recurrenceRule = RecurrenceRule.parse(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { recurrence.toRecord() }));
                CalendarRecurrence calRec = new CalendarRecurrence();

                calRec.getRRules().add(recurrenceRule);
                calRec.setStartDateTime(startDateTime.Clone());
                adjustRules(timeZone, calRec, startDateTime);

                DateCollection occurrences;

                if (recurrence.getEndType() == 8226)
                    occurrences = calRec.generateNextOccurrencesFromStart((int)recurrence.getOccurrenceCount());
                else
                {
                    if (recurrenceRule == null || recurrenceRule.endTime == null)
                    {
                        occurrences = calRec.generateOccurrencesUntil(
                                (DateTime.op_Inequality(recurrence.getEndDateTime(), DateTime.MinValue) ? recurrence.getEndDateTime() : endDateTime.Clone())
                        );
                    }
                    else
                        occurrences = calRec.generateAllOccurrences();
                }

                if (occurrences.size() > 0)
                {
                    if (recurrence.getEndType() == 8225)
                    {
                        // For end type 8225, the count is recomputed from the generated
                        // occurrences.
                        recurrence.setOccurrenceCount(occurrences.size());

                        if (DateTime.op_Inequality(endDateTime,DateTime.MinValue))
                            (DateTime.op_Inequality(recurrence.getEndDateTime(), DateTime.MinValue) ? recurrence.getEndDateTime() : endDateTime).CloneTo(endDate);

                        // When the chosen end equals the date of the rule's until time, the end is
                        // moved one day earlier.
                        if (DateTime.op_Equality(endDate,calRec.getRRules().get_Item(0).getUntilTime().getDate()))
                        {
                            calRec.getRRules().get_Item(0).getUntilTime().addDays(-1.0).CloneTo(endDate);
                        }
                    }
                    else
                    {
                        occurrences.get_Item(occurrences.size() - 1).CloneTo(endDate);
                    }
                }
            }

            // End type 8227 always writes a count of 10, whatever the pattern holds.
            writer.write((recurrence.getEndType() == 8227) ? 10L : recurrence.getOccurrenceCount());
            writer.write(recurrence.getWeekStartDay() & 0xFFFFFFFFL);
            writer.write(recurrence.getDeletedInstanceDates().size() & 0xFFFFFFFFL);

            Iterator deletedIterator = recurrence.getDeletedInstanceDateTimes().iterator();
            while (deletedIterator.hasNext())
            {
                writer.write((TypeCaster.encodeDouble(dateMinutesSince1601(((DateTime) deletedIterator.next()).Clone()),14)));
            }

            writer.write(recurrence.getModifiedInstanceDates().size() & 0xFFFFFFFFL);

            Iterator modifiedIterator = recurrence.getModifiedInstanceDateTimes().iterator();
            while (modifiedIterator.hasNext())
            {
                writer.write((TypeCaster.encodeDouble(dateMinutesSince1601(((DateTime) modifiedIterator.next()).Clone()),14)));
            }

            // The start-date field uses the first value that is set, in this order: the raw
            // override, the pattern start, the given start. If none is set, it writes the
            // empty-date marker.
            if (DateTime.op_Inequality(artifactEndTimeRaw,DateTime.MinValue))
            {
                writer.write((TypeCaster.encodeDouble(minutesSince1601(artifactEndTimeRaw.Clone(), timeZone),14)));
            }
            else if (DateTime.op_Inequality(recurrence.getStartDateTime(),DateTime.MinValue))
            {
                writer.write((TypeCaster.encodeDouble(dateMinutesSince1601(recurrence.getStartDateTime()),14)));
            }
            else if (DateTime.op_Inequality(startDateTime,DateTime.MinValue))
            {
                writer.write((TypeCaster.encodeDouble(dateMinutesSince1601(startDateTime.Clone()),14)));
            }
            else
            {
                writer.write(1525252319L);
            }

            // The end-date field uses the raw override, then the computed end date. If neither is
            // set, it writes the empty-date marker.
            if (DateTime.op_Inequality(recurrenceEndOverrideRaw,DateTime.MinValue))
            {
                writer.write((TypeCaster.encodeDouble(minutesSince1601(recurrenceEndOverrideRaw.Clone(), timeZone),14)));
            }
            else if (DateTime.op_Inequality(endDate,DateTime.MinValue))
            {
                writer.write((TypeCaster.encodeDouble(dateMinutesSince1601(endDate.Clone()),14)));
            }
            else
            {
                writer.write(1525252319L);
            }

            // These are the signatures that fromByteArray checks before reading times of day and
            // exceptions.
            writer.writeInt(0x3006);
            writer.writeInt(0x3009);

            DateTime localEarlyStart = new DateTime();
            int earlyStartTime = 0;

            if (DateTime.op_Inequality(exceptionTimeRaw,DateTime.MinValue))
            {
                exceptionTimeRaw.CloneTo(localEarlyStart);
            }
            else
            {
                startDateTime.CloneTo(localEarlyStart);
            }

            // The start time of day is written as minutes since midnight in the zone's local form.
            // For example, 09:00 gives 540.
            if (DateTime.op_Inequality(localEarlyStart,DateTime.MinValue))
            {
                earlyStartTime = (TypeCaster.decodeDouble(minutesIntoDay(localEarlyStart.Clone(), timeZone),14));
                writer.writeInt(earlyStartTime);
            }
            else
            {
                writer.write(0L);
            }

            // An all-day series writes 1440. When both exception raws are set, the end is the
            // start minutes plus the original-minus-exception difference. Otherwise it is the
            // end's minutes since midnight, or 0 when no end is given.
            if (isAllDay)
            {
                writer.writeInt(1440);
            }
            else if (DateTime.op_Inequality(originalStartRaw, DateTime.MinValue) && DateTime.op_Inequality(exceptionTimeRaw,DateTime.MinValue))
            {
                writer.writeInt(earlyStartTime + (TypeCaster.decodeDouble(DateTime.op_Subtraction(originalStartRaw, exceptionTimeRaw).getTotalMinutes(),14)));
            }
            else
            {
                if (DateTime.op_Inequality(endDateTime,DateTime.MinValue))
                    writer.writeInt((TypeCaster.decodeDouble(minutesIntoDay(endDateTime.Clone(), timeZone),14)));
                else
                    writer.write(0L);
            }

            writer.write(recurrence.getExceptions().size() & 0xFFFF);

            DateTime an1601 = new DateTime(1601, 1, 1);
            for (MapiCalendarExceptionInfo exception : recurrence.getExceptions())
            {
                writer.write(TypeCaster.encodeDouble(DateTime.op_Subtraction(normalizeKind(exception.getStartTimeRaw(), timeZone),an1601).getTotalMinutes(),14));
                writer.write(TypeCaster.encodeDouble(DateTime.op_Subtraction(normalizeKind(exception.getEndTimeRaw(), timeZone),an1601).getTotalMinutes(),14));
                writer.write(TypeCaster.encodeDouble(DateTime.op_Subtraction(normalizeKind(exception.getOriginalStartRaw(), timeZone),an1601).getTotalMinutes(),14));

                // The override flags decide which of the optional fields below are written for
                // each exception. Each bit is tested separately.
                int combinedFlags = exception.getOverrideFlags() & 0xFFFF;
                writer.write(combinedFlags);

                if (exception.hasOverrideFlag(1))
                {
                    String subject = exception.getSubject();
                    if (subject == null)
                        subject = "";

                    // Subjects are written as ANSI bytes: first the length plus one, then the
                    // length, then the bytes. For example, a 5-byte subject writes 6, 5 and the 5
                    // bytes. A null subject is written as an empty one.
                    byte[] encodedSubjectBytes = TextEncoding.getAnsi().getBytes(subject);
                    int subjectLengthPlusOne = encodedSubjectBytes.length + 1;
                    writer.write(subjectLengthPlusOne & 0xFFFF);
                    int subjectLength = encodedSubjectBytes.length;
                    writer.write(subjectLength & 0xFFFF);
                    writer.write(encodedSubjectBytes);
                }

                if (exception.hasOverrideFlag(2))
                {
                    writer.writeInt(exception.getMeetingType());
                }

                if (exception.hasOverrideFlag(4))
                {
                    writer.writeInt(exception.getReminderDelta());
                }

                if (exception.hasOverrideFlag(8))
                {
                    writer.writeInt(Base64.booleanToInt(Boolean.valueOf(exception.getReminderSet())));
                }

                if (exception.hasOverrideFlag(16))
                {
                    String location = exception.getLocation();
                    if (location == null)
                        location = "";

                    byte[] encodedLocation = TextEncoding.getAnsi().getBytes(location);
                    writer.write((encodedLocation.length + 1) & 0xFFFF);
                    writer.write(encodedLocation.length & 0xFFFF);
                    writer.write(encodedLocation);
                }

                if (exception.hasOverrideFlag(32))
                {
                    writer.writeInt(exception.getBusyStatus());
                }

                if (exception.hasOverrideFlag(64))
                {
                    writer.writeInt(1);
                }

                if (exception.hasOverrideFlag(128))
                {
                    writer.writeInt(exception.getSubType());
                }
            }

            // A second block follows with one record per exception, in the same order as the
            // first. Subject and location are repeated there as a character count followed by
            // Unicode bytes.
            writer.write(0L);

            for (MapiCalendarExceptionInfo exception : recurrence.getExceptions())
            {
                writer.write(4L);
                writer.writeInt(0);

                boolean hasSubject = exception.hasOverrideFlag(1);
                boolean hasLocation = exception.hasOverrideFlag(16);

                // The three times are repeated only when the record carries a subject or a
                // location.
                if (hasSubject || hasLocation)
                {
                    writer.write(0L);
                    writer.write(TypeCaster.encodeDouble(DateTime.op_Subtraction(normalizeKind(exception.getStartTimeRaw(), timeZone),an1601).getTotalMinutes(),14));
                    writer.write(TypeCaster.encodeDouble(DateTime.op_Subtraction(normalizeKind(exception.getEndTimeRaw(), timeZone),an1601).getTotalMinutes(),14));
                    writer.write(TypeCaster.encodeDouble(DateTime.op_Subtraction(normalizeKind(exception.getOriginalStartRaw(), timeZone),an1601).getTotalMinutes(),14));
                }

                if (hasSubject)
                {
                    String subject = exception.getSubject();
                    if (subject == null)
                        subject = "";
                    writer.write((short) subject.length());

                    writer.write(TextEncoding.getUnicode().getBytes(subject));
                }

                if (hasLocation)
                {
                    String location = exception.getLocation();
                    if (location == null)
                        location = "";
                    writer.write((short) location.length());

                    writer.write(TextEncoding.getUnicode().getBytes(location));
                }
                writer.write(0L);
            }
            writer.write(0L);

            writer.flush();
            return stream.toArray();
        }
        finally
        {
            // The stream is disposed after its bytes have been copied out by toArray, and also
            // when an exception is thrown.
            if(stream != null)
                stream.dispose();
        }
    }

    /**
     * Converts kind 1 values to local time, through the zone when one is given and through
     * toLocalTime when it is not. Values of any other kind are returned unchanged.
     */
    static DateTime normalizeKind(DateTime dateTime, MapiCalendarTimeZone timeZone)
    {
        if (dateTime.getKind() == 1L)
        {
            if (timeZone == null)
            {
                return dateTime.toLocalTime();
            }
            return toZoneTime(dateTime.Clone(), timeZone);
        }
        return dateTime;
    }

    /**
     * Returns minutes since midnight after normalization. For example, 13:30 gives 810.
     */
    private static double minutesIntoDay(DateTime dateTime, MapiCalendarTimeZone timeZone)
    {
        dateTime = normalizeKind(dateTime.Clone(), timeZone).Clone();
        return DateTime.op_Subtraction(dateTime, new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay())).getTotalMinutes();
    }

    /**
     * Keeps only the date part after zone normalization, so the result is always a whole number of
     * days in minutes.
     */
    private static double minutesSince1601(DateTime dateTime, MapiCalendarTimeZone timeZone)
    {
        DateTime baseTime = new DateTime(1601, 1, 1);
        dateTime = normalizeKind(dateTime.Clone(), timeZone).Clone();
        return (DateTime.op_Subtraction(new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()), baseTime)).getTotalMinutes();
    }

    /**
     * Works like minutesSince1601 but without zone normalization, so the value's own date is used
     * as it is.
     */
    private static double dateMinutesSince1601(DateTime dateTime)
    {
        DateTime baseTime = new DateTime(1601, 1, 1);
        return (DateTime.op_Subtraction(new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()), baseTime)).getTotalMinutes();
    }

    /**
     * The first day code's ordinal is used. Only when that maps to 0 does the method fall back to
     * the first entry of getSource2.
     */
    private static int computePosition(RecurrenceRuleValue parsedRecurrence)
    {
        int position = 0;

        OrdinalCodeList ordinalCodes = parsedRecurrence.getParameters();
        if (ordinalCodes.size() > 0)
        {
            position = mapPosition(ordinalCodes.get_Item(0).getOrdinal());
        }

        if (position == 0)
        {
            IntegerList ordinals = parsedRecurrence.getSource2();
            if (ordinals.size() > 0)
            {
                position = mapPosition(ordinals.get_Item(0).intValue());
            }
        }

        return position;
    }

    /**
     * Ordinals 1 to 4 are kept as they are, while 5 and -1 both become 5. Any other value, such as
     * -2, gives 0.
     */
    private static int mapPosition(int hint)
    {
        switch (hint)
        {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
            case -1:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * A count with no end date gives 8226, unless the count is 0, which gives 8227. An end date
     * with no count gives 8225. Both or neither give 8227.
     */
    private static int computeEndType(RecurrenceRuleValue parsedRecurrence)
    {
        int maxAge = parsedRecurrence.getCount();
        DateOnlyEnd endDate = parsedRecurrence.getSource();

        if (maxAge != -1 && endDate == null)
        {
            return maxAge == 0 ? 8227 : 8226;
        }

        return (maxAge == -1 && endDate != null) ? 8225 : 8227;
    }

    /**
     * Maps defaultNames positions 4 to 10 to day numbers 0 to 6. Any other value, including names
     * outside the table, gives 1.
     */
    private static int toDayOfWeek(String value)
    {
        switch (defaultNames.indexOf(value))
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

    /**
     * Returns 1 shifted left by the day number. For example, day 3 gives 8. Values outside 0 to 6
     * give 2.
     */
    private static int toDayFlag(int day)
    {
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
            default:
                return 2;
        }
    }

    /**
     * ORs together the bits of every code. The seven tests set 1 through 0x40, so one code can set
     * more than one bit, and a code that matches no test adds nothing.
     */
    private static int getDayFlags(OrdinalCodeList codes)
    {
        int dayFlag = 0;

        for (DayOfWeekFlag code : codes)
        {
            if (StringUtil.matches(code.getCode(), ""))
                dayFlag |= 1;
            if (StringUtil.matches(code.getCode(), ""))
                dayFlag |= 2;
            if (StringUtil.matches(code.getCode(), ""))
                dayFlag |= 4;
            if (StringUtil.matches(code.getCode(), ""))
                dayFlag |= 8;
            if (StringUtil.matches(code.getCode(), ""))
                dayFlag |= 0x10;
            if (StringUtil.matches(code.getCode(), ""))
                dayFlag |= 0x20;
            if (StringUtil.matches(code.getCode(), ""))
                dayFlag |= 0x40;
        }
        return dayFlag;
    }

    /**
     * Only the first rule of the parsed text is turned into a pattern. Its excluded dates are
     * added to the deleted list. Text without any rule returns null.
     */
    public static MapiCalendarRecurrencePattern fromString(String recurrenceRule)
    {
        if (recurrenceRule == null)
            return null;

        MapiCalendarRecurrencePattern recurrence = null;

        CalendarRecurrence calendarRec = new CalendarRecurrence(recurrenceRule);

        if (calendarRec.getRRules().size() > 0)
        {
            RecurrenceRule rule = calendarRec.getRRules().get_Item(0);
            recurrence = createPattern(new RecurrenceRuleValue(rule.getRuleText()));

            for (DateTime exDate : calendarRec.getExDates())
                recurrence.getDeletedInstanceDateTimes().addItem(exDate.Clone());
        }
        return recurrence;
    }
    /**
     * Lookup table for frequency and day names. createPattern uses positions 0 to 3, and
     * toDayOfWeek uses positions 4 to 10, so the order of entries must stay fixed.
     */
    private static final ColorIndex defaultNames = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), "", "", "", "", "", "", "");
}
