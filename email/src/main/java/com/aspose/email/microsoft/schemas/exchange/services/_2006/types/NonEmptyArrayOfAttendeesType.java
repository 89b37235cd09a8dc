package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Entries are added only through the list that getAttendees returns, since the class has no setter
 * or add method.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAttendeesType", propOrder =
        {
                "attendees"
        })
public class NonEmptyArrayOfAttendeesType {

    @XmlElement(name = "Attendee", required = true)
    protected List<AttendeeType> attendees;

    // This never returns null: the list is created on first call, and changes to it are changes to
    // this object.
    public List<AttendeeType> getAttendees() {
        if (attendees == null) {
            attendees = new ArrayList<>();
        }
        return this.attendees;
    }

    public java.util.List<AttendeeType> getAttendee() {
        if (attendees == null) {
            attendees = new java.util.ArrayList<AttendeeType>();
        }
        return attendees;
    }

}
