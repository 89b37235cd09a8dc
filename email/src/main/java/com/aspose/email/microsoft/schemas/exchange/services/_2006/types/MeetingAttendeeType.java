/*
 * Lists attendee roles for XML binding. Organizer is the only constant, and value() returns the
 * text "Organizer".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MeetingAttendeeType")
@XmlEnum
public enum MeetingAttendeeType {

    @XmlEnumValue("Organizer")
    ORGANIZER("Organizer");

    private final String value;

    MeetingAttendeeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
