/*
 * Converts calendar recurrence patterns between a binary blob, recurrence rule data and a parsed
 * calendar entry with its changed instances. readPattern reads the blob field by field in a fixed
 * order. It picks the pattern subclass from the frequency code and hands the type-specific bytes
 * to that pattern's readFrom. buildRecurrenceBytes turns rule data into a pattern through
 * fromRecurrenceRule, adds exceptions and deleted dates, derives the end date and occurrence count
 * by generating occurrences, and then calls writePattern. Times are stored as whole minutes since
 * a fixed epoch, and zone conversion is done by the small date helpers near the end.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Holds no instance state: every member is static, and the only shared state is the read-only day
 * name table.
 */
public class MapiCalendarRecurrencePatternFactory {
    /**
     * Lookup table whose indexes are used in two ranges: 0 to 3 pick the pattern kind in
     * fromRecurrenceRule, and 4 to 10 map to week start indexes in weekStartIndex. An unmatched
     * name falls to the default branches of those switches.
     */
    private static final DayNameTable dayNameTable = new DayNameTable(StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), "", "", "", "", "", "", "");

    /**
     * Parses a recurrence blob into a pattern object. The fixed part runs from versions to end
     * date; an optional extended part then adds time-of-day offsets and exception details. Reading
     * must follow the exact field order used by writePattern, because no field carries its own
     * tag.
     */
    static MapiCalendarRecurrencePattern readPattern(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        // The reader is disposed in the finally block on every exit path, including the early
        // returns from the optional extended section.
        StreamReader2 reader = new StreamReader2(new MemoryStream(data));
        MapiCalendarRecurrencePattern pattern;
        try {
            // skip reader and writer versions
            reader.skip(4);

            // Values are masked to 16 bits so that codes above 0x7FFF compare as positive ints in
            // the switch below.
            int freq = reader.readUInt16() & 0xffff;
            int patType = reader.readUInt16() & 0xffff;

            switch (freq) {
                case 0x200a:
                    pattern = new MapiCalendarDailyRecurrencePattern();
                    break;
                case 0x200b:
                    pattern = new MapiCalendarWeeklyRecurrencePattern();
                    break;
                case 0x200c:
                case 0x200d:
                    pattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    break;
                default:
                    // Any frequency code outside 0x200a to 0x200d stops parsing here, before any
                    // other field is read.
                    throw new ArgumentOutOfRangeException();
            }

            pattern.setPatternType(patType);
            pattern.setCalendarType(reader.readUInt16() & 0xffff);
            // The first date is read for every frequency, but it is used only to recover the month
            // of a 0x200d pattern.
            long firstDate = reader.readUInt32(); // minutes since 1601-01-01

            // Example: if the stored minutes land in the third month after the epoch,
            // setMonthOfYear receives 3. The other frequencies ignore this value.
            if (freq == 0x200d) {
                ((MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern).setMonthOfYear(new DateTime(1601, 1, 1).addMinutes(firstDate & 0xffffffffL).getMonth());
            }
            long period = reader.readUInt32();
            // Only the daily frequency with pattern type 0 is converted. For example, a stored
            // 2880 becomes 2880 / 1440 = 2 days, which mirrors the multiplication in writePattern.
            if (freq == 0x200a && patType == 0) {
                // daily period is stored in minutes
                period = (period & 0xffffffffL) / 1440L & 0xffffffffL;
            }
            pattern.setPeriod(period);
            // The flag occupies one byte plus the three padding bytes skipped below. That gives
            // four bytes, matching the uint32 that writePattern emits.
            boolean slidingFlag = (reader.readByte() & 0xff) > 0;
            if (slidingFlag) {
                pattern.setSlidingFlag(true);
            } else {
                pattern.setSlidingFlag(false);
            }
            reader.skip(3);

            // Each subclass reads its own type-specific bytes here, so the stream must already be
            // positioned just after the sliding flag padding.
            pattern.readFrom(reader);

            // The raw uint32 is stored as an int, so 0xFFFFFFFF reads back as -1. The mask in the
            // next test recognises that value and maps it to the "never ends" code 0x2023.
            pattern.setEndType((int) (reader.readUInt32() & 0xFFFFFFFFL));
            if ((pattern.getEndType() & 0xFFFFFFFFL) == 0xFFFFFFFFL) {
                pattern.setEndType(0x2023);
            }

            // The occurrence count field is always present in the stream. It is kept only for the
            // end-date and end-after-count types; otherwise it is read and discarded to stay
            // aligned.
            if (pattern.getEndType() == 0x2022 || pattern.getEndType() == 0x2021) {
                pattern.setOccurrenceCount(reader.readUInt32());
            } else {
                reader.readUInt32();
            }

            pattern.setWeekStartDay((int) (reader.readUInt32() & 0xFFFFFFFFL));
            // Kind 2 marks these dates as local, matching the kind that buildRecurrenceBytes
            // assigns to converted exception times.
            DateTime epoch = new DateTime(1601, 1, 1, 0, 0, 0, 2L);

            // Entries equal to the boundary value are consumed but not added, so the list can end
            // up shorter than the count read here.
            int exceptionCount = reader.readInt32();
            for (int i = 0; i < exceptionCount; i++) {
                int temp = reader.readInt32();
                if (temp != 0x5AE980DF /* Boundary Value */) {
                    pattern.getDeletedInstanceDateTimes().addItem(epoch.addMinutes(temp).Clone());
                }
            }

            int count2 = reader.readInt32();
            for (int i = 0; i < count2; i++) {
                int temp = reader.readInt32();
                if (temp != 0x5AE980DF /* Boundary Value */) {
                    pattern.getModifiedInstanceDateTimes().addItem(epoch.addMinutes(temp).Clone());
                }
            }

            // Start and end stay unset when the stream holds the boundary value instead of
            // minutes.
            int startMinutes = reader.readInt32();
            if (startMinutes != 0x5AE980DF) {
                pattern.setStartDateTime(epoch.addMinutes(startMinutes).Clone());
            }

            int endMinutes = reader.readInt32();
            if (endMinutes != 0x5AE980DF) {
                pattern.setEndDateTime(epoch.addMinutes(endMinutes).Clone());
            }

            // A blob that ends after the fixed part is complete. No extended offsets or exception
            // details are expected in that case.
            if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition()) {
                return pattern;
            }

            // The extended part is accepted only with reader version 0x3006 and writer version
            // 0x3008 or 0x3009. With any other value, the pattern read so far is returned and the
            // remaining bytes are ignored.
            int val1 = reader.readInt32();
            if (val1 != 0x3006) {
                return pattern;
            }
            int val2 = reader.readInt32();
            if (val2 != 0x3009 && val2 != 0x3008) {
                return pattern;
            }
            // These two values are minute offsets within the day added to the start and end dates.
            // For example, a start offset of 540 moves a midnight start date to 09:00.
            pattern.setStartDateTime(pattern.getStartDateTime().addMinutes(reader.readInt32()).Clone());
            pattern.setEndDateTime(pattern.getEndDateTime().addMinutes(reader.readInt32()).Clone());

            short count;
            // A stream that stops right after the offsets is treated as having zero exceptions
            // instead of failing.
            try {
                count = reader.readInt16();
            } catch (EndOfStreamException eex) {
                count = 0;
            }

            // Each exception info reads itself from the shared reader, so the loop depends on
            // every entry consuming exactly its own bytes.
            if (count != 0) {
                try {
                    for (int i = 0; i < count; i++) {
                        MapiCalendarExceptionInfo ei = new MapiCalendarExceptionInfo(reader, pattern);
                        pattern.getExceptions().addItem(ei);
                    }
                } catch (Throwable ex) {
                    AsposeException asposeEx = new AsposeException(ex);
                    asposeEx.setOwner(StringDecoder.decodeString(new byte[]{}));
                    if (asposeEx.reportCaller(StringDecoder.decodeString(new byte[]{}))) {
                        return pattern;
                    }
                    throw asposeEx;
                }
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        return pattern;
    }

    /**
     * Converts to the zone's local time. A null zone returns the value unchanged, so callers can
     * pass an optional zone.
     */
    private static DateTime applyZone(DateTime value, MapiCalendarTimeZone zone) {
        if (zone == null) {
            return value;
        }
        return zone.toLocalTime(value.Clone());
    }

    /**
     * Builds the binary blob for a calendar entry. It returns null when the entry has no
     * recurrence value, no rule, or a rule kind that fromRecurrenceRule does not handle. Changed
     * instances become exceptions and modified dates, and excluded dates become deleted dates. For
     * counted or dated endings, the occurrence count and end date are recomputed by expanding the
     * recurrence, and the end date is also stored on the message as a named property.
     */
    static byte[] buildRecurrenceBytes(PropertyId rootEntry, List<RecurrenceProperty> changedInstances, MapiCalendarTimeZone zone, MapiMessageItemBase message) {
        Preconditions.requireNonNull(rootEntry, StringDecoder.decodeString(new byte[]{}));
        RecurrenceValue recurValue = TypeHelper.asType(rootEntry.getProperty(StringDecoder.decodeString(new byte[]{})), RecurrenceValue.class);
        if (recurValue == null) {
            return null;
        }
        RecurrenceRuleData rule1 = recurValue.getRule();
        if (rule1 == null) {
            return null;
        }
        MapiCalendarRecurrencePattern pattern = fromRecurrenceRule(rule1);
        if (pattern == null) {
            return null;
        }

        if (changedInstances != null) {
            // A single calendar object is created for the whole loop and reused by each exception
            // to add its attachment.
            MapiCalendar calendar = new MapiCalendar(message, false);
            for (RecurrenceProperty instance : changedInstances) {
                // UTC times are converted to local times of the zone
                DateTime startDateValue = instance.getStartProperty().getDateValue().getDateTime().Clone();
                // Kind 1 (UTC) times are shifted into the zone and then re-marked as kind 2 so
                // that normalizeTime leaves them alone later. Times of any other kind are used as
                // they are.
                if (startDateValue.getKind() == 1L) {
                    startDateValue = applyZone(startDateValue.Clone(), zone);
                    startDateValue = DateTime.specifyKind(startDateValue.Clone(), 2L);
                }

                DateTime origStartDateValue = instance.getRecurrenceIdProperty().getDateValue().getDateTime().Clone();
                if (origStartDateValue.getKind() == 1L) {
                    origStartDateValue = applyZone(origStartDateValue.Clone(), zone);
                    origStartDateValue = DateTime.specifyKind(origStartDateValue.Clone(), 2L);
                }

                DateTime endDateValue = instance.getEndProperty().getDateValue().getDateTime().Clone();
                if (endDateValue.getKind() == 1L) {
                    endDateValue = applyZone(endDateValue.Clone(), zone);
                    endDateValue = DateTime.specifyKind(endDateValue.Clone(), 2L);
                }

                // Each changed instance gets its own attachment collection. Attachments are
                // created with the message's Unicode setting and code page, and the index i is
                // their position within that instance.
                MapiAttachmentCollection attachments = new MapiAttachmentCollection(message);
                int unicode = message.isStoreUnicodeOk() ? 1 : 0;

                ComponentList valueAttachs = instance.getPropertyList(StringDecoder.decodeString(new byte[]{}));
                for (int i = 0; i < valueAttachs.size(); i++) {
                    EncodedAttachmentValue encodedAttach = (EncodedAttachmentValue) valueAttachs.getItem(i);
                    attachments.addMapiAttachment(encodedAttach.toAttachment().createAttachment(unicode, message.getCodePage(), i, true));
                }

                ResolvedNode busyProp0 = instance.getProperty(ResolvedNode.BUSY_STATUS);

                ResolvedNode remind0 = instance.getProperty(StringDecoder.decodeString(new byte[]{}));
                // A missing reminder leaves the delta at 0. Otherwise the ISO duration is reduced
                // to minutes, so a 15-minute duration gives 15.
                int remind1 = 0;
                if (remind0 != null) {
                    IsoDuration dur = new IsoDuration(remind0.getValue());
                    remind1 = dur.getMinutes();
                }

                MapiCalendarExceptionInfo ei = new MapiCalendarExceptionInfo(zone);
                ei.setStartDateTimeValue(startDateValue.Clone());
                ei.setOriginalStartDateValue(origStartDateValue.Clone());
                ei.setEndDateTimeValue(endDateValue.Clone());
                ei.setSubject(instance.getSummaryProperty() != null ? instance.getSummaryProperty().getValue() : null);
                ei.setLocation(instance.getLocationProperty() != null ? instance.getLocationProperty().getValue() : null);
                ei.setBody(instance.getDescriptionProperty() != null ? instance.getDescriptionProperty().getValue() : null);
                ei.setAttachments(attachments);
                // -1 marks a missing busy status. When present, the level's index is used.
                ei.setBusyStatus(busyProp0 != null ? ((LevelProperty) busyProp0).getIndex() : -1);
                ei.setReminderDelta(remind1);
                ei.addExceptionAttachment(calendar, message);

                pattern.getExceptions().addItem(ei);

                // The modified-instance list records the new start of each changed instance, not
                // its original start.
                pattern.getModifiedInstanceDateTimes().addItem(startDateValue.Clone());
            }
        }

        // excluded dates
        Iterable exceptionNodes = rootEntry.getProperties(StringDecoder.decodeString(new byte[]{}));
        // Duplicate excluded dates across several lists are added only once because of the
        // containsItem check.
        if (exceptionNodes != null) {
            for (ResolvedNode node : (Iterable<ResolvedNode>) exceptionNodes) {
                DateValueList listVal = (DateValueList) node;
                Iterator vals = listVal.getValues().iterator();
                while (vals.hasNext()) {
                    DateTime entryDate = ((DateTimeValue) vals.next()).getDateTime().Clone();
                    if (!pattern.getDeletedInstanceDateTimes().containsItem(entryDate.Clone())) {
                        pattern.getDeletedInstanceDateTimes().addItem(entryDate.Clone());
                    }
                }
            }
        }

        // A recurrence is parsed from the entry's text form. Its start and end times are copied so
        // that later changes to endCopy do not touch the recurrence itself.
        CalendarRecurrence recur = new CalendarRecurrence(rootEntry.toString());

        DateTime startCopy = recur.getStartTime().Clone();
        DateTime endCopy = recur.getEndTime().Clone();

        // Only the end-date and end-after-count types need an expanded series. applyTimeZone first
        // moves the rule bounds to UTC so that occurrences come out in UTC.
        if (pattern.getEndType() == 0x2022 || pattern.getEndType() == 0x2021) {
            applyTimeZone(zone, recur, startCopy);

            DateCollection occurrencesTzTime = recur.generateAllOccurrences();
            if (occurrencesTzTime != null) {
                // The occurrence count is replaced by the number of generated occurrences, even
                // when the rule gave a different count.
                pattern.setOccurrenceCount(occurrencesTzTime.size());
                if (occurrencesTzTime.size() > 0) {
                    occurrencesTzTime.get_Item(occurrencesTzTime.size() - 1).CloneTo(endCopy);

                    DateTime endCopy1 = recur.getEndTime().Clone();

                    // The last occurrence supplies the date and the recurrence end supplies the
                    // time of day. For example, a last occurrence on the 20th with a 10:30 end
                    // time gives the 20th at 10:30.
                    endCopy = new DateTime(endCopy.getYear(), endCopy.getMonth(), endCopy.getDay(), endCopy1.getHour(), endCopy1.getMinute(), endCopy1.getSecond(), endCopy1.getKind());

                    DateTime endDt = endCopy.Clone();

                    // A midnight end is treated as a date-only value and marked UTC without
                    // shifting. Any other time is converted from the zone to UTC when a zone is
                    // given.
                    if (endDt.getHour() == 0 && endDt.getMinute() == 0) {
                        endDt = DateTime.specifyKind(endDt.Clone().getDate(), 1L);
                    } else if (zone != null) {
                        endDt = zone.toUniversalTime(endDt.Clone());
                    }

                    message.setNamedPropertyByTag(64, MapiProperty.toBytes(endDt.Clone()), 33334L, PropertySetIds.APPOINTMENT.getGuid());
                }
            }
        }

        MapiCalendarWeeklyRecurrencePattern patWeekly = TypeHelper.asType(pattern, MapiCalendarWeeklyRecurrencePattern.class);
        // A weekly pattern with no day bits takes its day from the start weekday. For example, a
        // start on day 3 gives mask 8.
        if (patWeekly != null && patWeekly.getDayOfWeek() == 0) {
            DateTime testStart = recur.getStartTime().Clone();
            patWeekly.setDayOfWeek(weekDayMask(testStart.getDayOfWeek()));
        }

        ResolvedNode flagsNode = rootEntry.getProperty(ResolvedNode.FLAGS);
        boolean isAllDay = flagsNode != null && StringHelper.hasFlagAt(flagsNode.getValue(), StringDecoder.decodeString(new byte[]{}), (short) 0x05);

        // The four explicit start and end values are passed as MinValue, so writePattern falls
        // back to the copied recurrence start and end and to the pattern's own dates.
        return writePattern(pattern, startCopy.Clone(), endCopy.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(),
                DateTime.MinValue.Clone(), zone, isAllDay);
    }

    /**
     * Maps rule data to a pattern subclass using the day-name table index of the rule value. Index
     * 0 is daily, 1 is weekly, and 2 or 3 is monthly or yearly; any other index returns null. A
     * missing count (-1) defaults to 10 occurrences, and a missing interval defaults to 1.
     */
    static MapiCalendarRecurrencePattern fromRecurrenceRule(RecurrenceRuleData rule) {
        long repeatCount = (rule.getMaxAge() != -1) ? rule.getMaxAge() & 0xFFFFFFFFL : 10L;
        long interval = (rule.getMaxSize() != -1) ? rule.getMaxSize() & 0xFFFFFFFFL : 1L;
        switch (dayNameTable.lookup(rule.getValue())) {
            case 0: {
                MapiCalendarDailyRecurrencePattern day_pat = new MapiCalendarDailyRecurrencePattern();
                applyEndType(day_pat, rule);
                day_pat.setOccurrenceCount(repeatCount);
                day_pat.setPatternType(0);
                day_pat.setPeriod(interval);
                day_pat.setWeekStartDay(weekStartIndex(rule.getComment()));
                return day_pat;
            }
            case 1: {
                MapiCalendarWeeklyRecurrencePattern week_pat = new MapiCalendarWeeklyRecurrencePattern();
                applyEndType(week_pat, rule);
                week_pat.setOccurrenceCount(repeatCount);
                week_pat.setPatternType(1);
                week_pat.setPeriod(interval);
                week_pat.setWeekStartDay(weekStartIndex(rule.getComment()));
                week_pat.setDayOfWeek(dayMask(rule.getExtensions()));
                return week_pat;
            }
            case 2:
            case 3: {
                MapiCalendarYearlyAndMonthlyRecurrencePattern mycal_pat = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                applyEndType(mycal_pat, rule);
                mycal_pat.setOccurrenceCount(repeatCount);
                // The period is kept in months. For example, an interval of 2 stays 2 when the
                // value equals idKey and becomes 24 otherwise.
                int multiplier = RecurrenceRuleData.idKey.equals(rule.getValue()) ? 1 : 12;
                mycal_pat.setPeriod((interval & 0xFFFFFFFFL) * multiplier & 0xFFFFFFFFL);
                // A day of month is set only from a positive first cookie. Writing later fills a
                // zero day from the start date.
                if (rule.getCookies().size() != 0 && rule.getCookies().get_Item(0).intValue() > 0) {
                    mycal_pat.setDay(HexParser.fromInteger(rule.getCookies().get_Item(0)));
                }
                // Type 3 (day-of-week position) is chosen when weekday extensions exist, unless
                // the value is boundaryKey and cookies are also present. Every other case gives
                // type 2 (day of month).
                int pattern_type = (rule.getExtensions().size() != 0 &&
                        (!RecurrenceRuleData.boundaryKey.equals(rule.getValue()) || rule.getCookies().size() <= 0)) ?
                        3 : 2;
                mycal_pat.setPatternType(pattern_type);
                mycal_pat.setWeekStartDay(weekStartIndex(rule.getComment()));
                mycal_pat.setDayOfWeek(dayMask(rule.getExtensions()));
                mycal_pat.setPosition(resolvePosition(rule));
                if (rule.getVariables().size() > 0) {
                    mycal_pat.setMonthOfYear(rule.getVariables().get_Item(0).intValue());
                }
                return mycal_pat;
            }
            default:
                return null;
        }
    }

    /**
     * Sets the end type and, only for the end-date type, copies the rule's end date when it is
     * later than MinValue.
     */
    private static void applyEndType(MapiCalendarRecurrencePattern pattern, RecurrenceRuleData rule) {
        pattern.setEndType(endTypeOf(rule));
        if (pattern.getEndType() == 0x2021 && rule.getContent() != null && DateTime.op_GreaterThan(rule.getContent().getDateTime(), DateTime.MinValue)) {
            pattern.setEndDateTime(rule.getContent().getDateTime().Clone());
        }
    }

    /**
     * Rewrites the start and until values of every rule to UTC in place. With a null zone, nothing
     * changes. startCopy itself is only read.
     */
    private static void applyTimeZone(MapiCalendarTimeZone zone, CalendarRecurrence recur, DateTime startCopy) {
        Iterator iterator = recur.getRRules().iterator();
        while (iterator.hasNext()) {
            RecurrenceRule rule = (RecurrenceRule) iterator.next();
            if (zone != null) {
                // A midnight start is taken as date-only. It keeps its calendar date and is marked
                // UTC instead of being shifted by the zone offset.
                if (startCopy.getHour() == 0 && startCopy.getMinute() == 0) {
                    rule.startValue = DateTime.specifyKind(startCopy.Clone().getDate(), 1L);
                } else {
                    rule.startValue = zone.toUniversalTime(startCopy.Clone());
                }
                // MaxValue means there is no until bound, so it is left as is rather than
                // converted.
                if (!DateTime.op_Equality(rule.getUntilValue(), DateTime.MaxValue)) {
                    rule.endValue = zone.toUniversalTime(rule.getUntilValue().Clone());
                }
            }
        }
    }

    /**
     * Serialises a pattern in the same field order that readPattern consumes. The four explicit
     * date arguments override derived values when they are not MinValue. The method also updates
     * the pattern's start date, day and occurrence count while writing.
     */
    static byte[] writePattern(MapiCalendarRecurrencePattern pattern, DateTime start, DateTime end, DateTime startDateTimeValue, DateTime endDateTimeValue,
                               DateTime dtStartValue, DateTime dtEndValue, MapiCalendarTimeZone zone, boolean allDay) {
        MemoryStream ms = new MemoryStream();
        try {
            StreamWriter2 writer = new StreamWriter2(ms);

            // reader and writer versions
            writer.writeUInt16(0x3004);
            writer.writeUInt16(0x3004);

            writer.writeUInt16(pattern.getFrequency());
            writer.writeUInt16(pattern.getPatternType());
            writer.writeUInt16(pattern.getCalendarType());

            DateTime refDate = new DateTime(1601, 1, 1);

            // first date time
            switch (pattern.getFrequency()) {
                // The daily first date is the start date's minutes from the epoch, taken modulo
                // the period in minutes. start.getDate() is midnight, so with period 1 the modulus
                // is 1440 and the result is 0. With period 2, the result is 0 or 1440.
                case 0x200a: {
                    writer.writeUInt32(TypeHelper.toLong(Double.valueOf(DateTime.op_Subtraction(start.getDate(), refDate).getTotalMinutes()
                            % ((pattern.getPeriod() & 0xFFFFFFFFL) * 1440L & 0xFFFFFFFFL)), 14));
                    break;
                }
                case 0x200b: {
                    // Moves the start back or forward to the week-start day. For example, a start
                    // on day 3 with week start 1 adds -2 days. The minutes to that day are then
                    // taken modulo the period in weeks times 10080.
                    DateTime firstDate = start.addDays(pattern.getWeekStartDay() - start.getDayOfWeek()).Clone();
                    double ms1 = DateTime.op_Subtraction(firstDate.getDate(), refDate).getTotalMinutes();
                    writer.writeUInt32(TypeHelper.toInt(Double.valueOf(ms1), 14) % ((pattern.getPeriod() & 0xFFFFFFFFL) * 10080L & 0xFFFFFFFFL) & 0xFFFFFFFFL);
                    break;
                }
                case 0x200c:
                case 0x200d: {
                    RecurrenceRuleData rRule0 = pattern.getRuleData();
                    RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{rRule0}));
                    // The start must match the rule either as given or after conversion into the
                    // zone. Otherwise an exception is raised, unless report returns true, in which
                    // case writing continues.
                    if (!rule.matchesAll(start.Clone()) && !rule.matchesAll(applyZone(start.Clone(), zone).Clone())) {
                        AsposeException asposeEx = new AsposeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{start.toString(), rule.getFriendlyText()}));
                        asposeEx.setOwner(StringDecoder.decodeString(new byte[]{}));
                        if (!asposeEx.report(StringDecoder.decodeString(new byte[]{}), StringHelper.DEFAULT_KEY)) {
                            throw asposeEx;
                        }
                    }

                    CalendarRecurrence recur = new CalendarRecurrence();
                    recur.getRRules().add(rule);
                    recur.setStartTime(start.Clone());

                    applyTimeZone(zone, recur, start);

                    DateCollection osUtc = recur.generateNextOccurrences(1);

                    // The first generated occurrence becomes the pattern start. When none is
                    // generated, the raw start is used.
                    pattern.setStartDateTime(osUtc.size() > 0 ? osUtc.get_Item(0) : start.Clone());

                    // Only the month of the start is kept. The value is the minutes from the epoch
                    // to the first day of that month in the epoch year, so March gives
                    // (31+28)*1440 = 84960.
                    writer.writeUInt32(TypeHelper.toLong(Double.valueOf(DateTime.op_Subtraction(new DateTime(1601, pattern.getStartDateTime().getMonth(), 1), refDate).getTotalMinutes()), 14));
                    break;
                }
                default: {
                    writer.writeUInt32(0L);
                    break;
                }
            }

            // period
            if (pattern.getFrequency() == 0x200a && pattern.getPatternType() == 0) {
                // The daily period in days is written as minutes. For example, 2 becomes 2880,
                // which readPattern divides back to 2.
                writer.writeUInt32((pattern.getPeriod() & 0xFFFFFFFFL) * 1440L /* = 24*60 */);
            } else {
                // otherwise, write it as is
                writer.writeUInt32(pattern.getPeriod());
            }

            // sliding flag
            if (pattern.getSlidingFlag()) {
                writer.writeUInt32(0x00000001L);
            } else {
                writer.writeUInt32(0x00000000L);
            }

            // pattern type specific data
            if (pattern.getPatternType() == 0x0001 && pattern.getFrequency() == 0x200b) {
                MapiCalendarWeeklyRecurrencePattern weeklyPat = (MapiCalendarWeeklyRecurrencePattern) pattern;
                writer.writeByte((byte) weeklyPat.getDayOfWeek());
                writer.writeBytes(new byte[3]);
            } else if (pattern.getPatternType() == 0x0001 && pattern.getFrequency() == 0x200a) {
                MapiCalendarDailyRecurrencePattern dailyPat = (MapiCalendarDailyRecurrencePattern) pattern;
                writer.writeByte((byte) dailyPat.getDayOfWeek());
                writer.writeBytes(new byte[3]);
            } else if ((pattern.getPatternType() == 0x0002 || pattern.getPatternType() == 0x0004 || pattern.getPatternType() == 0x000A ||
                    pattern.getPatternType() == 0x000C)) {
                MapiCalendarYearlyAndMonthlyRecurrencePattern myCRPattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern;
                // A zero day is filled from the start's day of month before writing, and the
                // pattern keeps that value afterwards.
                if ((myCRPattern.getDay() & 0xFFFFFFFFL) == 0L) {
                    myCRPattern.setDay(start.getDay() & 0xFFFFFFFFL);
                }
                writer.writeUInt32(myCRPattern.getDay());
            } else if (pattern.getPatternType() == 0x0003 || pattern.getPatternType() == 0x000B) {
                MapiCalendarYearlyAndMonthlyRecurrencePattern myCRPattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern;
                writer.writeByte((byte) myCRPattern.getDayOfWeek());
                writer.writeBytes(new byte[3]);
                writer.writeUInt32((long) myCRPattern.getPosition());
            }

            // end type
            writer.writeUInt32((long) pattern.getEndType());

            // end date
            DateTime endDate = DateTime.MinValue.Clone();

            // The end date is computed only for end types other than 0x2023 and 0. For those two,
            // endDate stays MinValue and the boundary value is written later.
            if (pattern.getEndType() != 0x2023 && pattern.getEndType() != 0x0000) {
                RecurrenceRuleData rRule0;
                rRule0 = pattern.getRuleData();
                RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{rRule0}));
                CalendarRecurrence recur = new CalendarRecurrence();
                recur.getRRules().add(rule);
                recur.setStartTime(start.Clone());

                applyTimeZone(zone, recur, start);

                DateCollection occurrences;
                // A counted ending generates exactly the occurrence count. Without an until bound,
                // occurrences are generated up to the pattern end date, or up to end when the
                // pattern has none. With an until bound, the whole series is generated.
                if (pattern.getEndType() == 0x2022) {
                    occurrences = recur.generateNextOccurrences((int) pattern.getOccurrenceCount());
                } else if (rule == null || rule.endValue == null) {
                    occurrences = recur.generateOccurrencesFrom(DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue) ? pattern.getEndDateTime() : end.Clone());
                } else {
                    occurrences = recur.generateAllOccurrences();
                }

                if (occurrences.size() > 0) {
                    if (pattern.getEndType() == 0x2021) {
                        // For the end-date type, the occurrence count is overwritten with the
                        // number generated.
                        pattern.setOccurrenceCount(occurrences.size());

                        if (DateTime.op_Inequality(end, DateTime.MinValue)) {
                            (DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue) ? pattern.getEndDateTime() : end).CloneTo(endDate);
                        }
                        // An end date that equals the rule's until date is moved back one day.
                        if (DateTime.op_Equality(endDate, recur.getRRules().get_Item(0).getUntilValue().getDate())) {
                            recur.getRRules().get_Item(0).getUntilValue().addDays(-1.0d).CloneTo(endDate);
                        }

                    } else {
                        DateTime occ = occurrences.get_Item(occurrences.size() - 1);
                        occ.CloneTo(endDate);
                    }
                }
            }

            // occurrence count
            writer.writeUInt32((pattern.getEndType() == 0x2023) ? 10L : pattern.getOccurrenceCount());

            // first day of week
            writer.writeUInt32(pattern.getWeekStartDay() & 0xFFFFFFFFL);

            // deleted instances
            long exceptions1 = pattern.getDeletedInstanceDates().size() & 0xFFFFFFFFL;
            writer.writeUInt32(exceptions1);

            Iterator excIterator = pattern.getDeletedInstanceDateTimes().iterator();

            while (excIterator.hasNext()) {
                DateTime exDateTime = ((DateTime) excIterator.next()).Clone();
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(minutesSinceEpoch(exDateTime.Clone())), 14));
            }

            // modified instances
            writer.writeUInt32(pattern.getModifiedInstanceDates().size() & 0xFFFFFFFFL);

            Iterator modIterator = pattern.getModifiedInstanceDateTimes().iterator();

            while (modIterator.hasNext()) {
                DateTime modDateTime = ((DateTime) modIterator.next()).Clone();
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(minutesSinceEpoch(modDateTime.Clone())), 14));
            }

            // start date
            if (DateTime.op_Inequality(dtStartValue, DateTime.MinValue)) {
                double mins = epochDayMinutes(dtStartValue.Clone(), zone);
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(mins), 14));
            } else if (DateTime.op_Inequality(pattern.getStartDateTime(), DateTime.MinValue)) {
                double mins = minutesSinceEpoch(pattern.getStartDateTime());
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(mins), 14));
            } else if (DateTime.op_Inequality(start, DateTime.MinValue)) {
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(minutesSinceEpoch(start.Clone())), 14));
            } else {
                writer.writeUInt32(0x5AE980DFL); // use boundary value instead
            }

            // end date
            if (DateTime.op_Inequality(dtEndValue, DateTime.MinValue)) {
                double mins = epochDayMinutes(dtEndValue.Clone(), zone);
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(mins), 14));
            } else if (DateTime.op_Inequality(endDate, DateTime.MinValue)) {
                double mins = minutesSinceEpoch(endDate.Clone());
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(mins), 14));
            } else {
                writer.writeUInt32(0x5AE980DFL); // use boundary value instead
            }

            // reader and writer versions of the extended part
            writer.writeInt32(0x3006);
            writer.writeInt32(0x3009);

            // start time offset
            DateTime startOccMinutes = new DateTime();
            int startOccOffsetMinutes = 0;
            if (DateTime.op_Inequality(startDateTimeValue, DateTime.MinValue)) {
                startDateTimeValue.CloneTo(startOccMinutes);
            } else {
                start.CloneTo(startOccMinutes);
            }

            // The start offset is the minutes into the local day. For example, 09:00 gives 540. It
            // is remembered for the end offset below.
            if (DateTime.op_Inequality(startOccMinutes, DateTime.MinValue)) {
                startOccOffsetMinutes = TypeHelper.toInt(Double.valueOf(localDayMinutes(startOccMinutes.Clone(), zone)), 14);
                writer.writeInt32(startOccOffsetMinutes);
            } else {
                writer.writeUInt32(0L);
            }

            // end time offset
            if (allDay) {
                writer.writeInt32(1440);
            } else if (DateTime.op_Inequality(endDateTimeValue, DateTime.MinValue) && DateTime.op_Inequality(startDateTimeValue, DateTime.MinValue)) {
                int diff = TypeHelper.toInt(Double.valueOf(DateTime.op_Subtraction(endDateTimeValue, startDateTimeValue).getTotalMinutes()), 14);
                writer.writeInt32(startOccOffsetMinutes + diff);
            } else if (DateTime.op_Inequality(end, DateTime.MinValue)) {
                writer.writeInt32(TypeHelper.toInt(Double.valueOf(localDayMinutes(end.Clone(), zone)), 14));
            } else {
                writer.writeUInt32(0L);
            }

            // exception count
            writer.writeUInt16(pattern.getExceptions().size() & 0xFFFF);

            DateTime exceptionBase = new DateTime(1601, 1, 1);

            // Each exception writes three minute values (start, end, original start) and its
            // override flags, followed only by the fields whose flag bits are set. The bit order
            // fixes the field order.
            for (MapiCalendarExceptionInfo info : pattern.getExceptions()) {
                // targetStart
                double miiStart = DateTime.op_Subtraction(normalizeTime(info.getStartDateTimeValue(), zone), exceptionBase).getTotalMinutes();
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(miiStart), 14));
                // targetEnd
                double miiEnd = DateTime.op_Subtraction(normalizeTime(info.getEndDateTimeValue(), zone), exceptionBase).getTotalMinutes();
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(miiEnd), 14));
                // origIndex
                double miiOrigIndex = DateTime.op_Subtraction(normalizeTime(info.getOriginalStartDateValue(), zone), exceptionBase).getTotalMinutes();
                writer.writeUInt32(TypeHelper.toLong(Double.valueOf(miiOrigIndex), 14));
                // overrideFlags
                writer.writeUInt16(info.getOverrideFlags() & 0xFFFF);
                if (info.hasFlags(0x01)) {
                    String data = info.getSubject();
                    if (data == null) {
                        data = "";
                    }
                    // The short subject and location are written as ASCII, preceded by two length
                    // fields derived from the byte count.
                    byte[] wstr = Encoding.getASCII().encode(data);

                    int cch = wstr.length;
                    int cb = cch + 1;
                    writer.writeUInt16(cb & 0xFFFF);
                    writer.writeUInt16(cch & 0xFFFF);
                    writer.writeBytes(wstr);
                }
                if (info.hasFlags(0x02)) {
                    writer.writeInt32(info.getMeetingType());
                }
                if (info.hasFlags(0x04)) {
                    writer.writeInt32(info.getReminderDelta());
                }
                if (info.hasFlags(0x08)) {
                    writer.writeInt32(HexParser.fromBoolean(Boolean.valueOf(info.getReminderSet())));
                }
                if (info.hasFlags(0x10)) {
                    String data = info.getLocation();
                    if (data == null) {
                        data = "";
                    }
                    byte[] wstr = Encoding.getASCII().encode(data);

                    int cch = wstr.length;
                    int cb = cch + 1;
                    writer.writeUInt16(cb & 0xFFFF);
                    writer.writeUInt16(cch & 0xFFFF);
                    writer.writeBytes(wstr);
                }
                if (info.hasFlags(0x20)) {
                    writer.writeInt32(info.getBusyStatus());
                }
                // When bit 0x40 is set, the constant 1 is written instead of a value taken from
                // the exception.
                if (info.hasFlags(0x40)) {
                    writer.writeInt32(1);
                }
                if (info.hasFlags(0x80)) {
                    writer.writeInt32(info.getSubType());
                }
            }

            // Closes the exception list before the extended exception data.
            writer.writeUInt32(0x00000000L);

            // extended exception data
            for (MapiCalendarExceptionInfo info : pattern.getExceptions()) {
                writer.writeUInt32(0x00000004L);
                writer.writeInt32(0x00000000);
                // dates are written only if subject or location present
                boolean includeLocation = info.hasFlags(0x10);
                boolean includeSubject = info.hasFlags(0x01);

                // The dates are repeated only when a subject or location follows, so readers must
                // check the same flags before reading them.
                if (includeSubject || includeLocation) {
                    writer.writeUInt32(0x00000000L);
                    //startDateTime
                    double eiStart = DateTime.op_Subtraction(normalizeTime(info.getStartDateTimeValue(), zone), exceptionBase).getTotalMinutes();
                    writer.writeUInt32(TypeHelper.toLong(Double.valueOf(eiStart), 14));
                    //endDateTime
                    double eiEnd = DateTime.op_Subtraction(normalizeTime(info.getEndDateTimeValue(), zone), exceptionBase).getTotalMinutes();
                    writer.writeUInt32(TypeHelper.toLong(Double.valueOf(eiEnd), 14));
                    //originalStartDateTime
                    double eiOrig = DateTime.op_Subtraction(normalizeTime(info.getOriginalStartDateValue(), zone), exceptionBase).getTotalMinutes();
                    writer.writeUInt32(TypeHelper.toLong(Double.valueOf(eiOrig), 14));
                }
                if (includeSubject) {
                    String data = info.getSubject();
                    if (data == null) {
                        data = "";
                    }
                    //extendedSubject
                    writer.writeInt16((short) data.length());
                    byte[] wstr = Encoding.getUnicode().encode(data);
                    writer.writeBytes(wstr);
                }
                if (includeLocation) {
                    String data = info.getLocation();
                    if (data == null) {
                        data = "";
                    }
                    //extendedLocation
                    writer.writeInt16((short) data.length());
                    byte[] wstr = Encoding.getUnicode().encode(data);
                    writer.writeBytes(wstr);
                }
                writer.writeUInt32(0x00000000L);
            }

            // Final trailing field of the blob, written after the extended exception records.
            writer.writeUInt32(0x00000000L);

            // The writer is flushed before the stream's bytes are copied out. The stream is
            // disposed afterwards in the finally block.
            writer.flush();
            return ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Only kind 1 (UTC) values are converted, into the zone when one is given and into system
     * local time otherwise. Values of any other kind are returned unchanged.
     */
    static DateTime normalizeTime(DateTime source, MapiCalendarTimeZone zone) {
        if (source.getKind() == 1L) {
            if (zone == null) {
                return source.toLocalTime();
            }
            return applyZone(source.Clone(), zone);
        }
        return source;
    }

    /**
     * Returns the minutes since local midnight after normalisation. For example, 14:30 gives 870.
     */
    private static double localDayMinutes(DateTime source, MapiCalendarTimeZone zone) {
        DateTime dt = normalizeTime(source.Clone(), zone).Clone();
        return DateTime.op_Subtraction(dt, new DateTime(dt.getYear(), dt.getMonth(), dt.getDay())).getTotalMinutes();
    }

    /**
     * Returns the minutes from the epoch to the normalised value's midnight, so the result is
     * always a multiple of 1440.
     */
    private static double epochDayMinutes(DateTime source, MapiCalendarTimeZone zone) {
        DateTime epoch = new DateTime(1601, 1, 1);
        DateTime dt = normalizeTime(source.Clone(), zone).Clone();
        DateTime day = new DateTime(dt.getYear(), dt.getMonth(), dt.getDay());
        return DateTime.op_Subtraction(day, epoch).getTotalMinutes();
    }

    /**
     * Like epochDayMinutes but without zone conversion. The day is taken straight from the value's
     * own fields.
     */
    private static double minutesSinceEpoch(DateTime source) {
        DateTime epoch = new DateTime(1601, 1, 1);
        DateTime day = new DateTime(source.getYear(), source.getMonth(), source.getDay());
        return DateTime.op_Subtraction(day, epoch).getTotalMinutes();
    }

    /**
     * Takes the first non-zero position found in the first extension code, then the first note,
     * then the first cookie. If none maps to a position, it returns 0.
     */
    private static int resolvePosition(RecurrenceRuleData rule) {
        int position = 0;
        LanguageIdList extensions = rule.getExtensions();
        if (extensions.size() > 0) {
            position = toPosition(extensions.get_Item(0).getCode());
        }
        if (position == 0) {
            NumberList notes = rule.getNotes();
            if (notes.size() > 0) {
                position = toPosition(notes.get_Item(0).intValue());
            }
        }
        if (position == 0) {
            NumberList cookies = rule.getCookies();
            if (cookies.size() > 0) {
                position = toPosition(cookies.get_Item(0).intValue());
            }
        }
        return position;
    }

    /**
     * Both -1 and 5 map to position 5. Any code other than 1 to 5 or -1 gives 0, which lets
     * resolvePosition try the next source.
     */
    private static int toPosition(int code) {
        switch (code) {
            case -1:
            case 5:
                return 5; // last
            case 1:
                return 1; // first
            case 2:
                return 2; // second
            case 3:
                return 3; // third
            case 4:
                return 4; // fourth
            default:
                return 0;
        }
    }

    /**
     * Combines count and end date. A count of 0 with no date counts as never-ending. A count
     * together with a date, or neither one, also falls through to 0x2023.
     */
    private static int endTypeOf(RecurrenceRuleData rule) {
        int maxAge = rule.getMaxAge();
        DateOnlyValue content = rule.getContent();
        if (maxAge != -1 && content == null) {
            if (maxAge == 0) {
                return 0x2023; // never ends
            }
            return 0x2022; // after a number of occurrences
        }
        if (maxAge == -1 && content != null) {
            return 0x2021; // after an end date
        }
        return 0x2023; // never ends
    }

    /**
     * Converts table indexes 4 to 10 into week start values 0 to 6. An unmatched name defaults to
     * 1.
     */
    private static int weekStartIndex(String name) {
        switch (dayNameTable.lookup(name)) {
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
     * Turns a weekday number into its single bit. For example, day 3 gives 8. Values outside 0 to
     * 6 give 2.
     */
    private static int weekDayMask(int dayOfWeek) {
        switch (dayOfWeek) {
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
                return 2; // monday
        }
    }

    /**
     * ORs a bit from 1 to 64 for each listed day name that matches one of the seven tests. An
     * empty list yields 0, which buildRecurrenceBytes replaces from the start weekday for weekly
     * patterns.
     */
    private static int dayMask(LanguageIdList days) {
        int mask = 0;
        for (RecurrenceDay day : days) {
            if (StringHelper.matches(day.getName(), "")) {
                mask |= 1;
            }
            if (StringHelper.matches(day.getName(), "")) {
                mask |= 2;
            }
            if (StringHelper.matches(day.getName(), "")) {
                mask |= 4;
            }
            if (StringHelper.matches(day.getName(), "")) {
                mask |= 8;
            }
            if (StringHelper.matches(day.getName(), "")) {
                mask |= 16;
            }
            if (StringHelper.matches(day.getName(), "")) {
                mask |= 32;
            }
            if (StringHelper.matches(day.getName(), "")) {
                mask |= 64;
            }
        }
        return mask;
    }

    /**
     * Parses recurrence text and converts only its first rule. Its excluded dates become deleted
     * instance dates. Null input, or text with no rules, returns null.
     */
    public static MapiCalendarRecurrencePattern fromString(String pattern) {
        if (pattern == null) {
            return null;
        }

        MapiCalendarRecurrencePattern result = null;

        CalendarRecurrence CalendarRecurrence = new CalendarRecurrence(pattern);
        if (CalendarRecurrence.getRRules().size() > 0) {
            RecurrenceRule rule = CalendarRecurrence.getRRules().get_Item(0);

            // The rule goes through its string form so that the same conversion path as rule data
            // from a calendar entry is used.
            result = MapiCalendarRecurrencePatternFactory.fromRecurrenceRule(new RecurrenceRuleData(rule.toRuleString()));

            for (DateTime val : CalendarRecurrence.getExDates()) {
                result.getDeletedInstanceDateTimes().addItem(val.Clone());
            }
        }

        return result;
    }
}
