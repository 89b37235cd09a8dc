/*
 * Wraps a RecurrenceRule as a header property: text is parsed into the rule, and format writes the
 * rule back out as a string. toPattern turns a rule into one of four RecurrencePattern subtypes.
 * It picks the subtype by looking up the rule's value in a four-entry name table, lets a
 * type-specific helper fill offsets, days and positions, then applies the end date, interval and
 * week start shared by all four types.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceAdapter extends PropertyBase
{
    public RecurrenceRule getRule() {
        return rule;
    }
    /**
     * Set by every constructor; parse replaces it with a freshly parsed rule.
     */
    private RecurrenceRule rule;

    public RecurrenceAdapter() {
        super(RECURRENCE_RULE_NAME);
        rule = new RecurrenceRule(RecurrenceRule.dispositionKey,
            1);
    }

    public RecurrenceAdapter(HeaderCollection2 owner, String data) {
        super(RECURRENCE_RULE_NAME, owner);
        // The owner goes to the base class only; the rule comes entirely from parsing data.
        parse(data);
    }

    public RecurrenceAdapter(RecurrenceRule value) {
        super(RECURRENCE_RULE_NAME);
        rule = value;
    }

    @Override
    protected void parse(String data)
    {
        rule = new RecurrenceRule(data);
    }

    @Override
    protected String format()
    {
        return getRule().toString();
    }

    static RecurrencePattern toPattern(RecurrenceAdapter source)
    {
        ArgumentGuard.requireNonNull(source, ResourceStringReader.decodeString(new byte[]{}));
        ArgumentGuard.requireNonNull(source, ResourceStringReader.decodeString(new byte[]{}));
        // A negative max age means no limit was given and becomes 0 occurrences, so -1 gives 0.
        int occurs = source.getRule().getMaxAge() >= 0? source.getRule().getMaxAge() :0;
        // Built before the switch because the monthly and yearly helpers both need it.
        String days = buildDaysString(source);

        RecurrencePattern pattern = null;
        // The table position picks the type: 0 daily, 1 weekly, 2 monthly, 3 yearly. A value not
        // in the table gives -1 and throws FormatException.
        switch (dayNames.indexOf(source.getRule().getValue()))
        {
            case 0:
                pattern = new DailyRecurrencePattern(occurs);
                break;
            case 1:
                pattern = new WeeklyRecurrencePattern(occurs);
                applyWeekly(source, (WeeklyRecurrencePattern) pattern);
                break;
            case 2:
                pattern = new MonthlyRecurrencePattern();
                // These two types are built without arguments, so the occurrence count is set
                // afterwards.
                pattern.setOccurs(occurs);
                applyMonthly(source, (MonthlyRecurrencePattern) pattern, days);
                break;
            case 3:
                pattern = new YearlyRecurrencePattern();
                pattern.setOccurs(occurs);
                applyYearly(source, (YearlyRecurrencePattern) pattern, days);
                break;
            default:
                throw new FormatException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Runs after the switch so every pattern type gets the same end, interval and week start.
        applyCommon(source, pattern);

        // Keeps the same rule object the adapter holds, not a parsed copy.
        pattern.cachedRule = source.getRule(); return pattern;
    }

    private static void applyCommon(RecurrenceAdapter source, RecurrencePattern pattern) {
        if (source.getRule().getContent() != null) pattern.setEndDateTime(source.getRule().getContent().toDateTime().Clone());
        // A negative max size leaves the pattern's own interval unchanged.
        if (source.getRule().getMaxSize() >= 0) pattern.setInterval(source.getRule().getMaxSize());
        // The comment holds a week-start day name, which is turned into its level.
        if (!StringHelper.isNullOrEmpty(source.getRule().getComment())) pattern.setWeekStart(new RecurrenceDay(source.getRule().getComment()).getLevel());
    }

    /**
     * Only the first cookie, variable, extension and note are read. Notes are applied last, so
     * they override any position taken from the first extension.
     */
    private static void applyYearly(RecurrenceAdapter source, YearlyRecurrencePattern pattern, String days) {
        if ((source.getRule().getCookies() != null) && (source.getRule().getCookies().size() > 0))
            pattern.setStartOffset(source.getRule().getCookies().get_Item(0));
        if ((source.getRule().getVariables() != null) && (source.getRule().getVariables().size() > 0))
            pattern.setStartMonth(source.getRule().getVariables().get_Item(0));
        if (source.getRule().getExtensions() != null)
            if (!StringHelper.isNullOrEmpty(days))
            {
                // The whole comma-joined day list is passed, not just the first name.
                pattern.setStartDay(new RecurrenceDay(days, 0).getLevel());
                // Item 0 exists here, because days is non-empty only when there is at least one
                // extension.
                int startOrder = source.getRule().getExtensions().get_Item(0).getCode();
                // An order code of 0 leaves the position as it was. A code of -1 is stored as 5.
                if (startOrder != 0)
                    pattern.setStartPosition(startOrder == -1 ? 5 : startOrder);
            }
        if ((source.getRule().getNotes() != null) && (source.getRule().getNotes().size() > 0))
            pattern.setStartPosition(source.getRule().getNotes().get_Item(0) == -1 ? 5 : source.getRule().getNotes().get_Item(0));
    }

    private static void applyMonthly(RecurrenceAdapter source, MonthlyRecurrencePattern pattern, String days) {
        if ((source.getRule().getCookies() != null) && (source.getRule().getCookies().size() > 0))
            pattern.setStartOffset(source.getRule().getCookies().get_Item(0));
        if (source.getRule().getExtensions() != null)
            if (!StringHelper.isNullOrEmpty(days))
            {
                pattern.setStartDay(new RecurrenceDay(days, 0).getLevel());
                int startOrder = source.getRule().getExtensions().get_Item(0).getCode();
                // Unlike the yearly case, the position is set even when the code is 0.
                pattern.setStartPosition(startOrder == -1 ? 5 : startOrder);
            }
        if ((source.getRule().getNotes() != null) && (source.getRule().getNotes().size() > 0))
            pattern.setStartPosition(source.getRule().getNotes().get_Item(0) == -1 ? 5 : source.getRule().getNotes().get_Item(0));
    }

    /**
     * Collects the level of each extension day, in rule order, as the weekly start days.
     */
    private static void applyWeekly(RecurrenceAdapter source, WeeklyRecurrencePattern pattern) {
        if ((source.getRule().getExtensions() != null) && (source.getRule().getExtensions().size() > 0))
        {
            List<Integer> list = new List<Integer>();
            for (RecurrenceDay day : source.getRule().getExtensions())
                list.addItem(day.getLevel());
            pattern.setStartDays(toIntArray(list));
        }
    }

    static int[] toIntArray(List<Integer> list)
    {
        int[] ret = new int[list.size()];
        for (int i = 0; i < ret.length; i++)
            ret[i] = list.get_Item(i);
        return ret;
    }

    /**
     * Joins the extension names with commas, so names A and B give "A,B". A null or empty
     * extension list gives an empty string.
     */
    private static String buildDaysString(RecurrenceAdapter source)
    {
        if ((source.getRule().getExtensions() != null) && (source.getRule().getExtensions().size() > 0))
        {
            TextBuilder sb = new TextBuilder(source.getRule().getExtensions().get_Item(0).getName());

            for (int i = 1; i < source.getRule().getExtensions().size(); i++)
            {
                sb.append(",");
                sb.append(source.getRule().getExtensions().get_Item(i).getName());
            }

            return sb.toString();
        }
        return StringHelper.EMPTY;
    }

    /**
     * The order of these four entries fixes which switch case in toPattern each rule value
     * reaches.
     */
    private static final DayNameTable dayNames = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}),
        ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
        ResourceStringReader.decodeString(new byte[]{}));
}
