package com.aspose.email;

import com.aspose.email.private_.collections.ListUtil;
import com.aspose.email.system.DateTime;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;

import java.util.Collections;
import java.util.Date;

public class RecurrencePattern {
    private DateCollection rDates = null;
    private DateCollection exDates = null;
    private RecurrenceRuleCollection rRules = null;
    private RecurrenceRuleCollection exRules = null;

    private DateTime startDate = DateTime.MinValue.copy();
    private DateTime endDate = DateTime.MinValue.copy();

    //Upper bound for open-ended occurrence generation: 31-Dec-9000
    private static DateTime farFuture = new DateTime(9000, 12, 31);

    /// <summary>
    /// <para>Upper bound of generated occurrences in evaluation mode.</para>
    /// <para>31.12.2004 23:59:59</para>
    /// </summary>
    private static DateTime evalLimit = new DateTime(2004, 12, 31, 23, 59, 59);

    /// <summary>
    /// Constructs empty recurrence pattern.
    /// </summary>
    public RecurrencePattern() {
    }

    /// <summary>
    /// Constructs recurrence pattern from iCalendar.
    /// </summary>
    /// <param name="iCalendar">iCalendar payload</param>
    public RecurrencePattern(String iCalendar) {
        this();

        String recurrPatt = iCalendar.replace("\r\n ", "").replace("\n ", "").replace(" ", "").replace("\r\n", "\n");

        String recurrPattUpper = recurrPatt.toUpperCase();

        //extract rrule/s
        for (String str : StringHelper.split(recurrPattUpper, '\n')) {
            if (str.startsWith("RRULE"))
                getRRules().add(RecurrenceRule.parse(str));
        }
        for (String ruleLine : StringHelper.split(recurrPattUpper, '\n')) {
            if (ruleLine.startsWith("EXRULE"))
                getExRules().add(RecurrenceRule.parse(ruleLine));
        }
        String startDateLine = BufferChunk.parser.getDtStart(recurrPattUpper);
        if ((getRRules().size() != 0 || getExRules().size() != 0) && "".equals(startDateLine)) {
            throw new RuntimeException("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
        }

        if ("".equals(startDateLine)) {
            throw new RuntimeException("The rule part DTSTART is not defined.");
        }
        assignStartDate(BufferChunk.parser.parseDate(BufferChunk.parser.getDtStart(recurrPattUpper)).copy());
        if (!"".equals(BufferChunk.parser.getDtEnd(recurrPattUpper))) {
            assignEndDate(BufferChunk.parser.parseDate(BufferChunk.parser.getDtEnd(recurrPattUpper)).copy());
        }

        this.exDates = parseDates(BufferChunk.parser.extractLine(recurrPattUpper, "EXDATE"));
        this.rDates = parseDates(BufferChunk.parser.extractLine(recurrPattUpper, "RDATE"));
    }

    /// <summary>
    /// Generates occurrence list for recurrence pattern.
    /// </summary>
    /// <remarks>
    /// <para>The method generates distinct (without duplicated items) occurrences. Also
    /// <see cref="DateCollection"/> result contains all occurrences in ascending order.
    /// </para>
    /// </remarks>
    /// <returns>List of all occurrence dates.</returns>
    public DateCollection generateOccurrences() {
        return computeOccurrences(startDate.copy(), farFuture.copy());
    }

    /// <summary>
    /// Generates occurrence list between min (starting) and max date for recurrence pattern.
    /// </summary>
    /// <remarks>
    /// <para>The method generates distinct (without duplicated items) occurrences for
    /// explicitly specified period. Also <see cref="DateCollection"/> result
    /// contains all occurrences in ascending order.
    /// </para>
    /// </remarks>
    /// <returns>List of all occurrence dates.</returns>
    public DateCollection generateOccurrences(Date minDate, Date maxDate) {
        return computeOccurrences(DateTime.fromDate(minDate), DateTime.fromDate(maxDate));
    }

    private DateCollection computeOccurrences(DateTime minDate, DateTime maxDate) {
        if (DateTime.op_Equality(startDate, DateTime.MinValue)) {
            throw new RuntimeException("The rule part DTSTART is not defined and one of parts RRULE or EXRULE is defined.");
        }

        // In evaluation mode occurrences are limited to 31.12.2004 23:59:59
        if (License.isEval() && DateTime.op_GreaterThan(maxDate, evalLimit)) {
            maxDate = evalLimit.copy();
        }

        DateCollection includes = collectRuleDates(getRRules(), minDate.copy(), maxDate.copy());
        if (includes.size() == 0 &&
                DateTime.op_GreaterThanOrEqual(startDate, minDate) &&
                DateTime.op_LessThanOrEqual(startDate, maxDate)) {
            ListUtil.add(includes, startDate.copy());
        }

        DateCollection include = null;
        {
            DateCollection excludes = new DateCollection();

            for (int i = 0; i < getExRules().size(); i++) {
                excludes.addAll(getExRules().get(i).generateDates(startDate.copy(), minDate.copy(), maxDate.copy()));
            }

            // Apply the "EXRULE" by removing these dates from the date set
            // If there are duplicated values this dup should be ignored
            for (int i = 0; i < (excludes.size()); i++) {
                includes.remove(excludes.getDateTime(i).copy());
            }

            excludes.clear();

            //retrive additional dates
            for (int i = 0; i < getRDates().size(); i++) {
                if (!includes.contains(getRDates().getDateTime(i).copy())) {
                    ListUtil.add(includes, getRDates().getDateTime(i).copy());
                }
            }

            // Apply the "EXDATE" by removing these dates from the date set
            // If there are duplicated values or the in the list dates not included in the date
            // set will be ignored (no errors will be generated)
            for (int i = 0; i < getExDates().size(); i++) {
                if (!excludes.contains(getExDates().getDateTime(i).copy())) {
                    ListUtil.add(excludes, getExDates().getDateTime(i).copy());
                }
            }

            // have a list of excluded dates. Update the result collection
            for (int i = 0; i < (excludes.size()); i++) {
                includes.remove(excludes.getDateTime(i).copy());
            }

            include = includes;
        }

        Collections.sort(include);
        return include;
    }

    /// <summary>
    /// Constructs recurrence pattern from iCalendar.
    /// </summary>
    /// <param name="iCalendar">iCalendar payload.</param>
    public static RecurrencePattern fromiCalendar(String iCalendar) {
        return new RecurrencePattern(iCalendar);
    }

    /// <summary>
    /// Formats recurrence pattern to iCalendar.
    /// </summary>
    /// <returns>The iCalendar pattern.</returns>
    public String toiCalendar() {
        StringBuffer sb = new StringBuffer();

        sb.append(StringHelper.format("DTSTART:{0}\n", new Object[]{startDate.format("yyyyMMdd'T'HHmmss")}));
        sb.append(formatRules("RRULE", getRRules())).append(formatRules("EXRULE", getExRules()))
                .append(formatDates("RDATE", getRDates())).append(formatDates("EXDATE", getExDates()));

        String toReturn = sb.toString();


        if (toReturn.endsWith("\n")) {
            toReturn = toReturn.substring(0, 0 + ((toReturn.length() - 1) - 0));
        }

        return toReturn.replace("\n", "\r\n");
    }

    /// <summary>
    /// Gets the start date.
    /// </summary>
    /// <value>The start date.</value>
    public Date getStartDate() {
        return startDate.toDate();
    }

    private void assignStartDate(DateTime value) {
        value.copyTo(startDate);
    }

    public void setStartDate(Date value) {
        assignStartDate(DateTime.fromDate(value));
    }

    /// <summary>
    /// Gets the end date.
    /// </summary>
    /// <value>The end date.</value>
    public Date getEndDate() {
        return endDate.toDate();
    }

    private void assignEndDate(DateTime value) {
        value.copyTo(endDate);
    }

    public void setEndDate(Date value) {
        assignEndDate(DateTime.fromDate(value));
    }

    /// <summary>
    /// Gets additional recurrence rules.
    /// </summary>
    /// <value>The r rules.</value>
    public RecurrenceRuleCollection getRRules() {
        if (rRules == null) {
            rRules = new RecurrenceRuleCollection();
        }

        return rRules;
    }

    /// <summary>
    /// Gets the exclude recurrence rules.
    /// </summary>
    /// <value>The ex rules.</value>
    public RecurrenceRuleCollection getExRules() {
        if (exRules == null) {
            exRules = new RecurrenceRuleCollection();
        }
        return exRules;
    }


    /// <summary>
    /// Gets additional recurrence dates.
    /// </summary>
    /// <value>The date collection.</value>
    public DateCollection getRDates() {
        if (rDates == null) {
            rDates = new DateCollection();
        }

        return rDates;
    }

    /// <summary>
    /// Gets the exclude recurrence dates.
    /// </summary>
    /// <value>The ex dates.</value>
    public DateCollection getExDates() {
        if (exDates == null) {
            exDates = new DateCollection();
        }

        return exDates;
    }

    private DateCollection collectRuleDates(RecurrenceRuleCollection rules, DateTime minStartDate, DateTime maxEndDate) {
        DateCollection include = new DateCollection();
        //process each enum
        for (int i = 0; i < rules.size(); i++) {
            DateCollection inner = rules.get(i).generateDates(startDate.copy(), minStartDate.copy(), maxEndDate.copy());
            for (int j = 0; j < (inner.size()); j++) {
                if (!include.contains(inner.getDateTime(j).copy())) {
                    ListUtil.add(include, inner.getDateTime(j).copy());
                }
            }
        }
        //return
        return include;
    }

    private static DateCollection parseDates(String datesLine) {
        DateCollection toReturn = new DateCollection();
        if (!"".equals(datesLine)) {
            String dates = datesLine.substring(datesLine.indexOf(":") + 1);
            for (String date : StringHelper.split(dates, ',')) {
                ListUtil.add(toReturn, BufferChunk.parser.parseDate(date).copy());
            }
        }
        return toReturn;
    }

    private static String formatRules(String key, RecurrenceRuleCollection rules) {
        String result = "";
        int iCount = rules.size();

        if (iCount == 0) {
            return result;
        }

        for (int i = 0; i < iCount; i++) {
            result = StringHelper.format("{0}{1}:{2}\n", new Object[]{result, key, rules.get(i).toRuleString()});
        }

        return result;
    }

    private static String formatDates(String key, DateCollection dates) {
        if (dates.size() > 0) {
            String result = StringHelper.format("{0}{1}", new Object[]{key, ":"});
            for (int i = 0; i < dates.size(); i++) {
                result = StringHelper.format("{0}{1}{2}", new Object[]{result, dates.getDateTime(i).format("yyyyMMdd'T'HHmmss"), ((i + 1) == dates.size()) ? "" : ","});
            }
            return StringHelper.format("{0}\n", new Object[]{result});
        }

        return "";
    }

    /// <summary>
    /// Compares with another RecurrencePattern.
    /// </summary>
    /// <param name="pattern">RecurrencePattern object</param>
    /// <returns></returns>
    public boolean equals(RecurrencePattern pattern) {
        if (ObjectUtil.referenceEquals(null, pattern)) return false;
        if (ObjectUtil.referenceEquals(this, pattern)) return true;
        return ObjectUtil.equals(pattern.getRDates(), this.getRDates()) == true && ObjectUtil.equals(pattern.getExDates(), this.getExDates()) == true && ObjectUtil.equals(pattern.getRRules(), this.getRRules()) == true && ObjectUtil.equals(pattern.getExRules(), this.getExRules()) == true && pattern.startDate.equals(this.startDate.copy()) && pattern.endDate.equals(this.endDate.copy());
    }

    /// <summary>
    /// Compares with specified object.
    /// </summary>
    /// <param name="obj">Object object</param>
    /// <returns>bool result</returns>
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) return false;
        if (ObjectUtil.referenceEquals(this, obj)) return true;
        if (obj.getClass() != RecurrencePattern.class) return false;
        return equals((RecurrencePattern) obj);
    }

    /// <summary>
    /// Returns a value for a hash function.
    /// </summary>
    /// <returns></returns>
    public int hashCode() {
        int result = getRDates().hashCode();
        result = (result * 397) ^ getExDates().hashCode();
        result = (result * 397) ^ getRRules().hashCode();
        result = (result * 397) ^ getExRules().hashCode();
        result = (result * 397) ^ startDate.hashCode();
        result = (result * 397) ^ endDate.hashCode();
        return result;
    }


    /// <summary>
    /// Compares two RecurrencePattern objects specified by arguments.
    /// </summary>
    /// <param name="m1">RecurrencePattern object</param>
    /// <param name="m2">RecurrencePattern object</param>
    /// <returns></returns>
    public static boolean op_Equality(RecurrencePattern m1, RecurrencePattern m2) {
        return ObjectUtil.equals(m1, m2);
    }

    /// <summary>
    /// Compares two RecurrencePattern objects specified by arguments.
    /// </summary>
    /// <param name="m1">RecurrencePattern object</param>
    /// <param name="m2">RecurrencePattern object</param>
    /// <returns></returns>
    public static boolean op_Inequality(RecurrencePattern m1, RecurrencePattern m2) {
        return !ObjectUtil.equals(m1, m2);
    }
}
