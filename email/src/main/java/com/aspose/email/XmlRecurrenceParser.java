/*
 * Turns one XML element describing a recurrence into a CalendarRecurrence holding a single
 * RecurrenceRule. parse stores the element and a fresh rule in fields, then runs three steps in
 * turn. buildRecurrence reads the start date and the excluded and added dates. applyEnd sets how
 * the rule ends. applyFrequency picks a pattern from the element's name and fills the frequency,
 * the interval and the by-lists. Every helper reads item and writes rule, so they only work inside
 * parse, and overlapping calls on one instance would mix their state. Names and values are matched
 * by their position in lookup.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

class XmlRecurrenceParser {
    /**
     * Element being parsed; it and rule are both replaced at the start of each parse.
     */
    private com.aspose.email.internal.xml.XmlElement item;
    private RecurrenceRule rule;

    final CalendarRecurrence parse(com.aspose.email.internal.xml.XmlElement value) {
        // Null input is refused before any field changes.
        ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        this.rule = new RecurrenceRule();
        this.item = value;
        CalendarRecurrence recurrence = buildRecurrence();
        applyEnd();
        applyFrequency();
        // A throw from applyEnd or applyFrequency ends the parse with no recurrence returned.
        recurrence.getRRules().add(this.rule);
        return recurrence;
    }

    private CalendarRecurrence buildRecurrence() {
        CalendarRecurrence recurrence;
        recurrence = new CalendarRecurrence();
        // The start date comes from an attribute of the element itself, read through
        // parseDateTime.
        recurrence.setStartDateTime(parseDateTime(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
        {
            // Each matching child element adds one parsed date to the exception list.
            for(XmlNode dateItem : this.item.getElementsByTagName(StringDecoder.decode(new byte[]{})))
                recurrence.getExDates().addItem(parseDateTime(dateItem.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
        }

        {
            // Each element with this second tag adds a date to both ExDates and RDates.
            for(XmlNode dateItem : this.item.getElementsByTagName(StringDecoder.decode(new byte[]{})))
            {
                recurrence.getExDates().addItem(parseDateTime(dateItem.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
                recurrence.getRDates().addItem(parseDateTime(dateItem.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
            }

        }
        return recurrence;
    }

    private void addByMonth() {
        // The attribute text goes through Base64.toInt32 to become the number, and each call
        // appends one entry.
        this.rule.getByMonth().add(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
    }

    private void addByMonthDay() {
        this.rule.getByMonthDay().add(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
    }

    private void addByDay() {
        int weekNum = 0;
        // lookup positions 9 to 13 give week number 1, 2, 3, 4 or -1, where -1 counts from the
        // end. Any other position leaves 0. Unlike the other lookups, the attribute value is used
        // here without StringUtil.normalize.
        switch (lookup.indexOf(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())) {
            case 9: {
                weekNum = 1;
                break;
            }

            case 10: {
                weekNum = 2;
                break;
            }

            case 11: {
                weekNum = 3;
                break;
            }

            case 12: {
                weekNum = 4;
                break;
            }

            case 13: {
                weekNum = -1;
                break;
            }

        }
        // The weekday comes from another attribute through parseWeekDay. For example, position 13
        // with weekday 2 yields ByDay(-1, 2).
        this.rule.getByDay().add(new ByDay(weekNum, parseWeekDay(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())));
    }

    private void addWeekdayRules() {
        // The four tests are independent, so one element can add both a set of days and a set
        // position. Days use the parseWeekDay numbering: 1 to 5 here, and 6 and 0 in the next
        // block.
        if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())) {
            this.rule.getByDay().add(new ByDay(0, 1));
            this.rule.getByDay().add(new ByDay(0, 2));
            this.rule.getByDay().add(new ByDay(0, 3));
            this.rule.getByDay().add(new ByDay(0, 4));
            this.rule.getByDay().add(new ByDay(0, 5));
        }

        if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))
        {
            this.rule.getByDay().add(new ByDay(0, 6));
            this.rule.getByDay().add(new ByDay(0, 0));
        }

        // A set position of 1 keeps the first matching day of each period, and -1 keeps the last.
        if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))
            this.rule.getBySetPos().add(1);

        if (StringDecoder.decode(new byte[]{}).equals(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()))
            this.rule.getBySetPos().add(-1);
    }

    private void applyDaily() {
        this.rule.setFrequency(Frequency.Daily);
        // The daily pattern needs only an interval.
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
    }

    private void applyWeekly() {
        this.rule.setFrequency(Frequency.Weekly);
        // Weeks are counted from Sunday, and the days come from child elements rather than
        // attributes.
        this.rule.setWeekStart(DayOfWeek.Sunday);
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addWeekdaysFromItems();
    }

    private void applyMonthlyByMonthDay() {
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByMonthDay();
    }

    private void applyMonthlyByDay() {
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByDay();
    }

    private void applyMonthlyBySetPos() {
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addWeekdayRules();
    }

    private void applyYearly() {
        this.rule.setFrequency(Frequency.Yearly);
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        // Yearly by date adds one month and one day of the month.
        addByMonth();
        addByMonthDay();
    }

    private void applyYearlyByDay() {
        // stored as a monthly rule, so the interval is counted in months
        this.rule.setFrequency(Frequency.Monthly);
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        // Example: a stored interval of 2 becomes 24 months, while 1 or less is kept as is.
        if (this.rule.getInterval() > 1)
            this.rule.setInterval(this.rule.getInterval() * 12);

        addByMonth();
        addByDay();
    }

    private void applyYearlyBySetPos() {
        // Yearly by set position combines a month with the weekday-set rules.
        this.rule.setFrequency(Frequency.Yearly);
        this.rule.setInterval(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByMonth();
        addWeekdayRules();
    }

    private void applyFrequency() {
        // The position of the normalized element name in lookup picks the pattern: 0 is daily, 1
        // weekly, 2 to 4 monthly, and 5 to 7 yearly.
        switch (lookup.indexOf(StringUtil.normalize(this.item.getName()))) {
            case 0: {
                applyDaily();
                break;
            }

            case 1: {
                applyWeekly();
                break;
            }

            case 2: {
                applyMonthlyByMonthDay();
                break;
            }

            case 3: {
                applyMonthlyByDay();
                break;
            }

            case 4: {
                applyMonthlyBySetPos();
                break;
            }

            case 5: {
                applyYearly();
                break;
            }

            case 6: {
                applyYearlyByDay();
                break;
            }

            case 7: {
                applyYearlyBySetPos();
                break;
            }

            case 8: {
                // Position 8 is a name that is recognised but refused with a fixed message.
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            default: {
                // Any other position is unknown, and the message is formatted with the raw name.
                throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.item.getName()}));
            }

        }
    }

    private void applyEnd() {
        // parseEndType maps positions 14, 15 and 16 to 0, 1 and 2. End type 0 needs no further
        // attribute.
        this.rule.setEndType(parseEndType(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        // End type 2 reads a count and end type 1 reads an until date, so only one of the two is
        // ever set.
        if (this.rule.getEndType() == 2)
            this.rule.setCount(Base64.toInt32(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));

        if (this.rule.getEndType() == 1)
            this.rule.setUntilDateTime(parseDateTime(this.item.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());

    }

    private void addWeekdaysFromItems() {
        {
            // Each matching child adds its inner text as a weekday, with week number 0.
            for(XmlNode item : this.item.getElementsByTagName(StringDecoder.decode(new byte[]{})))
                this.rule.getByDay().add(new ByDay(0, parseWeekDay(item.getInnerText())));
        }
    }

    static DateTime parseDateTime(String s) {
        ArgumentGuard.requireNonNull(s, StringDecoder.decode(new byte[]{}));
        // Only the first 10 characters are parsed, with the invariant culture, so anything after
        // them is ignored. A null string is refused first.
        return DateTime.parse(StringUtil.substring(s, 0, 10), CultureInfo.getInvariantCulture());
    }

    private static int parseEndType(String value) {
        switch (lookup.indexOf(StringUtil.normalize(value))) {
            case 14: {
                return 0;
            }

            case 15: {
                return 1;
            }

            case 16: {
                return 2;
            }

            default: {
                throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{value}));
            }

        }
    }

    private static int parseWeekDay(String value) {
        // lookup positions 17 to 22 give days 1 to 6, and position 23 gives 0. Anything else
        // throws with the value in the message.
        switch (lookup.indexOf(StringUtil.normalize(value))) {
            case 17: {
                return 1;
            }

            case 18: {
                return 2;
            }

            case 19: {
                return 3;
            }

            case 20: {
                return 4;
            }

            case 21: {
                return 5;
            }

            case 22: {
                return 6;
            }

            case 23: {
                return 0;
            }

            default: {
                throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{value}));
            }

        }
    }

    /**
     * Single index shared by every lookup above. Positions 0 to 7 are pattern names, 8 is a
     * refused name, 9 to 13 are week ordinals, 14 to 16 are end types, and 17 to 23 are weekdays.
     */
    private static final ColorIndex lookup = new ColorIndex(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
