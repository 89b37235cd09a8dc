/*
 * Wraps a ContentHeader rule as a header field and turns it into a RecurrencePattern.
 * toRecurrencePattern looks up the rule's value in frequencyNames to pick a daily, weekly, monthly
 * or yearly pattern (codes 0 to 3). It then applies settings for that frequency, and after them
 * the settings every pattern shares: end date, interval and week start. The rule's extensions are
 * read as day-of-week codes, and its options, labels and tags supply offsets, months and
 * positions.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceRuleConverter extends HeaderField2
{
    /**
     * The parsed rule. setValue replaces it entirely, and the no-argument constructor starts it
     * from ContentHeader.expiresKey.
     */
    private ContentHeader rule;

    public ContentHeader getRule()
    {
        return rule;
    }

    public RecurrenceRuleConverter()
    {
        super(fieldName);
        rule = new ContentHeader(ContentHeader.expiresKey, 1);
    }

    /**
     * keyValue is parsed through setValue, which builds a new rule from the string.
     */
    public RecurrenceRuleConverter(HeaderCollection headers, String keyValue)
        
    {
        super(fieldName, headers);
        setValue(keyValue);
    }

    public RecurrenceRuleConverter(ContentHeader rule)
    {
        super(fieldName);
        this.rule = rule;
    }

    @Override
    protected void setValue(String value)
    {
        rule = new ContentHeader(value);
    }

    @Override
    protected String getValue()
        
    {
        // The header text is whatever the current rule's toString gives, so any change to the rule
        // shows up here.
        return getRule().toString();
    }    


    static RecurrencePattern toRecurrencePattern(RecurrenceRuleConverter ruleConverter)
        
    {
        Validator.check(ruleConverter, StringDecoder.decode(new byte[]{}));
        Validator.check(ruleConverter, StringDecoder.decode(new byte[]{}));

        // A negative length limit means no occurrence count, so -1 becomes 0 occurrences.
        int intOccurs = ruleConverter.getRule().getLengthLimit() >= 0 ? ruleConverter.getRule().getLengthLimit() : 0;
        // Built before the switch, but only the monthly and yearly branches use it.
        String days = getDaysString(ruleConverter);
        RecurrencePattern pattern;
        // Any value that frequencyNames does not map to 0, 1, 2 or 3 reaches the default case and
        // throws FormatException.
        switch (frequencyNames.getCode(ruleConverter.getRule().getValue()))
        {
            case 0:
                // Daily and weekly patterns take the occurrence count in their constructor, while
                // monthly and yearly patterns get it through setOccurs.
                pattern = new DailyRecurrencePattern(intOccurs);
                break;
                
            case 1:
                pattern = new WeeklyRecurrencePattern(intOccurs);
                applyWeekly(ruleConverter, (WeeklyRecurrencePattern)pattern);
                break;
                
            case 2:
                pattern = new MonthlyRecurrencePattern();
                pattern.setOccurs(intOccurs);
                applyMonthly(ruleConverter, (MonthlyRecurrencePattern)pattern, days);
                break;
                
            case 3:
                pattern = new YearlyRecurrencePattern();
                pattern.setOccurs(intOccurs);
                applyYearly(ruleConverter, (YearlyRecurrencePattern)pattern, days);
                break;
                
            default:
                throw new FormatException(StringDecoder.decode(new byte[]{}));
        }

        // Runs after the frequency-specific settings, so its end date, interval and week start
        // apply to every frequency.
        applyCommonSettings(ruleConverter, pattern);
        return pattern;
    }

    private static void applyCommonSettings(RecurrenceRuleConverter ruleConverter, RecurrencePattern pattern)
    {
        if (ruleConverter.getRule().getData() != null)
        {
            // The end date is set only when the rule carries data, and the pattern gets a Clone of
            // that date.
            pattern.setEndDateTime(ruleConverter.getRule().getData().getDate().Clone());
        }

        // A negative depth leaves the pattern's own interval unchanged. Zero and above are copied
        // as they are.
        if (ruleConverter.getRule().getDepth() >= 0)
        {
            pattern.setInterval(ruleConverter.getRule().getDepth());
        }

        if (!StringHelper.isNullOrEmpty(ruleConverter.getRule().getComment()))
        {
            pattern.setWeekStart(new DayOfWeekCode(ruleConverter.getRule().getComment()).getPosition());
        }
    }

    /**
     * Only the first entry of options, labels and tags is used. Empty or null lists leave the
     * matching pattern field unset.
     */
    private static void applyYearly(RecurrenceRuleConverter ruleConverter, YearlyRecurrencePattern pattern, String days)
    {
        if (ruleConverter.getRule().getOptions() != null && ruleConverter.getRule().getOptions().size() > 0)
        {
            pattern.setStartOffset(ruleConverter.getRule().getOptions().get_Item(0));
        }

        if (ruleConverter.getRule().getLabels() != null && ruleConverter.getRule().getLabels().size() > 0)
        {
            pattern.setStartMonth(ruleConverter.getRule().getLabels().get_Item(0));
        }

        // A non-empty days string means there is at least one extension, so get_Item(0) below
        // always has an element.
        if (ruleConverter.getRule().getExtensions() != null && !StringHelper.isNullOrEmpty(days))
        {
            pattern.setStartDay(new DayOfWeekCode(days, 0).getPosition());
            final int posOrder = ruleConverter.getRule().getExtensions().get_Item(0).getValue();
            // -1 (last occurrence) maps to position 5
            pattern.setStartPosition(posOrder == -1 ? 5 : posOrder);
        }

        // Runs after the extension branch, so a tag position replaces the one taken from the first
        // extension. The same -1 to 5 mapping applies, so tag -1 gives position 5.
        if (ruleConverter.getRule().getTags() != null && ruleConverter.getRule().getTags().size() > 0)
        {
            pattern.setStartPosition(ruleConverter.getRule().getTags().get_Item(0) == -1 ? 5 : ruleConverter.getRule().getTags().get_Item(0));
        }
    }

    private static void applyMonthly(RecurrenceRuleConverter ruleConverter, MonthlyRecurrencePattern pattern, String days)
    {
        if (ruleConverter.getRule().getOptions() != null && ruleConverter.getRule().getOptions().size() > 0)
        {
            pattern.setStartOffset(ruleConverter.getRule().getOptions().get_Item(0));
        }

        // The start day comes from the full comma-joined days string, but the position comes only
        // from the first extension's value.
        if (ruleConverter.getRule().getExtensions() != null && !StringHelper.isNullOrEmpty(days))
        {
            pattern.setStartDay(new DayOfWeekCode(days, 0).getPosition());
            final int posOrder = ruleConverter.getRule().getExtensions().get_Item(0).getValue();
            pattern.setStartPosition(posOrder == -1 ? 5 : posOrder);
        }

        if (ruleConverter.getRule().getTags() != null && ruleConverter.getRule().getTags().size() > 0)
        {
            pattern.setStartPosition(ruleConverter.getRule().getTags().get_Item(0) == -1 ? 5 : ruleConverter.getRule().getTags().get_Item(0));
        }
    }

    private static void applyWeekly(RecurrenceRuleConverter ruleConverter, WeeklyRecurrencePattern pattern)
    {
        // Each extension adds its day position in order. Without extensions, the start days are
        // left as the pattern set them.
        if (ruleConverter.getRule().getExtensions() != null && ruleConverter.getRule().getExtensions().size() > 0)
        {
            List<Integer> days = new List<Integer>();
            for (DayOfWeekCode dayOfWeek : ruleConverter.getRule().getExtensions())
            {
                days.addItem(dayOfWeek.getPosition());
            }

            pattern.setStartDays(toIntArray(days));
        }
    }

    /**
     * Unboxes the elements in list order. An empty list gives an empty array.
     */
    static int[] toIntArray(List<Integer> list)
    {
        int[] ret = new int[list.size()];
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = list.get_Item(i);
        }

        return ret;
    }

    /**
     * Joins the extension names with commas, so names A and B give "A,B". It returns an empty
     * string when there are no extensions or the list is null.
     */
    private static String getDaysString(RecurrenceRuleConverter ruleConverter)
    {
        if (ruleConverter.getRule().getExtensions() != null && ruleConverter.getRule().getExtensions().size() > 0)
        {
            StringBuilderWrapper dayString = new StringBuilderWrapper(ruleConverter.getRule().getExtensions().get_Item(0).getName());
            for (int i = 1; i < ruleConverter.getRule().getExtensions().size(); i++)
            {
                dayString.append(",");
                dayString.append(ruleConverter.getRule().getExtensions().get_Item(i).getName());
            }

            return dayString.toString();
        }

        return StringHelper.EMPTY;
    }

    /**
     * Lookup table whose codes pick the case in toRecurrencePattern.
     */
    private static final CodeMap frequencyNames = new CodeMap(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
}
