/*
 * Represents an RRULE content line whose text is held as a RecurrenceRule, parsed by setValue and
 * written back by getValue. toRecurrencePattern turns the rule into a daily, weekly, monthly or
 * yearly pattern. It picks the kind from the frequency's position in the formatter map and lets
 * the matching apply method copy day, month and position settings. It then applies end date,
 * interval and week start, which are common to every kind.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.List;

class RecurrenceProperty extends ContentLine {
    
    private RecurrenceRule recurrence;
    public RecurrenceRule getRecurrence() { return recurrence; }
    
    
    public RecurrenceProperty() {
        super(RRULE);

        // Starts from a rule with the default frequency and 1 as its second argument, without
        // parsing any text.
        recurrence = new RecurrenceRule(RecurrenceRule.DEFAULT_FREQUENCY, 1);
    }

    public RecurrenceProperty(HeaderCollection2 headers, String value) {
        super(RRULE, headers);

        // Parses the text into a fresh RecurrenceRule through the overridden setValue, after the
        // headers reach the base class.
        setValue(value);
    }

    public RecurrenceProperty(RecurrenceRule parameter) {
        super(RRULE);

        recurrence = parameter;
    }

    @Override
    protected void setValue(String value) {
        // Replaces the whole rule on each call; nothing from an earlier rule is kept.
        recurrence = new RecurrenceRule(value);
    }

    @Override
    protected String getValue() {
        return getRecurrence().toString();
    }
    
    static RecurrencePattern toRecurrencePattern(RecurrenceProperty property) {
        Checks.requireNonNull(property, StringDecoder.decode(new byte[]{}));
        Checks.requireNonNull(property, StringDecoder.decode(new byte[]{}));

        com.aspose.email.RecurrencePattern pattern = null;
        // A negative getCodePage result becomes 0 occurrences, so -1 gives 0 while 10 stays 10.
        int occurrences = (property.getRecurrence().getCodePage() >= 0)
                ? property.getRecurrence().getCodePage()
                : 0;
        // Joined once here because both the monthly and the yearly step need the comma-separated
        // day names.
        String joinedWeekNames = joinDays(property);

        // Positions 0 to 3 select the cases below; a frequency not found in the map, or any other
        // index, ends in FormatException.
        int cacheIndex = formatter.indexOf(property.getRecurrence().getFrequency());
        switch (cacheIndex) {
            case 0 /*DAILY*/:
                // Daily and weekly patterns take the count through their constructor, while
                // monthly and yearly ones get it through setOccurs.
                pattern = new DailyRecurrencePattern(occurrences);
                break;
            case 1 /*WEEKLY*/:
                pattern = new WeeklyRecurrencePattern(occurrences);
                applyWeekly(property, (WeeklyRecurrencePattern)pattern);
                break;
            case 2 /*MONTHLY*/:
                pattern = new MonthlyRecurrencePattern();
                pattern.setOccurs(occurrences);
                applyMonthly(property, (MonthlyRecurrencePattern)pattern, joinedWeekNames);
                break;
            case 3 /*YEARLY*/:
                pattern = new YearlyRecurrencePattern();
                pattern.setOccurs(occurrences);
                applyYearly(property, (YearlyRecurrencePattern)pattern, joinedWeekNames);
                break;
            default:
                throw new com.aspose.email.system.exceptions.FormatException(StringDecoder.decode(new byte[]{}));
        }

        // Runs after the kind-specific step, so these settings reach every pattern kind.
        applyCommonSettings(property, pattern);

        return pattern;
    }

    private static void applyCommonSettings(RecurrenceProperty property, RecurrencePattern pattern) {
        if (property.getRecurrence().getContentHandler() != null)
            pattern.setEndDateTime(property.getRecurrence().getContentHandler().getDateTime().Clone());

        // A negative line count leaves the pattern's interval at whatever it already holds.
        if (property.getRecurrence().getLineCount() >= 0)
            pattern.setInterval(property.getRecurrence().getLineCount());

        // A non-empty description is parsed as a week day, and its rank becomes the week start.
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(property.getRecurrence().getDescription())){
            RecurrenceWeekDay day = new RecurrenceWeekDay(property.getRecurrence().getDescription());
            pattern.setWeekStart(day.getRank());
        }
    }

    private static void applyYearly(RecurrenceProperty property, YearlyRecurrencePattern pattern, String joinedWeekNames) {
        // Only the first entry of each list parameter is used; later entries are ignored.
        if (property.getRecurrence().getFileNameParameter() != null && property.getRecurrence().getFileNameParameter().size() > 0)
            pattern.setStartOffset(property.getRecurrence().getFileNameParameter().get_Item(0));

        if (property.getRecurrence().getDateParameter() != null && property.getRecurrence().getDateParameter().size() > 0)
            pattern.setStartMonth(property.getRecurrence().getDateParameter().get_Item(0));

        // A non-empty joined string means the subject list has at least one entry, so get_Item(0)
        // below stays in range.
        if (property.getRecurrence().getSubjectParameter() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(joinedWeekNames)) {
            RecurrenceWeekDay day = new RecurrenceWeekDay(joinedWeekNames, 0);
            pattern.setStartDay(day.getRank());

            // A code of 0 leaves the position unset, -1 is mapped to 5, and any other code is used
            // as is, so 2 gives 2.
            int subjectFirst = property.getRecurrence().getSubjectParameter().get_Item(0).getCode();
            if (subjectFirst != 0)
                pattern.setStartPosition((subjectFirst == -1)
                        ? 5
                        : subjectFirst);
        }

        // Runs after the subject step, so a first charset entry overrides the position set there,
        // again mapping -1 to 5.
        if (property.getRecurrence().getCharsetParameter() != null && property.getRecurrence().getCharsetParameter().size() > 0)
            pattern.setStartPosition((property.getRecurrence().getCharsetParameter().get_Item(0) == -1)
                    ? 5
                    : property.getRecurrence().getCharsetParameter().get_Item(0));
    }

    private static void applyMonthly(RecurrenceProperty property, MonthlyRecurrencePattern pattern, String joinedWeekNames) {
        if (property.getRecurrence().getFileNameParameter() != null && property.getRecurrence().getFileNameParameter().size() > 0)
            pattern.setStartOffset(property.getRecurrence().getFileNameParameter().get_Item(0));

        if (property.getRecurrence().getSubjectParameter() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(joinedWeekNames)) {
            RecurrenceWeekDay day = new RecurrenceWeekDay(joinedWeekNames, 0);
            pattern.setStartDay(day.getRank());

            // Unlike the yearly step, a code of 0 is also written here as the start position.
            pattern.setStartPosition((property.getRecurrence().getSubjectParameter().get_Item(0).getCode() == -1)
                    ? 5
                    : property.getRecurrence().getSubjectParameter().get_Item(0).getCode());
        }

        if (property.getRecurrence().getCharsetParameter() != null && property.getRecurrence().getCharsetParameter().size() > 0)
            pattern.setStartPosition((property.getRecurrence().getCharsetParameter().get_Item(0) == -1)
                    ? 5
                    : (property.getRecurrence().getCharsetParameter().get_Item(0)));

    }

    /**
     * Each subject day contributes its rank, in list order, to the start days; with no days the
     * pattern is left untouched.
     */
    private static void applyWeekly(RecurrenceProperty property, WeeklyRecurrencePattern pattern) {
        if (property.getRecurrence().getSubjectParameter() != null && property.getRecurrence().getSubjectParameter().size() > 0) {
            List<Integer> indexes = new List<>();
            for (RecurrenceWeekDay day : property.getRecurrence().getSubjectParameter())
                indexes.addItem(day.getRank());

            pattern.setStartDays(toIntArray(indexes));
        }
    }

    /**
     * Copies the boxed values into a new array of equal length, so an empty list yields an empty
     * array.
     */
    static int[] toIntArray(List<Integer> indexes) {
        int[] array = new int[indexes.size()];
        for (int index = 0; index < array.length; index++)
            array[index] = indexes.get_Item(index);

        return array;
    }

    /**
     * Joins the subject day names with commas, so names A, B and C give "A,B,C". A null or empty
     * list yields StringHelper.EMPTY.
     */
    private static String joinDays(RecurrenceProperty property) {
        if (property.getRecurrence().getSubjectParameter() != null && property.getRecurrence().getSubjectParameter().size() > 0) {
            com.aspose.email.internal.text.TextBuffer builder = new com.aspose.email.internal.text.TextBuffer(property.getRecurrence().getSubjectParameter().get_Item(0).getName());
            for (int i = 1; i < property.getRecurrence().getSubjectParameter().size(); i++) {
                builder.append(",");
                builder.append(property.getRecurrence().getSubjectParameter().get_Item(i).getName());
            }

            return builder.toString();
        }
        else {
            return com.aspose.ms.System.StringHelper.EMPTY;
        }
    }
    
    // Maps the frequency value to the pattern kind used in the switch above.
    private static final FieldMap formatter = new FieldMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );
    
}
