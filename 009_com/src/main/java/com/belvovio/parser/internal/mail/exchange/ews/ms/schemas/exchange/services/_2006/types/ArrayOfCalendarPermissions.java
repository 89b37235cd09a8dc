package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of calendar permissions.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCalendarPermissionsType", propOrder = {
    "calendarPermissions"
})
public class ArrayOfCalendarPermissions {

    // Holds one entry per CalendarPermission element, in the order they appear.
    @XmlElement(name = "CalendarPermission")
    protected List<CalendarPermission> calendarPermissions;

    /**
     * Gets the value of the calendarPermissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the calendarPermission property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCalendarPermissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CalendarPermission }
     * 
     * 
     */
    public List<CalendarPermission> getCalendarPermissions() {
        // Creates and stores an empty list on first call, so no caller gets null. An empty list
        // marshals to no CalendarPermission elements.
        if (calendarPermissions == null) {
            calendarPermissions = new ArrayList<>();
        }
        return calendarPermissions;
    }
}
