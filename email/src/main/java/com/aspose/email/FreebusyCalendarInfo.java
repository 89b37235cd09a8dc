package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Freebusy information about a calendar.
 */
public class FreebusyCalendarInfo
{
    private final List<ErrorDetails> errorDetailsList = new List<ErrorDetails>();
    private final List<Range> rangeList = new List<Range>();

    /**
     * Gets the errors of the calendar request.
     */
    public final List<ErrorDetails> getErrorDetailsList()
    {
        return errorDetailsList;
    }

    /**
     * Gets the busy time ranges of the calendar.
     */
    public final List<Range> getRangeList()
    {
        return rangeList;
    }

    private String calendarId;

    /**
     * Sets the identifier of the calendar.
     */
    final void setCalendarId(String value)
    {
        calendarId = value;
    }
}
