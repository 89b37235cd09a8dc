/*
 * Holds an RRULE calendar property as a RecurrenceRuleValue. The value is built from a string
 * through parseValue, taken ready-made, or set to a default daily rule, and formatValue writes it
 * back through the value's toString. toPattern turns a property's rule into a daily, weekly,
 * monthly or yearly CalendarRecurrencePattern chosen by its frequency. It copies the by-day,
 * by-month-day, by-month and set-position parts each kind uses, then the until, interval and
 * week-start settings shared by all kinds.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.types.TypeUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

class RecurrenceRuleProperty extends CalendarPropertyBase
{
    public RecurrenceRuleValue getRule()
    {
        return rule;
    }

    /**
     * Replaced by parseValue; formatValue and toPattern read it only through getRule.
     */
    private RecurrenceRuleValue rule;

	private static final String DAILY = "DAILY";
	private static final String WEEKLY = "WEEKLY";
	private static final String MONTHLY = "MONTHLY";
	private static final String YEARLY = "YEARLY";
	/**
	 * The position of each name here is the case number in toPattern's switch, so DAILY is 0 and
	 * YEARLY is 3; reordering the entries changes which pattern is built.
	 */
	private static final StringSwitchMap FREQUENCIES = new StringSwitchMap
	        (
	            DAILY,
	            WEEKLY,
	            MONTHLY,
	            YEARLY
	        );

    public RecurrenceRuleProperty()
    {
        super("RRULE");

        //Set default value
        rule = new RecurrenceRuleValue("DAILY", 1);
    }

    /// <summary>
    ///     Initializes new instance of <see cref="RecurrenceRuleProperty" /> class from a string value.
    /// </summary>
    /// <param name="calendar"> Calendar containing this property.</param>
    /// <param name="value"> String value.</param>
    public RecurrenceRuleProperty(CalendarDocument calendar, String value)
        {
            super("RRULE", calendar);
            parseValue(value);
        }

    public RecurrenceRuleProperty(RecurrenceRuleValue recurrenceRule)
    {
        super("RRULE");
        this.rule = recurrenceRule;
    }

    /// <summary>
    ///     Parses string value.
    /// </summary>
    /// <param name="value"> String value.</param>
    @Override
    protected void parseValue(String value)
    {
        // The whole string is handed to RecurrenceRuleValue, which does the parsing, so parse
        // failures come from there.
        rule = new RecurrenceRuleValue(value);
    }

    /// <summary>
    ///     Returns property value as string.
    /// </summary>
    @Override
    protected String formatValue()
    {
        return getRule().toString();
    }

    /// <summary>
    ///     converts to CalendarRecurrencePattern
    /// </summary>
    /// <param name="property"></param>
    static CalendarRecurrencePattern toPattern(RecurrenceRuleProperty property)
    {
		CalendarRecurrencePattern pattern;
		int specified;
		String byDayText = StringUtil.EMPTY;

        // A negative count is treated as none and passed on as 0, to the daily and weekly
        // constructors or to setOccurs.
        if (property.getRule().getCount() >= 0)
        {
            specified = property.getRule().getCount();
        }
        else
        {
            specified = 0;
        }
        // The by-day entries are joined with commas in their text form, e.g. three entries a, b, c
        // give "a,b,c"; the monthly and yearly cases read a day of week from this joined text.
        if ((property.getRule().getByDay() != null) && (property.getRule().getByDay().size() > 0))
        {
            TextBuilder source = new TextBuilder(((WeekdayNum) property.getRule().getByDay().get_Item(0)).getText());
            for (int i = 1; i < property.getRule().getByDay().size(); i++)
            {
                source.append(",");
                source.append(((WeekdayNum) property.getRule().getByDay().get_Item(i)).getText());
            }
            byDayText = source.toString();
        }
        // An unknown frequency name reaches the default case and throws FormatException, so no
        // pattern is returned.
        switch (FREQUENCIES.indexOf(property.getRule().getFrequency()))
        {
            case 0:
                pattern = new DailyRecurrencePattern(specified);
                break;

            case 1:
				pattern = new WeeklyRecurrencePattern(specified);
                // Without by-day entries setStartDays is not called and the weekly pattern keeps
                // its own start days.
                if ((property.getRule().getByDay() == null) || (property.getRule().getByDay().size() <= 0))
                {
                    break;
                }
                // Every by-day entry contributes its day of week, in list order, to the int array
                // passed to setStartDays.
                ArrayList list = new ArrayList();
                Iterator<WeekdayNum> enumerator = property.getRule().getByDay().iterator();
                while (enumerator.hasNext())
                {
                	WeekdayNum current = enumerator.next();
                    list.addItem(current.getDayOfWeek());
                }
                ((WeeklyRecurrencePattern) pattern).setStartDays((int[]) (int[]) Array.unboxing(list.toArray(TypeUtil.typeOf(int.class))));
                break;

            case 2:
            	pattern = new MonthlyRecurrencePattern();
            	pattern.setOccurs(specified);
                // Only the first month-day entry is used as the start offset.
                if ((property.getRule().getByMonthDay() != null) && (property.getRule().getByMonthDay().size() > 0))
                {
                    ((MonthlyRecurrencePattern) pattern).setStartOffset((Integer) property.getRule().getByMonthDay().get_Item(0));
                }
                if ((property.getRule().getByDay() != null) && !StringUtil.isNullOrEmpty(byDayText))
                {
                    ((MonthlyRecurrencePattern) pattern).setStartDay((new WeekdayNum(byDayText, 0).getDayOfWeek()));
                    // The first by-day entry's position becomes the start position, with -1 mapped
                    // to 5.
                    int startSet = ((WeekdayNum) property.getRule().getByDay().get_Item(0)).getPosition();
                    ((MonthlyRecurrencePattern) pattern).setStartPosition(startSet == (-1) ? 5 : startSet);
                }
                // The set-position list is applied after the by-day one, so its first value
                // replaces the position taken from by-day; -1 again becomes 5.
                if ((property.getRule().getBySetPosition() != null) && (property.getRule().getBySetPosition().size() > 0))
                {
                    ((MonthlyRecurrencePattern) pattern).setStartPosition(((Integer) property.getRule().getBySetPosition().get_Item(0)) == (-1) ? 5 : (Integer) property.getRule().getBySetPosition().get_Item(0));
                }
                break;

            case 3:
            	pattern = new YearlyRecurrencePattern();
            	pattern.setOccurs(specified);
                // The yearly case repeats the monthly mapping and also takes the first by-month
                // entry as the start month.
                if ((property.getRule().getByMonthDay() != null) && (property.getRule().getByMonthDay().size() > 0))
                {
                    ((YearlyRecurrencePattern) pattern).setStartOffset((Integer) property.getRule().getByMonthDay().get_Item(0));
                }
                if ((property.getRule().getByMonth() != null) && (property.getRule().getByMonth().size() > 0))
                {
                    ((YearlyRecurrencePattern) pattern).setStartMonth((Integer) property.getRule().getByMonth().get_Item(0));
                }
                if ((property.getRule().getByDay() != null) && !StringUtil.isNullOrEmpty(byDayText))
                {
                    ((YearlyRecurrencePattern) pattern).setStartDay((new WeekdayNum(byDayText, 0).getDayOfWeek()));
                    int num3 = ((WeekdayNum) property.getRule().getByDay().get_Item(0)).getPosition();
                    ((YearlyRecurrencePattern) pattern).setStartPosition(num3 == (-1) ? 5 : num3);
                }
                if ((property.getRule().getBySetPosition() != null) && (property.getRule().getBySetPosition().size() > 0))
                {
                    ((YearlyRecurrencePattern) pattern).setStartPosition(((Integer) property.getRule().getBySetPosition().get_Item(0)) == (-1) ? 5 : (Integer) property.getRule().getBySetPosition().get_Item(0));
                }
                break;

            default:
                throw new FormatException("Unexpected value of Frequency property");
        }
        // The until date is cloned before being stored in the pattern, for every frequency.
        if (property.getRule().getUntil() != null)
        {
            pattern.setUntil(property.getRule().getUntil().getDate().Clone());
        }
        // A negative interval leaves the pattern's own interval unchanged.
        if (property.getRule().getInterval() >= 0)
        {
            pattern.setInterval(property.getRule().getInterval());
        }
        // The week-start text is parsed through WeekdayNum to get a day of week; an empty or null
        // text skips it.
        if (!StringUtil.isNullOrEmpty(property.getRule().getWeekStart()))
        {
            pattern.setWeekStart((new WeekdayNum(property.getRule().getWeekStart())).getDayOfWeek());
        }
        return pattern;
    }
}
