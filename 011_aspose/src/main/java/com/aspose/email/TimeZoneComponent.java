package com.aspose.email;

/// Base calendar component for time zone definitions.
/// 
abstract class TimeZoneComponent extends CalendarComponent implements Comparable {
    /// Gets the offset to be used after this transition.
    /// 
    public final TzOffsetToProperty getTzOffsetTo() {
        return (TzOffsetToProperty) getProperty("TZOFFSETTO");
    }

    TimeZoneComponent(String name) {
        super(name);
    }

    TimeZoneComponent(String name, PropertyList2 properties) {
        super(name, properties);
    }

    /// Compares the current instance with another object of the same type and returns an integer that indicates whether the current instance precedes, follows, or occurs in the same position in the sort order as the other object.
    /// 
    public int compareTo(Object obj) {
        TimeZoneComponent other = (TimeZoneComponent) obj;
        DtStartProperty thisDtStart = (DtStartProperty) getProperty("DTSTART");
        DtStartProperty otherDtStart = (DtStartProperty) other.getProperty("DTSTART");
        return thisDtStart.getDateValue().getDateTime().compareTo(otherDtStart.getDateValue().getDateTime().copy());
    }
}
