package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a freebusy query: the time range, the time zone and the calendars (or groups)
 * whose freebusy information is requested.
 */
public class FreebusyQuery
{
    private final DateTime timeMin = new DateTime();
    private final DateTime timeMax = new DateTime();
    private String timeZone;
    private Integer groupExpansionMax;
    private Integer calendarExpansionMax;
    private final List<String> items = new List<String>();

    /**
     * Creates an empty freebusy query.
     */
    public FreebusyQuery()
    {
    }

    /**
     * Creates a freebusy query for the given time range.
     *
     * @param timeMin The start of the interval for the query.
     * @param timeMax The end of the interval for the query.
     */
    public FreebusyQuery(java.util.Date timeMin, java.util.Date timeMax)
    {
        setTimeMin(timeMin);
        setTimeMax(timeMax);
    }

    /**
     * Gets the start of the interval for the query.
     */
    public final java.util.Date getTimeMin()
    {
        return DateTime.toJava(getTimeMinDateTime());
    }

    /**
     * Sets the start of the interval for the query.
     */
    public final void setTimeMin(java.util.Date value)
    {
        DateTime.fromJava(value).CloneTo(timeMin);
    }

    /**
     * Gets the end of the interval for the query.
     */
    public final java.util.Date getTimeMax()
    {
        return DateTime.toJava(getTimeMaxDateTime());
    }

    /**
     * Sets the end of the interval for the query.
     */
    public final void setTimeMax(java.util.Date value)
    {
        DateTime.fromJava(value).CloneTo(timeMax);
    }

    DateTime getTimeMinDateTime()
    {
        return timeMin;
    }

    DateTime getStart()
    {
        return timeMin;
    }

    DateTime getStartTime()
    {
        return timeMin;
    }

    DateTime startTime()
    {
        return timeMin;
    }

    DateTime getTimeMaxDateTime()
    {
        return timeMax;
    }

    DateTime getEnd()
    {
        return timeMax;
    }

    DateTime getEndTime()
    {
        return timeMax;
    }

    DateTime endTime()
    {
        return timeMax;
    }

    /**
     * Gets the time zone used in the response; the default is UTC.
     */
    public final String getTimeZone()
    {
        return timeZone;
    }

    /**
     * Sets the time zone used in the response.
     */
    public final void setTimeZone(String value)
    {
        timeZone = value;
    }

    /**
     * Gets the maximal number of calendar identifiers provided for a single group.
     */
    public final Integer getGroupExpansionMax()
    {
        return groupExpansionMax;
    }

    /**
     * Sets the maximal number of calendar identifiers provided for a single group.
     */
    public final void setGroupExpansionMax(Integer value)
    {
        groupExpansionMax = value;
    }

    /**
     * Gets the maximal number of calendars for which freebusy information is provided.
     */
    public final Integer getCalendarExpansionMax()
    {
        return calendarExpansionMax;
    }

    /**
     * Sets the maximal number of calendars for which freebusy information is provided.
     */
    public final void setCalendarExpansionMax(Integer value)
    {
        calendarExpansionMax = value;
    }

    /**
     * Gets the identifiers of the calendars and/or groups to query.
     */
    public final List<String> getItems()
    {
        return items;
    }

    List<String> items()
    {
        return items;
    }

    List<String> getItemList()
    {
        return items;
    }

    List<String> getItemsInternal()
    {
        return items;
    }

    List<String> getItemIds()
    {
        return items;
    }
}
