/*
 * Converts a parsed recurrence pattern node into a calendar recurrence holding a single rule.
 * toCalendarRecurrence stores the node and a fresh rule in fields, builds the start, exception and
 * extra dates, sets the end condition, and then fills frequency, interval and the by-lists from
 * the pattern's frequency token. Every helper reads and writes those shared fields, so they only
 * work after that method has set them. Token text is matched by its index in a static token table,
 * and every switch relies on that numbering.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.nodes.NamedPropertyMap;
import com.aspose.email.internal.nodes.RecurrencePatternNode;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.DateTime;

class RecurrenceConverter {
    /**
     * Both fields are replaced on each conversion, so one instance cannot convert two nodes at the
     * same time.
     */
    private RecurrencePatternNode source;
    private RecurrenceRule rule;
    /**
     * A null node is rejected first; the rule is added to the recurrence only after the end and
     * frequency handlers have filled it.
     */
    final CalendarRecurrence toCalendarRecurrence(RecurrencePatternNode src) {
        Guard.requireNonNull(src, zblm.a(new byte[]{}));
        rule = new RecurrenceRule();
        source = src;
        CalendarRecurrence recurrence = buildRecurrence();
        applyEndRule();
        applyFrequency();
        recurrence.getRRules().add(rule);
        return recurrence;
    }

    private void applyFrequency() {
        // Token indexes 0 to 7 select a handler; index 8 is a recognised token that is rejected
        // with its own message, and any other text fails with a message naming the frequency.
        switch (tokenMap.indexOf(StringHelper.normalize(source.getFrequency()))) {
            case 0: setDailyRule(); break;
            case 1: setWeeklyRule(); break;
            case 2: setMonthlyByDate(); break;
            case 3: setMonthlyByDay(); break;
            case 4: setMonthlyByWeekday(); break;
            case 5: setYearlyByDate(); break;
            case 6: setYearlyByDay(); break;
            case 7: setYearlyByWeekday(); break;
            case 8: throw new AsposeException(zblm.a(new byte[]{}));
            default: throw new AsposeException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{source.getFrequency()}));
        }
    }

    private CalendarRecurrence buildRecurrence() {
        CalendarRecurrence recurrence = new CalendarRecurrence();
        // The start date comes from one part of the rule; the first loop adds a date from each
        // listed value to the exception dates, and the second adds a date from each of its values
        // both as an exception date and as an extra recurrence date.
        recurrence.setStartDateTime(parseDate(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()).Clone());

        for (NamedPropertyMap v : (Iterable<NamedPropertyMap>) source.getValues(zblm.a(new byte[]{}))) {
            recurrence.getExDates().addItem(parseDate(v.getRule().getPart(zblm.a(new byte[]{})).getStringValue()).Clone());
        }

        for (NamedPropertyMap v : (Iterable<NamedPropertyMap>) source.getValues(zblm.a(new byte[]{}))) {
            recurrence.getExDates().addItem(parseDate(v.getRule().getPart(zblm.a(new byte[]{})).getStringValue()).Clone());
            recurrence.getRDates().addItem(parseDate(v.getRule().getPart(zblm.a(new byte[]{})).getStringValue()).Clone());
        }

        return recurrence;
    }

    private void addByMonth() {
        // Each call appends one month number, converted from the part text by Base64Util.toInt.
        rule.getByMonth().add(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
    }

    private void addByMonthDay() {
        rule.getByMonthDay().add(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
    }

    private void addByDay() {
        // The ordinal stays 0 when the token is not at indexes 9 to 13; those give 1 through 4 and
        // -1, so index 13 yields ByDay(-1, weekday).
        int index = 0;
        switch (tokenMap.indexOf(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue())) {
            case 9: index = 1; break;
            case 10: index = 2; break;
            case 11: index = 3; break;
            case 12: index = 4; break;
            case 13: index = -1; break;
        }
        rule.getByDay().add(new ByDay(index, parseWeekday(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue())));
    }

    private void addWeekdayRules() {
        // Four independent checks compare one part each with a fixed token and may all apply: the
        // first adds days 1 to 5, the second days 6 and 0, the third set position 1 and the fourth
        // set position -1.
        if (zblm.a(new byte[]{}).equals(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue())) {
            rule.getByDay().add(new ByDay(0, 1));
            rule.getByDay().add(new ByDay(0, 2));
            rule.getByDay().add(new ByDay(0, 3));
            rule.getByDay().add(new ByDay(0, 4));
            rule.getByDay().add(new ByDay(0, 5));
        }

        if (zblm.a(new byte[]{}).equals(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue())) {
            rule.getByDay().add(new ByDay(0, 6));
            rule.getByDay().add(new ByDay(0, 0));
        }

        if (zblm.a(new byte[]{}).equals(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue())) {
            rule.getBySetPos().add(1);
        }

        if (zblm.a(new byte[]{}).equals(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue())) {
            rule.getBySetPos().add(-1);
        }
    }

    private void setDailyRule() {
        rule.setFrequency(4);
        // The interval text is converted by Base64Util.toInt; every frequency handler reads its
        // interval the same way before adding by-entries.
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
    }

    private void setWeeklyRule() {
        rule.setFrequency(5);
        // Week start is fixed at 0, the same number parseWeekday returns for token 23.
        rule.setWeekStart(0);
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
        addByDayEntries();
    }

    private void setMonthlyByDate() {
        rule.setFrequency(6);
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
        addByMonthDay();
    }

    private void setMonthlyByDay() {
        rule.setFrequency(6);
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
        addByDay();
    }

    private void setMonthlyByWeekday() {
        rule.setFrequency(6);
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
        addWeekdayRules();
    }

    private void setYearlyByDate() {
        rule.setFrequency(7);
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
        addByMonth();
        addByMonthDay();
    }

    private void setYearlyByDay() {
        rule.setFrequency(6);
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));

        // An interval above 1 is multiplied by twelve, so 2 becomes 24 while 1 stays 1; this
        // handler uses frequency 6 like the monthly handlers, not 7.
        if (rule.getInterval() > 1) {
            rule.setInterval(rule.getInterval() * 12);
        }
        addByMonth();
        addByDay();
    }

    private void setYearlyByWeekday() {
        rule.setFrequency(7);
        rule.setInterval(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
        addByMonth();
        addWeekdayRules();
    }

    private void applyEndRule() {
        // The end type comes from tokens 14 to 16 as 0, 1 or 2; type 2 also reads a count, type 1
        // an until date, and type 0 reads neither.
        rule.setEndType(parseEndType(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));

        if (rule.getEndType() == 2) {
            rule.setCount(Base64Util.toInt(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()));
        }

        if (rule.getEndType() == 1) {
            rule.setUntilDateTime(parseDate(source.getRule().getPart(zblm.a(new byte[]{})).getStringValue()).Clone());
        }
    }

    private void addByDayEntries() {
        // Each listed value becomes a ByDay with ordinal 0, so three values give three entries.
        for (NamedPropertyMap p : (Iterable<NamedPropertyMap>) source.getValues(zblm.a(new byte[]{}))) {
            rule.getByDay().add(new ByDay(0, parseWeekday(p.getValue())));
        }
    }

    static DateTime parseDate(String value) {
        // A null value is rejected; only the first ten characters are parsed, using the default
        // code page spec.
        Guard.requireNonNull(value, zblm.a(new byte[]{}));
        return DateTime.parse(StringHelper.substring(value, 0, 10), CodePageSpec.getDefault());
    }

    private static int parseEndType(String value) {
        // Unknown text throws with a message naming the value instead of falling back to a default
        // end type.
        switch (tokenMap.indexOf(StringHelper.normalize(value))) {
            case 14: return 0;
            case 15: return 1;
            case 16: return 2;
            default: throw new AsposeException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{value}));
        }
    }

    private static int parseWeekday(String value) {
        // Tokens 17 to 22 map to 1 through 6 and token 23 to 0; any other text throws with a
        // message naming the value.
        switch (tokenMap.indexOf(StringHelper.normalize(value))) {
            case 17: return 1;
            case 18: return 2;
            case 19: return 3;
            case 20: return 4;
            case 21: return 5;
            case 22: return 6;
            case 23: return 0;
            default: throw new AsposeException(StringHelper.format(zblm.a(new byte[]{}), new Object[]{value}));
        }
    }

    // Tokens recognised in the pattern; the switches above work on their indexes.
    private static final ContactSchema tokenMap = new ContactSchema(
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}));
}
