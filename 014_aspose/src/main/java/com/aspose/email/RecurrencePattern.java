/*
 * Base for recurrence patterns, holding interval, occurrence count, end date and week start.
 * Static converters turn yearly, monthly, weekly and daily patterns into a RecurrenceValue built
 * on a RecurrenceRule. Each setter clears cachedRule, and each converter wraps cachedRule when it
 * is set, or else builds a fresh rule from the getters. to_RecurrencePattern goes the other way,
 * parsing text into a RecurrenceValue and asking it for a pattern, while toString goes through
 * AppointmentConverter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public abstract class RecurrencePattern {

    /**
     * When non-null, the converters wrap this rule instead of building one; every setter here
     * resets it to null.
     */
    RecurrenceRule cachedRule;
    private int interval;
    private int occurs;
    private DateTime endDate = new DateTime();
    private int weekStart;

    /**
     * These defaults act as unset markers the converters test: interval -1 skips setMaxSize and
     * end date MinValue skips the rule's date value. Week start 1 gives makeWeekDay a valid day.
     */
    protected RecurrencePattern() {
        occurs = 0;
        DateTime.MinValue.CloneTo(this.endDate);
        interval = -1;
        weekStart = 1;
    }

    protected RecurrencePattern(Date endDate) {
        this(DateTime.fromJava(endDate));
    }

    RecurrencePattern(DateTime endDate) {
        // Runs the defaults first, so they cannot overwrite the end date copied next.
        this();
        endDate.CloneTo(this.endDate);
    }

    protected RecurrencePattern(int occurs) {
        this();
        this.occurs = occurs;
    }

    protected RecurrencePattern(Date endDate, int interval) {
        this(DateTime.fromJava(endDate), interval);
    }

    RecurrencePattern(DateTime endDate, int interval) {
        // Chains through the DateTime constructor, which applies the defaults and the end date,
        // then overrides interval.
        this(endDate.Clone());
        this.interval = interval;
    }

    protected RecurrencePattern(int occurs, int interval) {
        this(occurs);
        this.interval = interval;
    }

    public final int getInterval() {
        return interval;
    }

    public final void setInterval(int value) {
        interval = value;
        cachedRule = null;
    }

    public final int getOccurs() {
        return occurs;
    }

    public final void setOccurs(int value) {
        occurs = value;
        cachedRule = null;
    }

    public final Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return endDate;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(this.endDate);
        cachedRule = null;
    }

    public final int getWeekStart() {
        return weekStart;
    }

    public final void setWeekStart(int value) {
        weekStart = value;
        cachedRule = null;
    }

    static RecurrenceValue toRuleYearly(YearlyRecurrencePattern pattern) {
        if (pattern.cachedRule != null) {
            return new RecurrenceValue(pattern.cachedRule);
        }

        // Each following step changes the rule only when the pattern value is set: an end date
        // after MinValue, an interval above -1, a start month above -1.
        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.boundaryKey, pattern.getOccurs());

        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue)) {
            rule.setDateValue(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1) {
            rule.setMaxSize(pattern.getInterval());
        }

        if (pattern.getStartMonth() > -1) {
            rule.getVariables().addItem(pattern.getStartMonth());
        }

        if (pattern.startDayValue() > -1) {
            int position = 0;
            if (pattern.getStartPosition() > -1) {
                // Position 5 maps to -1 and any other set position passes through; an unset
                // position (-1) stays 0. For example 5 gives -1 and 2 gives 2.
                position = ((pattern.getStartPosition() == 5) ? (-1) : pattern.getStartPosition());
            }

            switch (pattern.getStartDay()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    rule.getExtensions().addItem(makeWeekDay(pattern.getStartDay(), position));
                    break;
                // Days 8 to 10 clear any day entries and add one with position 0, putting the
                // position into notes when it is above 0 (5 again becomes -1). Days outside 1 to
                // 10 add nothing.
                case 8:
                case 9:
                case 10:
                    rule.getExtensions().clear();
                    rule.getExtensions().addItem(makeWeekDay(pattern.getStartDay(), 0));
                    if (pattern.getStartPosition() > 0) {
                        rule.getNotes().addItem(((pattern.getStartPosition() == 5) ? (-1) : pattern.getStartPosition()));
                    }

                    break;
            }
        }

        // Offsets 1 to 31 and -31 to -1 are kept; 0 and anything beyond 31 in either direction are
        // dropped.
        if ((pattern.getStartOffset() >= -31 && pattern.getStartOffset() <= -1) || (pattern.getStartOffset() >= 1 && pattern.getStartOffset() <= 31)) {
            rule.getCookies().addItem(pattern.getStartOffset());
        }

        // weekStart must be 1 to 10, since makeWeekDay returns null for any other day and getName
        // is then called on that result.
        rule.setComment(makeWeekDay(pattern.getWeekStart(), 0).getName());
        return new RecurrenceValue(rule);
    }

    static RecurrenceValue toRuleMonthly(MonthlyRecurrencePattern pattern) {
        if (pattern.cachedRule != null) {
            return new RecurrenceValue(pattern.cachedRule);
        }

        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.idKey, pattern.getOccurs());

        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue)) {
            rule.setDateValue(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1) {
            rule.setMaxSize(pattern.getInterval());
        }

        if ((pattern.getStartOffset() >= -31 && pattern.getStartOffset() <= -1) || (pattern.getStartOffset() >= 1 && pattern.getStartOffset() <= 31)) {
            rule.getCookies().addItem(pattern.getStartOffset());
        }

        // Unlike the other converters, a week start of 0 falls back to day 1 here.
        if (pattern.getWeekStart() == 0) {
            rule.setComment(makeWeekDay(1, 0).getName());
        } else {
            rule.setComment(makeWeekDay(pattern.getWeekStart(), 0).getName());
        }

        RecurrenceValue result = new RecurrenceValue(rule);
        // Patterns without a start day return here with no day entries; the day handling below is
        // the same as in toRuleYearly.
        if (pattern.startDayValue() <= -1) {
            return result;
        }

        int position = 0;
        if (pattern.getStartPosition() > -1) {
            position = ((pattern.getStartPosition() == 5) ? (-1) : pattern.getStartPosition());
        }

        switch (pattern.getStartDay()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                rule.getExtensions().addItem(makeWeekDay(pattern.getStartDay(), position));
                break;
            case 8:
            case 9:
            case 10:
                rule.getExtensions().clear();
                rule.getExtensions().addItem(makeWeekDay(pattern.getStartDay(), 0));
                if (pattern.getStartPosition() > 0) {
                    rule.getNotes().addItem(((pattern.getStartPosition() == 5) ? (-1) : pattern.getStartPosition()));
                }

                break;
        }

        return result;
    }

    static RecurrenceValue toRuleWeekly(WeeklyRecurrencePattern pattern) {
        if (pattern.cachedRule != null) {
            return new RecurrenceValue(pattern.cachedRule);
        }

        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.transferKey, pattern.getOccurs());

        if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue)) {
            rule.setDateValue(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1) {
            rule.setMaxSize(pattern.getInterval());
        }

        if (pattern.getStartDays() != null && pattern.getStartDays().length > 0) {

            // Days 1 to 7 are appended with position 0, while 8 to 10 first clear the list, so
            // later entries append after them: days 2, 8, 3 leave the entries for 8 and 3.
            for (int i = 0; i < pattern.getStartDays().length; i++) {

                switch (pattern.getStartDays()[i]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        rule.getExtensions().addItem(makeWeekDay(pattern.getStartDays()[i], 0));
                        break;
                    case 8:
                    case 9:
                    case 10:
                        rule.getExtensions().clear();
                        rule.getExtensions().addItem(makeWeekDay(pattern.getStartDays()[i], 0));
                        break;
                }
            }
        }

        rule.setComment(makeWeekDay(pattern.getWeekStart(), 0).getName());
        return new RecurrenceValue(rule);
    }

    static RecurrenceValue toRuleDaily(DailyRecurrencePattern pattern) {
        if (pattern.cachedRule != null) {
            return new RecurrenceValue(pattern.cachedRule);
        }

        RecurrenceRule rule = new RecurrenceRule(RecurrenceRule.dispositionKey, pattern.getOccurs());
        rule.setValue(RecurrenceRule.dispositionKey);
        // Any end date other than MinValue is used here, not only dates after it as in the other
        // converters.
        if (DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue)) {
            rule.setDateValue(new DateTimeValue(pattern.getEndDateTime().Clone(), true));
        }

        if (pattern.getInterval() > -1) {
            rule.setMaxSize(pattern.getInterval());
        }

        rule.setComment(makeWeekDay(pattern.getWeekStart(), 0).getName());
        return new RecurrenceValue(rule);
    }

    /**
     * Maps day numbers 1 to 10 to a RecurrenceDay carrying the given position; any other number
     * yields null.
     */
    private static RecurrenceDay makeWeekDay(int day, int position) {
        switch (day) {
            case 1:
                return new RecurrenceDay("", position);
            case 2:
                return new RecurrenceDay("", position);
            case 3:
                return new RecurrenceDay("", position);
            case 4:
                return new RecurrenceDay("", position);
            case 5:
                return new RecurrenceDay("", position);
            case 6:
                return new RecurrenceDay("", position);
            case 7:
                return new RecurrenceDay("", position);
            case 8:
                return new RecurrenceDay(ResourceStringReader.decodeString(new byte[] {}), position);
            case 9:
                return new RecurrenceDay(ResourceStringReader.decodeString(new byte[] {}), position);
            case 10:
                return new RecurrenceDay(ResourceStringReader.decodeString(new byte[] {}), position);
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // Builds the text on each call by converting this pattern through
        // AppointmentConverter.convertPattern and printing the resulting rule.
        return AppointmentConverter.convertPattern(this).getRule().toString();
    }

    public static RecurrencePattern to_RecurrencePattern(String value) {
        // Null, empty or whitespace-only input returns null without parsing.
        if (value == null || StringHelper.equals(StringHelper.trim(value), StringHelper.EMPTY)) {
            return null;
        }

        RecurrenceValue recurrenceValue = new RecurrenceValue();
        recurrenceValue.parse(value);
        return RecurrenceValue.toPattern(recurrenceValue);
    }

}
