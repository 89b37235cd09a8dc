package com.aspose.email;

import com.aspose.email.internal.ai.InternalContact;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

/**
 * <p>Implements iCalendar recurrence support.</p>
 */
public  class CalendarRecurrence {
    public CalendarRecurrence() {
    }

    public CalendarRecurrence(String pattern) {
        this();
        Preconditions.requireNonNull(pattern, ResourceStringDecoder.decode(new byte[]{}));
        pattern = DateStringUtils.stripWhitespace(pattern);
        pattern = StringHelper.normalizeNewlines(pattern);
        String[] lines = StringHelper.split(pattern, '\n');
        boolean isInExDateRange = false;
        boolean isReminderBlock = false;
        boolean isDaylightBlock = false;
        String recurrenceId = StringHelper.EMPTY;
        String tzId = StringHelper.EMPTY;
        for (String line : lines) {
            if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                isInExDateRange = true;
            } else if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                isReminderBlock = true;
            } else if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                isDaylightBlock = true;
            } else {
                if (!isReminderBlock && !isDaylightBlock) {
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        getRRules().add(RecurrenceRule.parseRule(line));
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        getExRules().add(RecurrenceRule.parseRule(line));
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        String[] parts = StringHelper.split(line, ':');
                        if (parts.length > 1) {
                            String start = parts[parts.length - 1];
                            if (StringHelper.isNullOrEmpty(start)) {
                                throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
                            }
                            setStartDateTime(DateStringUtils.parseDate(start).Clone());
                        }
                        tzId = StringHelper.substring(line, StringHelper.lastIndexOf(line, ":", (short) 5) + 1);
                    }
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        String[] parts = StringHelper.split(line, ':');
                        if (parts.length > 1) {
                            String end = parts[parts.length - 1];
                            if (!StringHelper.isNullOrEmpty(end)) {
                                setEndDateTime(DateStringUtils.parseDate(end).Clone());
                            }
                        }
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        if (exDates == null) {
                            exDates = parseDates(line);
                        } else {
                            exDates.addRange(parseDates(line));
                        }
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        if (rDates == null) {
                            rDates = parseDates(line);
                        } else {
                            rDates.addRange(parseDates(line));
                        }
                        continue;
                    }
                }
                if (isInExDateRange) {
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        recurrenceId = StringHelper.substring(line, StringHelper.indexOf(line, ":", (short) 5) + 1);
                        continue;
                    }
                    if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                        tzId = StringHelper.substring(line, StringHelper.indexOf(line, ":", (short) 5) + 1);
                        continue;
                    }
                }
                if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                    if (recurrenceId.length() != 0 && !StringHelper.equals(recurrenceId, tzId)) {
                        if (overrides == null) {
                            overrides = new DateCollection();
                        }
                        overrides.addItem(DateStringUtils.parseDate(tzId).Clone());
                    }
                    isInExDateRange = false;
                    recurrenceId = StringHelper.EMPTY;
                    tzId = StringHelper.EMPTY;
                }
                if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                    isReminderBlock = false;
                }
                if (StringHelper.startsWith(line, ResourceStringDecoder.decode(new byte[]{}))) {
                    isDaylightBlock = false;
                }
            }
        }
        if ((getRRules().size() != 0 || getExRules().size() != 0) && DateTime.op_Equality(startDateTime, DateTime.MinValue)) {
            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * <p>This method generates a collection of occurrences from the current
     * structure and the date range base.</p>
     * <p><b>Note:</b> For evaluation version, no dates greater than year
     * 2004 will be calculated.</p>
     * 
     *  Overrides are taken into account.
     */
    public final DateCollection generateOccurrences() {
        return collectOccurrencesInRange(getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone());
    }

    final DateCollection collectOccurrences() {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }
        return computeOccurrences(getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone(), Integer.MAX_VALUE);
    }

    /**
     * <p>Generates a fixed number of occurrences from the current structure
     * starting from the current start date.</p>
     * <p><b>Note:</b> For evaluation version, no dates greater than year
     * 2004 will be calculated.</p>
     * 
     *  Overrides are taken into account.
     */
    public final DateCollection generateOccurrences(int nNextOccurrences) {
        return collectNextOccurrencesInRange(getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone(), nNextOccurrences);
    }

    final DateCollection collectNextOccurrences(int nNextOccurrences) {
        if (nNextOccurrences <= 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }
        return computeOccurrences(getStartDateTime().Clone(), CalendarRecurrence.maxDate.Clone(), nNextOccurrences);
    }

    /**
     * <p>Generates occurrences from the current structure and the date
     * range base.</p>
     * <p><b>Note:</b> For evaluation version, no dates greater than year
     * 2004 will be calculated.</p>
     * 
     *  Overrides are taken into account.
     * 
     *  Collection of occurrences
     * 
     * 
     *  The first date arguments defining the range of dates.
     *  The second date argument defining the range of dates.
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd) {
        return collectOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));
    }

    /**
     * <p>Generates occurrences from the current structure and the date
     * range base.</p>
     * <p><b>Note:</b> For evaluation version, no dates greater than year
     * 2004 will be calculated.</p>
     * 
     *  Overrides are taken into account.
     * 
     *  Collection of occurrences
     * 
     * 
     *  The first date arguments defining the range of dates.
     *  The second date argument defining the range of dates.
     */
    DateCollection collectOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd) {
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (License.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, rangeLimit)) {
            rangeLimit.CloneTo(rangeEnd);
        }
        return computeOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    final DateCollection collectOccurrencesFrom(DateTime rangeEnd) {
        return computeOccurrences(getStartDateTime().Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
    }

    /**
     * <p>Generates a fixed number of occurences from the current structure
     * and the date range base.</p>
     * <p><b>Note:</b> For evaluation version, no dates greater than year
     * 2004 will be calculated.</p>
     * 
     *  Overrides are taken into account.
     * 
     *  Collection of occurrences
     * 
     * 
     *  The first date arguments defining the range of dates.
     *  The second date argument defining the range of dates.
     *  The maximum number of occurrences.
     */
    public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences) {
        return collectNextOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
    }

    /**
     * <p>Generates a fixed number of occurences from the current structure
     * and the date range base.</p>
     * <p><b>Note:</b> For evaluation version, no dates greater than year
     * 2004 will be calculated.</p>
     * 
     *  Overrides are taken into account.
     * 
     *  Collection of occurrences
     * 
     * 
     *  The first date arguments defining the range of dates.
     *  The second date argument defining the range of dates.
     *  The maximum number of occurrences.
     */
    DateCollection collectNextOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences) {
        if (nNextOccurrences <= 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (License.getLicenseStatus() == 0 && DateTime.op_GreaterThan(rangeEnd, rangeLimit)) {
            rangeLimit.CloneTo(rangeEnd);
        }
        return computeOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
    }

    private DateCollection computeOccurrences(DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences) {
        DateCollection result = collectRuleOccurrences(getRRules(), rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
        if (result.size() == 0) {
            if (DateTime.op_GreaterThanOrEqual(getStartDateTime(), rangeStart) && DateTime.op_LessThanOrEqual(getStartDateTime(), rangeEnd)) {
                result.addItem(getStartDateTime().Clone());
            }
        }
        if (isSimpleRecurrence() && result.size() == nNextOccurrences) {
            result.sort();
            return result;
        }
        DateCollection exDates = new DateCollection();
        for (int i = 0; i < getExRules().size(); ++i) {
            exDates.addRange(getExRules().get_Item(i).collectOccurrences(getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences));
        }
        for (int i = 0; i < exDates.size(); ++i) {
            result.removeItem(exDates.get_Item(i).Clone());
        }
        exDates.clear();
        for (int i = 0; i < getRDates().size(); ++i) {
            if (!result.containsItem(getRDates().get_Item(i).Clone())) {
                result.addItem(getRDates().get_Item(i).Clone());
            }
        }
        for (int i = 0; i < getExDates().size(); ++i) {
            if (!exDates.containsItem(getExDates().get_Item(i).Clone())) {
                exDates.addItem(getExDates().get_Item(i).Clone());
            }
        }
        for (int i = 0; i < exDates.size(); ++i) {
            result.removeItem(exDates.get_Item(i).Clone());
        }
        if ((overrides != null && overrides.size() != 0) || result.size() < nNextOccurrences) {
            result.sort();
            if (overrides != null) {
                for (int i = 0; i < overrides.size(); i++) {
                    for (int j = 0; j < result.size(); ++j) {
                        if (DateTime.op_LessThan(overrides.get_Item(i), result.get_Item(j))) {
                            result.set_Item(j, overrides.get_Item(i).Clone());
                            break;
                        }
                    }
                }
            }
            return limitOccurrences(result, nNextOccurrences);
        }
        return limitOccurrences(result, nNextOccurrences);
    }

    /**
     * <p>Creates a new instance of CalendarRecurrence and initializes it
     * with
     * values taken from iCalendar format string.</p>
     * 
     *  CalendarRecurrence
     * 
     * 
     *  iCalendar format string
     */
    public static CalendarRecurrence fromiCalendar(String pattern) {
        return new CalendarRecurrence(pattern);
    }

    /**
     * <p>Creates a new instance of CalendarRecurrence and initializes it
     * with
     * values from the Recurrence property xml string.</p>
     * 
     *  CalendarRecurrence
     * 
     * 
     *  Recurrence property xml string.
     */
    public static CalendarRecurrence fromRecurrence(String xmlString) {
        InternalContact doc = new InternalContact();
        doc.load(xmlString);
        return fromRecurrence(doc.getRootElement());
    }

    /**
     * <p>Creates a new instance of CalendarRecurrence and initializes it
     * with
     * values from a Recurrence property xml tree.</p>
     * 
     *  CalendarRecurrence
     * 
     * 
     *  Recurrence property xml tree.
     */
    public static CalendarRecurrence fromRecurrence(XmlElement xmlElement) {
        return new Tnef().convertRecurrency(xmlElement);
    }

    /**
     * <p>This method exports the current CalendarRecurrenceObject to the
     * iCalendar string format.</p>
     * 
     *  iCalendar string format.
     */
    public final String toiCalendar() {
        String dateText = StringHelper.join(new String[]{formatStartLine(), formatRules(ResourceStringDecoder.decode(new byte[]{}), getRRules()), formatRules(ResourceStringDecoder.decode(new byte[]{}), getExRules()), formatDates(ResourceStringDecoder.decode(new byte[]{}), getRDates()), formatDates(ResourceStringDecoder.decode(new byte[]{}), getExDates())});
        if (StringHelper.endsWith(dateText, "\n")) {
            dateText = StringHelper.substring(dateText, 0, dateText.length() - 1);
        }
        return DateStringUtils.stripNewlines(dateText);
    }

    /**
     * <p>Gets or sets a value of the current CalendarRecurrence.
     * StartDate property.</p>
     * <p>This value is very important as most of the date computations
     * depends on it.</p>
     */
    public final Date getStartDate() {
        return DateTime.toJava(getStartDateTime());
    }

    DateTime getStartDateTime() {
        return startDateTime;
    }

    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(startDateTime);
    }

    private DateTime startDateTime = DateTime.MinValue.Clone();

    /**
     * <p>Gets or sets the CalendarRecurrence.EndDate property.</p>
     * <p>Note: This value does not affect occurrence generation.</p>
     */
    public final Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    DateTime getEndDateTime() {
        return endDateTime;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        value.CloneTo(endDateTime);
    }

    private DateTime endDateTime = DateTime.MinValue.Clone();

    /**
     * <p>Gets a RecurrenceRule collection that defines the patterns of
     * the current CalendarRecurrence structure.</p>
     * <p>That value is most important because it defines patters of
     * recurrence.</p>
     */
    public final RecurrenceRuleCollection getRRules() {
        if (rRules == null) {
            rRules = new RecurrenceRuleCollection();
        }
        return rRules;
    }

    private RecurrenceRuleCollection rRules;

    /**
     * <p>Gets a RecurrenceRule collection that defines the exceptions of
     * rec-patterns of the current CalendarRecurrence structure.</p>
     * <p>That value is most important because it defines exceptions of
     * recurrence.</p>
     */
    public final RecurrenceRuleCollection getExRules() {
        if (exRules == null) {
            exRules = new RecurrenceRuleCollection();
        }
        return exRules;
    }

    private RecurrenceRuleCollection exRules;

    /**
     * <p>Gets a DateCollection that defines only one recurrence dates of
     * the current CalendarRecurrence structure.</p>
     * <p>That value is not important becouse it defines only one dates of
     * recurrence.</p>
     */
    public final DateCollection getRDates() {
        if (rDates == null) {
            rDates = new DateCollection();
        }
        return rDates;
    }

    private DateCollection rDates;

    /**
     * <p>Gets a DateCollection that defines only one exceptions dates of
     * the current CalendarRecurrence structure.</p>
     * <p>That value is not important becouse it defines only one
     * exceptions dates of recurrence.</p>
     */
    public final DateCollection getExDates() {
        if (exDates == null) {
            exDates = new DateCollection();
        }
        return exDates;
    }

    private DateCollection exDates;
    private DateCollection overrides;
    private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences) {
        DateCollection result = new DateCollection();
        for (int i = 0; i < rules.size(); i++) {
            RecurrenceRule rule = rules.get_Item(i);
            DateCollection collection = rule.collectOccurrences(getStartDateTime().Clone(), rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
            for (int j = 0; j < collection.size(); ++j) {
                if (!result.containsItem(collection.get_Item(j).Clone())) {
                    result.addItem(collection.get_Item(j).Clone());
                }
                if (rules.size() == 1 && isSimpleRecurrence() && result.size() == nNextOccurrences) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * <p>Parses dates from the given date line.</p>
     * 
     *  The date line string followed after ':'
     *  by one or more comma-separated dates e.g.
     *  ".:13890915,19970601" or
     *  ".;VALUE=DATE:19970304"
     */
    private static DateCollection parseDates(String dateString) {
        DateCollection dates = new DateCollection();
        if (!"".equals(dateString)) {
            String dateTail = StringHelper.substring(dateString, StringHelper.indexOf(dateString, ":") + 1);
            String[] dateStr = StringHelper.split(dateTail, ',');
            for (int i = 0; i < dateStr.length; ++i) {
                dates.addItem(DateStringUtils.parseDate(dateStr[i]).Clone());
            }
        }
        return dates;
    }

    private String formatRules(String keyWord, RecurrenceRuleCollection value) {
        String icalRule = "";
        if (value.size() != 0) {
            for (int j = 0; j < value.size(); ++j) {
                RecurrenceRule rule = value.get_Item(j);
                icalRule = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{icalRule, keyWord, rule.toRuleString()});
            }
        }
        return icalRule;
    }

    private String formatDates(String keyWord, DateCollection date) {
        if (date.size() > 0) {
            String icalDate = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{keyWord, ":"});
            for (int i = 0; i < date.size(); i++) {
                String separator = i + 1 == date.size() ? "" : ",";
                icalDate = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{icalDate, date.get_Item(i).Clone(), separator});
            }
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{icalDate});
        }
        return "";
    }

    private String formatStartLine() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getStartDateTime().Clone()});
    }

    private boolean isSimpleRecurrence() {
        return (getExRules() == null || getExRules().size() == 0) && (getRDates() == null || getRDates().size() == 0) && (getExDates() == null || getExDates().size() == 0) && (overrides == null || overrides.size() == 0);
    }

    private DateCollection limitOccurrences(DateCollection value, int limit) {
        value.sort();
        if (value.size() <= limit) {
            return value;
        }
        DateCollection result = new DateCollection();
        for (int i = 0; i < limit; i++) {
            result.addItem(value.get_Item(i).Clone());
        }
        return result;
    }

    private static final DateTime maxDate = new DateTime(9000, 12, 31);
    static final DateTime rangeLimit = new DateTime(2004, 12, 31, 23, 59, 59);
    public boolean equals(CalendarRecurrence other) {
        if (ObjectComparer.isSame(null, other)) {
            return false;
        }
        if (ObjectComparer.isSame(this, other)) {
            return true;
        }
        return ObjectComparer.areEqual(other.getRDates(), getRDates()) && ObjectComparer.areEqual(other.getExDates(), getExDates()) && ObjectComparer.areEqual(other.getRRules(), getRRules()) && ObjectComparer.areEqual(other.getExRules(), getExRules()) && other.getStartDateTime().equals(getStartDateTime().Clone()) && other.getEndDateTime().equals(getEndDateTime().Clone());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.isSame(null, obj)) {
            return false;
        }
        if (ObjectComparer.isSame(this, obj)) {
            return true;
        }
        if (ObjectComparer.getType(obj) != TypeCast.classOf(CalendarRecurrence.class)) {
            return false;
        }
        return equals((CalendarRecurrence) obj);
    }

    @Override
    public int hashCode() {
        int result = getRDates().hashCode();
        result = (result * 397) ^ getExDates().hashCode();
        result = (result * 397) ^ getRRules().hashCode();
        result = (result * 397) ^ getExRules().hashCode();
        result = (result * 397) ^ getStartDateTime().hashCode();
        result = (result * 397) ^ getEndDateTime().hashCode();
        return result;
    }

    public static boolean op_Equality(CalendarRecurrence left, CalendarRecurrence right) {
        return ObjectComparer.areEqual(left, right);
    }

    public static boolean op_Inequality(CalendarRecurrence left, CalendarRecurrence right) {
        return !ObjectComparer.areEqual(left, right);
    }
}
