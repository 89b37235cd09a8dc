package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/** 
 <p>Represents a recurrence pattern, typically used in a calendar or task.</p>*/
public class CalendarRecurrence
{
    private DateCollection rDates;
    private DateCollection exDates;
    private DateCollection overrideDates;
    private RecurrenceRuleCollection rRules;
    private RecurrenceRuleCollection exRules;

    /** 
     <p>Initializes a new instance of the CalendarRecurrence class</p>*/
    public CalendarRecurrence()
    {
        // The rest of members (rDates, exDates, overrideDates, rRules, exRules) will be created at first call.
    }

    /** 
     Create an instance from an existing iCalendar recurrence string.

     Iterates the lines of the recurrence string and builds the RecurrenceRuleCollection, StartTime,  EndTime and excluded DateCollection.

     @param pattern An existing recurrence string.*/
    public CalendarRecurrence(String pattern)
    {
        this();

        ArgumentGuard.checkNotNull(pattern, zbny.a(new byte[]{}));

        pattern = TextUtils.compactText(pattern);
        pattern = StringUtil.trim(pattern);

        String[] lines = StringUtil.split(pattern, '\n');
        boolean inOverride = false;
        boolean inExcluded = false;
        boolean inIgnored = false;
        String overrideKey = StringUtil.Empty;
        String overrideValue = StringUtil.Empty;
        for (final String line : lines)
        {
            final String s = line;
            if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
            {
                inOverride = true;
            }
            else if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
            {
                inExcluded = true;
            }
            else if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
            {
                inIgnored = true;
            }
            else
            {
                // lines inside excluded or ignored blocks are not parsed as recurrence properties
                if (!inExcluded && !inIgnored)
                {
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        getRRules().add(RecurrenceRule.parse(s));
                        continue;
                    }
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        getExRules().add(RecurrenceRule.parse(s));
                        continue;
                    }
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        String[] parts = StringUtil.split(s, ':');
                        if (parts.length > 1)
                        {
                            String value = parts[parts.length - 1];
                            if (StringUtil.isNullOrEmpty(value))
                            {
                                throw new AsposeException(zbny.a(new byte[]{}));
                            }

                            setStartDateTime(TextUtils.parseCompactDate(value).Clone());
                        }
                        // set up override
                        overrideValue = StringUtil.substring(s, StringUtil.indexOfFrom(s, ":", (short)(5)) + 1);
                    }
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        String[] parts = StringUtil.split(s, ':');
                        if (parts.length > 1)
                        {
                            String value = parts[parts.length - 1];
                            if (!StringUtil.isNullOrEmpty(value))
                            {
                                setEndDateTime(TextUtils.parseCompactDate(value).Clone());
                            }
                        }
                        continue;
                    }
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        if (exDates == null)
                        {
                            exDates = parseDateList(s);
                            continue;
                        }
                        exDates.addRange(parseDateList(s));
                        continue;
                    }
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        if (rDates == null)
                        {
                            rDates = parseDateList(s);
                            continue;
                        }
                        rDates.addRange(parseDateList(s));
                        continue;
                    }
                }

                // within an override block, remember the recurrence id and its start
                if (inOverride)
                {
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        overrideKey = StringUtil.substring(s, StringUtil.indexOfComparing(s, ":", (short)(5)) + 1);
                        continue;
                    }
                    if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                    {
                        overrideValue = StringUtil.substring(s, StringUtil.indexOfComparing(s, ":", (short)(5)) + 1);
                        continue;
                    }
                }
                if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                {
                    // an override whose start differs from its recurrence id shifts that occurrence
                    if (overrideKey.length() != 0 && !StringUtil.equalsValue(overrideKey, overrideValue))
                    {
                        if (overrideDates == null)
                        {
                            overrideDates = new DateCollection();
                        }
                        overrideDates.addItem(TextUtils.parseCompactDate(overrideValue).Clone());
                    }
                    inOverride = false;
                    overrideKey = StringUtil.Empty;
                    overrideValue = StringUtil.Empty;
                }
                if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                {
                    inExcluded = false;
                }
                if (StringUtil.startsWith(s, zbny.a(new byte[]{})))
                {
                    inIgnored = false;
                }
            }
        }
        if (!(
                (getRRules().size() != 0) || (getExRules().size() != 0)
        ))
        {
            return;
        }
        if (DateTime.op_Equality(startDateTime, DateTime.MinValue))
        {
            throw new AsposeException(zbny.a(new byte[]{}));
        }
    }

    /** 
     Creates a DateCollection of every date/time that this recurrence pattern occurs during its entire schedule.
     For infinitely recurring events, the list is trimmed to an internal limit (base on the product's usage license.*/
    public final DateCollection generateOccurrences()
    {
        return generateOccurrencesInRange(getStartDateTime().Clone(), maxDate.Clone());
    }

    /** 
     Creates a DateCollection of every date/time that this recurrence pattern occurs during its entire schedule.
     This version generates the complete list, disregarding the License limits on total occurrences generated.

     @return A List of every date/time that this recurrence pattern occurs. Cautious with the size of the returned list.*/
    final DateCollection generateAllOccurrences()
    {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new AsposeException(zbny.a(new byte[]{}));
        }
        return collectOccurrences(getStartDateTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
    }

    /** 
     Creates a DateCollection of the n next dates/times that this recurrence pattern occurs from the current startdate.

     @param nNextOccurrences The number of occurrence dates to collect.
     @return List of date/times that this recurrence pattern occurs, starting with the startdate occurrence.*/
    public final DateCollection generateOccurrences(int nNextOccurrences)
    {
        return generateNextOccurrencesInRange(getStartDateTime().Clone(), maxDate.Clone(), nNextOccurrences);
    }

    /** 
     Creates a DateCollection of the next "n" dates/times that this recurrence pattern occurs from the current startdate."n" is set by the "count" parameter.
     This version generates the complete list, disregarding the License limits on total occurrences generated.

     @param count The number of occurrence dates to collect.
     @return A List of date/times that this recurrence pattern occurs, starting with the startdate occurrence.*/
    final DateCollection generateNextOccurrencesFromStart(int count)
    {
        if (count <= 0)
        {
            throw new ArgumentOutOfRangeException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new AsposeException(zbny.a(new byte[]{}));
        }
        return collectOccurrences(getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone(), count);
    }

    /** 
     Creates a DateCollection of every date/time that this recurrence occurs within a not inclusive date range,
     starting from the current startdate/time.
     For infinitely recurring events, the list is trimmed to an internal limit (base on the product's usage license.

     @param rangeStart The range start date.
     @param rangeEnd The range end date.
     @return A List of every date/time that this recurrence pattern occurs within the given date range.*/
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd)
    {
        return generateOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    }

    /** 
     Creates a DateCollection of every date/time that this recurrence occurs within a not inclusive date range,
     starting from the current startdate/time.
     For infinitely recurring events, the list is trimmed to an internal limit  (based on the product's usage license).

     @param rangeStart The range start date.
     @param rangeEnd The range end date.
     @return A List of every date/time that this recurrence pattern occurs within the given date range.*/
    DateCollection generateOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd)
    {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new AsposeException(zbny.a(new byte[]{}));
        }

        // limit date range for unlicensed users
        if ((LicenseLoader.getLicenseStatus() == 0) && DateTime.op_GreaterThan(rangeEnd, limitDate))
        {
            limitDate.CloneTo(rangeEnd);
        }
        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    final DateCollection generateOccurrencesUntil(DateTime rangeEnd)
    {
        return collectOccurrences(getStartDateTime().Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /** 
     Creates a DateCollection of every date/time that this recurrence occurs within a not inclusive date range,
     starting from the current startdate/time.
     For infinitely recurring events the list is trimmed to an internal limit  (based on the product's usage license).

     @param rangeStart Date that the range starts from.
     @param rangeEnd Date that the range ends on.
     @param nNextOccurrences The maximum number of date/times to return.
     @return A List of every date/time that this recurrence pattern occurs within the given date range.*/
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences)
    {
        return generateNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd),
                nNextOccurrences);
    }

    /** 
     Creates a DateCollection of every date/time that this recurrence occurs within a not inclusive date range,
     starting from the current startdate/time.
     For infinitely recurring events, the list is trimmed to an internal limit  (based on the product's usage license).

     @param rangeStart Date that the range starts from.
     @param rangeEnd Date that the range ends on.
     @param count The maximum number of date/times to return.
     @return A List of every date/time that this recurrence pattern occurs within the given date range.*/
    DateCollection generateNextOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd, int count)
    {
        if (count <= 0)
        {
            throw new ArgumentOutOfRangeException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
        {
            throw new AsposeException(zbny.a(new byte[]{}));
        }

        // limit date range for unlicensed users
        if ((LicenseLoader.getLicenseStatus() == 0) && DateTime.op_GreaterThan(rangeEnd, limitDate))
        {
            limitDate.CloneTo(rangeEnd);
        }
        return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), count);
    }

    private DateCollection collectOccurrences(DateTime rangeStart,
                                              DateTime rangeEnd, int limit)
    {
        // parse the list of DateCollections, add them to list
        DateCollection occurrences = collectRuleOccurrences(getRRules(), rangeStart.Clone(), rangeEnd.Clone(), limit);

        // safety: if no occurrences gathered, add the startdate
        if (occurrences.size() == 0
                && DateTime.op_GreaterThanOrEqual(getStartDateTime(), rangeStart)
                && DateTime.op_LessThanOrEqual(getStartDateTime(), rangeEnd))
        {
            occurrences.addItem(getStartDateTime().Clone());
        }

        // unless the recurrence is simple and the limit is already reached, apply exclusions and extra dates
        if (!isSimpleRecurrence() || occurrences.size() != limit)
        {
            // collect occurrence patterns. Must be excluded, if any
            DateCollection excluded = new DateCollection();
            for (int k = 0; k < getExRules().size(); k++)
            {
                excluded.addRange((getExRules().get_Item(k).getOccurrencesBetween(getStartDateTime().Clone(),
                        rangeStart.Clone(), rangeEnd.Clone(), limit)));
            }

            // copy list skipping those that are excluded
            for (int k = 0; k < excluded.size(); k++)
            {
                occurrences.removeItem(excluded.get_Item(k).Clone());
            }
            excluded.clear();

            // add the RDATEs to the DateCollection
            for (int k = 0; k < getRDates().size(); k++)
            {
                if (!occurrences.containsItem(getRDates().get_Item(k).Clone()))
                {
                    occurrences.addItem(getRDates().get_Item(k).Clone());
                }
            }

            // exclude the EXDATEs from the DateCollection
            for (int k = 0; k < getExDates().size(); k++)
            {
                // only remember dates that are not already in the list
                if (!excluded.containsItem(getExDates().get_Item(k).Clone()))
                {
                    excluded.addItem(getExDates().get_Item(k).Clone());
                }
            }
            for (int k = 0; k < excluded.size(); k++)
            {
                occurrences.removeItem(excluded.get_Item(k).Clone());
            }
        }

        // process if overrides exist or the occurrence count has not been reached yet
        if ((overrideDates != null)
                && (overrideDates.size() != 0)
                || occurrences.size() < limit)
        {
            occurrences.sort();

            // interleave overridden items
            if (overrideDates != null)
            {
                for (int k = 0; k < overrideDates.size(); k++)
                {
                    for (int m = 0; m < occurrences.size(); m++)
                    {
                        if (DateTime.op_LessThan(overrideDates.get_Item(k), occurrences.get_Item(m)))
                        {
                            occurrences.set_Item(m, overrideDates.get_Item(k).Clone());
                            break;
                        }
                    }
                }
            }
            return limitOccurrences(occurrences, limit);
        }
        return limitOccurrences(occurrences, limit);
    }

    /** 
     Creates an instance from an iCalendar recurrence string.*/
    public static CalendarRecurrence fromiCalendar(String pattern)
    {
        return new CalendarRecurrence(pattern);
    }

    public static CalendarRecurrence fromRecurrence(String xmlString)
    {
        com.aspose.email.internal.xml.OlmXmlReader xmlReader = new com.aspose.email.internal.xml.OlmXmlReader();
        xmlReader.setSource(xmlString);
        return fromRecurrence((xmlReader.readRoot()));
    }

    public static CalendarRecurrence fromRecurrence(com.aspose.email.internal.xml.XmlElement xmlElement)
    {
        return new RecurrenceXmlParser().toRecurrence(xmlElement);
    }

    /** 
     Exports this recurrence pattern as an ICalendar recurrence rule.

     @return An ICalendar recurrence string.*/
    public final String toiCalendar()
    {
        String text = StringUtil.join(new String[]{formatStartDate(),
                formatRules(zbny.a(new byte[]{}), getRRules()), formatRules(zbny.a(new byte[]{}), getExRules()),
                formatDates(zbny.a(new byte[]{}), getRDates()), formatDates(zbny.a(new byte[]{}), getExDates())});
        if (StringUtil.endsWith(text, "\n"))
        {
            text = StringUtil.substringRange(text, 0, text.length() - 1);
        }

        return TextUtils.stripNewlines(text);
    }

    public final Date getStartDate()
    {
        return DateTime.toJava(getStartDateTime());
    }

    DateTime getStartDateTime()
    {
        return startDateTime;
    }

    /** 
     <p>Gets or sets the start date and Time of this recurrence.</p>*/
    public final void setStartDate( Date value)
    {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime( DateTime value)
    {
        value.CloneTo(startDateTime);
    }

    public final Date getEndDate()
    {
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime()
    {
        return endDateTime;
    }

    /** 
     <p>Gets or sets the end date and Time of this recurrence.</p>*/
    public final void setEndDate( Date value)
    {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime( DateTime value)
    {
        value.CloneTo(endDateTime);
    }


    /** 
     <p>Gets the collection of <see cref="RecurrenceRule"/> included as a part of this recurrence pattern.</p>*/

    public final RecurrenceRuleCollection getRRules(){ if(rRules == null) rRules = new RecurrenceRuleCollection(); return rRules;}

    /** 
     This meta-property of sorts contains all <see cref="RecurrenceRule"/> objects that represent excluded
     patterns of occurrence within this recurrence.*/

    public final RecurrenceRuleCollection getExRules(){ if(exRules == null) exRules = new RecurrenceRuleCollection(); return exRules;}

    /** 
     Gets the collection of additional occurrence dates within the recurrence scope.*/

    public final DateCollection getRDates(){ if(rDates == null) rDates = new DateCollection(); return rDates;}

    /** 
     Gets the collection of dates excluded from this recurrence.*/

    public final DateCollection getExDates(){ if(exDates == null) exDates = new DateCollection(); return exDates;}

    private DateCollection collectRuleOccurrences(
            RecurrenceRuleCollection rules,
            DateTime rangeStart, DateTime rangeEnd, int limit)
    {
        DateCollection occurrences = new DateCollection();

        for (int r = 0; r < rules.size(); r++)
        {

            // collect the occurrences of this rule
            DateCollection ruleOccurrences = ((rules.get_Item(r).getOccurrencesBetween(getStartDateTime().Clone(),
                    rangeStart.Clone(), rangeEnd.Clone(), limit)));

            // add resulting occurrences to the current results. Ignore duplicate. Abort
            // when limit is reached for a simple recurrence.
            for (int o = 0; o < ruleOccurrences.size(); o++)
            {
                if (!occurrences.containsItem(ruleOccurrences.get_Item(o).Clone())) occurrences.addItem(ruleOccurrences.get_Item(o).Clone());
                if (rules.size() == 1 && isSimpleRecurrence() && occurrences.size() == limit) return occurrences;
            }
        }
        return occurrences;
    }

    private static DateCollection parseDateList(String value)
    {
        DateCollection dates = new DateCollection();

        if (!("" .equals( value)))
        {
            String[] items = StringUtil.split(StringUtil.substring(value, StringUtil.indexOf(value, ":") + 1), ',');
            for (int i = 0; i < items.length; i++)
            {
                dates.addItem(TextUtils.parseCompactDate(items[i]).Clone());
            }
        }

        return dates;
    }

    private String formatRules(String prefix, RecurrenceRuleCollection rules)
    {
        String ret = "";
        if (rules.size() != 0)
        {
            for (int i = 0; i < rules.size(); i++)
            {
                ret = StringUtil.format(zbny.a(new byte[]{}), new Object[]{ret, prefix, rules.get_Item(i).toRuleString()});
            }
        }

        return ret;
    }

    private String formatDates(String prefix, DateCollection dates)
    {
        if (dates.size() > 0)
        {
            String result = StringUtil.format(zbny.a(new byte[]{}), new Object[]{prefix, ":"});

            for (int i = 0; i < dates.size(); i++)
            {
                result = StringUtil.format(zbny.a(new byte[]{}), new Object[]{result, dates.get_Item(i).Clone(),
                        (i + 1 == dates.size() ? "" : ",")});
            }

            return StringUtil.format(zbny.a(new byte[]{}), new Object[]{result});
        }

        return "";
    }

    private String formatStartDate()
    {
        return StringUtil.format(zbny.a(new byte[]{}), new Object[]{getStartDateTime().Clone()});
    }

    private boolean isSimpleRecurrence()
    {
        return
                (!((getExRules() != null) && (getExRules().size() != 0))) &&
                        (!((getRDates() != null) && (getRDates().size() != 0))) &&
                        (!((getExDates() != null) && (getExDates().size() != 0))) &&
                        (!((overrideDates != null) && (overrideDates.size() != 0)));
    }

    private DateCollection limitOccurrences(DateCollection occurrences, int limit)
    {
        occurrences.sort();
        if (occurrences.size() <= limit)
        {
            return occurrences;
        }
        DateCollection result = new DateCollection();
        for (int k = 0; k < limit; k++)
        {
            result.addItem(occurrences.get_Item(k).Clone());
        }
        return result;
    }

private DateTime startDateTime = DateTime.MinValue.Clone(), endDateTime = DateTime.MinValue.Clone();
private static final DateTime maxDate = new DateTime(9000, 12, 31);
static final DateTime limitDate = new DateTime(2004, 12, 31, 23, 59, 59);

    /** 
     Compares the current instance with another object of CalendarRecurrence type and determines whether they are the same.

     @param other A CalendarRecurrence to compare to this instance.
     @return true if they represent the same CalendarRecurrence; otherwise, false.*/
    public boolean equals( CalendarRecurrence other)
    {
        if (com.aspose.email.internal.lang.ObjectUtils.referenceEquals(null, other)) return false;
        if (com.aspose.email.internal.lang.ObjectUtils.referenceEquals(this, other)) return true;
        return 
            com.aspose.email.internal.lang.ObjectUtils.equal(other.getRDates(), getRDates())
            && com.aspose.email.internal.lang.ObjectUtils.equal(other.getExDates(), getExDates()) 
            && com.aspose.email.internal.lang.ObjectUtils.equal(other.getRRules(), getRRules()) 
            && com.aspose.email.internal.lang.ObjectUtils.equal(other.getExRules(), getExRules()) 
            && other.getStartDateTime().equals(getStartDateTime().Clone())
            && other.getEndDateTime().equals(getEndDateTime().Clone());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (com.aspose.email.internal.lang.ObjectUtils.referenceEquals(null, obj)) return false;
        if (com.aspose.email.internal.lang.ObjectUtils.referenceEquals(this, obj)) return true;
        if (com.aspose.email.internal.lang.ObjectUtils.classOf(obj) != com.aspose.email.internal.reflection.TypeCaster.typeOf(CalendarRecurrence.class)) return false;
        return equals((CalendarRecurrence) obj);
    }

    @Override
    public int hashCode()
    {
        {
            int result = getRDates().hashCode();
            result = (result*397) ^ getExDates().hashCode();
            result = (result*397) ^ getRRules().hashCode();
            result = (result*397) ^ getExRules().hashCode();
            result = (result*397) ^ getStartDateTime().hashCode();
            result = (result*397) ^ getEndDateTime().hashCode();
            return result;
        }
    }

    /** 
     Equals operator.

     @param left An instance of CalendarRecurrence
     @param right An instance of CalendarRecurrence
     @return true, if left is equal to right; otherwise, false.*/
    public static boolean op_Equality( CalendarRecurrence left,  CalendarRecurrence right)
    {
        return com.aspose.email.internal.lang.ObjectUtils.equal(left, right);
    }

    /** 
     Not equal operator.

     @param left An instance of CalendarRecurrence
     @param right An instance of CalendarRecurrence.
     @return true, if left is not equal to right; otherwise, false.*/
    public static boolean op_Inequality( CalendarRecurrence left,  CalendarRecurrence right)
    {
        return !com.aspose.email.internal.lang.ObjectUtils.equal(left, right);
    }
}
