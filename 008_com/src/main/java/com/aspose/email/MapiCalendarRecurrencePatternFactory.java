/*
 * Converts calendar recurrence data between a binary recurrence blob and
 * MapiCalendarRecurrencePattern objects. readPattern parses a blob field by field into a daily,
 * weekly or yearly/monthly pattern, including its deleted and modified instance dates and, when
 * present, its per-exception records. buildBlobFromAppointment goes the other way: it turns an
 * appointment's recurrence rule into a pattern through patternFromRule, adds exception and
 * excluded dates, and works out end dates from generated occurrences. It then hands everything to
 * writePattern, which emits the blob in the field order readPattern consumes. fromString builds a
 * pattern from a recurrence string, and the private helpers map rule values to the pattern's
 * numeric codes and bit flags.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/*
 * Factory for a MapiCalendarRecurrencePattern
 */
public class MapiCalendarRecurrencePatternFactory {

    /**
     * Returns a MapiCalendarRecurrencePattern object depending on the byte[]
     * information that is passed.
     * 
     * @param recurrenceInfo A byte[] that contains the recurrence information.
     */
    static MapiCalendarRecurrencePattern readPattern(byte[] recurrenceInfo) {
        // Null is rejected up front, before the reader and its backing stream are created.
        if (recurrenceInfo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MapiCalendarRecurrencePattern recurrencePattern;
        BinaryReader reader =
                new BinaryReader(new MemoryStream(recurrenceInfo));

        try {
            // The two 16-bit version fields are skipped without being checked, so any version pair
            // is accepted.
            reader.readBytes(4); // ReaderVersion, WriterVersion

            // RecurrenceFrequency
            int recurrenceFrequency = (int) reader.readUInt16() & 0xFFFF;
            // PatternType
            int patternType = (int) reader.readUInt16() & 0xFFFF;
            // The frequency alone picks the pattern class: 0x200a the daily class, 0x200b the
            // weekly class, and both 0x200c and 0x200d the shared yearly/monthly class. Any other
            // value throws, and the finally block still disposes the reader.
            switch (recurrenceFrequency) {
                case 0x200a:
                    recurrencePattern = new MapiCalendarDailyRecurrencePattern();
                    break;
                case 0x200b:
                    recurrencePattern = new MapiCalendarWeeklyRecurrencePattern();
                    break;
                case 0x200c:
                    recurrencePattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    break;
                case 0x200d:
                    recurrencePattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            // PatternType
            recurrencePattern.setPatternType(patternType);

            // CalendarType
            int calendarType = (int) reader.readUInt16() & 0xFFFF;
            recurrencePattern.setCalendarType(calendarType);

            // FirstDateTime is read as an unsigned minute count and is used only for frequency
            // 0x200d, where it fixes the month of year; for other frequencies it is read and
            // dropped.
            long firstDateTime = reader.readUInt32();
            if (recurrenceFrequency == 0x200d) {
                MapiCalendarYearlyAndMonthlyRecurrencePattern pattern =
                        (MapiCalendarYearlyAndMonthlyRecurrencePattern) recurrencePattern;
                // Convert firstDateTime to readable format
                DateTime startingDate =
                        new DateTime(1601, 1, 1)
                                .addMinutes(firstDateTime & 0xffffffffL);

                // Only the month survives. Adding 84960 minutes (59 days) to 1601-01-01 lands on 1
                // March and gives month 3, which is what writePattern writes for a March first
                // occurrence.
                pattern.setMonthOfYear(startingDate.getMonth());
            }
            // Daily periods are stored in minutes and divided by 1440 to give days, so 2880
            // becomes 2. Integer division drops any remainder, so 2000 gives 1. Other frequencies
            // keep the raw value.
            long period =
                    (recurrenceFrequency == 0x200a) ? (reader.readUInt32() & 0xffffffffL) / 1440 : (reader.readUInt32() & 0xffffffffL);
            recurrencePattern.setPeriod(period);

            // The sliding flag occupies a 4-byte slot: one byte is tested for any nonzero value
            // and the next three bytes are skipped. writePattern fills this slot with a 32-bit 1
            // or 0.
            byte slidingFlag = (byte) reader.readByte();
            if ((slidingFlag & 0xFF) > 0) {
                recurrencePattern.setSlidingFlag(true);
            } else {
                recurrencePattern.setSlidingFlag(false);
            }

            // 3 bytes padding
            reader.readBytes(3);

            // Pattern Type Specific
            recurrencePattern.readFrom(reader);

            // EndType
            recurrencePattern.setEndType((int) (reader.readUInt32() & 0xFFFFFFFF));

            // An end type with every bit set (0xFFFFFFFF) is normalised to 0x2023 before the
            // occurrence-count decision below reads it.
            if ((recurrencePattern.getEndType() & 0xFFFFFFFF) == 0xFFFFFFFF) {
                recurrencePattern.setEndType(0x2023);
            }

            // OccurrenceCount
            if ((recurrencePattern.getEndType() == 0x2022)
                    || (recurrencePattern.getEndType() == 0x2021)) {
                // The occurrence-count slot is always four bytes wide. It is stored only for end
                // types 0x2022 and 0x2021 and read and dropped otherwise, so the fields after it
                // stay aligned.
                recurrencePattern.setOccurrenceCount(reader.readUInt32());
            } else {
                // simply read 4 bytes if the OccurrnceCount is not found.
                reader.readUInt32();
            }

            recurrencePattern.setWeekStartDay((int) (reader.readUInt32() & 0xFFFFFFFF));
            // From here on, dates are minute offsets added to a 1601-01-01 base built with the
            // kind argument 2.
            DateTime baseDate = new DateTime(1601, 1, 1, 0, 0, 0, 2L);
            // Each count is followed by that many 32-bit minute offsets. Entries equal to
            // 0x5AE980DF are read but not added, so the list can end up shorter than the count. A
            // zero or negative count reads no entries.
            int deletedInstanceCount = reader.readInt32();
            for (int index = 0; index < deletedInstanceCount; index++) {
                int deletedInstanceDateTime = reader.readInt32();
                if (deletedInstanceDateTime != 0x5AE980DF) {
                    recurrencePattern.getDeletedInstanceDateList().addItem(
                            baseDate
                                    .addMinutes(deletedInstanceDateTime)
                                    .Clone());
                }
            }
            // Modified instances use the same layout and the same skipped value as the deleted
            // list above.
            int modifiedInstanceCount =
                    reader.readInt32();
            for (int index = 0; index < modifiedInstanceCount; index++) {
                int modifiedInstanceDateTime = reader.readInt32();
                if (modifiedInstanceDateTime != 0x5AE980DF) {
                    recurrencePattern.getModifiedInstanceDateList().addItem(
                            baseDate
                                    .addMinutes(modifiedInstanceDateTime)
                                    .Clone());
                }
            }
            // Start and end dates follow the same rule: the 0x5AE980DF value leaves the pattern's
            // current start or end time untouched.
            int startDate = reader.readInt32();
            if (startDate != 0x5AE980DF) {
                recurrencePattern.setStartTime(baseDate
                        .addMinutes(startDate)
                        .Clone());
            }
            int endDate = reader.readInt32();
            if (endDate != 0x5AE980DF) {
                recurrencePattern.setEndTime(baseDate
                        .addMinutes(endDate)
                        .Clone());
            }

            // No exceptions
            if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition()) {
                // A blob that ends right after the end date carries no exception section, so the
                // pattern is complete at this point.
                return recurrencePattern;
            }

            // Exception flags + CalendarRecurrenceExtendedException
            int exceptionFlags = (int) reader.readInt32();
            // 12294 is the value writePattern writes as 0x3006. Any other value stops parsing and
            // returns the pattern without offsets or exceptions, leaving the rest of the stream
            // unread.
            if (exceptionFlags != 12294) {
                return recurrencePattern;
            }

            // Read "12297" and "12296"
            int extendedExceptionFlags = (int) reader.readInt32();
            // The second marker accepts 12297 (writePattern's 0x3009) or 12296; anything else also
            // returns early.
            if (extendedExceptionFlags != 12297
                    && extendedExceptionFlags != 12296) {
                return recurrencePattern;
            }

            // The next two values are minute offsets added to the start and end dates read above.
            // writePattern writes them as the time of day, so a start date at midnight plus 570
            // becomes 09:30.
            recurrencePattern
                    .setStartTime(recurrencePattern.getStartTime()
                            .addMinutes(reader.readInt32())
                            .Clone());

            recurrencePattern
                    .setEndTime(recurrencePattern.getEndTime()
                            .addMinutes(reader.readInt32())
                            .Clone());

            // The exception count is a signed 16-bit value. Each MapiCalendarExceptionInfo
            // constructor consumes its own record from the shared reader, so the records must be
            // read in stream order, and a negative count reads none.
            short exceptionCount = (short) reader.readInt16();
            if (exceptionCount != 0) {
                for (int i = 0; i < exceptionCount; i++) {
                    recurrencePattern.getExceptions().addItem(
                            new MapiCalendarExceptionInfo(reader));
                }
            }
        } finally {
            // The reader is disposed on every exit path, including the early returns inside the
            // try block.
            if (reader != null) {
                reader.dispose();
            }
        }
        return recurrencePattern;
    }

    /**
     * A null time zone returns the value unchanged; otherwise the zone converts a copy to local
     * time. Callers pass only values whose kind is 1, then mark the result with kind 2.
     */
    private static DateTime convertToZone(DateTime dateTime,
                                          MapiCalendarTimeZone timeZone) {
        if (timeZone == null) {
            return dateTime;
        }
        // Convert the time
        return timeZone.toLocalTime(dateTime.Clone());
    }

    /**
     * Builds the recurrence blob for an appointment.
     * 
     * @param target The appointment item that has the recurrence property
     * @param exceptionEntries An array of all exception entries to be included
     *        in the recurrence
     * @param timeZone The time-zone objects of the MapiCalendar
     * @param baseObject The base mapi object that contains the recurrence
     *        blob.
     */
    static byte[] buildBlobFromAppointment(final AppointmentComponent target,
                                           final List<ExceptionComponent> exceptionEntries,
                                           final MapiCalendarTimeZone timeZone,
                                           final MapiMessageItemBase baseObject) {

        MapiCalendarRecurrencePattern recurrencePattern;

        // target must not be null, while exceptionEntries may be null. baseObject supplies the
        // exception attachments and parent calendar, and receives the end-date named property.
        ArgumentGuard.requireNonNull(target, StringDecoder.decode(new byte[]{}));

        // A missing recurrence setting, a missing rule, or a rule value that patternFromRule does
        // not map all return null, meaning no blob is produced.
        RecurRuleProperty recurrenceRuleProperty = ResponseCodeFormatter.tryCast(target.getChildSetting(StringDecoder.decode(new byte[]{})), RecurRuleProperty.class);
        if (recurrenceRuleProperty == null) {
            return null;
        }

        RecurRuleValue rule = recurrenceRuleProperty.getRule();
        if (rule == null) {
            return null;
        }
        recurrencePattern = patternFromRule(rule);
        if (recurrencePattern == null) {
            return null;
        }
        // resolve exceptions

        if (exceptionEntries != null) {
            // One MapiCalendar wrapper over baseObject is shared by all exceptions, so every
            // exception message is attached to the same parent.
            MapiCalendar parentCalendar = new MapiCalendar(baseObject,
                    false);
            // Parse exceptions and get exception information
            for (ExceptionComponent exEntry : exceptionEntries) {
                // Get start and end time in local timezone
                DateTime exceptionStartTime = exEntry.getStartProperty().getDateValue().getDateTime().Clone();
                DateTime origStartDate = exEntry.getOriginalStartProperty().getDateValue().getDateTime().Clone();
                DateTime exceptionEndTime = exEntry.getEndProperty().getDateValue().getDateTime().Clone();

                // Values whose kind is 1 are shifted into the calendar's time zone and re-marked
                // with kind 2; other kinds are kept as stored. The original start gets the same
                // treatment in a single expression.
                if (exceptionStartTime.getKind() == 1) {
                    // Convert date-time in UTC to Local date-time
                    exceptionStartTime = convertToZone(exceptionStartTime.Clone(), timeZone);
                    exceptionStartTime = DateTime.specifyKind(exceptionStartTime.Clone(), 2);
                }

                // Convert date-time in UTC to Local date-time
                origStartDate = origStartDate.getKind() == 1 ? DateTime.specifyKind(convertToZone(origStartDate.Clone(), timeZone).Clone(), 2) : origStartDate.Clone();

                if (exceptionEndTime.getKind() == 1) {
                    // Convert date-time in UTC to Local date-time
                    exceptionEndTime = convertToZone(exceptionEndTime.Clone(), timeZone);
                    exceptionEndTime = DateTime.specifyKind(exceptionEndTime.Clone(), 2);
                }

                // get the attachments
                ComponentPropertyList attToConvert =
                        exEntry.getProperties(StringDecoder.decode(new byte[]{}));
                // Each exception gets its own attachment collection, filled from its attachment
                // properties in order. The index passed to createMapi is the position in that
                // list, and the store's Unicode capability selects 1 or 0 for the first argument.
                MapiAttachmentCollection attachmentCollection =
                        new MapiAttachmentCollection(baseObject);

                boolean unicode = baseObject.isStoreUnicodeOk();

                for (int index = 0, attachCount = attToConvert.getCount(); index < attachCount; index++) {
                    AttachmentProperty attToConvertchild = (AttachmentProperty) attToConvert.get(index);
                    MapiAttachment attachment = attToConvertchild.toAttachment()
                            .createMapi(unicode ? 1 : 0,
                                    baseObject.getCodePage(), index, true);
                    attachmentCollection.addMapiAttachment(attachment);
                }

                // Setup MapiCalendarExceptionInformation
                MapiCalendarExceptionInfo exceptionInfo =
                        new MapiCalendarExceptionInfo();

                exceptionInfo.setStartDateTimeValue(exceptionStartTime.Clone());
                exceptionInfo.setOriginalStartDateValue(origStartDate.Clone());
                exceptionInfo.setEndDateTimeValue(exceptionEndTime.Clone());

                // An absent subject, location or description property becomes a null value on the
                // exception info rather than an empty string.
                exceptionInfo.setSubject(exEntry.getSubjectProperty() != null ? exEntry.getSubjectProperty().getValue() : null);
                exceptionInfo.setLocation(exEntry.getLocationProperty() != null ? exEntry.getLocationProperty().getValue() : null);
                exceptionInfo.setBody(exEntry.getDescriptionProperty() != null ? exEntry.getDescriptionProperty().getValue() : null);
                exceptionInfo.setAttachments(attachmentCollection);

                // Attaching happens after every field and the attachments are set, so the
                // exception message is built from the complete info.
                exceptionInfo.attachExceptionMessage(parentCalendar,
                        baseObject);

                // Each exception adds one entry to the exception list, its new start to the
                // modified-instance list and its original start to the deleted-instance list, so
                // these three lists grow in step.
                recurrencePattern.getExceptions().addItem(exceptionInfo);

                // Add exception dates
                // Exception start date is the same as modified instance date
                recurrencePattern.getModifiedInstanceDateList().addItem(
                        exceptionStartTime.Clone());

                recurrencePattern.getDeletedInstanceDateList().addItem(
                        origStartDate.Clone());
            }
        }

        // Process excluded dates
        Iterable exDateProperty =
                target.getChildSettings(StringDecoder.decode(new byte[]{}));
        // Every value of every excluded-date setting is appended to the deleted list after the
        // exception originals, without any duplicate check.
        if (exDateProperty != null) {
            for (CalendarProperty exDateEntry : (Iterable<CalendarProperty>) exDateProperty) {
                Iterator excludedDateTimeValues =
                        ((DateListProperty) exDateEntry).getValues().iterator();
                while (excludedDateTimeValues.hasNext()) {
                    DateTimeValue dateTimeValue =
                            (DateTimeValue) excludedDateTimeValues.next();
                    DateTime excludedDate = dateTimeValue.getDateTime().Clone();
                    recurrencePattern.getDeletedInstanceDateList().addItem(
                            excludedDate.Clone());
                }
            }
        }

        // Get actual date-time values
        CalendarRecurrence recur =
                new CalendarRecurrence(target.toString());

        // The appointment is re-parsed from its string form to obtain concrete start and end
        // date-times and to generate occurrences.
        DateTime recurStartDate =
                recur.getStartDateTime().Clone();
        DateTime recurEndDate = recur.getEndDateTime().Clone();
        int occurrences;
        // For count-ended (8226) and date-ended (8225) patterns, every occurrence is generated and
        // the total overwrites the pattern's occurrence count. The last occurrence's date, joined
        // with the time of day of the recurrence end, becomes the end passed to writePattern: a
        // last occurrence on 10 May with an end time of 10:30 gives 10 May 10:30.
        if (recurrencePattern.getEndType() == 8226
                || recurrencePattern.getEndType() == 8225) {
            DateCollection col = recur.generateAllOccurrences();
            if (col != null) {
                occurrences = col.size();
                recurrencePattern.setOccurrenceCount(occurrences);
                if (occurrences > 0) {
                    col.get_Item(occurrences - 1).CloneTo(recurEndDate);
                    DateTime recurEndDate2 =
                            recur.getEndDateTime().Clone();
                    recurEndDate =
                            new DateTime(recurEndDate.getYear(), recurEndDate
                                    .getMonth(),
                                    recurEndDate.getDay(), recurEndDate2
                                            .getHour(),
                                    recurEndDate2.getMinute(), recurEndDate2
                                            .getSecond());
                    // The same end date-time is also stored on baseObject as named property 0x8236
                    // of the calendar property set, with type 0x40.
                    baseObject.setNamedProperty(0x40,
                            MapiProperty.fromDateTime(recurEndDate
                                    .Clone()), 0x8236L,
                            PropertySetIds.CALENDAR.getId());
                }
            }
        }

        // make sure DayOfWeek is not ZERO
        MapiCalendarWeeklyRecurrencePattern weekly = ResponseCodeFormatter.tryCast(recurrencePattern, MapiCalendarWeeklyRecurrencePattern.class);
        // A weekly pattern with no day bits gets the bit for the start date's weekday; a Wednesday
        // start (index 3) gives 0x8.
        if (weekly != null) {
            if (weekly.getDayOfWeek() == 0) {
                weekly.setDayOfWeek(dayIndexToFlag(recur.getStartDateTime()
                        .getDayOfWeek()));
            }
        }

        // Check for All day event
        CalendarProperty isAllDayEventProperty =
                target.getChildSetting(CalendarProperty.ALL_DAY_EVENT);
        boolean isAllDayEvent = false;
        // The all-day flag is true only when the setting exists and its value equals a fixed
        // string under the comparison option passed to StringHelper.equals.
        if (isAllDayEventProperty != null) {
            isAllDayEvent =
                    StringHelper.equals(isAllDayEventProperty
                            .getValue(), StringDecoder.decode(new byte[]{}), (short) 5);
        }

        // writePattern receives the occurrence-derived start and end, the calendar's zone for
        // converting values of kind 1, and the all-day flag, which fixes the end offset at 1440.
        return writePattern(recurrencePattern, recurStartDate.Clone(),
                recurEndDate.Clone(), timeZone, isAllDayEvent);
    }

    /**
     * Translates a parsed rule into a pattern with end type, occurrence count, period and week
     * start day set. A rule value found at none of positions 0 to 3 of propertyNames yields null.
     */
    static MapiCalendarRecurrencePattern patternFromRule(RecurRuleValue rule) {

        // A count or size of -1 means the rule gave none, which leaves the defaults of 10
        // occurrences and a period of 1. Values that are given are taken as unsigned 32-bit
        // numbers.
        long count = 10;
        long interval = 1;
        if (rule.getCount() != -1) {
            count = rule.getCount() & 0xffffffffL;
        }
        if (rule.getSize() != -1) {
            interval = rule.getSize() & 0xffffffffL;
        }
        MapiCalendarRecurrencePattern recurrencePattern = null;

        switch (propertyNames.indexOf(rule.getValue())) {
            case 0:
                MapiCalendarDailyRecurrencePattern recurrencePatternDaily =
                        new MapiCalendarDailyRecurrencePattern();

                // For DAILY/n would be total span in days
                recurrencePatternDaily
                        .setEndType(computeEndType(rule));
                recurrencePatternDaily
                        .setOccurrenceCount(count);
                recurrencePatternDaily.setPatternType(0);
                recurrencePatternDaily.setPeriod(interval);
                recurrencePatternDaily
                        .setWeekStartDay(dayNameToIndex(rule.getLabel()));
                recurrencePattern = recurrencePatternDaily;
                break;
            case 1:
                MapiCalendarWeeklyRecurrencePattern recurrencePatternWeekly =
                        new MapiCalendarWeeklyRecurrencePattern();

                recurrencePatternWeekly
                        .setEndType(computeEndType(rule));
                recurrencePatternWeekly
                        .setOccurrenceCount(count);
                recurrencePatternWeekly.setPatternType(1);
                recurrencePatternWeekly.setPeriod(interval);
                recurrencePatternWeekly
                        .setWeekStartDay(dayNameToIndex(rule.getLabel()));

                // The weekday bitmask is built from the rule's day selections. An empty set gives
                // 0, which buildBlobFromAppointment later replaces with the start day's bit.
                recurrencePatternWeekly.setDayOfWeek(combineDayFlags(rule.getTokenSet()));

                recurrencePattern = recurrencePatternWeekly;
                break;
            case 2:
            case 3:
                MapiCalendarYearlyAndMonthlyRecurrencePattern pattern =
                        new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                // Positions 2 and 3 share this class. Only the exact MONTHLY value keeps the
                // interval as it is, so an interval of 2 becomes a period of 2 for monthly and 24
                // for any other value.
                pattern.setEndType(computeEndType(rule));
                pattern.setOccurrenceCount(count);
                // Yearly would be 12*n and monthly just n
                pattern
                        .setPeriod(interval
                                * ((RecurRuleValue.MONTHLY
                                        .equals(rule.getValue()) ? 1 : 12)) & 0xffffffffL);
                // The first quaternary list entry, when present, becomes the day of month.
                // Otherwise the day stays unset, and writePattern later fills it from the start
                // date for the day-of-month pattern types.
                if (rule.getQuaternaryList().size() != 0) {
                    pattern.setDay(
                            ByteArrayHelper.toUInt32(rule
                                    .getQuaternaryList().get_Item(0)));
                }
                // Without day selections the pattern is type 2, which writePattern writes as a day
                // of month. With any selections it is type 3, written as weekday bits plus a
                // position.
                pattern.setPatternType(rule.getTokenSet()
                        .size() == 0 ? 2 : 3);
                pattern
                        .setWeekStartDay(dayNameToIndex(rule.getLabel()));
                pattern.setDayOfWeek(combineDayFlags(rule.getTokenSet()));
                pattern.setPosition(computePosition(rule));
                // The first septenary list entry, when present, sets the month of year.
                if (rule.getSeptenaryList().size() > 0) {
                    pattern.setMonthOfYear(rule.getSeptenaryList().get_Item(0).intValue());
                }
                recurrencePattern = pattern;
                break;
            default:
                break;
        }

        return recurrencePattern;
    }

    static byte[] writePattern(MapiCalendarRecurrencePattern recPattern,
                               DateTime startDateTime, DateTime endDateTime,
                               MapiCalendarTimeZone timeZone,
                               boolean isAllDayEvent) {

        byte[] bytes;

        // Fields are written in the order readPattern consumes them. The bytes are copied out of
        // the stream before the finally block disposes it.
        MemoryStream patternStream = new MemoryStream();

        try {
            BinaryWriter writer = new BinaryWriter(patternStream);
            // Reader Version
            writer.writeUInt16(0x3004);
            // Writer Version
            writer.writeUInt16(0x3004);
            // Recurrence Frequency
            writer.writeUInt16(recPattern.getFrequency());
            // Pattern Type
            writer.writeUInt16(recPattern.getPatternType());
            // Calendar Type
            writer.writeUInt16(recPattern.getCalendarType());

            // Most date fields below are minute counts from this 1601-01-01 base.
            DateTime baseDate = new DateTime(1601, 1, 1);

            // FirstDateTime
            switch (recPattern.getFrequency()) {
                // Daily: the minutes from the base to the start's date are taken modulo the period
                // in minutes. With a period of 2 the modulus is 2880, so a start an odd number of
                // days after the base writes 1440 and an even number writes 0.
                case 0x200a:
                    // Daily recurrence information
                    writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(startDateTime.getDate(), baseDate).getTotalMinutes() % ((recPattern
                                    .getPeriod() & 0xffffffffL) * 1440 & 0xffffffffL)), 14));
                    break;
                // Weekly: the start is moved within its week to the week-start day (a Wednesday
                // start, day 3, with week start 0 moves back three days). The minutes to that date
                // are taken modulo period × 10080, the number of minutes in the period's weeks.
                case 0x200b:
                    // Weekly recurrence information
                    double weekStartMinutes =
                            DateTime.op_Subtraction(startDateTime
                                    .addDays(
                                            recPattern.getWeekStartDay()
                                                    - startDateTime.getDayOfWeek())
                                    .Clone()
                                    .getDate(), baseDate)
                            .getTotalMinutes();
                    int weekStartOffset =
                            ResponseCodeFormatter
                                    .toInt32(Double
                                            .valueOf(weekStartMinutes),
                                            14);
                    writer.writeUInt32(weekStartOffset % ((recPattern.getPeriod() & 0xffffffffL) * 10080 & 0xffffffffL)
                            & 0xffffffffL & 0xffffffffL);
                    break;
                // Monthly and yearly: the pattern is turned back into a rule, and the first
                // occurrence from the start becomes the pattern's start time, or the start itself
                // if none is generated. Only that occurrence's month is written, as minutes from
                // 1601-01-01 to the first of that month in 1601; March gives 59 days, or 84960
                // minutes.
                case 0x200c:
                case 0x200d:

                    RecurRuleValue rule =
                            recPattern.toRuleValue();

                    RecurrenceRule rrule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{rule}));
                    CalendarRecurrence recur = new CalendarRecurrence();
                    recur.getRRules().add(rrule);

                    recur.setStartDateTime(startDateTime.Clone());
                    DateCollection firstOccurrences =
                            recur.generateOccurrencesLimit(1);
                    recPattern.setStartTime(firstOccurrences.size() > 0 ? firstOccurrences
                            .get_Item(0) : startDateTime.Clone());
                    // Yearly and Monthly recurrence information
                    // Calculate minutes
                    DateTime firstMonthDate = new DateTime(1601,
                            (recPattern.getStartTime()).getMonth(), 1);
                    writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(firstMonthDate, baseDate)
                            .getTotalMinutes()), 14));
                    break;
                default:
                    // Any other frequency writes zero for FirstDateTime.
                    writer.writeUInt32(0L);
                    break;
            }

            // Daily patterns of type 0 store the period in minutes, so a 3-day period writes 4320,
            // which readPattern divides back by 1440. Every other combination writes the period
            // unchanged.
            if (recPattern.getFrequency() == 0x200a
                    && recPattern.getPatternType() == 0) {
                long theNumberAsLong = (recPattern.getPeriod() & 0xffffffffL) * 1440;

                writer.writeUInt32(theNumberAsLong);
            } else {
                writer.writeUInt32(recPattern.getPeriod());
            }

            // Sliding Flag
            if (recPattern.getSlidingFlag()) {
                writer.writeUInt32(1L);
            } else {
                writer.writeUInt32(0L);
            }

            // 32 bits for Days of week
            if (recPattern.getPatternType() == 1
                    && recPattern.getFrequency() == 0x200b) {
                // Weekly type 1 writes the day bitmask as one byte plus three padding bytes, and
                // daily type 1 uses the same layout.
                MapiCalendarWeeklyRecurrencePattern weeklyPattern =
                        (MapiCalendarWeeklyRecurrencePattern) recPattern;
                writer.writeByte((byte) weeklyPattern.getDayOfWeek());
                // padding
                writer.writeBytes(new byte[3]);
            } else if (recPattern.getPatternType() == 1
                    && recPattern.getFrequency() == 0x200a) {
                MapiCalendarDailyRecurrencePattern dailyPattern =
                        (MapiCalendarDailyRecurrencePattern) recPattern;
                writer.writeByte((byte) dailyPattern.getDayOfWeek());
                // padding
                writer.writeBytes(new byte[3]);
            } else if (recPattern.getPatternType() == 2
                    || recPattern.getPatternType() == 4
                    || recPattern.getPatternType() == 10
                    || recPattern.getPatternType() == 12) {
                // Day of Month
                MapiCalendarYearlyAndMonthlyRecurrencePattern pattern =
                        (MapiCalendarYearlyAndMonthlyRecurrencePattern) recPattern;
                // When no day is set, set the day to the day in the
                // appointment's start time
                if ((pattern.getDay() & 0xffffffffL) == 0) {
                    // Day-of-month types fall back to the start date's day when no day was set,
                    // and the pattern keeps that day afterwards.
                    pattern.setDay(startDateTime.getDay());
                }
                writer.writeUInt32(pattern.getDay());
            } else if (recPattern.getPatternType() == 3
                    || recPattern.getPatternType() == 11) {
                // Types 3 and 11 write the weekday bits, padding and the position from
                // computePosition. A type not listed in any branch, such as daily type 0, writes
                // no pattern-specific bytes.
                MapiCalendarYearlyAndMonthlyRecurrencePattern pattern =
                        (MapiCalendarYearlyAndMonthlyRecurrencePattern) recPattern;
                // Month Nth
                writer.writeByte((byte) pattern
                        .getDayOfWeek());
                // padding
                writer.writeBytes(new byte[3]);
                // Position
                writer.writeUInt32((long) pattern.getPosition());
            }

            // End Type
            writer.writeUInt32((long) recPattern.getEndType());

            // mailEndDate stays MinValue for end type 0x2023 and end type 0. Otherwise CloneTo
            // fills it in from the generated occurrences below.
            DateTime mailEndDate = DateTime.MinValue.Clone();

            if (recPattern.getEndType() == 0x2023
                    || recPattern.getEndType() == 0x0) {
                // No End
                mailEndDate = DateTime.MinValue.Clone();
            } else {
                // The pattern is rendered back to a rule so occurrences can be generated from the
                // start. 0x2022 uses a count limit; other end types generate up to the pattern's
                // end time, falling back to endDateTime when that end time is MinValue.
                RecurRuleValue endRule = recPattern.toRuleValue();
                RecurrenceRule rrule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{endRule}));
                CalendarRecurrence recur = new CalendarRecurrence();
                recur.getRRules().add(rrule);
                recur.setStartDateTime(startDateTime.Clone());
                DateCollection occurrences;
                if (recPattern.getEndType() == 0x2022) {// AfterNOccurrences
                    occurrences =
                            recur.generateOccurrencesLimit((int) recPattern.getOccurrenceCount());
                } else {
                    occurrences =
                            recur.generateOccurrencesFrom(DateTime.op_Inequality(recPattern.getEndTime(), DateTime.MinValue) ? recPattern
                                    .getEndTime() : endDateTime.Clone());// ByEndDate

                }

                // If generation returns null or no occurrences, mailEndDate keeps MinValue and the
                // end-date field later gets the fixed default.
                if (occurrences != null) {
                    if (occurrences.size() > 0) {
                        // Date-ended patterns recount their occurrences and take the pattern's end
                        // time, or endDateTime, as the end date, but only when endDateTime itself
                        // is set. If that date equals the rule's until date-time, the day before
                        // is used instead. Count-ended patterns use the last generated occurrence.
                        if (recPattern.getEndType() == 0x2021) {

                            recPattern
                                    .setOccurrenceCount(occurrences.size());

                            if (DateTime.op_Inequality(endDateTime, DateTime.MinValue)) {
                                (DateTime.op_Inequality(recPattern.getEndTime(), DateTime.MinValue) ? recPattern
                                        .getEndTime()
                                        : endDateTime.Clone()).CloneTo(mailEndDate);
                            }

                            if (DateTime.op_Equality(mailEndDate, recur
                                    .getRRules()
                                    .get_Item(0)
                                    .getUntilDateTime()
                                    )) {
                                recur
                                        .getRRules()
                                        .get_Item(0)
                                        .getUntilDateTime()
                                        .addDays(-1)
                                        .CloneTo(
                                                mailEndDate);
                            }
                        } else {
                            occurrences
                                    .get_Item(
                                            occurrences
                                                    .size() - 1)
                                    .CloneTo(mailEndDate);
                        }
                    }
                }
            }

            // Occurrence count
            if (recPattern.getEndType() == 0x2023) {
                // Never-ending patterns write a fixed count of 10, the same default
                // patternFromRule uses.
                writer.writeUInt32(10L);
            } else {
                writer.writeUInt32(recPattern.getOccurrenceCount());
            }
            // First days of week
            writer.writeUInt32((long) recPattern.getWeekStartDay());

            // Deleted and modified instances are written as minutes from the base to midnight of
            // each date, dropping the time of day; 1601-01-03 14:00 writes 2880.
            writer.writeUInt32(recPattern.getDeletedInstanceDateList().size() & 0xffffffffL);

            for (DateTime instance : recPattern.getDeletedInstanceDateList()) {
                DateTime instanceDate =
                        new DateTime(instance.getYear(), instance
                                .getMonth(), instance.getDay());
                writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(instanceDate, baseDate).getTotalMinutes()), 14));
            }

            writer.writeUInt32(recPattern.getModifiedInstanceDateList().size() & 0xffffffffL);

            for (DateTime instance : recPattern.getModifiedInstanceDateList()) {
                DateTime instanceDate =
                        new DateTime(instance.getYear(), instance
                                .getMonth(), instance.getDay());
                writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(instanceDate, baseDate).getTotalMinutes()), 14));
            }

            DateTime startDate =
                    new DateTime(startDateTime.getYear(), startDateTime
                            .getMonth(), startDateTime.getDay());

            // The start date is written as minutes to its midnight. A MinValue start writes the
            // fixed value 0x5ae980e0 instead, which is also the end date's default when
            // mailEndDate was never set.
            if (DateTime.op_Inequality(startDateTime, DateTime.MinValue)) {
                writer.writeUInt32(((long) DateTime.op_Subtraction(startDate, baseDate)
                        .getTotalMinutes()));
            } else {
                writer.writeUInt32(0x5ae980e0L);
            }

            long temp = 0x5ae980e0;
            if (DateTime.op_Inequality(mailEndDate, DateTime.MinValue)) {
                DateTime endDate =
                        new DateTime(mailEndDate.getYear(), mailEndDate
                                .getMonth(), mailEndDate.getDay());
                temp =
                        ResponseCodeFormatter.toUInt32(((Double) (DateTime.op_Subtraction(endDate, baseDate)
                                .getTotalMinutes())), 14);
            }
            writer.writeUInt32(temp);

            // ReaderVersion2 is set to 12294.
            writer.writeInt32(0x3006);

            // This follows the 0x3006 (12294) written just before it. readPattern accepts 0x3009
            // (12297) as its second marker, so the offsets and exceptions below are read back.
            writer.writeInt32(0x3009);

            // The start offset is the number of minutes from the start's midnight to the start
            // time, so 09:30 gives 570. The midnight is taken before any zone conversion, so a
            // start of kind 1 at 23:00 shifted two hours ahead gives 1500 rather than 60.
            DateTime startDateTime1 =
                    new DateTime(startDateTime.getYear(), startDateTime
                            .getMonth(), startDateTime.getDay());

            if (DateTime.op_Inequality(startDateTime, DateTime.MinValue)) {
                int end = 0;

                // Convert UTC to Local timezone
                if (startDateTime.getKind() == 1) {
                    startDateTime = convertToZone(startDateTime.Clone(), timeZone);
                    end =
                            ResponseCodeFormatter.toInt32(Double.valueOf(DateTime.op_Subtraction(startDateTime, startDateTime1).getTotalMinutes()), 14);
                } else {
                    end = ResponseCodeFormatter.toInt32(Double.valueOf(DateTime.op_Subtraction(startDateTime, startDateTime1).getTotalMinutes()), 14);
                }
                writer.writeInt32(end);
            } else {
                // Null
                writer.writeUInt32(0L);
            }

            DateTime endDateTime1 =
                    new DateTime(endDateTime.getYear(), endDateTime
                            .getMonth(), endDateTime.getDay());

            // All-day events write 1440 as the end offset. Otherwise the end offset is computed
            // like the start offset, and a MinValue end writes 0.
            if (isAllDayEvent) {
                // 1440 values of EndTimeOffset if the appointment is of AllDayEvent type.
                writer.writeInt32(1440);
            } else {
                if (DateTime.op_Inequality(endDateTime, DateTime.MinValue)) {
                    int offset = 0;
                    // Convert UTC to Local timezone
                    if (endDateTime.getKind() == 1) {
                        endDateTime =
                                convertToZone(endDateTime.Clone(),
                                        timeZone);
                        offset =
                                ResponseCodeFormatter.toInt32(
                                        Double.valueOf(DateTime.op_Subtraction(endDateTime, endDateTime1).getTotalMinutes()), 14);
                    } else {
                        offset =
                                ResponseCodeFormatter.toInt32(Double.valueOf(DateTime.op_Subtraction(endDateTime, endDateTime1).getTotalMinutes()), 14);
                    }
                    writer.writeInt32(offset);
                } else {
                    // Null
                    writer.writeUInt32(0L);
                }
            }

            // Exceptions count
            writer
                    .writeUInt16(recPattern.getExceptions().size() & 0xffff);

            // Write the time since [1601/01/01 00:00:00]
            DateTime wDate = new DateTime(1601, 1, 1);

            // First pass: each exception writes its start, end and original start as minute counts
            // from 1601-01-01, then its override flags, then one field per set flag in ascending
            // bit order.
            for (MapiCalendarExceptionInfo exInfo : recPattern
                    .getExceptions()) {

                // Exception StartDate
                writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(exInfo.getStartDateTimeValue(),
                        wDate)
                        .getTotalMinutes()), 14));

                // Exception EndData
                writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(exInfo.getEndDateTimeValue(),
                        wDate)
                        .getTotalMinutes()), 14));

                // Exception original date
                writer.writeUInt32(ResponseCodeFormatter.toUInt32(
                        Double.valueOf(DateTime.op_Subtraction(exInfo.getOriginalStartDateValue(), wDate).getTotalMinutes()), 14));

                // Override flags
                writer.writeUInt16(exInfo.getOverrideFlags() & 0xffff);

                // Subject and location are written in the ANSI encoding as two 16-bit lengths
                // (byte count plus one, then byte count), followed by the bytes with no
                // terminator. A null value is written as empty, and both lengths are masked to 16
                // bits.
                if (exInfo.hasOverrideFlag(0x0001)) // Subject
                {
                    byte[] valueByte;
                    String value = exInfo.getSubject();
                    if (value == null) {
                        value = "";
                    }
                    valueByte =
                            EncodingProvider.getAnsiEncoding().getBytes(value);
                    int len = valueByte.length + 1; // consider null terminator
                    writer.writeUInt16(len & 0xffff);
                    writer.writeUInt16(len - 1 & 0xffff);
                    writer.writeBytes(valueByte);
                }

                // Meeting type, reminder delta, reminder set, busy status and sub type each take a
                // fixed 32-bit slot; reminder set is converted through ByteArrayHelper.toInt32
                // first.
                if (exInfo.hasOverrideFlag(0x0002)) // Meeting Type
                {
                    writer.writeInt32(exInfo.getMeetingType());
                }

                if (exInfo.hasOverrideFlag(0x0004)) // Reminder Delta
                {
                    writer.writeInt32(exInfo.getReminderDelta());
                }

                if (exInfo.hasOverrideFlag(0x0008)) // Reminder Set
                {
                    writer.writeInt32(ByteArrayHelper.toInt32(exInfo
                            .getReminderSet()));
                }

                if (exInfo.hasOverrideFlag(0x0010)) // Location
                {
                    byte[] valueByte;
                    String value = exInfo.getLocation();
                    if (value == null) {
                        value = "";
                    }
                    valueByte =
                            EncodingProvider.getAnsiEncoding().getBytes(value);

                    int len = valueByte.length + 1; // consider null terminator
                    writer.writeUInt16(len & 0xffff);
                    writer.writeUInt16(len - 1 & 0xffff);
                    writer.writeBytes(valueByte);
                }

                if (exInfo.hasOverrideFlag(0x0020)) // Busy Status
                {
                    writer.writeInt32(exInfo.getBusyStatus());
                }

                // The attachment flag writes a constant 1 rather than any attachment data.
                if (exInfo.hasOverrideFlag(0x0040)) // Attachment
                {
                    writer.writeInt32(1);
                }

                if (exInfo.hasOverrideFlag(0x0080)) // SubField Type
                {
                    writer.writeInt32(exInfo.getSubType());
                }
            }

            // Reserved
            long reserved = 0;
            // A reserved zero separates the two passes over the exceptions.
            writer.writeUInt32(reserved);

            // Second pass over the exceptions
            for (MapiCalendarExceptionInfo exInfo : recPattern
                    .getExceptions()) {

                // Reserved
                writer.writeUInt32(0L);
                // Reserved
                writer.writeUInt32(0L);

                // Second pass: after two reserved zeros, the three dates are repeated only if the
                // subject or location is non-empty. Each non-empty value is then written as a
                // 16-bit char count followed by its bytes in the Unicode encoding, and a trailing
                // zero closes the record.
                boolean hasSubject =
                        !StringHelper.isNullOrEmpty(exInfo.getSubject());
                boolean hasLocation =
                        !StringHelper.isNullOrEmpty(exInfo.getLocation());

                if (hasSubject || hasLocation) {
                    writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(exInfo.getStartDateTimeValue(),
                                    wDate).getTotalMinutes()), 14));
                    writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(exInfo.getEndDateTimeValue(),
                                    wDate).getTotalMinutes()), 14));
                    writer.writeUInt32(ResponseCodeFormatter.toUInt32(Double.valueOf(DateTime.op_Subtraction(exInfo.getOriginalStartDateValue(),
                                    wDate).getTotalMinutes()), 14));
                }

                if (hasSubject) {
                    writer.writeInt16((short) exInfo.getSubject()
                            .length());
                    writer.writeBytes(EncodingProvider
                            .getUnicodeEncoding()
                            .getBytes(exInfo
                                    .getSubject()));
                }

                if (hasLocation) {
                    writer.writeInt16((short) exInfo.getLocation()
                            .length());
                    writer.writeBytes(EncodingProvider
                            .getUnicodeEncoding()
                            .getBytes(exInfo
                                    .getLocation()));
                }

                writer.writeUInt32(0L);
            }

            // Reserved
            writer.writeUInt32(0L);

            // Flushing before toArray makes sure any output the writer buffered reaches the
            // stream.
            writer.flush();

            bytes = patternStream.toArray();
        } finally {
            if (patternStream != null) {
                patternStream.dispose();
            }
        }

        return bytes;
    }

    /*
     * Helper methods to convert rfc2445 to MS Outlook blob
     */

    /**
     * Computes the position
     * 
     * 1 -- 1st 2 -- 2nd 3 -- 3rd 4 -- 4th 5 -- last
     */

    private static int computePosition(RecurRuleValue rule) {
        int ret = 0;

        // The first day selection's code decides the position. Only if that code maps to 0 is the
        // first octonary list entry tried, and 0 remains when neither applies.
        DaySelectionSet daySelections = rule.getTokenSet();
        if (daySelections.size() > 0) {
            ret =
                    mapPositionCode(daySelections.get_Item(0)
                            .getCode());
        }

        if (ret == 0) {
            IntegerList positions =
                    rule.getOctonaryList();
            if (positions.size() > 0) {
                ret =
                        mapPositionCode(positions.get_Item(0).intValue());
            }
        }
        return ret;
    }

    /**
     * A helper method for computePosition
     *
     */

    private static int mapPositionCode(int code) {

        // Codes 1 to 4 map to themselves, 5 and -1 both map to 5, and anything else, such as 0 or
        // -2, maps to 0.
        switch (code) {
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
     * count 8226 -- after n occurrences sTimeDate 8225 -- After this date no
     * count 8227 -- never end
     */
    private static int computeEndType(RecurRuleValue rule) {

        int count =
                rule.getCount();

        PropertyValue sTimeDate =
                rule.getSource();
        // A count without a source gives 0x2022, a source without a count gives 0x2021, and both
        // or neither give 0x2023.
        if (count != -1 && sTimeDate == null) {
            return 0x2022;
        } else if (count == -1 && sTimeDate != null) {
            return 0x2021;
        } else {
            return 0x2023;
        }
    }

    /**
     * Maps a day name to its day index (0 to 6); unknown names map to 1.
     */

    private static int dayNameToIndex(String dowName) {

        // Day names are looked up at positions 4 to 10 of propertyNames, which map in order to 0
        // through 6.
        switch (propertyNames.indexOf(dowName)) {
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
     * Converts a day index to its day flag
     * 
     * @param daywk the day index
     * @return the day flag
     */
    private static int dayIndexToFlag(int daywk) {

        // Index n maps to bit 1 << n, so index 3 gives 0x8; indexes outside 0 to 6 give 0x2.
        switch (daywk) {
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
            default:
                return 0x2;
        }
    }

    private static int combineDayFlags(DaySelectionSet daySelectSet) {
        int dayFlag = 0;
        // Each selection ORs at most one bit into the mask, chosen by its label. Selections
        // matching none of the labels add nothing, and an empty set returns 0.
        for (DaySelection daySelect : daySelectSet) {
            if ("".equals(daySelect.getLabel())) {
                dayFlag |= 0x1;
            } else if ("".equals(daySelect.getLabel())) {
                dayFlag |= 0x2;
            } else if ("".equals(daySelect.getLabel())) {
                dayFlag |= 0x4;
            } else if ("".equals(daySelect.getLabel())) {
                dayFlag |= 0x8;
            } else if ("".equals(daySelect.getLabel())) {
                dayFlag |= 0x10;
            } else if ("".equals(daySelect.getLabel())) {
                dayFlag |= 0x20;
            } else if ("".equals(daySelect.getLabel())) {
                dayFlag |= 0x40;
            }
        }
        return dayFlag;
    }

    // Converts a string value to MS Outlook recurrence object
    public static MapiCalendarRecurrencePattern fromString(String recur) {
        long iVal = 0;
        MapiCalendarRecurrencePattern recPattern = null;
        CalendarRecurrence recurrence;
        RecurrenceRule rule;

        // A null string yields null. A string with no rules, or whose first rule has a frequency
        // other than 4 to 7, also yields null.
        if (recur == null) {
            return null;
        }
        recurrence = new CalendarRecurrence(recur);

        if (recurrence.getRRules().size() > 0) {
            rule = recurrence.getRRules().get_Item(0);

            // Only the first rule is used. Frequencies 6 and 7 share the yearly/monthly class with
            // pattern type 2, and frequency 7 multiplies the interval by 12, so 2 becomes 24.
            switch (rule.getFrequency()) {
                case 4:
                    recPattern = new MapiCalendarDailyRecurrencePattern();
                    recPattern.setPatternType(0);
                    break;
                case 5:
                    recPattern = new MapiCalendarWeeklyRecurrencePattern();
                    recPattern.setPatternType(1);
                    break;
                case 6:
                case 7:
                    recPattern =
                            new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    recPattern.setPatternType(2);
                    break;

                default:
                    break;
            }

            if (recPattern != null) {
                iVal =
                        rule.getFrequency() == 7
                                ? rule.getInterval() * 12 & 0xffffffffL
                                : rule.getInterval() & 0xffffffffL;

                recPattern.setPeriod(iVal);

                recPattern.setEndType(MapiCalendarRecurrencePatternFactory
                        .mapEndType(rule
                                .getEndType()));
                recPattern.setWeekStartDay(rule.getWeekStart());
                // A positive rule count is used directly; otherwise every occurrence is generated
                // and counted.
                recPattern.setOccurrenceCount((rule
                        .getCount() > 0)
                        ? rule.getCount()
                        : recurrence.generateAllOccurrences().size());

                // Excluded dates become deleted instances with their time of day kept.
                for (DateTime exDate : recurrence
                        .getExDates()) {
                    recPattern.getDeletedInstanceDateList()
                            .addItem(exDate.Clone());
                }
            }
        }
        return recPattern;
    }

    private static int mapEndType(int endType) {
        // Rule end types 0, 1 and 2 map to 0, 0x2021 and 0x2022; any other value maps to 0x2023.
        switch (endType) {
            case 0:
                return 0x0;
            case 1:
                return 0x2021;
            case 2:
                return 0x2022;
            default:
                return 0x2023;
        }
    }

    /**
     * Shared lookup table: patternFromRule switches on positions 0 to 3 and dayNameToIndex on
     * positions 4 to 10, so the order of the eleven entries fixes both mappings.
     */
    private static final CategoryMapping propertyNames =
            new CategoryMapping(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "");
}
