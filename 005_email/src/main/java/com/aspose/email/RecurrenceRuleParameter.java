/*
 * Keeps a recurrence rule as a ParameterizedValue, which setValue parses from text and getValue
 * renders back through toString. toRecurrencePattern turns the rule into one of four pattern
 * kinds, chosen by mapping the rule's value through categoryMapper. It then copies counts, day
 * lists, offsets, months, positions, the end date, the interval and the week start from the rule's
 * accessors onto that pattern. A rule value that maps to no known category raises FormatException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

/**
 Recurrence rule property.
*/
class RecurrenceRuleParameter extends OptionBase {
    /**
     * Rule behind the property. The no-argument constructor fills it with the default frequency
     * and 1, the text constructor parses it through setValue, and the third constructor stores the
     * given instance as is.
     */
    private ParameterizedValue rule;
    public ParameterizedValue getRule() {
        return rule;
    }

    /**
     Initializes an instance of the recurrence rule property.
    */
    public RecurrenceRuleParameter() {
        super(RECURRENCE_RULE);
        rule = new ParameterizedValue(ParameterizedValue.DEFAULT_FREQUENCY, 1);
    }
    /**
     Initializes an instance of the recurrence rule property.

     @param headers owner of the property
     @param value recurrence rule text
    */
    public RecurrenceRuleParameter(VPropertyList headers, String value) {
        super(RECURRENCE_RULE, headers);
        // Parses the text at construction through the overridden setValue, which replaces rule
        // with a new ParameterizedValue.
        setValue(value);
    }
    public RecurrenceRuleParameter(ParameterizedValue rule) {
        super(RECURRENCE_RULE);
        this.rule = rule;
    }
    @Override
    protected void setValue(String value)
        {
            rule = new ParameterizedValue(value);
        }
    @Override
    protected String getValue()
        {
            return getRule().toString();
    }

    /**
     * Requires a non-null option and reads everything from option.getRule(). Fields shared by all
     * kinds (end date, interval, week start) are applied after the kind-specific switch, so they
     * override anything set inside it.
     */
    static RecurrencePattern toRecurrencePattern(RecurrenceRuleParameter option) {
        Object refResult;
        Preconditions.requireNonNull(option, ResourceStringDecoder.decode(new byte[] { }));
        Preconditions.requireNonNull(option, ResourceStringDecoder.decode(new byte[] { }));
        // A negative getMaxAge becomes 0; for example, -1 gives 0 and 3 stays 3. Daily and weekly
        // patterns receive this value through their constructors, while monthly and yearly receive
        // it through setOccurs.
        int interval = (option.getRule().getMaxAge() >= 0)?option.getRule().getMaxAge():0;
        String day = StringHelper.Empty;
        // Joins the text of every extension with commas, so texts "A" and "B" give "A,B". A null
        // or empty extension list leaves day empty.
        if (option.getRule().getExtensions() != null && option.getRule().getExtensions().size() > 0) {
            HtmlStringBuilder sb = new HtmlStringBuilder(option.getRule().getExtensions().get_Item(0).getText());
            for (int i2 = 1; i2 < option.getRule().getExtensions().size(); i2++) {
                sb.append(",");
                sb.append(option.getRule().getExtensions().get_Item(i2).getText());
            }
            day = sb.toString();
        }
        RecurrencePattern pattern;
        // Category indices 0 to 3 select the daily, weekly, monthly and yearly patterns; any other
        // index throws FormatException.
        switch (categoryMapper.getCategory(option.getRule().getValue()))
        {
            case 0:
                pattern = new DailyRecurrencePattern(interval);
                break;
            case 1:
                pattern = new WeeklyRecurrencePattern(interval);
                if (option.getRule().getExtensions() != null && option.getRule().getExtensions().size() > 0) {
                    ArrayList dayMonthList = new ArrayList();
                    // Each extension is cast to ReferenceKey, and its sequence number becomes one
                    // start day. The boxed list is turned into an int array through TypeCast and
                    // Array.unboxing.
                    for (Object obj : option.getRule().getExtensions()) {
                        dayMonthList.addItem(((ReferenceKey)obj).getSequenceNumber());
                    }
                    refResult = dayMonthList.toArray(TypeCast.getType(int.class));
                    ((WeeklyRecurrencePattern)pattern).setStartDays((int[])(int[])Array.unboxing(refResult));
                }
                break;
            case 2:
                pattern = new MonthlyRecurrencePattern();
                pattern.setOccurs(interval);
                // Only the first boundary is used, and it becomes the start offset.
                if (option.getRule().getBoundaries() != null && option.getRule().getBoundaries().size() > 0) {
                    ((MonthlyRecurrencePattern)pattern).setStartOffset(option.getRule().getBoundaries().get_Item(0).intValue());
                }
                // The start day is parsed from the whole joined day string. The start position
                // comes from the first extension's index, with -1 mapped to 5.
                if (option.getRule().getExtensions() != null && !StringHelper.isNullOrEmpty(day)) {
                    ((MonthlyRecurrencePattern)pattern).setStartDay(new ReferenceKey(day, 0).getSequenceNumber());
                    int dayOfMonth = option.getRule().getExtensions().get_Item(0).getIndex();
                    ((MonthlyRecurrencePattern)pattern).setStartPosition((dayOfMonth == -1)?5:dayOfMonth);
                }
                // When encodings are present, the first one replaces the position taken from the
                // extension index, again mapping -1 to 5. For example, -1 gives 5 and 2 gives 2.
                if (option.getRule().getEncodings() != null && option.getRule().getEncodings().size() > 0) {
                    ((MonthlyRecurrencePattern)pattern).setStartPosition((option.getRule().getEncodings().get_Item(0).intValue() == -1)?5:option.getRule().getEncodings().get_Item(0).intValue());
                }
                break;
            case 3:
                pattern = new YearlyRecurrencePattern();
                pattern.setOccurs(interval);
                if (option.getRule().getBoundaries() != null && option.getRule().getBoundaries().size() > 0) {
                    ((YearlyRecurrencePattern)pattern).setStartOffset(option.getRule().getBoundaries().get_Item(0).intValue());
                }
                // Only the first filenames entry is read, and it becomes the start month.
                if (option.getRule().getFilenames() != null && option.getRule().getFilenames().size() > 0) {
                    ((YearlyRecurrencePattern)pattern).setStartMonth(option.getRule().getFilenames().get_Item(0).intValue());
                }
                // Follows the same day and position rules as the monthly branch, including the
                // -1-to-5 mapping.
                if (option.getRule().getExtensions() != null && !StringHelper.isNullOrEmpty(day)) {
                    ((YearlyRecurrencePattern)pattern).setStartDay(new ReferenceKey(day, 0).getSequenceNumber());
                    int num16 = option.getRule().getExtensions().get_Item(0).getIndex();
                    ((YearlyRecurrencePattern)pattern).setStartPosition((num16 == -1)?5:num16);
                }
                if (option.getRule().getEncodings() != null && option.getRule().getEncodings().size() > 0) {
                    ((YearlyRecurrencePattern)pattern).setStartPosition((option.getRule().getEncodings().get_Item(0).intValue() == -1)?5:option.getRule().getEncodings().get_Item(0).intValue());
                }
                break;
            default:
                throw new FormatException(ResourceStringDecoder.decode(new byte[] { }));
        }
        if (option.getRule().getLocation() != null) {
            // The end date is a clone of the location's date time, so later changes to the rule do
            // not reach the pattern.
            pattern.setEndDateTime(option.getRule().getLocation().getDateTime().Clone());
        }
        // A nonnegative getSMaxAge replaces any interval the pattern already holds; a negative
        // value leaves it unchanged.
        if (option.getRule().getSMaxAge() >= 0) {
            pattern.setInterval(option.getRule().getSMaxAge());
        }
        if (!StringHelper.isNullOrEmpty(option.getRule().getComment())) {
            // The comment text is parsed as a ReferenceKey, and its sequence number becomes the
            // week start.
            pattern.setWeekStart(new ReferenceKey(option.getRule().getComment()).getSequenceNumber());
        }
        return pattern;
    }
    /**
     * Built once from four decoded names and consulted by toRecurrencePattern to turn the rule
     * value into a category index.
     */
    private static final CategoryMapper categoryMapper = new CategoryMapper(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
}
