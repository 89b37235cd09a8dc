/*
 * A header field that keeps its value as a parsed HeaderFieldParameters rule and can turn that
 * rule into a RecurrencePattern. Setting the value parses the string into a new rule, and getValue
 * writes it back with the rule's toString. buildPattern picks the daily, weekly, monthly or yearly
 * pattern class from the position of the rule value in a four-entry keyword lookup. It fills the
 * type-specific fields inside the switch, then applies content, interval and week start to
 * whichever pattern was built.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceProperty extends HeaderField
{
    /**
     * The parsed rule; setValue replaces it with a new object rather than changing it.
     */
    private HeaderFieldParameters rule;
    /**
     * Four keywords whose lookup position, 0 to 3, selects the pattern class in buildPattern.
     */
    private static final KeywordLookup frequencyMap = new KeywordLookup(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    public HeaderFieldParameters getRule() {
        return this.rule;
    }

    public RecurrenceProperty()
    {
        super(RECURRENCE_RULE);

        // A new property starts with a default rule, not null, so getValue and buildPattern can
        // use it right away.
        rule = new HeaderFieldParameters(HeaderFieldParameters.DEFAULT_VALUE, 1);
    }

    public RecurrenceProperty(NamedValueList headerFieldParameters, String headerFieldValue)
    {
        super(RECURRENCE_RULE, headerFieldParameters);

        // The rule comes from parsing the raw header value through the overridden setValue.
        setValue(headerFieldValue);
    }

    public RecurrenceProperty(HeaderFieldParameters rule)
    {
        super(RECURRENCE_RULE);

        // Stores the given rule object itself, so later changes made to it through another
        // reference show up here.
        this.rule = rule;
    }

    @Override
    protected void setValue(String value)
    {
        rule = new HeaderFieldParameters(value);
    }

    @Override
    protected String getValue()
    {
        return getRule().toString();
    }

    static RecurrencePattern buildPattern(RecurrenceProperty property)
    {
        Checks.checkNotNull(property, StringDecoder.decode(new byte[] {}));
        Checks.checkNotNull(property, StringDecoder.decode(new byte[] {}));

        // count stays 0 when the rule index is negative; for example, index -1 gives 0 and index 3
        // gives 3.
        int count = 0;

        if (property.getRule().getIndex() >= 0)
        {
            count = property.getRule().getIndex();
        }

        String daysValue = com.aspose.ms.System.StringHelper.EMPTY;

        // Joins the suffix of each payload token with commas, so tokens with suffixes A and B give
        // "A,B". With no payload, daysValue stays empty and the monthly and yearly start-day steps
        // are skipped.
        if ((property.getRule().getPayload() != null) && (property.getRule().getPayload().size() > 0))
        {
            ItemTarget sb = new ItemTarget(((VersionToken)property.getRule().getPayload().get_Item((int)0)).getSuffix());

            for (int i = 1; i < property.getRule().getPayload().size(); i++)
            {
                sb.append(",");
                sb.append(((VersionToken)property.getRule().getPayload().get_Item(i)).getSuffix());
            }

            daysValue = sb.toString();
        }

        RecurrencePattern pattern;
        // Any lookup result other than 0 to 3 reaches the default case and throws FormatException.
        switch (frequencyMap.indexOf(property.getRule().getValue()))
        {
            case 0:
                pattern = new DailyRecurrencePattern(count);
                break;
            case 1:
                pattern = new WeeklyRecurrencePattern(count);
                // Weekly patterns take the version index of each payload token as a start day,
                // collected in a list and unboxed into an int array.
                if ((property.getRule().getPayload() != null) && (property.getRule().getPayload().size() > 0))
                {
                    ArrayList daysList = new ArrayList();
                    for (Object value : property.getRule().getPayload())
                    {
                        daysList.addItem(((VersionToken)value).getVersionIndex());
                    }

                    ((WeeklyRecurrencePattern)pattern).setStartDays((int[])Array.unboxing(daysList.toArray(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(int.class))));
                }
                break;
            case 2:
                pattern = new MonthlyRecurrencePattern();
                ((MonthlyRecurrencePattern)pattern).setOccurs(count);

                if ((property.getRule().getStartOffsets() != null) && (property.getRule().getStartOffsets().size() > 0))
                {
                    ((MonthlyRecurrencePattern)pattern).setStartOffset((Integer)property.getRule().getStartOffsets().get_Item((int)0));
                }

                // The start day comes from a VersionToken built over the whole comma-joined
                // daysValue with 0, and the position from the first payload token's number.
                if ((property.getRule().getPayload() != null) && (!com.aspose.ms.System.StringHelper.isNullOrEmpty(daysValue)))
                {
                    ((MonthlyRecurrencePattern)pattern).setStartDay(new VersionToken(daysValue, 0).getVersionIndex());

                    // A number of -1 is stored as position 5 and any other number is kept, so -1
                    // becomes 5 and 2 stays 2.
                    int pos = ((VersionToken)property.getRule().getPayload().get_Item((int)0)).getNumber();
                    ((MonthlyRecurrencePattern)pattern).setStartPosition(pos == -1 ? 5 : pos);
                }

                // Runs after the payload step, so an explicit start position list overrides the
                // position taken from the payload; -1 again maps to 5.
                if ((property.getRule().getStartPositions() != null) && (property.getRule().getStartPositions().size() > 0))
                {
                    ((MonthlyRecurrencePattern)pattern).setStartPosition(((Integer)property.getRule().getStartPositions().get_Item((int)0)).intValue() == -1 ? 5 : ((Integer)property.getRule().getStartPositions().get_Item((int)0)).intValue());
                }
                break;
            case 3:
                pattern = new YearlyRecurrencePattern();
                ((YearlyRecurrencePattern)pattern).setOccurs(count);
                // The yearly case follows the monthly steps, with the first start month added
                // before the day and position are read.
                if ((property.getRule().getStartOffsets() != null) && (property.getRule().getStartOffsets().size() > 0))
                {
                    ((YearlyRecurrencePattern)pattern).setStartOffset((Integer)property.getRule().getStartOffsets().get_Item((int)0));
                }

                if ((property.getRule().getStartMonths() != null) && (property.getRule().getStartMonths().size() > 0))
                {
                    ((YearlyRecurrencePattern)pattern).setStartMonth(((Integer)property.getRule().getStartMonths().get_Item((int)0)).intValue());
                }

                if ((property.getRule().getPayload() != null) && (!com.aspose.ms.System.StringHelper.isNullOrEmpty(daysValue)))
                {
                    ((YearlyRecurrencePattern)pattern).setStartDay(new VersionToken(daysValue, 0).getVersionIndex());
                    int di = ((VersionToken)property.getRule().getPayload().get_Item((int)0)).getNumber();
                    ((YearlyRecurrencePattern)pattern).setStartPosition(di == -1 ? 5 : di);
                }

                if ((property.getRule().getStartPositions() != null) && (property.getRule().getStartPositions().size() > 0))
                {
                    ((YearlyRecurrencePattern)pattern).setStartPosition(((Integer)property.getRule().getStartPositions().get_Item((int)0)).intValue() == -1 ? 5 : ((Integer)property.getRule().getStartPositions().get_Item((int)0)).intValue());
                }
                break;
            default:
                throw new FormatException(StringDecoder.decode(new byte[] {}));
        }
        // Content, interval and week start apply to every pattern type once the switch has built
        // it.
        if (property.getRule().getContent() != null)
        {
            pattern.setContent(property.getRule().getContent().getValue().Clone());
        }

        // A negative length leaves the pattern interval at whatever the pattern constructor set.
        if (property.getRule().getLength() >= 0)
        {
            pattern.setInterval(property.getRule().getLength());
        }

        // The week start is set only when the rule title is non-empty, from that title's
        // VersionToken index.
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(property.getRule().getTitle()))
        {
            pattern.setWeekStart(new VersionToken(property.getRule().getTitle()).getVersionIndex());
        }

        return pattern;
    }
}
