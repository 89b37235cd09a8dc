/*
 * JAXB list wrapper with one CalendarPermission entry per element, in document order. There is no
 * setter, so callers fill the list through the live list the getter returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarPermissionsType", propOrder = {
        "calendarPermission"
})
public class ArrayOfCalendarPermissionsType {

    @XmlElement(name = "CalendarPermission")
    protected List<CalendarPermissionType> calendarPermission;

    public List<CalendarPermissionType> getCalendarPermission() {
        // The list is created once and kept, so the getter never returns null, and an empty list
        // writes no elements.
        if (calendarPermission == null) {
            calendarPermission = new ArrayList<CalendarPermissionType>();
        }
        return calendarPermission;
    }

}
