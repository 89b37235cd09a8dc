package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A time zone as the zone table parser fills it: the zone id and its schedules (one
 * ScheduleInfo per zone line, in the order read). RuleParser.parseRuleLine sets the id from a
 * zone line and appends the line's schedule.
 */
class ScheduledTimeZone
{
    private String id;
    private final List<ScheduleInfo> schedules = new List<ScheduleInfo>();

    String getId()
    {
        return id;
    }

    void setId(String value)
    {
        id = value;
    }

    List<ScheduleInfo> getSchedules()
    {
        return schedules;
    }
}
