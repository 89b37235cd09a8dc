/*
 * Wraps one optional CalendarPermissions element that holds an ArrayOfCalendarPermissionsType.
 * Because JAXB uses field access, it fills the field on unmarshalling even though the class has
 * only a getter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarPermissionSetType", propOrder = {
        "calendarPermissions"
})
public class CalendarPermissionSetType {

    @XmlElement(name = "CalendarPermissions")
    protected ArrayOfCalendarPermissionsType calendarPermissions;

    // Returns null when the element was absent from the XML.
    public ArrayOfCalendarPermissionsType getCalendarPermissions() {
        return calendarPermissions;
    }

}
