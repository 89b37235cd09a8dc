/*
 * Wraps a RecurrenceRule as a content line named RECURRENCE_RULE. setValue parses the rule from
 * the line's text, and getValue renders it back with the rule's toString. toPattern turns a
 * wrapper into a RecurrencePattern: it picks the pattern subclass from the rule's value through
 * the keywords map. A frequency-specific helper then copies offsets, months, days and positions,
 * and applyCommon copies end date, interval and week start last. joinDays builds the comma-joined
 * day string that the monthly and yearly helpers read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.ActionNameMap;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceWrapper extends ContentLine {
    static final String RECURRENCE_RULE = StringDecoder.decode(new byte[]{});
    /**
     * Replaced whole by setValue rather than changed in place.
     */
    private RecurrenceRule rule;

    public RecurrenceRule getRule() {
        return rule;
    }

    public RecurrenceWrapper() {
        super(RECURRENCE_RULE);
        // A new wrapper starts with a rule of RecurrenceRule.DEFAULT_FREQUENCY.
        rule = new RecurrenceRule(RecurrenceRule.DEFAULT_FREQUENCY, 1);
    }

    public RecurrenceWrapper(HeaderCollection2 parameters, String value) {
        super(RECURRENCE_RULE, parameters);
        // The rule comes from parsing value through the overridden setValue, so this wrapper has
        // no rule until that parse has run.
        setValue(value);
    }

    public RecurrenceWrapper(RecurrenceRule rule) {
        super(RECURRENCE_RULE);
        this.rule = rule;
    }


    /**
     * Drops any earlier rule and keeps only the one parsed from value.
     */
    @Override
    protected void setValue(String value) {
        this.rule = new RecurrenceRule(value);
    }

    @Override
    protected String getValue() {
        // Text comes from the rule's toString, the counterpart of the parsing done in setValue.
        return getRule().toString();
    }

    /**
     * Returns a pattern whose type follows the position of the rule's value in keywords, or throws
     * FormatException when that value matches none of the four entries.
     */
    static RecurrencePattern toPattern(RecurrenceWrapper recurrenceWrapper) {
        ArgumentGuard.requireNonNull(recurrenceWrapper, ByteStringDecoder.decode(new byte[] {}));
        ArgumentGuard.requireNonNull(recurrenceWrapper, ByteStringDecoder.decode(new byte[] {}));


        // A negative max age means no count, so occurrence stays 0; e.g. max age 10 gives 10 and
        // -1 gives 0.
        int occurrence = 0;
        if (recurrenceWrapper.getRule().getMaxAge() >= 0)
            occurrence = recurrenceWrapper.getRule().getMaxAge();

        RecurrencePattern recurrencePattern = null;
        // Computed once before the switch, though only the monthly and yearly helpers read it.
        String days = joinDays(recurrenceWrapper);
        // Position 0 is daily, 1 weekly, 2 monthly and 3 yearly, matching the keywords order; any
        // other result reaches the default and throws.
        switch (keywords.indexOf(recurrenceWrapper.getRule().getValue())) {
            case 0:
                recurrencePattern = new DailyRecurrencePattern(occurrence);
                break;

            case 1:
                recurrencePattern = new WeeklyRecurrencePattern(occurrence);
                applyWeekly(recurrenceWrapper, (WeeklyRecurrencePattern) recurrencePattern);
                break;

            case 2:
                // Monthly and yearly patterns take occurrence through setOccurs after construction
                // instead of a constructor argument.
                recurrencePattern = new MonthlyRecurrencePattern();
                recurrencePattern.setOccurs(occurrence);
                applyMonthly(recurrenceWrapper, (MonthlyRecurrencePattern) recurrencePattern, days);
                break;

            case 3:
                recurrencePattern = new YearlyRecurrencePattern();
                recurrencePattern.setOccurs(occurrence);
                applyYearly(recurrenceWrapper, (YearlyRecurrencePattern) recurrencePattern, days);
                break;
            default:
                throw new FormatException(ByteStringDecoder.decode(new byte[] {}));
        }

        // Runs after the type-specific helper, so the common fields are set last on every pattern
        // type.
        applyCommon(recurrenceWrapper, recurrencePattern);

        return recurrencePattern;
    }

    /**
     * Each field is copied only when the rule has it: a non-null source, a size of at least 0, a
     * non-empty charset; otherwise the pattern keeps its own value.
     */
    private static void applyCommon(RecurrenceWrapper recurrenceWrapper,
                                    RecurrencePattern recurrencePattern) {
        if (recurrenceWrapper.getRule().getSource() != null) {
            recurrencePattern.setEndDateTime(recurrenceWrapper.getRule().getSource().getAttachmentsList().Clone());
        }
        
        if (recurrenceWrapper.getRule().getSize() >= 0) {
            recurrencePattern.setInterval(recurrenceWrapper.getRule().getSize());
        }

        
        if (!StringUtil.isNullOrEmpty(recurrenceWrapper.getRule().getCharset()))
            recurrencePattern.setWeekStart(new DayOfWeekFlag(recurrenceWrapper.getRule().getCharset()).getLevel());
    }

    /**
     * Only the first start offset, first start month and first start position are read; further
     * list entries are ignored.
     */
    private static void applyYearly(RecurrenceWrapper recurrenceWrapper,
                                    YearlyRecurrencePattern yearlyRecurrencePattern, String days) {
        if (recurrenceWrapper.getRule().getStartOffsets() != null && recurrenceWrapper.getRule().getStartOffsets().size() > 0)
            yearlyRecurrencePattern.setStartOffset(recurrenceWrapper.getRule().getStartOffsets().get_Item(0));

        if (recurrenceWrapper.getRule().getStartMonths() != null && recurrenceWrapper.getRule().getStartMonths().size() > 0)
            yearlyRecurrencePattern.setStartMonth(recurrenceWrapper.getRule().getStartMonths().get_Item(0));

        // days is non-empty only when the parameter list has at least one entry, so get_Item(0)
        // below is reached only on a non-empty list.
        if ((recurrenceWrapper.getRule().getParameters() != null)
                && !StringUtil.isNullOrEmpty(days)) {
            yearlyRecurrencePattern.setStartDay(new DayOfWeekFlag(days, 0).getLevel());

            int ord = recurrenceWrapper.getRule().getParameters().get_Item(0).getOrdinal();
            // Ordinal 0 leaves the position unset; -1 is stored as 5, e.g. ordinal -1 gives
            // position 5 and 2 gives 2.
            if (ord != 0) {
                if (ord == -1) ord = 5;
                
                yearlyRecurrencePattern.setStartPosition(ord);
            }
        }
        // A start position from the rule's positions list overrides the ordinal taken from the
        // first day, again mapping -1 to 5.
        if (recurrenceWrapper.getRule().getStartPositions() != null && recurrenceWrapper.getRule().getStartPositions().size() > 0) {
        	yearlyRecurrencePattern.setStartPosition(recurrenceWrapper.getRule().getStartPositions().get_Item(0) == -1 ? 5 : recurrenceWrapper.getRule().getStartPositions().get_Item(0));
        }

    }

    private static void applyMonthly(RecurrenceWrapper recurrenceWrapper,
                                     MonthlyRecurrencePattern monthlyRecurrencePattern, String days) {
        if (recurrenceWrapper.getRule().getStartOffsets() != null && recurrenceWrapper.getRule().getStartOffsets().size() > 0)
            monthlyRecurrencePattern.setStartOffset(recurrenceWrapper.getRule().getStartOffsets().get_Item(0));

        if ((recurrenceWrapper.getRule().getParameters() != null)
                && !StringUtil.isNullOrEmpty(days)) {
            monthlyRecurrencePattern.setStartDay(new DayOfWeekFlag(days, 0).getLevel());

            int ord = recurrenceWrapper.getRule().getParameters().get_Item(0).getOrdinal();
            // Unlike applyYearly there is no zero check, so ordinal 0 is stored as position 0.
            monthlyRecurrencePattern.setStartPosition(ord == -1 ? 5 : ord);
        }
        if (recurrenceWrapper.getRule().getStartPositions() != null && recurrenceWrapper.getRule().getStartPositions().size() > 0) {
        	monthlyRecurrencePattern.setStartPosition(recurrenceWrapper.getRule().getStartPositions().get_Item(0) == -1 ? 5 : recurrenceWrapper.getRule().getStartPositions().get_Item(0));
        }

    }

    /**
     * Stores the level of every day parameter, in list order, as the start days; with a null or
     * empty list the start days are left unset.
     */
    private static void applyWeekly(RecurrenceWrapper recurrenceWrapper,
                                    WeeklyRecurrencePattern weeklyRecurrencePattern) {
        if (recurrenceWrapper.getRule().getParameters() != null && recurrenceWrapper.getRule().getParameters().size() > 0) {
            List<Integer> list = new List<Integer>();
            for (DayOfWeekFlag day : recurrenceWrapper.getRule().getParameters()) {
                list.addItem(day.getLevel());
            }
            weeklyRecurrencePattern.setStartDays(toIntArray(list));
        }

    }

    static int[] toIntArray(List<Integer> list) {
        // Copies the boxed values into a new array of the same length; an empty list gives an
        // empty array.
        int[] ret = new int[list.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = list.get_Item(i);
        }
        return ret;
    }

    /**
     * Joins the code of every day parameter with commas and no trailing separator, e.g. three
     * parameters give code1,code2,code3; a null or empty list gives the empty string.
     */
    private static String joinDays(RecurrenceWrapper recurrenceWrapper) {
        String returnValue = StringUtil.EMPTY;

        if ((recurrenceWrapper.getRule().getParameters() != null) && recurrenceWrapper.getRule().getParameters().size() > 0) {
            TextBuilder sb = new TextBuilder(recurrenceWrapper.getRule().getParameters().get_Item(0).getCode());
            for (int i = 1; i < recurrenceWrapper.getRule().getParameters().size(); i++) {
                sb.append(",");
                sb.append(recurrenceWrapper.getRule().getParameters().get_Item(i).getCode());
            }
            returnValue = sb.toString();

        }
        return returnValue;
    }

    /**
     * Entry order matters: toPattern maps positions 0 to 3 onto the daily, weekly, monthly and
     * yearly patterns.
     */
    private static final ActionNameMap keywords = new ActionNameMap(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
                                                                    ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
}
