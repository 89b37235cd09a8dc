/*
 * Pairs a mailbox's email address with that mailbox's attendee type in a meeting, mapped to XML by
 * JAXB through field access, with Email written before AttendeeType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailboxData", propOrder = {
        "email",
        "attendeeType"
})
public class MailboxData {
    // required = true marks both elements as mandatory in the schema JAXB derives, but the setters
    // accept null without any check.
    @XmlElement(name = "Email", required = true)
    protected EmailAddress email;
    @XmlElement(name = "AttendeeType", required = true)
    protected MeetingAttendeeType attendeeType;

    public EmailAddress getEmail() {
        return email;
    }

    public void setEmail(EmailAddress value) {
        this.email = value;
    }

    public void setAttendeeType(MeetingAttendeeType value) {
        this.attendeeType = value;
    }
}
