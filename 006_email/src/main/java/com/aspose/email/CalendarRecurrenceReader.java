/*
 * Converts one calendar component into a CalendarRecurrence that holds a single RecurrenceRule.
 * convert stores the component and a fresh rule in fields. buildRecurrence then reads the start
 * date and the date lists, applyEnd sets how the rule ends, and dispatchFrequency picks one apply
 * method from the component's recurrence type. Every apply and add helper reads the shared source
 * field and writes into the shared rule field, so they work only after convert has set both. All
 * keyword lookups go through the one static keywordMap, and each switch owns its own range of
 * indices.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class CalendarRecurrenceReader
{
    /**
     * Component being read; each convert call replaces it, and every helper reads its properties
     * from here.
     */
    private com.aspose.email.internal.calendar.CalendarComponent source;
    /**
     * Rule under construction; each convert call replaces it, so concurrent calls on one instance
     * would overwrite each other's rule.
     */
    private RecurrenceRule rule;

    final CalendarRecurrence convert(com.aspose.email.internal.calendar.CalendarComponent component)
    {
        // A null component is rejected before either field is changed.
        ArgumentChecks.notNull(component, XorStringDecoder.decode(new byte[] {}));

        // Both fields must be set before the steps below, because those helpers take their input
        // and output from the fields rather than from parameters.
        rule = new RecurrenceRule();
        source = component;

        // Start time and date lists are read first. The end settings then go onto the rule before
        // the frequency handler adds the interval and by-rules. Any exception in these steps
        // leaves the rule unattached.
        CalendarRecurrence recurrence = buildRecurrence();
        applyEnd();
        dispatchFrequency();

        // The rule is attached only after every step has filled it in.
        recurrence.getRRules().add(rule);
        return recurrence;
    }

    private void dispatchFrequency()
    {
        // The normalized type's index in keywordMap picks the handler. Indices 0 to 7 each map to
        // one apply method and 8 is rejected with a fixed message. Any other result, including a
        // type absent from the map, throws with the type formatted into the message.
        switch (keywordMap.indexOf(com.aspose.email.internal.util.StringUtils.normalizeCase(source.getRecurrenceType())))
        {
            case 0: applyDaily(); break;
            case 1: applyWeekly(); break;
            case 2: applyMonthlyByMonthDay(); break;
            case 3: applyMonthlyByDay(); break;
            case 4: applyMonthlyPattern(); break;
            case 5: applyYearlyByMonthDay(); break;
            case 6: applyYearlyByDay(); break;
            case 7: applyYearlyPattern(); break;
            case 8: throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
            default: throw new AsposeException(com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { source.getRecurrenceType() }));
        }
    }

    private CalendarRecurrence buildRecurrence()
    {
        CalendarRecurrence recurrence = new CalendarRecurrence();
        // Start time comes from a single named property, parsed by parseDate and cloned before
        // storing.
        recurrence.setStartTime(parseDate(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()).Clone());

        // Each matching property adds one excluded date, taken from an attribute value rather than
        // from the property text.
        for (com.aspose.email.internal.calendar.CalendarProperty cp : (Iterable<com.aspose.email.internal.calendar.CalendarProperty>) source.getAll(XorStringDecoder.decode(new byte[] {})))
        {
            String value = cp.getAttributes().get(XorStringDecoder.decode(new byte[] {})).getValue();
            recurrence.getExDates().addItem(parseDate(value).Clone());
        }

        // Dates from this second property group go into both the excluded list and the recurrence
        // date list.
        for (com.aspose.email.internal.calendar.CalendarProperty cp : (Iterable<com.aspose.email.internal.calendar.CalendarProperty>) source.getAll(XorStringDecoder.decode(new byte[] {})))
        {
            String value = cp.getAttributes().get(XorStringDecoder.decode(new byte[] {})).getValue();
            recurrence.getExDates().addItem(parseDate(value).Clone());
            recurrence.getRDates().addItem(parseDate(value).Clone());
        }

        return recurrence;
    }

    private void addByMonth()
    {
        // One property read as an integer becomes one entry of the rule's month list.
        rule.getByMonth().add(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
    }

    private void addByMonthDay()
    {
        // One property read as an integer becomes one entry of the rule's month-day list.
        rule.getByMonthDay().add(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
    }

    private void addByDay()
    {
        // Ordinal stays 0 unless the property's keyword index is 9 to 12, which gives 1 to 4, or
        // 13, which gives -1; for example, index 11 yields ordinal 3. Unlike the other lookups,
        // this value is not passed through normalizeCase.
        int ordinal = 0;
        switch (keywordMap.indexOf(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()))
        {
            case 9: ordinal = 1; break;
            case 10: ordinal = 2; break;
            case 11: ordinal = 3; break;
            case 12: ordinal = 4; break;
            case 13: ordinal = -1; break;
        }
        // The weekday comes from a second property through parseWeekDay, which throws on an
        // unknown name.
        rule.getByDay().add(new ByDay(ordinal, parseWeekDay(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue())));
    }

    private void addWeekdayPattern()
    {
        // The four checks are independent, so one component can add both day groups and both set
        // positions. This first match adds codes 1 to 5 with ordinal 0, the values parseWeekDay
        // returns for keyword indices 17 to 21.
        if (XorStringDecoder.decode(new byte[] {}).equals(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()))
        {
            rule.getByDay().add(new ByDay(0, 1));
            rule.getByDay().add(new ByDay(0, 2));
            rule.getByDay().add(new ByDay(0, 3));
            rule.getByDay().add(new ByDay(0, 4));
            rule.getByDay().add(new ByDay(0, 5));
        }

        if (XorStringDecoder.decode(new byte[] {}).equals(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()))
        {
            // Codes 6 and 0 are what parseWeekDay returns for indices 22 and 23.
            rule.getByDay().add(new ByDay(0, 6));
            rule.getByDay().add(new ByDay(0, 0));
        }

        // A set position of 1 keeps the first of the days matched in each period; the next check's
        // -1 keeps the last.
        if (XorStringDecoder.decode(new byte[] {}).equals(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()))
            rule.getBySetPos().add(1);

        if (XorStringDecoder.decode(new byte[] {}).equals(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()))
            rule.getBySetPos().add(-1);
    }

    private void applyDaily()
    {
        // Frequency code 4 plus the interval, read as an integer; no by-rules are added.
        rule.setFrequency(4);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
    }

    private void applyWeekly()
    {
        // Week start is fixed at 0 before the listed days are added.
        rule.setFrequency(5);
        rule.setWeekStart(0);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        addWeekDaysFromList();
    }

    private void applyMonthlyByMonthDay()
    {
        // All three monthly handlers and applyYearlyByDay share frequency 6; they differ only in
        // which by-rule helper runs after the interval.
        rule.setFrequency(6);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        addByMonthDay();
    }

    private void applyMonthlyByDay()
    {
        rule.setFrequency(6);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        addByDay();
    }

    private void applyMonthlyPattern()
    {
        rule.setFrequency(6);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        addWeekdayPattern();
    }

    private void applyYearlyByMonthDay()
    {
        // Needs both the month list and the month-day list, so a month property and a day property
        // must both be present.
        rule.setFrequency(7);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        addByMonth();
        addByMonthDay();
    }

    private void applyYearlyByDay()
    {
        // expressed as a monthly rule, so a yearly interval is scaled to months
        rule.setFrequency(6);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        // Only intervals above 1 are scaled. An interval of 2 becomes 24, but 1 stays 1 rather
        // than 12, and 0 or negative values pass through unchanged.
        if (rule.getInterval() > 1) rule.setInterval(rule.getInterval() * 12);
        addByMonth();
        addByDay();
    }

    private void applyYearlyPattern()
    {
        // Uses the same day pattern as applyMonthlyPattern, plus the single month added by
        // addByMonth.
        rule.setFrequency(7);
        rule.setInterval(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        addByMonth();
        addWeekdayPattern();
    }

    private void applyEnd()
    {
        // The end type decides which extra property is read: 2 reads a count, 1 reads an end date,
        // and 0 reads neither. parseEndType throws on any unknown value, so a bad end keyword
        // fails here before the frequency step runs.
        rule.setEndType(parseEndType(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        if (rule.getEndType() == 2)
            rule.setCount(com.aspose.email.internal.core.BooleanConverter.toInt32(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()));
        if (rule.getEndType() == 1)
            rule.setUntilValue(parseDate(source.getProperties().get(XorStringDecoder.decode(new byte[] {})).getValue()).Clone());
    }

    private void addWeekDaysFromList()
    {
        // Each listed property's text, not an attribute, names one day. Every day gets ordinal 0,
        // and an unknown name throws from parseWeekDay.
        for (com.aspose.email.internal.calendar.CalendarProperty cp : (Iterable<com.aspose.email.internal.calendar.CalendarProperty>) source.getAll(XorStringDecoder.decode(new byte[] {})))
        {
            rule.getByDay().add(new ByDay(0, parseWeekDay(cp.getText())));
        }
    }

    static DateTime parseDate(String value)
    {
        ArgumentChecks.notNull(value, XorStringDecoder.decode(new byte[] {}));
        // Only the first ten characters are parsed, using the invariant culture; anything after
        // the tenth character is ignored.
        return DateTime.parse(com.aspose.email.internal.util.StringUtils.substring(value, 0, 10), com.aspose.email.internal.globalization.DateFormats.getInvariantCulture());
    }

    private static int parseEndType(String value)
    {
        // Indices 14, 15 and 16 map to end types 0, 1 and 2. Every other index, including one for
        // a value not in the map, falls through to the exception with the value in its message.
        switch (keywordMap.indexOf(com.aspose.email.internal.util.StringUtils.normalizeCase(value)))
        {
            case 14: return 0;
            case 15: return 1;
            case 16: return 2;
        }
        throw new AsposeException(com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { value }));
    }

    private static int parseWeekDay(String value)
    {
        // Indices 17 to 22 give codes 1 to 6, while index 23 gives 0, so the last keyword of this
        // group gets the lowest code. Any other value throws.
        switch (keywordMap.indexOf(com.aspose.email.internal.util.StringUtils.normalizeCase(value)))
        {
            case 17: return 1;
            case 18: return 2;
            case 19: return 3;
            case 20: return 4;
            case 21: return 5;
            case 22: return 6;
            case 23: return 0;
        }
        throw new AsposeException(com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { value }));
    }

    /**
     * One table serves every keyword lookup in this class, and each switch relies on fixed index
     * ranges: 0 to 8 for recurrence types, 9 to 13 for ordinals, 14 to 16 for end types and 17 to
     * 23 for weekdays. Inserting or reordering entries shifts every switch above.
     */
    private static final com.aspose.email.internal.collections.ValueMapper keywordMap = new com.aspose.email.internal.collections.ValueMapper(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
                                                                                                                    XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
}
