/*
 * Converts recurrence definitions between three forms: the binary MAPI recurrence blob,
 * MapiCalendarRecurrencePattern objects, and iCalendar-style recurrence rules.
 * parseRecurrencePattern reads a blob field by field into a pattern subclass picked by its
 * frequency word. buildFromCalendarItem turns a calendar component's rule into a pattern through
 * createPatternFromRule, adds modified and deleted instances, aligns the end date with the last
 * occurrence, and hands everything to serializePattern to write the blob. fromString builds a
 * pattern from recurrence text. The static marker constants are shared by the reader and the
 * writer, and codePageInfo is the lookup table that maps frequency and weekday codes to the
 * indexes the switches use.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 <p>Helper class for constructing and reading MAPI recurrence pattern information.</p>
*/
public class MapiCalendarRecurrencePatternFactory
{
    /** 
     Reads a binary MAPI recurrence blob and returns the corresponding recurrence pattern.
     
     @param recurBytes The raw binary recurrence blob from a MAPI calendar item.
     @return A <see cref="MapiCalendarRecurrencePattern"/> instance.
    */
    static MapiCalendarRecurrencePattern parseRecurrencePattern(byte[] recurBytes)
    {
        // A null blob is rejected before any stream is created.
        if (recurBytes == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        MemoryStream ms = new MemoryStream(recurBytes);
        // The reader walks the blob strictly in order, so every read below depends on the exact
        // byte count consumed by the reads before it; the finally block disposes it.
        BinaryReader reader = new BinaryReader(ms);

        // Assigned by the frequency switch; the default branch throws, so it is set on every path
        // that reaches the setters.
        MapiCalendarRecurrencePattern recurPattern;

        try
        {
            // The frequency word picks the concrete pattern class, turns on the month decoding for
            // yearly blobs, and controls the minutes-to-days scaling of the period.
            int freq = 0; // Freq.0x200A, 0x200B etc
            int patternType = 0; // PatternType

            // The marker words are skipped without checking their values.
            reader.skip(4);  // the two leading 0x3004 markers
            freq = reader.readUInt16();
            patternType = reader.readUInt16();

            // Monthly (0x200C) and yearly (0x200D) blobs share one class; they differ only in the
            // month decoding done below.
            switch (freq)
            {
                case 0x200A:
                    //Daily Recurrence
                    recurPattern = new MapiCalendarDailyRecurrencePattern();
                    break;

                case 0x200B:
                    //Weekly Recurrence
                    recurPattern = new MapiCalendarWeeklyRecurrencePattern();
                    break;

                case 0x200C:
                    //Monthly Recurrence
                case 0x200D:
                    //Yearly Recurrence
                    recurPattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    break;
                default:
                    // Any other frequency aborts parsing; the finally block still disposes the
                    // reader.
                    throw new ArgumentOutOfRangeException();
            }



            // After the pattern type, the fields follow in a fixed order: calendar type, first
            // date, period, sliding byte, three reserved bytes, pattern-specific data, end type,
            // count, and week start. A daily blob of pattern type 0 stores its period in minutes,
            // so it is divided by 1440; for example, 2880 becomes 2 days.
            recurPattern.setPatternType(patternType);

            //08 00 Int 2 CalendarType flag

            recurPattern.setCalendarType(reader.readUInt16());

            //First date and time

            long intertemp = reader.readUInt32();

            //Reading month of the yearly pattern when frequency is 0x200d
            if (freq == 0x200D)
            {
                // The first-date field is an unsigned minute offset from 1601-01-01, and only its
                // month is kept. For example, 44640 minutes is 31 days, which lands on February 1
                // and sets MonthDay to 2. serializePattern writes this field the same way.
                DateTime dt = new DateTime(1601, 1, 1);
                dt = dt.addMinutes(intertemp & 0xFFFFFFFFL);
                ((MapiCalendarYearlyAndMonthlyRecurrencePattern)(recurPattern)).setMonthDay(dt.getMonth());
            }

            //Period 
            recurPattern.setPeriod(((freq == 0x200A && patternType == 0) ? (reader.readUInt32() / 1440) : reader.readUInt32()));

            //Sliding
            if ((reader.readByte() & 0x00FF) > 0)
                recurPattern.setSlidingFlag(true);
            else
                recurPattern.setSlidingFlag(false);

            //skipping reserved values 000000
            reader.skip(3);

            //PatternTypeSpecific
            recurPattern.readFrom(reader);

            //ending Conditions
            recurPattern.setEndType((int)(reader.readUInt32()));
            // The int constant 0xFFFFFFFF is -1, which is what the cast of an all-ones dword
            // gives, so that raw value is normalized to the infinite end type 0x2023.
            if (recurPattern.getEndType() == 0xFFFFFFFF)
                recurPattern.setEndType(OCCURRENCE_COUNT_INFINITE);

            //Occurrences count
            if (recurPattern.getEndType() == OCCURRENCE_COUNT || recurPattern.getEndType() == 0x2021)
            {
                // The count is kept only for end-after-count (0x2022) and end-by-date (0x2021)
                // patterns; for other end types the dword is still consumed so the following
                // fields stay aligned.
                recurPattern.setOccurrenceCount(reader.readUInt32());
            }
            else
            {
                //skip next value
                reader.readUInt32();
            }


            // Read as unsigned and narrowed to int for the week start day.
            long tempReserved = reader.readUInt32();

            recurPattern.setWeekStartDay((int)tempReserved);
            // kind 2 = local
            DateTime startDateDateTime = new DateTime(1601, 1, 1, 0, 0, 0, 2L);

            // Read the deleted exception dates
            int exceptionCount = reader.readInt32();
            // Each entry is a minute offset from 1601-01-01, taken as local time (kind 2); for
            // example, 1440 gives 1601-01-02. Entries equal to exceptionEndMarker are read but not
            // added.
            for (int i = 0; i < exceptionCount; i++)
            {
                int diff = reader.readInt32();
                // Entries holding the end marker are skipped
                if (diff != exceptionEndMarker)
                    recurPattern.getDeletedInstanceDateTimes().addItem(startDateDateTime.addMinutes(diff).Clone());
            }

            // Read the modified instance dates
            int exceptionInfoCount = reader.readInt32();
            // Modified instance dates use the same minute-offset encoding and marker rule as the
            // deleted dates.
            for (int i = 0; i < exceptionInfoCount; i++)
            {
                int diff = reader.readInt32();
                if (diff != exceptionEndMarker)
                    recurPattern.getModifiedInstanceDateTimes().addItem(startDateDateTime.addMinutes(diff).Clone());
            }

            //Start date
            int reservedSize = reader.readInt32();
            // A start offset equal to the marker leaves the pattern's start date unset.
            if (reservedSize != exceptionEndMarker)
                recurPattern.setStartDateTime(startDateDateTime.addMinutes(reservedSize).Clone());

            //End date
            int reserved2Size = reader.readInt32();

            // The end date follows the same rule; when it is the marker, the end date stays at its
            // prior value.
            if (reserved2Size != exceptionEndMarker)
                recurPattern.setEndDateTime(startDateDateTime.addMinutes(reserved2Size).Clone());


            // Check whether reading has reached end
            if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition())
                return recurPattern;


            // Read Start Marker
            int exceptionStartMarker = reader.readInt32();
            // A blob that ends here, or whose next int is not 12294, returns with only the fields
            // read so far; no exception data is parsed.
            if (exceptionStartMarker != exceptionInfoStartMarker)
                return recurPattern;


            int reserved2Count = reader.readInt32();
            // Both accepted counts are tolerated, and serializePattern writes RESERVED2_COUNT2.
            // Once this check passes, the next two ints add a time of day in minutes to the start
            // and end dates; for example, 540 moves a midnight start to 09:00.
            if (reserved2Count != RESERVED2_COUNT && reserved2Count != RESERVED2_COUNT2)
                return recurPattern;


            // Add the start time of day in minutes
            recurPattern.setStartDateTime(recurPattern.getStartDateTime().addMinutes(reader.readInt32()).Clone());

            // Add the end time of day in minutes
            recurPattern.setEndDateTime(recurPattern.getEndDateTime().addMinutes(reader.readInt32()).Clone());


            // Create a variable for storing number of exceptions
            short exceptionsCount = 0;

            // A blob truncated just before the exception count ends the read here with the count
            // left at 0, so the pattern is returned without exception entries.
            try
            {
                // Number of Exceptions
                exceptionsCount = reader.readInt16();
            }
            catch (EndOfStreamException e)
            {

            }


            if (exceptionsCount != 0)
            {
                // If there is any other count, parse whole information for each exception
                for (int i = 0; i < exceptionsCount; i++)
                {
                    // Each MapiCalendarExceptionInfo consumes its own bytes from the shared
                    // reader, so exceptions must be read one after another in stream order.
                    recurPattern.getExceptions().addItem(new MapiCalendarExceptionInfo(reader, recurPattern));
                }
            }
        }
        finally
        {
            // Runs whether parsing returns early, completes or throws.
            if (reader != null)
                reader.dispose();
        }

        // Return recurrence pattern
        return recurPattern;
    }


    /**
     * When a time zone is given, the value is passed through that zone's convertToUtc; with a null
     * zone, it is returned unchanged.
     */
    private static DateTime convertToTimeZone(DateTime value, MapiCalendarTimeZone timezone)
    {
        if (!(timezone == null))
        {
            // The clone is passed so that the zone conversion works on a copy of the caller's
            // value.
            return timezone.convertToUtc(value.Clone());
        }
        return value;
    }


    // Matches the sentinel emitted by serializePattern for collection terminators.
    private final static int exceptionEndMarker = 1525252319;


    // Start marker for exception info block
    private final static int exceptionInfoStartMarker = 12294;


    // Accepted values of the word following the start marker.
    private final static int RESERVED2_COUNT = (int)12296;


    private final static int RESERVED2_COUNT2 = (int)12297;

    /** 
     Constructs a MAPI recurrence blob from calendar item information.
     
     @param pData MAPI recurrence definition.
     @param pInstances MAPI recurrence instances.
     @return MAPI recurrence blob.
    */
    static byte[] buildFromCalendarItem(CalendarComponent pData, List<CalendarInstanceComponent> pInstances, MapiCalendarTimeZone timezone, MapiMessageItemBase item)
    {
        // pData is mandatory; pInstances and timezone may be null, and a null timezone makes the
        // date helpers fall back to the values as given or to system local time.
        ObjectUtil.requireNonNull(pData, StringDecoder.decode(new byte[] {}));

        RecurrenceRuleProperty recurrence = TypeHelper.castTo(pData.getPropertyValue(StringDecoder.decode(new byte[] {})), RecurrenceRuleProperty.class);

        // A missing rule property, a property without a rule, or a frequency that
        // createPatternFromRule does not map each return null instead of a blob.
        if (recurrence == null)
            return null;

        RecurrenceRule2 thisRule = recurrence.getRule();
        if (thisRule == null)
            return null;

        // Get recurrence pattern instance
        MapiCalendarRecurrencePattern recurrencePattern = createPatternFromRule(thisRule);
        if (recurrencePattern == null)
            return null;

        // Process exceptions
        if (pInstances != null)
        {
            // One MapiCalendar view of the item is created up front and shared by every
            // exception's saveExceptionAttachment call.
            MapiCalendar calendar = new MapiCalendar(item, false);
            for (CalendarInstanceComponent instance : pInstances)
            {
                // UTC values (kind 1) are converted and marked as local (kind 2)
                DateTime curruntDate = instance.getEncoding().getDateBytes().getDateTimeValue().Clone();
                // Only UTC-kind values (kind 1) are converted through the time zone and then
                // relabelled local (kind 2); values of other kinds pass through as they are.
                if (curruntDate.getKind() == 1L)
                    curruntDate = DateTime.specifyKind(convertToTimeZone(curruntDate.Clone(), timezone).Clone(), 2L);

                // The exception's new start comes from getEncoding, its original start from
                // getParameters, and its end from getFileInfo, each normalized in the same way.
                DateTime originalDate = instance.getParameters().getDateBytes().getDateTimeValue().Clone();
                if (originalDate.getKind() == 1L)
                    originalDate = DateTime.specifyKind(convertToTimeZone(originalDate.Clone(), timezone).Clone(), 2L);

                DateTime modifiedDate = instance.getFileInfo().getDateBytes().getDateTimeValue().Clone();
                if (modifiedDate.getKind() == 1L)
                    modifiedDate = DateTime.specifyKind(convertToTimeZone(modifiedDate.Clone(), timezone).Clone(), 2L);

                // Each instance gets its own attachment collection bound to the item, which
                // becomes the exception's attachment set.
                MapiAttachmentCollection attachColl = new MapiAttachmentCollection(item);

                boolean unicode = item.isStoreUnicodeOk();

                HeaderCollection2 binaryproperties = instance.getHeaders(StringDecoder.decode(new byte[] {}));

                int index1 = 0;
                // index1 is incremented inside the build call, so each attachment is built with
                // its zero-based position before the loop moves on.
                while (index1 < binaryproperties.size())
                {
                    BinaryHeaderValue theAttachment = (BinaryHeaderValue)(binaryproperties.get(index1));
                    // The Unicode store flag selects argument 1 or 0 for the build, together with
                    // the item's code page.
                    attachColl.addMapiAttachment(theAttachment.toAttachment().build(unicode ? 1 : 0, item.getCodePage(), index1++, true));
                }

                HeaderField busyStatusValue = instance.getHeader(HeaderField.BUSY_STATUS);

                HeaderField reminderHeader = instance.getHeader(StringDecoder.decode(new byte[] {}));
                // The reminder delta stays 0 when the instance has no reminder header; otherwise
                // it is the header's integer value.
                int reminder = 0;
                if (reminderHeader != null)
                {
                    RawValue reminderRaw = new RawValue(reminderHeader.getValue());
                    reminder = reminderRaw.getIntValue();
                }

                // A new exception record is filled from the normalized dates and the instance's
                // text fields; missing text fields become null.
                MapiCalendarExceptionInfo exception = new MapiCalendarExceptionInfo();

                exception.setStartDateTimeRaw(curruntDate.Clone());
                exception.setOriginalStartDateRaw(originalDate.Clone());
                exception.setEndDateTimeRaw(modifiedDate.Clone());

                exception.setSubject(instance.getSubObject() != null ? instance.getSubObject().getValue() : null);

                exception.setLocation(instance.getAttachment() != null ? instance.getAttachment().getValue() : null);

                exception.setBody(instance.getTypeInfo() != null ? instance.getTypeInfo().getValue() : null);

                exception.setAttachments(attachColl);
                // -1 marks a missing busy status; otherwise the index of the IndexedValue header
                // is stored.
                exception.setBusyStatus(busyStatusValue != null ? ((IndexedValue)busyStatusValue).getIndex() : -1);
                exception.setReminderDelta(reminder);

                // The exception attachments are saved through the shared calendar before the
                // record joins the pattern.
                exception.saveExceptionAttachment(calendar, item);
                recurrencePattern.getExceptions().addItem(exception);
                // The modified-instance list gets the exception's new start date, not its original
                // date.
                recurrencePattern.getModifiedInstanceDateTimes().addItem(curruntDate.Clone());
            }
        }

        // Parse exdates
        Iterable props = pData.getPropertyList(StringDecoder.decode(new byte[] {}));
        if (props != null)
        {
            // Every value of every matching property is cast and added to the deleted dates, and a
            // date already present is not added a second time.
            for (HeaderField prop : (Iterable<HeaderField>) props)
            {
                Iterator values = ((MapiException) prop).getValues().iterator();
                while (values.hasNext())
                {
                    DateTime date = ((BooleanProperty) values.next()).getDateTimeValue().Clone();

                    if (!recurrencePattern.getDeletedInstanceDateTimes().containsItem(date.Clone()))
                        recurrencePattern.getDeletedInstanceDateTimes().addItem(date.Clone());
                }
            }
        }



        // The component is reparsed from its text form, and the start and end passed to
        // serialization come from this parsed recurrence.
        CalendarRecurrence rec = new CalendarRecurrence(pData.toString());

        DateTime startDateTime = rec.getStartDateTime().Clone();
        DateTime endDateTime = rec.getEndDateTime().Clone();
        // The original and range values stay at MinValue, so serializePattern falls back to the
        // recurrence start, the computed last occurrence or the markers.
        DateTime originalStart = DateTime.MinValue.Clone();
        DateTime originalEnd = DateTime.MinValue.Clone();
        DateTime rangeStart = DateTime.MinValue.Clone();
        DateTime rangeEnd = DateTime.MinValue.Clone();

        // Align the end date with the last occurrence
        if (recurrencePattern.getEndType() == OCCURRENCE_COUNT || recurrencePattern.getEndType() == 0x2021)
        {
            // For count and end-by-date patterns, the occurrences are expanded so the stored count
            // becomes the real number produced.
            DateCollection dateColl = rec.generateOccurrencesUnbounded();

            if (dateColl != null)
            {
                recurrencePattern.setOccurrenceCount(dateColl.size());

                if (dateColl.size() > 0)
                {
                    // The last occurrence supplies the date, and the recurrence end supplies the
                    // time and kind; for example, a last occurrence on day D with an end time of
                    // 10:30 gives D at 10:30.
                    dateColl.get_Item(dateColl.size() - 1).CloneTo(endDateTime);

                    DateTime recurrenceEnd = rec.getEndDateTime().Clone();
                    endDateTime = new DateTime(endDateTime.getYear(), endDateTime.getMonth(), endDateTime.getDay(), recurrenceEnd.getHour(), recurrenceEnd.getMinute(), recurrenceEnd.getSecond(), recurrenceEnd.getKind());
                    // The aligned end is also written to the item as a binary date property before
                    // the blob is built.
                    item.setBinaryProperty(0x0040, MapiProperty.dateTimeToBytes(endDateTime.Clone()), 0x8236L, Helper.emptyBlob5.getBlob());
                }

            }
        }

        MapiCalendarWeeklyRecurrencePattern weekPattern = TypeHelper.castTo(recurrencePattern, MapiCalendarWeeklyRecurrencePattern.class);
        // A weekly pattern with an empty day mask takes the start's weekday as its single flag;
        // for example, weekday index 3 becomes 0x08 through toDayFlag.
        if (weekPattern != null && (int)weekPattern.getDayOfWeek() == 0)
        {
            // Update the DayOfWeek property for weekly recurrence
            weekPattern.setDayOfWeek(toDayFlag(rec.getStartDateTime().getDayOfWeek()));
        }

        // All-day flag
        HeaderField appointmentTimeZone = pData.getPropertyValue(HeaderField.ALL_DAY_EVENT);
        // isAllDay is set only when the ALL_DAY_EVENT property exists and its value passes the
        // flagged comparison; it later makes the end time field 0x05A0 (1440 minutes).
        boolean isAllDay = appointmentTimeZone != null && StringHelper.equalsWithFlag(appointmentTimeZone.getValue(), StringDecoder.decode(new byte[] {}), (short)5);

        // Create blob based on MapiCalendarRecurrencePattern
        return serializePattern(
                recurrencePattern,
                startDateTime.Clone(),
                endDateTime.Clone(),
                originalStart.Clone(),
                originalEnd.Clone(),
                rangeStart.Clone(),
                rangeEnd.Clone(),
                timezone,
                isAllDay
        );
    }

    /// <summary> Creates a MapiCalendarRecurrencePattern object from the given 
    ///  RecurrenceRule2 object.
    /// </summary>
    /// <param name="iCalRRule">A RecurrenceRule2 object to be parsed.</param>
    /// <returns>The MapiCalendarRecurrencePattern object representing the same 
    ///  recurrence pattern.</returns>
    static MapiCalendarRecurrencePattern createPatternFromRule(RecurrenceRule2 iCalRRule)
    {
        // A rule without COUNT (-1) still gets a stored count of 10, and a rule without INTERVAL
        // gets 1; both are masked to be treated as unsigned.
        long occurenceCount = 10;

        if (iCalRRule.getCount() != -1)

            occurenceCount = iCalRRule.getCount() & 0xFFFFFFFFL;

        long interval = 1;

        if (iCalRRule.getInterval() != -1)

            interval = iCalRRule.getInterval() & 0xFFFFFFFFL;



        // The frequency string's index in codePageInfo chooses the branch: 0 is daily, 1 is
        // weekly, and 2 or 3 is monthly or yearly. Any other index, including -1 for a missing
        // string, returns null.
        switch (codePageInfo.indexOf(iCalRRule.getFrequency()))
        {
            case 0:
                //DAILY
                MapiCalendarDailyRecurrencePattern dailyRP = new MapiCalendarDailyRecurrencePattern();

                // End settings come first so the end type and any UNTIL date are in place before
                // the count is stored.
                applyEndSettings(dailyRP, iCalRRule);

                dailyRP.setOccurrenceCount(occurenceCount);

                dailyRP.setPatternType(0);


                dailyRP.setPeriod(interval);

                dailyRP.setWeekStartDay(toDayOfWeekIndex(iCalRRule.getWeekStart()));

                return dailyRP;


            case 1:
                //WEEKLY
                MapiCalendarWeeklyRecurrencePattern weeklyRP = new MapiCalendarWeeklyRecurrencePattern();

                applyEndSettings(weeklyRP, iCalRRule);

                weeklyRP.setOccurrenceCount(occurenceCount);

                weeklyRP.setPatternType(1);


                weeklyRP.setPeriod(interval);

                weeklyRP.setWeekStartDay(toDayOfWeekIndex(iCalRRule.getWeekStart()));

                // Each BYDAY entry adds its weekday bit to the weekly mask.
                weeklyRP.setDayOfWeek(toDayMask(iCalRRule.getByDay()));

                return weeklyRP;


            case 2:

            case 3:
                MapiCalendarYearlyAndMonthlyRecurrencePattern ymRP = new MapiCalendarYearlyAndMonthlyRecurrencePattern();

                applyEndSettings(ymRP, iCalRRule);

                ymRP.setOccurrenceCount(occurenceCount);

                // The interval is multiplied by 1 when the frequency equals YEARLY and by 12
                // otherwise; for example, an interval of 2 gives 2 or 24.
                ymRP.setPeriod((interval & 0xFFFFFFFFL) * (RecurrenceRule2.YEARLY.equals(iCalRRule.getFrequency()) ? 1 : 12) & 0xFFFFFFFFL);

                // Only the first BYMONTHDAY value is used, as the day.
                if (iCalRRule.getByMonthDay().size() != 0)

                    ymRP.setDay(Base64Util.toLong(iCalRRule.getByMonthDay().get_Item(0)));

                // Type 2 is chosen when there is no BYDAY, or when a monthly rule also has
                // BYMONTHDAY; otherwise type 3 is chosen. For example, a rule with only BYDAY
                // gives type 3.
                ymRP.setPatternType(iCalRRule.getByDay().size() == 0 || (RecurrenceRule2.MONTHLY.equals(iCalRRule.getFrequency()) && iCalRRule.getByMonthDay().size() > 0) ? 2 : 3);

                ymRP.setWeekStartDay(toDayOfWeekIndex(iCalRRule.getWeekStart()));

                ymRP.setDayOfWeek(toDayMask(iCalRRule.getByDay()));

                // The position comes from the first BYDAY code or, when that maps to 0, from the
                // first position value.
                ymRP.setPosition(getPositionFromRule(iCalRRule));

                // When present, the first BYSETPOS value overwrites MonthDay.
                if (iCalRRule.getBySetPos().size() > 0)

                    ymRP.setMonthDay(iCalRRule.getBySetPos().get_Item(0).intValue());


                return ymRP;
            default:
                return null;
        }
    }

    /**
     * Sets the end type from COUNT and UNTIL. An end-by-date pattern (0x2021) copies UNTIL into
     * its end date only when UNTIL is later than MinValue.
     */
    private static void applyEndSettings(MapiCalendarRecurrencePattern rp, RecurrenceRule2 rRule)
    {
        rp.setEndType(getEndType(rRule));
        if (rp.getEndType() == 0x2021 && rRule.getUntil() != null && DateTime.op_GreaterThan(rRule.getUntil().getDateTimeValue(), DateTime.MinValue))
        {
            rp.setEndDateTime(rRule.getUntil().getDateTimeValue().Clone());
        }
    }

    /**
     @param timezone Local system time zone reference.
    */
    static byte[] serializePattern(MapiCalendarRecurrencePattern recur, DateTime startDateTime_local, DateTime endDateTime_local, DateTime originalStart_local, DateTime originalEnd_local, DateTime rangeStart_local, DateTime rangeEnd_local, MapiCalendarTimeZone timezone, boolean isAllDay)
    {
        // The stream is disposed in the finally block; the writer is flushed before the bytes are
        // taken from the stream.
        MemoryStream ms = new MemoryStream();

        try
        {
            BinaryWriter writer = new BinaryWriter(ms);

            // ---------- Leading markers ----------
            writer.write(RECURRENCE_FREQUENCY_AND_PATTERN_SIZE);
            // The marker is written twice, ahead of frequency, pattern type and calendar type, in
            // the order the reader expects.
            writer.write(RECURRENCE_FREQUENCY_AND_PATTERN_SIZE);

            // Write recurrence frequency
            writer.write(recur.getFrequency());

            // Write recurrence pattern type
            writer.write(recur.getPatternType());

            // Write calendar type
            writer.write(recur.getCalendarType());

            // The epoch for every minute offset written below.
            DateTime first_since_1601 = new DateTime(1601, 1, 1);


            switch (recur.getFrequency())
            {
                // The start's date offset from 1601, in minutes, is reduced modulo the period in
                // minutes. For example, with a period of 2 (2880 minutes) and a start 101 days
                // after the epoch, 145440 % 2880 = 1440.
                case 0x200A:
                    //Daily Recurrence
                    writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(startDateTime_local.getDate(), first_since_1601).getTotalMinutes() % ((recur.getPeriod() & 0xFFFFFFFFL) * 1440 & 0xFFFFFFFFL), 14)); // in minutes
                    break;
                // The start is shifted by (weekStartDay - dayOfWeek) days to the week start, and
                // that date's minute offset is taken modulo period × 10080, the minutes in one
                // week.
                case 0x200B:
                    //Weekly Recurrence
                    writer.write(TypeHelper.doubleToInt(DateTime.op_Subtraction((startDateTime_local.addDays((double)(recur.getWeekStartDay() - startDateTime_local.getDayOfWeek())).Clone()).getDate(), first_since_1601).getTotalMinutes(), 14) % ((recur.getPeriod() & 0xFFFFFFFFL) * 10080 & 0xFFFFFFFFL) & 0xFFFFFFFFL & 0xFFFFFFFFL); // in minutes

                    break;
                // The pattern is turned back into a rule and used to check the start date, both as
                // given and after time-zone conversion. A mismatch raises an exception unless that
                // exception's matches check passes.
                case 0x200C:
                case 0x200D:
                    //Monthly Recurrence
                    //Yearly Recurrence
                    RecurrenceRule2 rRule = recur.toRecurrenceStructure();
                    //Check if startDateTime matches the recur rule
                    RecurrenceRule validatorRule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { rRule }));
                    if (!validatorRule.matchesAll(startDateTime_local.Clone()) && !validatorRule.matchesAll(convertToTimeZone(startDateTime_local.Clone(), timezone).Clone()))
                    {
                        AsposeException ex = new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { startDateTime_local.toString(), validatorRule.getFriendlyText() }));
                        ex.setTag(StringDecoder.decode(new byte[] {}));

                        if (!ex.matches(StringDecoder.decode(new byte[] {}), StringHelper.DEFAULT_FLAGS))
                            throw ex;
                    }

                    // Initialize the calendar recurrence object
                    CalendarRecurrence iCalRecurrence = new CalendarRecurrence();
                    iCalRecurrence.getRRules().add(validatorRule);
                    iCalRecurrence.setStartDateTime(startDateTime_local.Clone());

                    //Store occurrences in a temporary collection
                    DateCollection occurenceColl = iCalRecurrence.generateNextOccurrences(1);

                    //Check the first occurrence availability
                    recur.setStartDateTime(occurenceColl.size() > 0 ? occurenceColl.get_Item(0) : startDateTime_local.Clone());
                    // Only the month of the first occurrence is kept, as minutes to the first of
                    // that month in 1601; for example, March gives 59 days × 1440 = 84960, which
                    // the reader decodes back to month 3.
                    writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(new DateTime(1601, recur.getStartDateTime().getMonth(), 1), first_since_1601).getTotalMinutes(), 14));

                    break;
                default:
                    // Frequencies outside the four handled ones write a zero long in place of the
                    // first date.
                    writer.write((long)0);
                    break;
            }

            // A daily pattern of type 0 writes its period in minutes, the inverse of the division
            // done when parsing.
            if (recur.getFrequency() == 0x200A && recur.getPatternType() == 0)
                writer.write((long)((recur.getPeriod() & 0xFFFFFFFFL) * 1440));
            else
                writer.write(recur.getPeriod());

            if (recur.getSlidingFlag())
                writer.write(1L);
            else
                writer.write(0L);

            // The pattern-specific block depends on the type. Daily or weekly type 1 writes the
            // day-mask byte and three padding bytes. Types 2, 4, 10 and 12 write the day of month.
            // Types 3 and 11 write the mask byte, padding and position.
            if (recur.getPatternType() == 1 && recur.getFrequency() == 0x200B)
            {
                writer.write(((byte)((MapiCalendarWeeklyRecurrencePattern)recur).getDayOfWeek()));
                writer.write(new byte[3]);
            }

            else if (recur.getPatternType() == 1 && recur.getFrequency() == 0x200A)
            {
                writer.write(((byte)((MapiCalendarDailyRecurrencePattern)recur).getDayOfWeek()));
                writer.write(new byte[3]);
            }

            else if (recur.getPatternType() == 2 || recur.getPatternType() == 4 || recur.getPatternType() == 10 || recur.getPatternType() == 0x0c)
            {
                MapiCalendarYearlyAndMonthlyRecurrencePattern rp = (MapiCalendarYearlyAndMonthlyRecurrencePattern)(recur);

                // A zero day of month falls back to the start date's day.
                if ((rp.getDay() & 0xFFFFFFFFL) == 0)
                    rp.setDay(startDateTime_local.getDay());

                writer.write(rp.getDay());
            }

            else if (recur.getPatternType() == 3 || recur.getPatternType() == 0x0b)
            {
                MapiCalendarYearlyAndMonthlyRecurrencePattern rp = (MapiCalendarYearlyAndMonthlyRecurrencePattern)(recur);

                //dayOfWeek
                writer.write(((byte)(rp.getDayOfWeek())));
                //PadDword
                writer.write(new byte[3]);
                //position
                writer.write((long)(rp.getPosition()));
            }

            // The occurrence count written after this block is 10 (0xA) for infinite patterns and
            // the stored count otherwise.
            writer.write((long)recur.getEndType());
            // Compute the date of the last occurrence
            DateTime temp = DateTime.MinValue.Clone();

            // Only patterns ending after a count or by a date need a last-occurrence date; it is
            // collected in temp and stays MinValue otherwise.
            if (!(recur.getEndType() == OCCURRENCE_COUNT_INFINITE || recur.getEndType() == 0))
            {
                RecurrenceRule2 rRule = recur.toRecurrenceStructure();
                RecurrenceRule validatorRrule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { rRule }));

                // Initialize the calendar recurrence object
                CalendarRecurrence iCalRecurrence = new CalendarRecurrence();
                iCalRecurrence.getRRules().add(validatorRrule);
                iCalRecurrence.setStartDateTime(startDateTime_local.Clone());
                DateCollection collOfOccurrences;

                // A count pattern expands exactly that many occurrences. Other end types expand
                // from the pattern's end date, or from the end argument when that end date is
                // MinValue.
                if (recur.getEndType() == OCCURRENCE_COUNT)
                    collOfOccurrences = iCalRecurrence.generateNextOccurrences((int)recur.getOccurrenceCount());

                else
                    collOfOccurrences = iCalRecurrence.generateOccurrencesFrom(DateTime.op_Inequality(recur.getEndDateTime(), DateTime.MinValue) ? recur.getEndDateTime() : endDateTime_local.Clone());

                if (collOfOccurrences != null && collOfOccurrences.size() > 0)
                {
                    // An end-by-date pattern records the number of expanded occurrences. temp
                    // becomes its end date, moved back one day when it equals the rule's UNTIL
                    // value.
                    if (recur.getEndType() == 0x2021)
                    {
                        recur.setOccurrenceCount(collOfOccurrences.size());

                        if (DateTime.op_Inequality(endDateTime_local, DateTime.MinValue))
                            (DateTime.op_Inequality(recur.getEndDateTime(), DateTime.MinValue) ? recur.getEndDateTime() : endDateTime_local).CloneTo(temp);
                        if (DateTime.op_Equality(temp, iCalRecurrence.getRRules().get_Item(0).getUntilDateTime()))
                        {
                            iCalRecurrence.getRRules().get_Item(0).getUntilDateTime().addDays(-1.0).CloneTo(temp);
                        }
                    }

                    else
                        collOfOccurrences.get_Item(collOfOccurrences.size() - 1).CloneTo(temp);
                }
            }

            // Write Occurrence Count
            writer.write((long)(recur.getEndType() == OCCURRENCE_COUNT_INFINITE ? 0xA : recur.getOccurrenceCount()));

            // Write week start
            writer.write(recur.getWeekStartDay() & 0xFFFFFFFFL);

            // Write Number of deleted items (exceptions)
            writer.write(recur.getDeletedInstanceDates().size() & 0xFFFFFFFFL);

            // ---------- Write deleted dates ----------
            for (DateTime deldate : recur.getDeletedInstanceDateTimes())
                writer.write(TypeHelper.doubleToBytes(minutesSince1601(deldate.Clone()), 14));

            // Write Number of modified items
            writer.write(recur.getModifiedInstanceDates().size() & 0xFFFFFFFFL);

            // ---------- Write mod dates ----------
            for (DateTime date : recur.getModifiedInstanceDateTimes())
                writer.write(TypeHelper.doubleToBytes(minutesSince1601(date.Clone()), 14));

            // ---------- Start date ----------
            if (DateTime.op_Inequality(rangeStart_local, DateTime.MinValue))
            {
                // The start date uses the range start after local conversion, then the pattern
                // start, then the start argument, and finally the marker. The end date uses the
                // range end, then the computed last occurrence, and finally the marker.
                writer.write(TypeHelper.doubleToBytes(minutesSinceEpochLocal(rangeStart_local.Clone(), timezone), 14));
            }

            else if (DateTime.op_Inequality(recur.getStartDateTime(), DateTime.MinValue))
                writer.write(TypeHelper.doubleToBytes(minutesSince1601(recur.getStartDateTime()), 14));
            else if (DateTime.op_Inequality(startDateTime_local, DateTime.MinValue))
                writer.write(TypeHelper.doubleToBytes(minutesSince1601(startDateTime_local.Clone()), 14));
            else
                writer.write((long)exceptionEndMarker);

            // ---------- End date ----------
            if (DateTime.op_Inequality(rangeEnd_local, DateTime.MinValue))
                writer.write(TypeHelper.doubleToBytes(minutesSinceEpochLocal(rangeEnd_local.Clone(), timezone), 14));
            else if (DateTime.op_Inequality(temp, DateTime.MinValue))
                writer.write(TypeHelper.doubleToBytes(minutesSince1601(temp.Clone()), 14));
            else
                writer.write((long)exceptionEndMarker);


            // Write  StartMarker
            writer.writeInt(exceptionInfoStartMarker);


            // Write no. of reserved2 counts
            writer.writeInt(RESERVED2_COUNT2);


            DateTime tempDateTime = new DateTime();

            double totalminutes = 0;

            int calenderMinutes = 0;


            // The time of day is taken from the original start when set, otherwise from the start
            // argument, after local conversion; for example, 09:30 becomes 570.
            if (DateTime.op_Inequality(originalStart_local, DateTime.MinValue))
                originalStart_local.CloneTo(tempDateTime);


            else
                startDateTime_local.CloneTo(tempDateTime);


            if (DateTime.op_Inequality(tempDateTime, DateTime.MinValue))
            {
                // Calcule timeofDay in minute
                totalminutes = timeOfDayMinutes(tempDateTime.Clone(), timezone);
                // calenderMinutes is kept so the duration branch can add to it; it stays 0 when no
                // start is available.
                calenderMinutes = TypeHelper.doubleToInt(Double.valueOf(totalminutes), 14);
                writer.writeInt(calenderMinutes);
            }


            else
                writer.write((long)0);



            // Update duration/calender minutes property
            if (isAllDay)

                writer.writeInt(0x05A0);


            else if (DateTime.op_Inequality(originalEnd_local, DateTime.MinValue) && DateTime.op_Inequality(originalStart_local, DateTime.MinValue))
            {
                totalminutes = DateTime.op_Subtraction(originalEnd_local, originalStart_local).getTotalMinutes();
                writer.writeInt(calenderMinutes + TypeHelper.doubleToInt(Double.valueOf(totalminutes), 14));
            }


            else if (DateTime.op_Inequality(endDateTime_local, DateTime.MinValue))
            {
                // Calcule timeofDay in minute
                totalminutes = timeOfDayMinutes(endDateTime_local.Clone(), timezone);
                writer.writeInt(TypeHelper.doubleToInt(Double.valueOf(totalminutes), 14));
            }

            else
                writer.write((long)0);


            // ---------- Exception Array Block ----------
            // Write Exceptions count
            writer.write(recur.getExceptions().size() & 0xFFFF);

            // Exception offsets keep full minute precision, time of day included, unlike the
            // date-only deleted and modified entries.
            DateTime startDateTime = new DateTime(1601, 1, 1);
            // Write the exception details if they exist
            for (MapiCalendarExceptionInfo exceptionObj : recur.getExceptions())
            {
                // Write StartDateTime,EndDateTime and OriginalDateTime of current Exception
                writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(toLocalTime(exceptionObj.getStartDateTimeRaw(), timezone), startDateTime).getTotalMinutes(), 14));
                writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(toLocalTime(exceptionObj.getEndDateTimeRaw(), timezone), startDateTime).getTotalMinutes(), 14));
                writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(toLocalTime(exceptionObj.getOriginalStartDateRaw(), timezone), startDateTime).getTotalMinutes(), 14));

                // Write the Override flags of current exception
                writer.write(exceptionObj.getOverrideFlags() & 0xFFFF);

                // Write the subject property if exists
                if (exceptionObj.hasOverrideFlags(1))
                {
                    //Calculate bytes
                    String subject = exceptionObj.getSubject();
                    // A null subject is written as empty. The length word is the byte count plus
                    // one, followed by the byte count and the ASCII bytes; for example, "Lunch"
                    // writes 6, 5 and five bytes.
                    if (subject == null)
                        subject = "";
                    byte[] bytesw = TextEncoding.getAscii().getBytes(subject);

                    // Subject length
                    writer.write(bytesw.length + 1 & 0xFFFF);
                    // Length of input subject
                    writer.write(bytesw.length & 0xFFFF);
                    // Write subject bytes
                    writer.write(bytesw);
                }

                // Write the meeting type property if exists
                if (exceptionObj.hasOverrideFlags(2))
                {
                    // Each override bit adds exactly one field, in ascending bit order, which is
                    // the order a reader of the flags must follow.
                    writer.writeInt((int)(exceptionObj.getMeetingType()));
                }

                // Write the ReminderDeta of current exception if exists
                if (exceptionObj.hasOverrideFlags(4))
                {
                    writer.writeInt(exceptionObj.getReminderDelta());
                }

                // Write the ReminderSet of current exception if exists
                if (exceptionObj.hasOverrideFlags(8))
                {
                    writer.writeInt(Base64Util.booleanToInt(exceptionObj.getReminderSet()));
                }

                // Write the Location property of current exception if exists
                if (exceptionObj.hasOverrideFlags(16))
                {
                    //Calculate bytes
                    String location = exceptionObj.getLocation();
                    // The location uses the same null-to-empty handling and two length words as
                    // the subject.
                    if (location == null)
                        location = "";

                    byte[] bytesw = TextEncoding.getAscii().getBytes(location);
                    // Location length
                    writer.write(bytesw.length + 1 & 0xFFFF);
                    // Length of input location
                    writer.write(bytesw.length & 0xFFFF);
                    // Write location bytes
                    writer.write(bytesw);
                }

                // Write the busy status of current exception if exists
                if (exceptionObj.hasOverrideFlags(32))
                {
                    writer.writeInt(exceptionObj.getBusyStatus());
                }

                // Write the Attachment of current exception if exists
                if (exceptionObj.hasOverrideFlags(64))
                {
                    // Only the presence of attachments is recorded, as the int 1.
                    writer.writeInt(1);
                }

                // Write the SubType property if exists
                if (exceptionObj.hasOverrideFlags(128))
                {
                    writer.writeInt(exceptionObj.getSubType());
                }
            }

            // Reserved
            writer.write(0L);

            // ---------- Process Extended Exception Array ----------
            for (MapiCalendarExceptionInfo exceptionObj : recur.getExceptions())
            {
                // Write ExtendedException
                writer.write(4L);

                // Write ReservedBlockEE1Size
                writer.writeInt(0);

                boolean subjectExists = exceptionObj.hasOverrideFlags(1);
                boolean locationExists = exceptionObj.hasOverrideFlags(16);

                // The three offsets are repeated only when a subject or location follows, after
                // one reserved zero.
                if (subjectExists || locationExists)
                {
                    writer.write(0L);

                    // Write start datetime of base instance
                    writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(toLocalTime(exceptionObj.getStartDateTimeRaw(), timezone), startDateTime).getTotalMinutes(), 14));
                    // Write endtime datetime of base instance
                    writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(toLocalTime(exceptionObj.getEndDateTimeRaw(), timezone), startDateTime).getTotalMinutes(), 14));
                    // Write original start datetime of base instance
                    writer.write(TypeHelper.doubleToBytes(DateTime.op_Subtraction(toLocalTime(exceptionObj.getOriginalStartDateRaw(), timezone), startDateTime).getTotalMinutes(), 14));
                }

                if (subjectExists)
                {
                    // Write Subject length after converting to unicode
                    String subject = exceptionObj.getSubject();
                    // Here the length is counted in characters and the text is written with the
                    // Unicode encoding, unlike the ASCII block above.
                    if (subject == null)
                        subject = "";

                    String subjectStringValue = subject;
                    writer.write((short)(subjectStringValue.length()));
                    // Write Subject
                    writer.write(TextEncoding.getUnicode().getBytes(subjectStringValue));
                }

                if (locationExists)
                {
                    // Write Location length after converting to unicode
                    String location = exceptionObj.getLocation();
                    if (location == null)
                        location = "";

                    String locationStringValue = location;
                    writer.write((short)(locationStringValue.length()));
                    // Write Location
                    writer.write(TextEncoding.getUnicode().getBytes(locationStringValue));
                }

                // Each extended entry closes with a reserved zero.
                writer.write(0L);
            }

            // A final reserved zero ends the blob before it is flushed.
            writer.write(0L);

            // Flush the writer
            writer.flush();

            // Get the byte array
            return ms.toArray();
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }

    private static final int OCCURRENCE_COUNT_INFINITE = 0x2023;


    private static final int OCCURRENCE_COUNT = 0x2022;


    private final static int RECURRENCE_FREQUENCY_AND_PATTERN_SIZE = 0x3004;


    /**
     * Only UTC-kind values are converted: through the given zone, or through system local time
     * when the zone is null. Other kinds are returned unchanged.
     */
    static DateTime toLocalTime(DateTime dateTime, MapiCalendarTimeZone timezone)
    {
        // kind 1 = UTC
        if (dateTime.getKind() == 1L)
        {
            if (timezone == null)
            {
                return dateTime.toLocalTime();
            }
            return convertToTimeZone(dateTime.Clone(), timezone);
        }
        else
        {
            return dateTime;
        }
    }


    /**
     Gets the minutes since midnight of the local day.
     @param timezone Local system time zone reference.
    */
    private static double timeOfDayMinutes(DateTime utcDateTime, MapiCalendarTimeZone timezone)
    {
        DateTime dt = toLocalTime(utcDateTime.Clone(), timezone).Clone();

        // The result is the minutes since local midnight; for example, 14:15 gives 855.
        return DateTime.op_Subtraction(dt, new DateTime(dt.getYear(), dt.getMonth(), dt.getDay())).getTotalMinutes();
    }


    /**
      Returns local date interpreted as minutes since Jan 1, 1601 (midnight).
     @param timezone Local system time zone reference.
    */
    private static double minutesSinceEpochLocal(DateTime utcDateTime, MapiCalendarTimeZone timezone)
    {
        DateTime startDateTime = new DateTime(1601, 1, 1);
        DateTime dt = toLocalTime(utcDateTime.Clone(), timezone).Clone();

        // The time of day is dropped after local conversion, so the result is always a whole
        // number of days in minutes.
        return DateTime.op_Subtraction(new DateTime(dt.getYear(), dt.getMonth(), dt.getDay()), startDateTime).getTotalMinutes();
    }


    /**
     * The value is used as given, without zone conversion, and its time of day is dropped; for
     * example, 1601-01-02 at 15:00 gives 1440.
     */
    private static double minutesSince1601(DateTime dateTime)
    {
        DateTime startDateTime = new DateTime(1601, 1, 1);
        return DateTime.op_Subtraction(new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay()), startDateTime).getTotalMinutes();
    }


    /// <summary> Returns the position within the month for the BYSETPOS property depending
    ///  on the individual BYxxx values.
    /// </summary>
    /// <param name="iCalRrule">RRULE value.</param>
    private static int getPositionFromRule(RecurrenceRule2 iCalRrule)
    {
        int position = 0;

        LanguageTagCollection byDays = iCalRrule.getByDay();

        // The first BYDAY entry's code is tried first, and the position list is consulted only
        // when that code maps to 0.
        if (byDays.size() > 0)
            position = mapPositionIndex(byDays.get_Item(0).getCode());


        if (position == 0)
        {
            IntegerList positions = iCalRrule.getByPosition();

            if (positions.size() > 0)
                position = mapPositionIndex(positions.get_Item(0).intValue());
        }

        return position;
    }


    /// <summary> Returns the mapped symbol number for an index code number.
    /// </summary>
    private static int mapPositionIndex(int position)
    {
        // -1 maps to 5, and 1 through 5 map to themselves; every other value maps to 0. For
        // example, -2 gives 0.
        switch (position)
        {
            case -1:
                return 5;

            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            default:
                return 0;
        }
    }


    /// <summary> Returns the recurrence's ending condition.</summary>
    private static int getEndType(RecurrenceRule2 rRule)
    {
        int occurCont = rRule.getCount();
        Property until = rRule.getUntil();

        // COUNT without UNTIL gives the count end type, or infinite when the count is 0. UNTIL
        // without COUNT gives 0x2021. Both or neither give infinite.
        if (!(occurCont == -1) && until == null)

            return occurCont == 0 ? OCCURRENCE_COUNT_INFINITE : OCCURRENCE_COUNT;


        else if (occurCont == -1 && until != null)

            return 0x2021;


        return OCCURRENCE_COUNT_INFINITE;
    }


    private static int toDayOfWeekIndex(String code)
    {
        // Codes at table indexes 4 to 10 map to weekday indexes 0 to 6; a code not in the table
        // gives 1.
        switch (codePageInfo.indexOf(code))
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
     * Returns 1 shifted left by the weekday index (0 to 6); for example, 5 gives 0x20. Indexes
     * outside that range give 0x02.
     */
    private static int toDayFlag(int idx)
    {
        switch (idx)
        {
            case 0:
                return 0x01;


            case 1:
                return 0x02;


            case 2:
                return 0x04;


            case 3:
                return 0x08;


            case 4:
                return 0x10;


            case 5:
                return 0x20;


            case 6:
                return 0x40;


            default:
                return 0x02;
        }
    }


    private static int toDayMask(LanguageTagCollection bydays)
    {
        int mask = 0;

        // Each tag is tested against seven values in turn, and every match ORs in that value's bit
        // from 0x01 to 0x40, so a collection yields the union of its days.
        for (LanguageTag day : bydays)
        {
            if (StringHelper.containsValue(day.getTag(), ""))
                mask |= (0x01);

            if (StringHelper.containsValue(day.getTag(), ""))
                mask |= (0x02);

            if (StringHelper.containsValue(day.getTag(), ""))
                mask |= (0x04);

            if (StringHelper.containsValue(day.getTag(), ""))
                mask |= (0x08);

            if (StringHelper.containsValue(day.getTag(), ""))
                mask |= (0x10);

            if (StringHelper.containsValue(day.getTag(), ""))
                mask |= (0x20);

            if (StringHelper.containsValue(day.getTag(), ""))
                mask |= (0x40);
        }

        return mask;
    }

    /**
     * Null input returns null. Otherwise only the first parsed rule is converted, and its
     * exception dates are added to the deleted list.
     */
    public static MapiCalendarRecurrencePattern fromString(String recurrenceData)
    {
        if (recurrenceData == null)

            return null;

        MapiCalendarRecurrencePattern recur = null;

        CalendarRecurrence iCalRecurrence = new CalendarRecurrence(recurrenceData);

        if (iCalRecurrence.getRRules().size() > 0)
        {
            RecurrenceRule rRule = iCalRecurrence.getRRules().get_Item(0);

            // The rule goes through its string form into RecurrenceRule2 so that
            // createPatternFromRule can use it.
            recur = createPatternFromRule(new RecurrenceRule2(rRule.toRuleString()));

            // Unsupported frequencies yield no pattern
            if (recur != null)
            {
                for (DateTime exdate : iCalRecurrence.getExDates())
                    recur.getDeletedInstanceDateTimes().addItem(exdate.Clone());
            }
        }

        return recur;
    }

    /**
     * The index of a string in this table drives the switches in createPatternFromRule (0 to 3)
     * and toDayOfWeekIndex (4 to 10), so reordering its entries changes those mappings.
     */
    private final static ContactSchema codePageInfo = new ContactSchema(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "", "", "", "", "", "", "");
}
