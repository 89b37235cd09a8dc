/*
 * Turns one XML calendar element into a calendar recurrence holding a single recurrence rule.
 * parse stores the element and a fresh rule in fields, and every helper then reads attributes from
 * that element and writes into that rule. Because of this, one instance must not run two parses at
 * once. The steps run in a fixed order: start and excluded dates, then the end rule, then the
 * frequency. Every keyword is matched through one lookup table by index, and an unknown end type,
 * frequency or weekday throws AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.system.DateTime;

class RecurrenceParser {
    /**
     * The table has 24 entries: indices 0 to 8 are frequency keywords, 9 to 13 ordinal positions,
     * 14 to 16 end types and 17 to 23 weekdays, as the switches below use them.
     */
    private static final DayNameTable lookupTable = new DayNameTable(zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));

    private RecurrenceRule rule;

    private XmlElement calendarSource;

    // Only the date part (first 10 characters) of the value is parsed.
    static DateTime parseDate(String date) {
        // The null check runs before the substring, so a null date fails here with an argument
        // error.
        ArgumentGuard.checkNotNull(date, zbpi.a(new byte[]{}));
        return DateTime.parse(StringHelper.substring(date, 0, 10), CodePageRecordInfo.getInvariantInfo());
    }

    private static int parseEndType(String endType) {
        // The text is upper-cased before lookup, so the keyword match ignores case; entries 14, 15
        // and 16 map to end types 0, 1 and 2.
        switch (lookupTable.indexOf(StringHelper.toUpperInvariant(endType))) {
            case 14:
                return 0;
            case 15:
                return 1;
            case 16:
                return 2;
            default:
                throw new AsposeException(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{endType}));
        }
    }

    final CalendarRecurrence parse(XmlElement calendarSource) {
        ArgumentGuard.checkNotNull(calendarSource, zbpi.a(new byte[]{}));
        // A fresh rule is made for each call, so nothing is carried over from an earlier parse.
        this.rule = new RecurrenceRule();
        this.calendarSource = calendarSource;
        CalendarRecurrence rec = this.buildRecurrence();
        // The end rule is applied before the frequency, so a bad end type throws before the
        // frequency text is even looked at.
        this.applyEndRule();
        this.applyFrequency();

        rec.getRRules().add(this.rule);
        return rec;
    }

    private void applyFrequency() {

        // The switch is on the element's inner text, not on an attribute; table entries 0 to 7
        // each choose one way of filling the rule.
        switch (lookupTable.indexOf(StringHelper.toUpperInvariant(this.calendarSource.getInnerText()))) {
            case 0:
                this.applyDaily();
                break;
            case 1:
                this.applyWeekly();
                break;
            case 2:
                this.applyMonthlyByMonthDay();
                break;
            case 3:
                this.applyMonthlyByDay();
                break;
            case 4:
                this.applyMonthlyByWeekPos();
                break;
            case 5:
                this.applyYearly();
                break;
            case 6:
                this.applyYearlyByDay();
                break;
            case 7:
                this.applyYearlyByWeekPos();
                break;
            case 8:
                // Entry 8 is a known keyword that is refused with its own message, not the generic
                // unknown-value message.
                throw new AsposeException(zbpi.a(new byte[]{}));
            default:
                throw new AsposeException(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{this.calendarSource.getInnerText()}));
        }
    }

    private CalendarRecurrence buildRecurrence() {
        CalendarRecurrence rec = new CalendarRecurrence();
        // The start date is read from an attribute of the element itself and cut to its date part
        // by parseDate.
        rec.setStartDateTime(parseDate(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()).Clone());
        // Each matching descendant adds one excluded date, read from the same attribute name on
        // each node.
        for (XmlNode node : (Iterable<XmlNode>) this.calendarSource.getElementsByTagName(zbpi.a(new byte[]{}))) {
            rec.getExDates().addItem(parseDate(node.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()).Clone());
        }
        for (XmlNode node2 : (Iterable<XmlNode>) this.calendarSource.getElementsByTagName(zbpi.a(new byte[]{}))) {
            rec.getExDates().addItem(parseDate(node2.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()).Clone());
            rec.getRDates().addItem(parseDate(node2.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()).Clone());
        }
        return rec;
    }

    private void addByMonth() {
        this.rule.getByMonth().add(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
    }

    private void addByMonthDay() {
        this.rule.getByMonthDay().add(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
    }

    private void addByDayOrdinal() {
        int position = 0;
        // This value is not upper-cased before lookup, unlike the other keyword lookups.
        switch (lookupTable.indexOf(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue())) {
            case 9:
                position = 1;
                break;
            case 10:
                position = 2;
                break;
            case 11:
                position = 3;
                break;
            case 12:
                position = 4;
                break;
            case 13:
                position = -1;
                break;
            default:
                // Any other index, including a miss, leaves position 0, the same value the weekly
                // and group paths use for a day with no ordinal.
                break;
        }
        this.rule.getByDay().add(new ByDay(position,
                parseWeekday(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue())));
    }

    private void addByDayGroups() {
        // The four checks are independent, so one element can add a day group and a set position
        // together; with days 1 to 5 and set position 1, only the first of those days in each
        // period is chosen.
        if (zbpi.a(new byte[]{}).equals(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue())) {
            // Days 1 to 5 are the values parseWeekday returns for table entries 17 to 21.
            this.rule.getByDay().add(new ByDay(0, 1));
            this.rule.getByDay().add(new ByDay(0, 2));
            this.rule.getByDay().add(new ByDay(0, 3));
            this.rule.getByDay().add(new ByDay(0, 4));
            this.rule.getByDay().add(new ByDay(0, 5));
        }

        if (zbpi.a(new byte[]{}).equals(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue())) {
            // Days 6 and 0 are the values parseWeekday returns for table entries 22 and 23.
            this.rule.getByDay().add(new ByDay(0, 6));
            this.rule.getByDay().add(new ByDay(0, 0));
        }

        if (zbpi.a(new byte[]{}).equals(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue())) {
            this.rule.getBySetPos().add(1);
        }

        if (zbpi.a(new byte[]{}).equals(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue())) {
            this.rule.getBySetPos().add(-1);
        }
    }

    private void applyDaily() {
        this.rule.setFrequency(Frequency.Daily);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
    }

    private void applyWeekly() {
        this.rule.setFrequency(Frequency.Weekly);
        // Week start is fixed to Sunday whatever the source says.
        this.rule.setWeekStart(DayOfWeek.Sunday);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        // Weekdays come from child element text, so an unknown day name throws through
        // parseWeekday.
        this.addWeekdays();
    }

    private void applyMonthlyByMonthDay() {
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        this.addByMonthDay();
    }

    private void applyMonthlyByDay() {
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        this.addByDayOrdinal();
    }

    private void applyMonthlyByWeekPos() {
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        this.addByDayGroups();
    }

    private void applyYearly() {
        this.rule.setFrequency(Frequency.Yearly);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        this.addByMonth();
        this.addByMonthDay();
    }

    // Expressed as a monthly rule; an interval in years is converted to months.
    private void applyYearlyByDay() {
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        // The year interval is turned into months for this monthly rule, so an interval of 2
        // becomes 24.
        if (this.rule.getInterval() > 1) {
            this.rule.setInterval(this.rule.getInterval() * 12);
        }
        this.addByMonth();
        this.addByDayOrdinal();
    }

    private void applyYearlyByWeekPos() {
        this.rule.setFrequency(Frequency.Yearly);
        this.rule.setInterval(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        this.addByMonth();
        this.addByDayGroups();
    }

    private void applyEndRule() {

        this.rule.setEndType(parseEndType(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        // The count and until attributes are read only for their own end type, so for any other
        // end type neither has to be present.
        if (this.rule.getEndType() == EndType.Count) {
            this.rule.setCount(HexParser.toInt32(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()));
        }
        if (this.rule.getEndType() == EndType.Until) {
            this.rule.setUntilDateTime(parseDate(this.calendarSource.getAttributes().getItem(zbpi.a(new byte[]{})).getValue()).Clone());
        }
    }

    private void addWeekdays() {
        // Each matching element adds one weekday with no ordinal, in document order.
        for (XmlNode n : (Iterable<XmlNode>) this.calendarSource.getElementsByTagName(zbpi.a(new byte[]{}))) {
            this.rule.getByDay().add(new ByDay(0, parseWeekday(n.getText())));
        }
    }

    private static int parseWeekday(String weekday) {
        // Upper-cased before lookup; entries 17 to 22 give 1 to 6 and entry 23 gives 0.
        switch (lookupTable.indexOf(StringHelper.toUpperInvariant(weekday))) {
            case 17:
                return 1;
            case 18:
                return 2;
            case 19:
                return 3;
            case 20:
                return 4;
            case 21:
                return 5;
            case 22:
                return 6;
            case 23:
                return 0;
            default:
                throw new AsposeException(StringHelper.format(zbpi.a(new byte[]{}), new Object[]{weekday}));
        }
    }
}
