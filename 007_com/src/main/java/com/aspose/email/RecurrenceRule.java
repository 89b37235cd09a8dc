/*
 * Models a recurrence rule and turns it into concrete dates, rule text and a readable description.
 * The rule holds a frequency code, a positive interval, an end condition (none, an until date, or
 * a count) and a set of lazily created BY* filter collections. parse splits colon-prefixed,
 * semicolon-separated key=value text, checks each part, and then fills the fields through the
 * setters. getOccurrences copies its start and range bounds into shared fields and runs the
 * generate method for the frequency. That method steps period by period and expands each period
 * through the expandBy* chain; dates are kept through addCandidate, addCandidateIfMatches or
 * expandBySetPos, with the matches* checks and isBeyondEnd. buildRuleString and buildFriendlyText
 * read the same state back out as text.
 */
package com.aspose.email;

import com.aspose.email.DayOfWeek;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.Iterator;

/** 
 Represents a recurrence rule.
*/
public class RecurrenceRule
{
    /** 
     Gets the friendly text.
     
     @return The friendly text for the rule.
    */
    public final String getFriendlyText()
    {
        // The text is rebuilt from the current field values on each call, so changes made through
        // the setters show up at once.
        return buildFriendlyText();
    }

    /**
     * Week start as a day number in the 0-6 range that parseWeekStart returns and getWeekDayCode
     * accepts; the default is 1. Week numbering, start-of-week and weekly day offsets are measured
     * from it, and getWeekStartText leaves it out of the rule text when it is 1.
     */
    private int privateWeekStart = 1;
    /** 
     Gets week Start.
    */
    public final int getWeekStart()
    {
        return privateWeekStart;
    }

    /** 
     Sets week Start.
    */
    public final void setWeekStart(int value)
    {
        privateWeekStart = value;
    }

    /**
     * Frequency code. The generate method chosen in getOccurrences steps by seconds for 1, minutes
     * for 2, hours for 3, days for 4, weeks for 5, months for 6 and years for 7. The default 4
     * gives daily stepping. setFrequency accepts any int, but getFrequencyName throws for values
     * outside 1-7, and getOccurrences then generates nothing past the first occurrence.
     */
    private int privateFrequency = 4;
    /** 
     Gets recurrence type.
    */
    public final int getFrequency()
    {
        return privateFrequency;
    }

    /** 
     Sets recurrence type.
    */
    public final void setFrequency(int value)
    {
        privateFrequency = value;
    }

    /**
     * Number of frequency units between periods. Each generate method adds this many units per
     * step, and nextPeriodStart rounds offsets down to a multiple of it.
     */
    private int privateInterval = 1;
    /** 
     Gets recurrence interval.
    */
    public final int getInterval()
    {
        return privateInterval;
    }

    public final void setInterval(int value)
    {
        // Zero and negative values are rejected, so each generate loop moves forward on every
        // step.
        if (value > 0)
        {
            privateInterval = value;
        }
        else
        {
            throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
        }
    }

    /**
     * End condition read by isBeyondEnd: 0 means no limit, 1 means stop after the until date, and
     * 2 means stop once count dates are collected. setCount and setUntilTime each switch it, so
     * the later of those two calls decides which bound is used. The other bound's value is kept
     * but ignored.
     */
    private int privateEndType;
    public final int getEndType()
    {
        return privateEndType;
    }

    public final void setEndType(int value)
    {
        // Changes only the end type and leaves count and until as they are. For example, 2 set
        // here while count is still 0 makes isBeyondEnd report the end at once, because no size is
        // below 0.
        privateEndType = value;
    }

    /**
     * Occurrence limit, where 0 means unset. getOccurrences runs its counted pass from start only
     * when this is non-zero.
     */
    private int privateCount;
    /** 
     Gets maximum number of occurrences.
    */
    public final int getCount()
    {
        return privateCount;
    }

    /** 
     Sets maximum number of occurrences.
    */
    public final void setCount(int value)
    {
        // Only positive counts are accepted. A valid count also switches the end type to 2, so
        // isBeyondEnd enforces it.
        if (value > 0)
        {
            privateCount = value;
            setEndType(2);
        }
        else
        {
            throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
        }
    }

    /**
     * Starts at the largest DateTime, so an until comparison passes for any date until a real
     * bound is set. setUntilTime copies new values into this same instance with CloneTo rather
     * than replacing it.
     */
    private DateTime privateUntil = DateTime.MaxValue.Clone();
    /** 
     Gets the date at which the recurrence ends. 
     
     @return The until date. 
    */
    public final java.util.Date getUntil()
    {
        return DateTime.toJava(getUntilTime());
    }

    DateTime getUntilTime()
    {
        // Returns the stored instance itself. equals and getUntilText Clone it before passing it
        // on.
        return privateUntil;
    }

    /** 
     Sets the date at which the recurrence ends. 
     
     @param value The value. 
    */
    public final void setUntil(java.util.Date value)
    {
        setUntilTime(DateTime.fromJava(value));
    }

    void setUntilTime(DateTime value)
    {
        // Copies the value into the existing field, then sets end type 1 so isBeyondEnd compares
        // generated dates against it.
        value.CloneTo(privateUntil);
        setEndType(1);
    }

    private ByNumberCollection privateBySecond;
    /** 
     Gets value for BYSECOND part.
     
     @return Seconds collection
    */
    public final ByNumberCollection getBySecond()
    {
        // Each BY* getter creates its collection on first access. An empty collection counts as no
        // restriction in every matches* check, and it adds no part in buildRuleString or
        // getByPartsText.
        if (privateBySecond == null)
        {
            privateBySecond = new ByNumberCollection(0, 59, false);
        }
        return privateBySecond;
    }

    private ByNumberCollection privateByMinute;
    /** 
     Gets value for BYMINUTE part
     
     @return Minutes collection
    */
    public final ByNumberCollection getByMinute()
    {
        if (privateByMinute == null)
        {
            privateByMinute = new ByNumberCollection(0, 59, false);
        }
        return privateByMinute;
    }

    private ByNumberCollection privateByHour;
    /** 
     Gets value for BYHOUR part
     
     @return Hours collection
    */
    public final ByNumberCollection getByHour()
    {
        if (privateByHour == null)
        {
            privateByHour = new ByNumberCollection(0, 23, false);
        }
        return privateByHour;
    }

    private ByNumberCollection privateByMonth;
    /** 
     Gets value for BYMONTH part
     
     @return Months collection
    */
    public final ByNumberCollection getByMonth()
    {
        if (privateByMonth == null)
        {
            // Months are bounded to 1-12 here. expandByMonth still passes each value through
            // normalizeIndex with the year's month count.
            privateByMonth = new ByNumberCollection(1, 12, false);
        }
        return privateByMonth;
    }

    private ByDayCollection privateByDay;
    /** 
     Gets value for BYDAY part
     
     @return Days collection
    */
    public final ByDayCollection getByDay()
    {
        if (privateByDay == null)
        {
            privateByDay = new ByDayCollection();
        }
        return privateByDay;
    }

    private ByNumberCollection privateBySetPos;
    /** 
     Gets value for BYSETPOS part
     
     @return SetPos collection
    */
    public final ByNumberCollection getBySetPos()
    {
        if (privateBySetPos == null)
        {
            // Set positions are bounded by 1 and 366 and are applied per period by expandBySetPos,
            // after the period's candidates are sorted.
            privateBySetPos = new ByNumberCollection(1, 366, true);
        }
        return privateBySetPos;
    }

    private ByNumberCollection privateByMonthDay;
    /** 
     Gets value for BYMONTHDAY part
     
     @return Days collection
    */
    public final ByNumberCollection getByMonthDay()
    {
        if (privateByMonthDay == null)
        {
            // expandByMonthDay normalizes month days with normalizeIndex against the month length.
            // matchesMonthDay also accepts the from-the-end form of a day.
            privateByMonthDay = new ByNumberCollection(1, 31, true);
        }
        return privateByMonthDay;
    }

    private ByNumberCollection privateByYearDay;
    /** 
     Gets value for BYYEARDAY part
     
     @return Days collection
    */
    public final ByNumberCollection getByYearDay()
    {
        if (privateByYearDay == null)
        {
            privateByYearDay = new ByNumberCollection(1, 366, true);
        }
        return privateByYearDay;
    }

    private ByNumberCollection privateByWeekNo;
    /** 
     Gets value for BYWEEKNO part
     
     @return Weeks collection
    */
    public final ByNumberCollection getByWeekNo()
    {
        if (privateByWeekNo == null)
        {
            // Week numbers are accepted by getOccurrences only with frequency 7. matchesWeekNo
            // also tries the from-the-end form of a week.
            privateByWeekNo = new ByNumberCollection(1, 53, true);
        }
        return privateByWeekNo;
    }

    /**
     * Working copies of the latest getOccurrences arguments. The generate, expand, addCandidate,
     * nextPeriodStart and isBeyondEnd methods read these fields instead of taking them as
     * parameters, so two calls running at once on one instance would overwrite each other's
     * bounds.
     */
    private DateTime start = new DateTime();
    private DateTime rangeStart = new DateTime();
    private DateTime rangeEnd = new DateTime();
    /**
     * Returns the sorted dates within rangeStart and rangeEnd, with both ends included, produced
     * from start. maxInstanceNumber stops each generate loop once its collection holds more than
     * that many dates; for example, 10 stops a loop when 11 are held, though the last period may
     * add several at once.
     */
    final DateCollection getOccurrences(DateTime start, DateTime rangeStart, DateTime rangeEnd, int maxInstanceNumber)
    {
        // BYWEEKNO is allowed only with the yearly frequency 7, and any other frequency is
        // rejected before any date is generated.
        if (getByWeekNo().size() > 0 && getFrequency() != 7)
        {
            throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
        }
        if (getBySetPos().size() > 0)
        {
            // BYSETPOS picks positions out of a period's candidate set, so it is rejected unless
            // at least one other BY* part is present to build that set.
            if (getByMinute().size() == 0 && getBySecond().size() == 0 && getByHour().size() == 0 && getByDay().size() == 0 && getByMonthDay().size() == 0 && getByWeekNo().size() == 0 && getByMonth().size() == 0 && getByYearDay().size() == 0)
            {
                throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
            }
        }
        // Numbered weekdays are resolved within a month or a year by matchesDay and the occurrence
        // expansions. For frequencies other than 6 and 7, any BYDAY entry with a non-zero
        // occurrence is therefore rejected.
        if (getFrequency() != 7 && getFrequency() != 6)
        {
            Iterator iterator = getByDay().iterator();
            while (iterator.hasNext())
            {
                ByDay day = (ByDay) iterator.next();
                if (day.getNthOccurrence() != 0)
                {
                    throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
                }
            }
        }
        // The arguments are copied into the shared working fields before any helper runs, because
        // every helper reads the fields rather than the parameters.
        start.CloneTo(this.start);
        rangeStart.CloneTo(this.rangeStart);
        rangeEnd.CloneTo(this.rangeEnd);
        DateCollection dc = new DateCollection();
        // The first occurrence is taken only if no end condition is reached at start. For weekly
        // or monthly rules with BYDAY, and for yearly rules with BYMONTHDAY, the first period is
        // expanded instead of taking start itself.
        if (!this.isBeyondEnd(this.start.Clone(), dc.size()))
        {
            // The working start is cut to midnight while the first period is expanded. Candidates
            // earlier on the start day than start's clock time then pass the inst >= start test in
            // addCandidate. The finally block restores the full start even if expansion throws.
            start.getDate().Clone().CloneTo(this.start);
            try
            {
                // Dates kept from the first period must be on or after the later of rangeStart and
                // start.
                DateTime tmpStart = DateTime.op_GreaterThan(rangeStart, start) ? rangeStart.Clone() : start.Clone();
                if ((getFrequency() == 5 || getFrequency() == 6) && getByDay().size() > 0)
                {
                    DateCollection dc2 = new DateCollection();
                    // A cap of 1 stops the loop once more than one date is held. In practice this
                    // expands the first period, plus the next one only when the first gave at most
                    // one date.
                    DateCollection dates = (getFrequency() == 5) ? this.generateWeeks(new DateCollection[] { dc2 }, start.Clone(), 1) : this.generateMonths(new DateCollection[] { dc2 }, start.Clone(), 1);
                    for (DateTime dt : dates)
                    {
                        if (DateTime.op_LessThanOrEqual(tmpStart, dt))
                            dc.addItem(dt.Clone());
                    }
                }
                else if (getFrequency() == 7 && getByMonthDay().size() > 0)
                {
                    DateCollection dc2 = new DateCollection();
                    for (DateTime dt : this.generateYears(new DateCollection[] { dc2 }, start.Clone(), 1))
                    {
                        if (DateTime.op_LessThanOrEqual(tmpStart, dt))
                            dc.addItem(dt.Clone());
                    }
                }
                else
                {
                    // Other frequencies take start unchanged as the first occurrence.
                    dc.addItem(start.Clone());
                }

            }
            finally
            {
                start.CloneTo(this.start);
            }
        }
        // Generation resumes at the later of start and rangeStart, so periods wholly before the
        // range are not walked one by one.
        DateTime tmpNextPeriodStart = DateTime.op_GreaterThan(this.start, this.rangeStart) ? this.start.Clone() : this.rangeStart.Clone();
        // With an interval above 1, the resume point is snapped back onto start's period grid to
        // keep the step phase. For example, a daily rule with interval 3 from day 1 and rangeStart
        // on day 8 has an offset of 7 days, rounded down to 6, so generation resumes on day 7.
        if (getInterval() > 1)
        {
            nextPeriodStart(tmpNextPeriodStart.Clone()).CloneTo(tmpNextPeriodStart);
        }
        // Snapping or rangeStart can change the clock time. Putting start's time back on the
        // resume date makes each step land on the same time of day as start.
        if (TimeSpan.op_Inequality(this.start.getTimeOfDay(), tmpNextPeriodStart.getTimeOfDay()))
        {
            tmpNextPeriodStart.getDate().Clone().add(start.getTimeOfDay().Clone()).CloneTo(tmpNextPeriodStart);
        }
        // A count includes occurrences before the range, so the sequence is first generated from
        // start itself. dc already holds the first occurrence and is passed in a one-element
        // array, so each generate method appends to it.
        if (getCount() != 0)
        {
            switch (getFrequency())
            {
                case 1:
                    dc = this.generateSeconds(new DateCollection[] { dc }, this.start.Clone(), getCount());
                    break;
                case 2:
                    dc = this.generateMinutes(new DateCollection[] { dc }, this.start.Clone(), getCount());
                    break;
                case 3:
                    dc = this.generateHours(new DateCollection[] { dc }, this.start.Clone(), getCount());
                    break;
                case 4:
                    dc = this.generateDays(new DateCollection[] { dc }, this.start.Clone(), getCount());
                    break;
                case 5:
                    dc = this.generateWeeks(new DateCollection[] { dc }, this.start.Clone(), getCount());
                    break;
                case 6:
                    dc = this.generateMonths(new DateCollection[] { dc }, this.start.Clone(), getCount());
                    break;
                case 7:
                    dc = this.generateYears(new DateCollection[] { dc }, this.start.Clone(), getCount());
                    break;
            }
            // If the last counted date lies before rangeStart, the count ran out before the range
            // began, so no date in the range can occur.
            if (dc.size() > 0 && DateTime.op_LessThan((DateTime) dc.get_Item(dc.size() - 1), this.rangeStart))
                return new DateCollection();
        }
        // Second pass, from the resume point and capped by maxInstanceNumber. If the counted pass
        // already reached the count or rangeEnd, isBeyondEnd stops this pass at once, and the
        // dates it found stay in dc.
        switch (getFrequency())
        {
            case 1:
                dc = this.generateSeconds(new DateCollection[] { dc }, tmpNextPeriodStart.Clone(), maxInstanceNumber);
                break;
            case 2:
                dc = this.generateMinutes(new DateCollection[] { dc }, tmpNextPeriodStart.Clone(), maxInstanceNumber);
                break;
            case 3:
                dc = this.generateHours(new DateCollection[] { dc }, tmpNextPeriodStart.Clone(), maxInstanceNumber);
                break;
            case 4:
                dc = this.generateDays(new DateCollection[] { dc }, tmpNextPeriodStart.Clone(), maxInstanceNumber);
                break;
            case 5:
                dc = this.generateWeeks(new DateCollection[] { dc }, tmpNextPeriodStart.Clone(), maxInstanceNumber);
                break;
            case 6:
                dc = this.generateMonths(new DateCollection[] { dc }, tmpNextPeriodStart.Clone(), maxInstanceNumber);
                break;
            case 7:
                dc = this.generateYears(new DateCollection[] { dc }, tmpNextPeriodStart.Clone(), maxInstanceNumber);
                break;
        }
        // Only dates inside the inclusive range survive. Sorting is needed because expansion
        // follows BY* list order and the two passes, which need not be chronological.
        DateCollection sortedCol = new DateCollection();
        for (DateTime d : dc)
        {
            if (isInRange(d.Clone()))
            {
                sortedCol.addItem(d.Clone());
            }
        }
        sortedCol.sort();
        return sortedCol;
    }

    /**
     * Builds the rule text in a fixed part order: frequency, week start, count, until, interval,
     * then the BY* parts. Each helper returns an empty string when its part is unset, so omitted
     * parts add nothing. An out-of-range frequency makes getFrequencyName throw here.
     */
    final String buildRuleString()
    {
        return StringHelper.format(beg.a(new byte[]{}), new Object[]{
                getFrequencyName(),
                getWeekStartText(),
                getCountText(),
                getUntilText(),
                getIntervalText(),
                formatByPart(getByMonth(), beg.a(new byte[]{})),
                formatByPart(getByWeekNo(), beg.a(new byte[]{})),
                formatByPart(getByYearDay(), beg.a(new byte[]{})),
                formatByPart(getByMonthDay(), beg.a(new byte[]{})),
                getByDayText(),
                formatByPart(getByHour(), beg.a(new byte[]{})),
                formatByPart(getByMinute(), beg.a(new byte[]{})),
                formatByPart(getBySecond(), beg.a(new byte[]{})),
                formatByPart(getBySetPos(), beg.a(new byte[]{}))});
    }

    /**
     * A null or empty string gives null instead of an exception. Any other text goes through
     * parseRule, which throws on malformed input.
     */
    static RecurrenceRule parse(String rulestring)
    {
        if (!StringHelper.isNullOrEmpty(rulestring))
        {
            RecurrenceRule rule = new RecurrenceRule();
            rule.parseRule(rulestring);
            return rule;
        }
        return null;
    }

    /**
     * Maps frequency codes 1-7 to their rule keywords; any other code throws.
     */
    private String getFrequencyName()
    {
        switch (getFrequency())
        {
            case 1:
                return beg.a(new byte[]{});
            case 2:
                return beg.a(new byte[]{});
            case 3:
                return beg.a(new byte[]{});
            case 4:
                return beg.a(new byte[]{});
            case 5:
                return beg.a(new byte[]{});
            case 6:
                return beg.a(new byte[]{});
            case 7:
                return beg.a(new byte[]{});
        }
        throw new AsposeException(beg.a(new byte[]{}));
    }

    private String getWeekStartText()
    {
        // Week start 1 is the default and is left out of the rule text. Other values are written
        // as a prefix followed by getWeekDayCode of the day.
        if (getWeekStart() == 1)
        {
            return "";
        }
        return StringHelper.concat(new String[]{beg.a(new byte[]{}), getWeekDayCode(getWeekStart())});
    }

    private String getCountText()
    {
        // The count is written only for end type 2, so a count still stored after setUntilTime is
        // not emitted.
        if (getEndType() == 2)
        {
            return StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), IntConverter.toString(getCount())});
        }
        return "";
    }

    private String getUntilText()
    {
        if (getEndType() == 1)
        {
            // The until value is passed to the format call as a DateTime object, so its text form
            // comes from that call's conversion of the object.
            return StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), getUntilTime().Clone()});
        }
        return "";
    }

    private String getIntervalText()
    {
        // The default interval of 1 is omitted. Any other value is written with its keyword.
        if (getInterval() != 1)
        {
            return StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), IntConverter.toString(getInterval())});
        }
        return "";
    }

    /**
     * Writes one numeric BY* part as a semicolon, the part name and an equals sign, followed by
     * the values. The separator after a value is empty when i + 1 equals the size, so the last
     * value has no trailing comma.
     */
    private String formatByPart(ByNumberCollection tmpCollection, String part)
    {
        if (tmpCollection.size() > 0)
        {
            String rule = StringHelper.format(beg.a(new byte[]{}), new Object[]{";", part, "="});
            for (int i = 0; i < tmpCollection.size(); i++)
            {
                rule = StringHelper.format(beg.a(new byte[]{}), new Object[]{rule, IntConverter.toString(((Integer) tmpCollection.get_Item(i)).intValue()), i + 1 == tmpCollection.size() ? "" : ","});
            }
            return rule;
        }
        return "";
    }

    private String getByDayText()
    {
        if (getByDay().size() > 0)
        {
            // Each entry is the occurrence number when it is non-zero, then the weekday code, with
            // commas between entries. For example, an entry with occurrence -1 starts with -1,
            // while occurrence 0 adds no number.
            ItemTarget builder = new ItemTarget(beg.a(new byte[]{}));
            for (int i = 0; i < getByDay().size(); i++)
            {
                builder.append(StringHelper.concat(new String[]{
                    ((ByDay) getByDay().get_Item(i)).getNthOccurrence() == 0 ? "" : IntConverter.toString(((ByDay) getByDay().get_Item(i)).getNthOccurrence()),
                    getWeekDayCode(((ByDay) getByDay().get_Item(i)).getDayOfWeek()),
                    i + 1 == getByDay().size() ? "" : ","}));
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Accepts day numbers 0-6 only. Anything else throws, which also makes getWeekStartText and
     * getByDayText throw for out-of-range days.
     */
    static String getWeekDayCode(int day)
    {
        switch (day)
        {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
        }
        throw new AsposeException(beg.a(new byte[]{}));
    }

    private void parseEndType(String[] chunks)
    {
        // The two values feed setCount and setUntilTime, so they are the count and until keys. A
        // rule may hold only one of them, and both together throw.
        String tmpCountString = StringUtils.findValueByKey(chunks, beg.a(new byte[]{}));
        String tmpUntilString = StringUtils.findValueByKey(chunks, beg.a(new byte[]{}));
        if (tmpUntilString != null && tmpCountString != null)
        {
            throw new AsposeException(beg.a(new byte[]{}));
        }
        if (tmpCountString != null)
        {
            setCount(IntParser.parse(tmpCountString));
            setEndType(2);
        }
        else if (tmpUntilString != null)
        {
            setUntilTime(StringUtils.parseDateTime(StringHelper.replace(tmpUntilString, "", "")).Clone());
            setEndType(1);
        }
        else
        {
            // Without either key the rule has no end limit, and generation is bounded only by
            // rangeEnd and maxInstanceNumber.
            setEndType(0);
        }
    }

    private int parseFrequency(String[] chunks)
    {
        // ruleLookup indexes 0-6 are the frequency keywords, each mapped to the code one higher.
        // Any value that does not resolve to those indexes throws, so each parsed rule ends up
        // with a valid frequency.
        String tmpFreqString = StringUtils.findValueByKey(chunks, beg.a(new byte[]{}));
        switch (ruleLookup.getIndex(tmpFreqString))
        {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), tmpFreqString, "'"}));
        }
    }

    private int parseWeekStart(String weekStart)
    {
        // A missing or empty week start gives the default 1.
        if (StringHelper.isNullOrEmpty(weekStart))
        {
            return 1;
        }
        // Indexes 7-13 of ruleLookup are weekday entries mapped to day numbers 0-6. parseByPart
        // reuses this method to read the weekday code at the end of a BYDAY value.
        switch (ruleLookup.getIndex(weekStart))
        {
            case 7:
                return 0;

            case 8:
                return 1;

            case 9:
                return 2;

            case 10:
                return 3;

            case 11:
                return 4;

            case 12:
                return 5;

            case 13:
                return 6;

            default:
                throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), weekStart, "'"}));
        }
    }

    /**
     * Every part is validated by splitRule before any field is set. The end type is parsed before
     * the frequency and BY* parts, and setInterval throws on a non-positive interval during
     * parsing. Each parseByPart call looks up one keyword, and a keyword missing from the text
     * leaves its collection empty.
     */
    private void parseRule(String rule)
    {
        String[] chunks = splitRule(rule);

        parseEndType(chunks);
        setFrequency(parseFrequency(chunks));

        String tmpIntervalString = StringUtils.findValueByKey(chunks, beg.a(new byte[]{}));
        setInterval(tmpIntervalString == null ? 1 : IntParser.parse(tmpIntervalString));
        setWeekStart(parseWeekStart(StringUtils.findValueByKey(chunks, beg.a(new byte[]{}))));

        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
        parseByPart(chunks, beg.a(new byte[]{}));
    }

    private String[] splitRule(String rule)
    {
        // The text must contain a colon. Everything before it is ignored, and the part list
        // follows it.
        if (StringHelper.indexOf(rule, ":") < 0)
        {
            throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
        }
        String[] parts = StringHelper.split(rule, ':');
        // only one colon ':' allowed
        if (parts.length == 2 && !"".equals(StringHelper.trim(parts[1])))
        {
            // Parts are separated by semicolons; for example, X:A=1;B=2 splits into A=1 and B=2.
            // Each part must then pass validatePart before any is returned.
            String[] result = StringHelper.split(parts[1], ';');
            for (String s : result)
            {
                validatePart(s);
            }
            return result;
        }
        // A second colon, or a part list that is blank after trimming, reaches this exception.
        throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
    }

    private static void validatePart(String part)
    {
        // Each part must be exactly key=value, so a value holding another equals sign fails the
        // length check. The value must be non-empty and the key must be contained in keywords.
        String[] chunks = StringHelper.split(part, '=');
        if (chunks.length != 2)
        {
            throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
        }
        if ("".equals(chunks[1]))
        {
            throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{}));
        }
        if (!keywords.containsItem(chunks[0]))
        {
            throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), StringHelper.split(part, '=')[0], "'"}));
        }
    }

    /**
     * Adds each comma-separated value of one key to its BY* collection. Values are parsed one at a
     * time, so a failure part-way leaves the earlier values already added.
     */
    private void parseByPart(String[] chunks, String keyword)
    {
        String tmpValue = StringUtils.findValueByKey(chunks, keyword);
        if (tmpValue == null)
        {
            return;
        }
        for (String x : StringHelper.split(tmpValue, ','))
        {
            int value;
            try
            {
                // For the keyword matched by this equals test, the last two characters are dropped
                // before parsing and an empty remainder parses as 0. Index 22 below likewise reads
                // the last two characters as a weekday code for getByDay.
                String valueFragment = beg.a(new byte[]{}).equals(keyword) ? ("".equals(StringHelper.remove(x, x.length() - 2, 2)) ? "0" : StringHelper.remove(x, x.length() - 2, 2)) : x;
                value = IntParser.parse(valueFragment);
            }
            catch (FormatException e)
            {
                // A non-numeric value is reported together with the whole key=value text it came
                // from.
                throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), keyword, "=", tmpValue, "'"}));
            }
            // The description of the value is built before the switch so that the catch block
            // below can append it.
            String key = StringHelper.format(beg.a(new byte[]{}), new Object[]{beg.a(new byte[]{}), keyword, beg.a(new byte[]{}), x, "'"});
            try
            {
                // ruleLookup indexes 14-22 select the target collection. A keyword at any other
                // index matches no case, and its values are not stored.
                switch (ruleLookup.getIndex(keyword))
                {
                    case 14:
                        getBySecond().add(value);
                        break;
                    case 15:
                        getByMinute().add(value);
                        break;
                    case 16:
                        getByHour().add(value);
                        break;
                    case 17:
                        getByMonth().add(value);
                        break;
                    case 18:
                        getBySetPos().add(value);
                        break;
                    case 19:
                        getByMonthDay().add(value);
                        break;
                    case 20:
                        getByYearDay().add(value);
                        break;
                    case 21:
                        getByWeekNo().add(value);
                        break;
                    case 22:
                        getByDay().add(new ByDay(value, parseWeekStart(StringHelper.substring(x, x.length() - 2))));
                        break;
                }
            }
            catch (RuntimeException e)
            {
                // A RuntimeException from adding or from weekday parsing is rethrown with its
                // original message plus the description built above.
                throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{e.getMessage(), key}));
            }
        }
    }


    /**
     * Key list that validatePart checks each part's key against.
     */
    private static final List keywords = new List(Array.toGenericList(new String[]{}));

    /**
     * Maps keyword strings to indexes by position: 0-6 are read by parseFrequency, 7-13 by
     * parseWeekStart and 14-22 by parseByPart. Inserting or reordering entries shifts every switch
     * that uses getIndex.
     */
    private static final KeywordLookup ruleLookup = new KeywordLookup(
        beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
        beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
        "", "", "", "", "", "", "",
        beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
        beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}),
        beg.a(new byte[]{}));

    /**
     * Adds inst to ds[0] once, skipping a date already present; the one-element array lets callers
     * share one collection. With BYSETPOS only matchesAll is checked here, because expandBySetPos
     * applies the start, end and range checks after picking positions. Without BYSETPOS the date
     * must also be on or after start and before the end condition.
     */
    private void addCandidate(DateCollection[] ds, DateTime inst)
    {
        if (getBySetPos().size() > 0)
        {
            if (matchesAll(inst.Clone()))
            {
                if (!ds[0].containsItem(inst.Clone()))
                {
                    ds[0].addItem(inst.Clone());
                }
            }
        }
        else
        {
            // Without BYSETPOS the date is added if it is not before the start,
            // not beyond the end and matches all BY* parts.
            if (DateTime.op_GreaterThanOrEqual(inst, this.start))
            {
                // The current collection size is passed so that a count end stops new dates once
                // count dates are held.
                if (!isBeyondEnd(inst.Clone(), ds[0].size()))
                {
                    if (matchesAll(inst.Clone()))
                    {
                        if (!ds[0].containsItem(inst.Clone()))
                        {
                            ds[0].addItem(inst.Clone());
                        }
                    }
                }
            }
        }
    }
        
    /**
     * Used for dates that an expansion has already built: the year-level expansions, and
     * expandBySecond when BYSECOND is empty. It tests matchesFrequency rather than matchesAll.
     */
    private void addCandidateIfMatches(DateCollection[] ds, DateTime inst)
    {
        // with BYSETPOS the end check is skipped here
        if (!isBeyondEnd(inst.Clone(), ds[0].size()) || getBySetPos().size() > 0)
        {
            // if it matches the frequency, then add it
            if (matchesFrequency(inst.Clone()))
            {
                // Duplicates are dropped, because several expansions (month, week number, year
                // day, weekday) can produce the same date.
                if (!ds[0].containsItem(inst.Clone()))
                {
                    ds[0].addItem(inst.Clone());
                }
            }
        }
    }


    //
    // These methods indicate whether a particular
    //   part should be a valid insert into the list
    //   of possible times...
    //

    private boolean matchesFrequency(DateTime instance)
    {
        // Checks the BY* parts that the frequency's expansions do not set directly. Daily (4)
        // checks month, week number, year day, month day and weekday, but not hour, minute or
        // second, because expandByHour and the methods below it set those. Each coarser frequency
        // drops one more check, yearly (7) checks only the week number, and seconds (1) and
        // unknown codes check everything.
        switch (getFrequency())
        {
            case 1:
                {
                    return matchesAll(instance.Clone());
                }
            case 2:
                {
                    if ((matchesMonth(instance.Clone()) && matchesWeekNo(instance.Clone()) && matchesYearDay(instance.Clone()) && matchesMonthDay(instance.Clone()) 
                        && matchesDay(instance.Clone()) && matchesHour(instance.Clone()) && matchesMinute(instance.Clone())))
                    {
                        return true;
                    }
                    break;
                }
            case 3:
                {
                    if ((matchesMonth(instance.Clone()) && matchesWeekNo(instance.Clone()) && matchesYearDay(instance.Clone()) && matchesMonthDay(instance.Clone()) 
                        && matchesDay(instance.Clone()) && matchesHour(instance.Clone())))
                    {
                        return true;
                    }
                    break;
                }
            case 4:
                {
                    if ((matchesMonth(instance.Clone()) && matchesWeekNo(instance.Clone()) && matchesYearDay(instance.Clone()) && matchesMonthDay(instance.Clone()) 
                        && matchesDay(instance.Clone())))
                    {
                        return true;
                    }
                    break;
                }
            case 5:
                {
                    if ((matchesMonth(instance.Clone()) && matchesWeekNo(instance.Clone()) && matchesYearDay(instance.Clone()) && matchesMonthDay(instance.Clone())))
                    {
                        return true;
                    }
                    break;
                }
            case 6:
                {
                    if ((matchesMonth(instance.Clone()) && matchesWeekNo(instance.Clone()) && matchesYearDay(instance.Clone())))
                    {
                        return true;
                    }
                    break;
                }
            case 7:
                {
                    return matchesWeekNo(instance.Clone());
                }
            default:
                {
                    return matchesAll(instance.Clone());
                }
        }
        return false;
    }

    /**
     * Snaps date back to the latest period boundary on start's grid: the elapsed units are rounded
     * down to a multiple of the interval and added to start. For example, a monthly rule with
     * interval 2 from March to August of one year has 5 months elapsed, rounded to 4, giving July.
     * When the offset rounds to 0 the shared start field itself is returned, so the caller copies
     * the result with CloneTo.
     */
    private DateTime nextPeriodStart(DateTime date)
    {
        switch (getFrequency())
        {
            case 1:
                {
                    int inc = (date.subtract(start.Clone()).getSeconds() / getInterval()) * getInterval();
                    if (inc == 0)
                    {
                        return this.start;
                    }
                    else
                    {
                        return this.start.addSeconds(inc);
                    }
                }

            case 2:
                {
                    int inc = (date.subtract(start.Clone()).getMinutes() / getInterval()) * getInterval();
                    if (inc == 0)
                    {
                        return this.start;
                    }
                    else
                    {
                        return this.start.addMinutes(inc);
                    }
                }

            case 3:
                {
                    int inc = (date.subtract(start.Clone()).getHours() / getInterval()) * getInterval();
                    if (inc == 0)
                    {
                        return this.start;
                    }
                    else
                    {
                        return this.start.addHours(inc);
                    }
                }

            case 4:
                {
                    int inc = (date.subtract(start.Clone()).getDays() / getInterval()) * getInterval();
                    if (inc == 0)
                    {
                        return this.start;
                    }
                    else
                    {
                        return this.start.addDays(inc);
                    }
                }

            case 5:
                {
                    Calendar calendar = CultureInfo.getCurrent().getCalendar();
                    // Whole days elapsed are divided by 7 and rounded down to an interval
                    // multiple. For example, 20 days with interval 2 gives 2 weeks, which is
                    // already a multiple of 2. The weeks are added with the current culture's
                    // calendar.
                    int inc = ((ResponseCodeFormatter.castToInt32(Double.valueOf(date.subtract(start.Clone()).getTotalDays()), 14) / 7) / getInterval()) * getInterval();
                    if (inc == 0)
                    {
                        return this.start;
                    }
                    else
                    {
                        return calendar.addWeeks(this.start.Clone(), inc);
                    }
                }

            case 6:
                {
                    // The month offset counts across years; for example, November of one year to
                    // February of the next is 12 + 2 - 11 = 3 months.
                    int inc = (((date.getYear() - this.start.getYear()) * 12 + date.getMonth() - this.start.getMonth()) / getInterval()) * getInterval();
                    if (inc == 0)
                    {
                        return this.start;
                    }
                    else
                    {
                        return this.start.addMonths(inc);
                    }
                }

            case 7:
                {
                    // Only the year numbers count, so the month and day of date do not affect the
                    // offset.
                    int inc = ((date.getYear() - this.start.getYear()) / getInterval()) * getInterval();
                    if (inc == 0)
                    {
                        return this.start;
                    }
                    else
                    {
                        return this.start.addYears(inc);
                    }
                }

            default:
                {
                    return this.start;
                }
        }
    }

    /**
     * Seconds have no finer level, so each step is a single candidate for addCandidate. The loop
     * stops at the end condition or once the collection holds more than maxInstanceNumber dates.
     */
    private DateCollection generateSeconds(DateCollection[] ds, DateTime nextPeriodStart, int maxInstanceNumber)
    {        
        while (!isBeyondEnd(nextPeriodStart.Clone(), ds[0].size()))
        {
            if (ds[0].size() > maxInstanceNumber)
            {
                break;
            }
            addCandidate(ds, nextPeriodStart.Clone());
            nextPeriodStart = nextPeriodStart.addSeconds(getInterval());
        }
        return ds[0];
    }
    private DateCollection generateMinutes(DateCollection[] ds, DateTime nextPeriodStart, int maxInstanceNumber)
    {
        // After the first step, the end test uses the start of the minute with its seconds zeroed;
        // for example, a step at 10:20:30 is tested as 10:20:00. A minute that begins in range is
        // therefore still expanded. The first step uses the date exactly as given.
        while (!isBeyondEnd(DateTime.op_Inequality(this.start, nextPeriodStart) ? new DateTime(nextPeriodStart.getYear(), 
            nextPeriodStart.getMonth(), nextPeriodStart.getDay(), nextPeriodStart.getHour(), nextPeriodStart.getMinute(), 
            0) : nextPeriodStart.Clone(), ds[0].size()))
        {
            if (ds[0].size() > maxInstanceNumber)
            {
                break;
            }
            // Each period collects its candidates separately, so that expandBySetPos picks
            // positions within that period only.
            DateCollection[] candidates = { new DateCollection() };
            expandBySecond(candidates, nextPeriodStart.Clone());
            expandBySetPos(ds, candidates);
            nextPeriodStart = nextPeriodStart.addMinutes(getInterval());
        }
        return ds[0];
    }
    private DateCollection generateHours(DateCollection[] ds, DateTime nextPeriodStart, int maxInstanceNumber)
    {       
        // The end test uses the start of the hour, so a step at 14:35:10 is tested as 14:00:00 and
        // expanded by minute through expandByMinute.
        while (!isBeyondEnd(DateTime.op_Inequality(this.start, nextPeriodStart) ? new DateTime(nextPeriodStart.getYear(),
            nextPeriodStart.getMonth(), nextPeriodStart.getDay(), nextPeriodStart.getHour(), 0, 0) : nextPeriodStart
            .Clone(), ds[0].size()))
        {
            if (ds[0].size() > maxInstanceNumber)
            {
                break;
            }
            DateCollection[] candidates = { new DateCollection() };
            expandByMinute(candidates, nextPeriodStart.Clone());
            expandBySetPos(ds, candidates);
            nextPeriodStart = nextPeriodStart.addHours(getInterval());
        }
        return ds[0];
    }
    private DateCollection generateDays(DateCollection[] ds, DateTime nextPeriodStart, int maxInstanceNumber)
    {
        // The end test uses midnight of the step's day. Each day is then expanded through
        // expandByHour and the methods below it.
        while (!isBeyondEnd(DateTime.op_Inequality(this.start, nextPeriodStart) ? new DateTime(nextPeriodStart.getYear(), 
            nextPeriodStart.getMonth(), nextPeriodStart.getDay(), 0, 0, 0) : nextPeriodStart.Clone(), ds[0].size()))
        {
            if (ds[0].size() > maxInstanceNumber)
            {
                break;
            }
            DateCollection[] candidates = { new DateCollection() };
            expandByHour(candidates, nextPeriodStart.Clone());
            expandBySetPos(ds, candidates);
            nextPeriodStart = nextPeriodStart.addDays(getInterval());
        }
        return ds[0];
    }
    private DateCollection generateWeeks(DateCollection[] ds, DateTime nextPeriodStart, int maxInstanceNumber)
    {
        // Week stepping and the week-start test rely on the current culture's calendar and on
        // getStartOfWeek with the rule's week start.
        Calendar calendar = CultureInfo.getCurrent().getCalendar();
        while (!isBeyondEnd(DateTime.op_Inequality(this.start, nextPeriodStart) ? RecurrenceDateHelper.getStartOfWeek(nextPeriodStart.Clone(), getWeekStart()) : nextPeriodStart.Clone(), ds[0].size()))
        {
            if (ds[0].size() > maxInstanceNumber)
            {
                break;
            }
            DateCollection[] candidates = { new DateCollection() };
            // expandByDay moves the step date to each BYDAY weekday of its week and then expands
            // time. With no BYDAY, the step date itself is expanded.
            expandByDay(candidates, nextPeriodStart.Clone());
            expandBySetPos(ds, candidates);
            nextPeriodStart = calendar.addWeeks(nextPeriodStart.Clone(), getInterval());
        }
        return ds[0];
    }
    private DateCollection generateMonths(DateCollection[] ds, DateTime nextPeriodStart, int maxInstanceNumber)
    {
        // The end test uses the first of the step's month at midnight, so a month that begins in
        // range is expanded.
        while (!isBeyondEnd(DateTime.op_Inequality(this.start, nextPeriodStart) ? new DateTime(nextPeriodStart.getYear(), 
            nextPeriodStart.getMonth(), 1, 0, 0, 0) : nextPeriodStart.Clone(), ds[0].size()))
        {
            if (ds[0].size() > maxInstanceNumber)
            {
                break;
            }
            DateCollection[] candidates = { new DateCollection() };
            expandByDayOfMonth(candidates, nextPeriodStart.Clone());
            expandBySetPos(ds, candidates);
            // without BY* parts, skip months that do not have the start day
            int i = 0;
            // With no day, time or month-day part, months that cannot hold start's day are
            // skipped. For example, start on the 31st with interval 1 from 31 March: if adding 1
            // month lands on a day other than 31, as when a 30-day month clamps it, i rises until
            // the step reaches the next month whose day is 31.
            while (true)
            {
                if (nextPeriodStart.addMonths(getInterval() + i).getDay() != this.start.getDay())
                {
                    if (getByMonthDay().size() == 0 && getByDay().size() == 0 && getByHour().size() == 0 && getByMinute()
                        .size() == 0 && getBySecond().size() == 0)
                    {
                        i++;
                        continue;
                    }
                }
                break;
            }
            // The step jumps by the interval plus the months skipped. The next step then counts
            // from that new date.
            nextPeriodStart = nextPeriodStart.addMonths(getInterval() + i);
        }
        return ds[0];
    }
    private DateCollection generateYears(DateCollection[] ds, DateTime nextPeriodStart, int maxInstanceNumber)
    {
        // The end test uses 1 January of the step's year. Each year is expanded by expandCombined,
        // which works from the year's date down to the time of day.
        while (!isBeyondEnd(DateTime.op_Inequality(this.start, nextPeriodStart) ? new DateTime(nextPeriodStart.getYear(), 
            1, 1, 0, 0, 0) : nextPeriodStart.Clone(), ds[0].size()))
        {
            if (ds[0].size() > maxInstanceNumber)
            {
                break;
            }
            DateCollection[] candidates = { new DateCollection() };
            expandCombined(candidates, nextPeriodStart.Clone());
            expandBySetPos(ds, candidates);
            nextPeriodStart = nextPeriodStart.addYears(getInterval());
        }
        return ds[0];
    }
    // true when the count or until limit is reached or the date lies after the range end
    private boolean isBeyondEnd(DateTime nextPeriodStart, int size)
    {
        // For example, end type 2 with count 5 and size 5 fails size < count and reports the end.
        // End type 1 includes the until date itself, and rangeEnd is inclusive in every case. An
        // end type outside 0-2 passes no branch, so it reports the end at once.
        if (((getEndType() == 2 && size < getCount()) 
            || (getEndType() == 1 && DateTime.op_LessThanOrEqual(nextPeriodStart, getUntilTime())) 
            || (getEndType() == 0)) && !DateTime.op_GreaterThan(nextPeriodStart, this.rangeEnd))
        {
            return false;
        }
        return true;
    }
    private boolean isInRange(DateTime date)
    {
        // Both range ends are inclusive, matching the rangeEnd test in isBeyondEnd.
        if (DateTime.op_GreaterThanOrEqual(date, this.rangeStart) && DateTime.op_LessThanOrEqual(date, this.rangeEnd))
        {
            return true;
        }
        return false;
    }

    private boolean matchesMonth(DateTime date)
    {
        // An empty collection matches any date; the hour, minute and second checks below follow
        // the same rule.
        return !(getByMonth().size() > 0) || getByMonth().containsItem(date.getMonth());
    }
    private boolean matchesWeekNo(DateTime date)
    {
        // A week number not in the list is tried again in a from-the-end form: the week number
        // minus the year's week count minus 1. For example, week 52 of a 52-week year gives -1, so
        // a stored -1 matches the last week.
        int weekNo = RecurrenceDateHelper.getWeekNumber(date.Clone(), getWeekStart());

        if (getByWeekNo().size() > 0 && !getByWeekNo().containsItem(weekNo))
        {
            if (!getByWeekNo().containsItem(weekNo - RecurrenceDateHelper.getWeekCount(date.getYear(), getWeekStart()) - 1))
            {
                return false;
            }
        }
        return true;
    }
    private boolean matchesYearDay(DateTime date)
    {
        Calendar calendar = CultureInfo.getCurrent().getCalendar();
        // A year day not in the list is tried again as a from-the-end value. For example, day 365
        // of a 365-day year gives 365 - 365 - 1 = -1.
        if (getByYearDay().size() > 0 && !getByYearDay().containsItem(calendar.getDayOfYear(date.Clone())))
        {

            if (!getByYearDay().containsItem(calendar.getDayOfYear(date.Clone()) - calendar.getDaysInYear(date.getYear()) - 1))
            {
                return false;
            }
        }
        return true;
    }
    private boolean matchesMonthDay(DateTime date)
    {
        Calendar calendar = CultureInfo.getCurrent().getCalendar();
        // A month day not in the list is tried again as a from-the-end value. For example, day 30
        // of a 30-day month gives 30 - 30 - 1 = -1.
        if (getByMonthDay().size() > 0 && !getByMonthDay().containsItem(date.getDay()))
        {

            if (!getByMonthDay().containsItem(date.getDay() - calendar.getDaysInMonth(date.getYear(), date.getMonth()) - 1))
            {
                return false;
            }
        }
        return true;
    }
    private boolean matchesDay(DateTime date)
    {
        // For frequencies 6 and 7, the date's weekday occurrence within the month or year and that
        // weekday's total there are passed on. For other frequencies both stay 0, which fits
        // getOccurrences rejecting numbered weekdays for those frequencies.
        int nthOccurrence = 0;
        int nthOccurrence2 = 0;
        if (getFrequency() == 6)
        {
            nthOccurrence = RecurrenceDateHelper.getMonthOccurrence(date.Clone());
            nthOccurrence2 = RecurrenceDateHelper.getOccurrencesInMonth(date.Clone(), date.getDayOfWeek());
        }
        if (getFrequency() == 7)
        {
            nthOccurrence = RecurrenceDateHelper.getYearOccurrence(date.Clone());
            nthOccurrence2 = RecurrenceDateHelper.getOccurrencesInYear(date.Clone(), date.getDayOfWeek());
        }
        if (getByDay().size() > 0 && !getByDay().containsOccurrence(new ByDay(nthOccurrence, date.getDayOfWeek()), nthOccurrence2))
        {
            return false;
        }
        return true;
    }
    private boolean matchesHour(DateTime date)
    {
        return !(getByHour().size() > 0) || getByHour().containsItem(date.getHour());
    }
    private boolean matchesMinute(DateTime date)
    {
        return !(getByMinute().size() > 0) || getByMinute().containsItem(date.getMinute());
    }
    private boolean matchesSecond(DateTime date)
    {
        return !(getBySecond().size() > 0) || getBySecond().containsItem(date.getSecond());
    }

    private boolean matchesAll(DateTime date)
    {
        // All eight checks must pass, evaluated left to right, and each treats an empty collection
        // as no restriction.
        return
            matchesMonth(date.Clone())
            && matchesWeekNo(date.Clone())
            && matchesYearDay(date.Clone())
            && matchesMonthDay(date.Clone())
            && matchesDay(date.Clone())
            && matchesHour(date.Clone())
            && matchesMinute(date.Clone())
            && matchesSecond(date.Clone());
    }


    //
    // These methods will expand the date
    //   according to the set global BYxxx parts
    //   of the receiving RecurrenceRule instance...
    //

    private void expandBySecond(DateCollection[] ds, DateTime date)
    {
        // Last link of the chain expandByDay, expandByHour, expandByMinute, expandBySecond. With
        // BYSECOND, each listed second gives a candidate that addCandidate checks with matchesAll.
        // Without it, the date itself goes to addCandidateIfMatches.
        if (getBySecond().size() > 0)
        {
            Iterator iterator = getBySecond().iterator();
            while (iterator.hasNext())
            {
                int s = (Integer) iterator.next();
                addCandidate(ds, new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), date
                    .getMinute(), s));
            }
        }
        else
        {
            addCandidateIfMatches(ds, date.Clone());
        }
    }
    private void expandByMinute(DateCollection[] ds, DateTime date)
    {
        if (getByMinute().size() > 0)
        {
            Iterator iterator = getByMinute().iterator();
            while (iterator.hasNext())
            {
                int m = (Integer) iterator.next();
                // The incoming seconds are kept; expandBySecond replaces them only when BYSECOND
                // is set.
                expandBySecond(ds, new DateTime(date.getYear(), date.getMonth(), date.getDay(), date.getHour(), m, 
                    date.getSecond()));
            }
        }
        else
        {
            expandBySecond(ds, date.Clone());
        }
    }
    private void expandByHour(DateCollection[] ds, DateTime date)
    {
        if (getByHour().size() > 0)
        {
            Iterator iterator = getByHour().iterator();
            while (iterator.hasNext())
            {
                int h = (Integer) iterator.next();
                // Minute and second carry over from the period date, so without BYMINUTE or
                // BYSECOND each occurrence keeps start's clock time below the hour.
                expandByMinute(ds, new DateTime(date.getYear(), date.getMonth(), date.getDay(), h, date
                    .getMinute(), date.getSecond()));
            }
        }
        else
        {
            expandByMinute(ds, date.Clone());
        }
    }
    private void expandByDay(DateCollection[] ds, DateTime date)
    {

        if (getByDay().size() > 0)
        {
            Iterator iterator = getByDay().iterator();
            while (iterator.hasNext())
            {
                ByDay dy = (ByDay) iterator.next();
                // Moves date within its week to the listed weekday by adding the difference of the
                // two getDayIndex values, both counted from the week start. Occurrence numbers
                // play no part here.
                expandByHour(ds, date.addDays(RecurrenceDateHelper.getDayIndex(dy.getDayOfWeek(), getWeekStart()) - RecurrenceDateHelper.getDayIndex(date.getDayOfWeek(), getWeekStart()))
                    .Clone());
            }
        }
        else
        {
            expandByHour(ds, date.Clone());
        }
    }
    /**
     * Month-level candidates come from BYMONTHDAY and, except for yearly rules, from BYDAY
     * occurrences. These go into a separate list, and each is then expanded by time into ds. When
     * both produce nothing, the period date itself is expanded by time, so an unfiltered monthly
     * rule repeats start's day.
     */
    private void expandByDayOfMonth(DateCollection[] ds, DateTime date)
    {        
        DateCollection[] candidates = { new DateCollection() };

        expandByMonthDay(candidates, date.Clone());
        if (getFrequency() != 7)
        {
            expandByDayOccurrence(candidates, date.Clone());
        }

        if (candidates[0].size() > 0)
        {
            for (DateTime mdCand : candidates[0])
            {
                expandByHour(ds, mdCand.Clone());
            }
        }
        else
        {
            expandByHour(ds, date.Clone());
        }
    }
    private void expandByMonthDay(DateCollection[] ds, DateTime date)
    {
        
        Calendar calendar = CultureInfo.getCurrent().getCalendar();
        Iterator iterator = getByMonthDay().iterator();
        while (iterator.hasNext())
        {
            int theDay = (Integer) iterator.next();
            // normalizeIndex maps the listed day onto this month's length. A value still past the
            // month's end after that is skipped, so that month yields no date for it.
            int moddedDay = RecurrenceDateHelper.normalizeIndex(theDay, calendar.getDaysInMonth(date.getYear(), date.getMonth()));

            if (moddedDay <= calendar.getDaysInMonth(date.getYear(), date.getMonth()))
            {
                date = new DateTime(date.getYear(), date.getMonth(), moddedDay, date.getHour(), date.getMinute(), date
                    .getSecond());
                expandByHour(ds, date.Clone());
            }
        }
    }
    private void expandByDayOccurrence(DateCollection[] ds, DateTime date)
    {
        Iterator iterator = getByDay().iterator();
        while (iterator.hasNext())
        {
            ByDay dy = (ByDay) iterator.next();
            if (dy.getNthOccurrence() == 0)
            {
                // Occurrence 0 stands for every such weekday in the month, so the loop runs from 1
                // to that weekday's count there. A numbered entry is resolved once by
                // getDateInMonth.
                for (int i = 1; i <= RecurrenceDateHelper.getOccurrencesInMonth(date.Clone(), dy.getDayOfWeek()); i++)
                {
                    RecurrenceDateHelper.getDateInMonth(date.Clone(), new ByDay(i, dy.getDayOfWeek())).CloneTo(date);
                    expandByHour(ds, date.Clone());
                }
            }
            else
            {
                RecurrenceDateHelper.getDateInMonth(date.Clone(), dy).CloneTo(date);
                expandByHour(ds, date.Clone());
            }
        }
    }
    /**
     * Each of the four year-level expansions adds candidates only when its collection is
     * non-empty. Every resulting date is then expanded within its month, or the year's own date is
     * when none were produced.
     */
    private void expandCombined(DateCollection[] ds, DateTime date)
    {
        DateCollection[] candidates = { new DateCollection() };

        expandByMonth(candidates, date.Clone());
        expandByWeekNo(candidates, date.Clone());
        expandByYearDay(candidates, date.Clone());
        expandByDayInYear(candidates, date.Clone());

        if (candidates[0].size() > 0)
        {
            for (DateTime wCand : candidates[0])
            {
                expandByDayOfMonth(ds, wCand.Clone());
            }
        }
        else
        {
            expandByDayOfMonth(ds, date.Clone());
        }
    }
    private void expandByMonth(DateCollection[] ds, DateTime date)
    {
        Calendar calendar = CultureInfo.getCurrent().getCalendar();
        Iterator iterator = getByMonth().iterator();
        int startDay = date.getDay();
        while (iterator.hasNext())
        {
            // The listed month is normalized against the year's month count, and start's day is
            // clamped to the month length. For example, day 31 with month 2 in a 28-day February
            // gives day 28.
            int month = RecurrenceDateHelper.normalizeIndex(((Integer) iterator.next()).intValue(), calendar.getMonthsInYear(date.getYear()));
            int monthDays = calendar.getDaysInMonth(date.getYear(), month);
            int day = startDay > monthDays ? monthDays : startDay;

            date = new DateTime(date.getYear(), month, day, date.getHour(), date.getMinute(), date.getSecond());

            // With BYMONTHDAY, the listed days of this month are expanded here. Otherwise the
            // clamped date itself becomes a candidate.
            if (getByMonthDay().size() > 0)
            {
                expandByMonthDay(ds, date.Clone());
            }
            else
            {
                addCandidateIfMatches(ds, date.Clone());
            }
        }
    }

    private void expandByWeekNo(DateCollection[] ds, DateTime date)
    {

        for (int i = 0; i < getByWeekNo().size(); i++)
        {
            // Each listed week contributes the date of start's weekday in that week, computed with
            // the rule's week start. The time of day comes from the period date.
            DateTime temp = RecurrenceDateHelper.getDateOfWeekNo(date.getYear(), new ByDay(((Integer) getByWeekNo().get_Item(i)).intValue(), this.start.getDayOfWeek()), getWeekStart()).Clone();
            addCandidateIfMatches(ds, new DateTime(temp.getYear(), temp.getMonth(), temp.getDay(), date.getHour(), 
                date.getMinute(), date.getSecond()).Clone());
        }
    }
    private void expandByYearDay(DateCollection[] ds, DateTime date)
    {       
        Calendar calendar = CultureInfo.getCurrent().getCalendar();
        Iterator iterator = getByYearDay().iterator();
        while (iterator.hasNext())
        {
            int yrDay = (Integer) iterator.next();
            yrDay = RecurrenceDateHelper.normalizeIndex(yrDay, calendar.getDaysInYear(date.getYear()));

            // Year day n is 1 January plus n - 1 days; for example, 32 gives 1 February. The
            // result is copied into date, so later iterations build from this date's year.
            new DateTime(date.getYear(), 1, 1, date.getHour(), date.getMinute(), date.getSecond()).addDays(yrDay - 1)
                .CloneTo(date);
            addCandidateIfMatches(ds, date.Clone());
        }
    }
    private void expandByDayInYear(DateCollection[] ds, DateTime date)
    {
        Iterator iterator = getByDay().iterator();
        while (iterator.hasNext())
        {
            ByDay dy = (ByDay) iterator.next();
            // Works like expandByDayOccurrence, but over the whole year: occurrence 0 gives every
            // such weekday of the year, and a numbered entry is resolved by getDateInYear.
            if (dy.getNthOccurrence() == 0)
            {
                for (int i = 1; i <= RecurrenceDateHelper.getOccurrencesInYear(date.Clone(), dy.getDayOfWeek()); i++)
                {
                    RecurrenceDateHelper.getDateInYear(date.Clone(), new ByDay(i, dy.getDayOfWeek())).CloneTo(date);
                    addCandidateIfMatches(ds, date.Clone());
                }
            }
            else
            {
                RecurrenceDateHelper.getDateInYear(date.Clone(), dy).CloneTo(date);
                addCandidateIfMatches(ds, date.Clone());
            }
        }
    }

    //
    // This section contains friendly string
    //   creation functions... They work to populate the friendly text
    //

    private String buildFriendlyText()
    {
        ItemTarget builder = new ItemTarget();

        // The interval number appears only when the interval is above 1, with the frequency word
        // then formatted together with an extra word. An interval of 1 shows the bare frequency
        // word.
        builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{
             privateInterval > 1 ? IntConverter.toString(privateInterval) : StringHelper.Empty, 
             privateInterval > 1 ? StringHelper.format(beg.a(new byte[]{}), new Object[]{getFrequencyWord(), beg.a(new byte[]{})}) : getFrequencyWord()}));

        builder.append(getByPartsText());

        // Only one end clause is added, chosen by end type; the until date is written with
        // DateTime.toString rather than the rule-string format.
        if (getEndType() == 1)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{privateUntil.toString()}));
        }
        else if (getEndType() == 2)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{IntConverter.toString(privateCount)}));
        }

        // The description always ends with a period appended here.
        return StringHelper.concat(new String[]{builder.toString(), "."});
    }
    private String getFrequencyWord()
    {
        // Unknown frequencies give an empty word instead of throwing, unlike getFrequencyName, so
        // the description does not fail on the frequency alone.
        switch (privateFrequency)
        {
            case 1:
                return beg.a(new byte[]{});
            case 2:
                return beg.a(new byte[]{});
            case 3:
                return beg.a(new byte[]{});
            case 4:
                return beg.a(new byte[]{});
            case 5:
                return beg.a(new byte[]{});
            case 6:
                return beg.a(new byte[]{});
            case 7:
                return beg.a(new byte[]{});
            default:
                return StringHelper.Empty;
        }
    }
    private String getByPartsText()
    {
        // Each non-empty BY* collection adds a phrase in a fixed order. Months are written by name
        // and the other parts as numbers with suffixes. Trailing commas are trimmed from each list
        // and again from the result.
        ItemTarget builder = new ItemTarget();
        if (getByMonth().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{formatNumbers(getByMonth(), true)}));
        }
        if (getByWeekNo().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getByWeekNo(), false), new char[]{','})})
                );
        }
        if (getByYearDay().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getByYearDay(), false), new char[]{','})})
                );
        }
        if (getByMonthDay().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getByMonthDay(), false), new char[]{','}
                    )}));
        }
        if (getByDay().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trimEnd(formatByDay(getByDay()), new char[]{','})}));
        }
        if (getByHour().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getByHour(), false), new char[]{','})}));
        }
        if (getBySecond().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getBySecond(), false), new char[]{','})}));
        }
        if (getBySetPos().size() > 0)
        {
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trimEnd(formatNumbers(getBySetPos(), false
                    ), new char[]{','})}));
        }
        return StringHelper.trimEnd(builder.toString(), new char[]{','});
    }

    private String formatByDay(ByDayCollection byDays)
    {

        ItemTarget builder = new ItemTarget();
        for (int i = 0; i < byDays.size(); i++)
        {
            String occurance = "";
            // The entry before the last gets a distinct separator and every other entry gets a
            // comma. For example, with three entries the second is followed by that separator, and
            // the comma after the third is later removed by trimEnd in the caller.
            String seperator = (i == byDays.size() - 2) ? beg.a(new byte[]{}) : ",";
            // Entries covering every occurrence print only the weekday. Numbered entries print the
            // number and a suffix chosen by its last digit; for example, 11 ends in 1 and gets the
            // same suffix as 1. Negative numbers use a different template for that suffix.
            if (!((ByDay) byDays.get_Item(i)).isAllOccurrences())
            {
                builder.append(StringHelper.trimStart(IntConverter.toString(((ByDay) byDays.get_Item(i)).getNthOccurrence()), new char[] {}));
                if (StringHelper.endsWith(StringHelper.trimStart(IntConverter.toString(((ByDay) byDays.get_Item(i)).getNthOccurrence()), new char[] {})
                        , "1"))
                {
                    occurance = "";
                }
                else if (StringHelper.endsWith(StringHelper.trimStart(IntConverter.toString(((ByDay) byDays.get_Item(i)).getNthOccurrence()), new char[] {})
                        , "2"))
                {
                    occurance = "";
                }
                else if (StringHelper.endsWith(StringHelper.trimStart(IntConverter.toString(((ByDay) byDays.get_Item(i)).getNthOccurrence()), new char[] {})
                        , "3"))
                {
                    occurance = "";
                }

                if (((ByDay) byDays.get_Item(i)).getNthOccurrence() > 0)
                {
                    builder.append(occurance);
                }
                else
                {
                    builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{occurance}));
                }
            }
            builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{EnumExtensions.toString(DayOfWeek.class,
            ((ByDay) byDays.get_Item(i)).getDayOfWeek()), seperator}));
        }
        return builder.toString();
    }

    private String formatNumbers(ByNumberCollection integers, boolean isMonth)
    {
        ItemTarget builder = new ItemTarget();
        for (int i = 0; i < integers.size(); i++)
        {
            // Same separator rule as formatByDay: a distinct separator before the last item and a
            // comma elsewhere, with the final comma trimmed by the caller.
            String seperator = (i == integers.size() - 2) ? beg.a(new byte[]{}) : ",";
            if (isMonth)
            {
                // Months go through getMonthName, so a value outside 1-12 throws here.
                builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{getMonthName(((Integer) integers.get_Item(i)).intValue()), seperator}));
            }
            else
            {
                String occurance = "";
                // The number is written first, and the suffix chosen below from its last digit 1,
                // 2 or 3 follows it.
                builder.append(StringHelper.trimStart(IntConverter.toString(((Integer) integers.get_Item(i)).intValue()), new char[] {}));
                if (StringHelper.endsWith(StringHelper.trimStart(IntConverter.toString(((Integer) integers.get_Item(i)).intValue()), new char[] {}), "1"))
                {
                    occurance = "";
                }
                else if (StringHelper.endsWith(StringHelper.trimStart(IntConverter.toString(((Integer) integers.get_Item(i)).intValue()), new char[] {}), "2"))
                {
                    occurance = "";
                }
                else if (StringHelper.endsWith(StringHelper.trimStart(IntConverter.toString(((Integer) integers.get_Item(i)).intValue()), new char[] {}), "3"))
                {
                    occurance = "";
                }
                if (((Integer) integers.get_Item(i)).intValue() > 0)
                {
                    builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{occurance, seperator}));
                }
                else
                {
                    builder.append(StringHelper.format(beg.a(new byte[]{}), new Object[]{occurance, seperator}));
                }
            }
        }
        return builder.toString();
    }
    /**
     * Accepts 1-12 only, and any other value throws ArgumentOutOfRangeException.
     */
    private String getMonthName(int month)
    {
        switch (month)
        {
            case 1:
                return beg.a(new byte[]{});
            case 2:
                return beg.a(new byte[]{});
            case 3:
                return beg.a(new byte[]{});
            case 4:
                return beg.a(new byte[]{});
            case 5:
                return beg.a(new byte[]{});
            case 6:
                return beg.a(new byte[]{});
            case 7:
                return beg.a(new byte[]{});
            case 8:
                return beg.a(new byte[]{});
            case 9:
                return beg.a(new byte[]{});
            case 10:
                return beg.a(new byte[]{});
            case 11:
                return beg.a(new byte[]{});
            case 12:
                return beg.a(new byte[]{});
            default:
                throw new ArgumentOutOfRangeException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }
    }

    // Adds the candidates at the BYSETPOS positions, or all matching candidates when none are set.
    private void expandBySetPos(DateCollection[] list, DateCollection[] temp)
    {
        // Candidates are sorted so that positions count in time order within the period. An empty
        // candidate set adds nothing.
        temp[0].sort();
        ArrayList arr = new ArrayList();

        if (temp[0].size() <= 0)
        {
            return;
        }
        Iterator iterator = getBySetPos().iterator();
        while (iterator.hasNext())
        {
            int theSetPos = (Integer) iterator.next();
            // normalizeIndex turns each set position into a one-based index for the sorted
            // candidates, and 1 is subtracted to get a list index.
            arr.addItem(RecurrenceDateHelper.normalizeIndex(theSetPos, temp[0].size()) - 1);
        }
        if (arr.size() > 0)
        {
            // Indexes are sorted so dates are added in time order, which lets the count test in
            // isBeyondEnd stop at the earliest picks.
            arr.sort();
            
            for (Object aArr : arr)
            {
                int point = (Integer) aArr;
                // Indexes outside the candidate list are ignored rather than throwing.
                if (point < temp[0].size() && point >= 0)
                {
                    // A picked date is added only if the end condition is not reached, the date is
                    // not already present, it is on or after start, and it lies inside the range.
                    if (!isBeyondEnd(temp[0].getDateAt(point).Clone(), list[0].size()))
                    {
                        if (!list[0].containsItem(temp[0].getDateAt(point).Clone()))
                        {
                            if (DateTime.op_GreaterThanOrEqual(temp[0].getDateAt(point), this.start))
                            {
                                if (isInRange(temp[0].getDateAt(point).Clone()))
                                {
                                    list[0].addItem(temp[0].getDateAt(point).Clone());
                                }
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // Without BYSETPOS, every candidate goes through addCandidate, which applies the
            // start, end and match checks.
            for (DateTime d : temp[0])
            {
                addCandidate(list, d.Clone());
            }
        }
    }


    /// <summary>
    /// Indicates whether current object is equal to another object of the same type.
    /// </summary>
    /// <param name="other">An object to compare with this object.</param>
    /// <returns><b>true</b> if the current object is equal to the other parameter; otherwise, <b>false</b>.</returns>
    public boolean equals(RecurrenceRule other)
    {
        // Compares every setting field by field, including all BY* collections, through
        // ObjectHelper.equals. Reading the collections through the getters creates any missing
        // ones on both objects.
        if (ObjectHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other))
        {
            return true;
        }

        return
          (ObjectHelper.equals((Object)other.getWeekStart(),
               (Object)getWeekStart()) &&
               ObjectHelper.equals((Object)other.getFrequency(),
                    (Object)getFrequency()) &&
                    ObjectHelper.equals((Object)other.getUntilTime().Clone(),
                         (Object)getUntilTime().Clone()) &&
                         ObjectHelper.equals((Object)other.getCount(),
                              (Object)getCount()) &&
                              ObjectHelper.equals((Object)other.getInterval(),
                                   (Object)getInterval()) &&
                                   ObjectHelper.equals((Object)other.getEndType(),
                                        (Object)getEndType()) &&
                                        ObjectHelper.equals((Object)other.getBySecond(),
                                             (Object)getBySecond()) &&
                                             ObjectHelper.equals((Object)other.getByMinute(),
                                                  (Object)getByMinute()) &&
                                                  ObjectHelper.equals((Object)other.getByHour(),
                                                       (Object)getByHour()) &&
                                                       ObjectHelper.equals((Object)other.getByMonth(),
                                                            (Object)getByMonth()) &&
                                                            ObjectHelper.equals((Object)other.getBySetPos(),
                                                                 (Object)getBySetPos()) &&
                                                                 ObjectHelper.equals((Object)other.getByDay(),
                                                                      (Object)getByDay()) &&
                                                                      ObjectHelper.equals((Object)other.getByMonthDay(),
                                                                           (Object)getByMonthDay()) &&
                                                                           ObjectHelper.equals((Object)other.getByYearDay(),
                                                                                (Object)getByYearDay()) &&
                                                                                ObjectHelper.equals((Object)other.getByWeekNo(),
                                                                                     (Object)getByWeekNo()));
    }

    /// <summary>
    /// Indicates whether current object is equal to another object. 
    /// </summary>
    /// <param name="obj">An object to compare with this object.</param>
    /// <returns>true if the current object is equal to the other parameter; otherwise, false.</returns>
    @Override
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        // An exact type match is required, so an instance of a subclass never equals a plain rule
        // here.
        if (ObjectHelper.getType(obj) != ResponseCodeFormatter.typeOf(RecurrenceRule.class))
        {
            return false;
        }
        return equals((RecurrenceRule)obj);
    }

    /// <summary>
    /// Serves as a hash function for a particular type.
    /// </summary>
    /// <returns>A hash code for the current object.</returns>
    @Override
    public int hashCode()
    {
        // Combines the same fields as equals, each step multiplying by 397 and XORing in the next
        // value; for example, the first step gives 0 * 397 ^ h, which is h. Reading the BY*
        // getters creates any missing collections, as in equals.
        int result = 0;
        result = (result * 397) ^ getByDay().hashCode();
        result = (result * 397) ^ getByHour().hashCode();
        result = (result * 397) ^ getByMinute().hashCode();
        result = (result * 397) ^ getByMonth().hashCode();
        result = (result * 397) ^ getByMonthDay().hashCode();
        result = (result * 397) ^ getBySecond().hashCode();
        result = (result * 397) ^ getBySetPos().hashCode();
        result = (result * 397) ^ getByWeekNo().hashCode();
        result = (result * 397) ^ getByYearDay().hashCode();
        result = (result * 397) ^ getCount();
        result = (result * 397) ^ getEndType();
        result = (result * 397) ^ getFrequency();
        result = (result * 397) ^ getInterval();
        result = (result * 397) ^ getUntilTime().hashCode();
        result = (result * 397) ^ getWeekStart();
        return result;
    }
}
