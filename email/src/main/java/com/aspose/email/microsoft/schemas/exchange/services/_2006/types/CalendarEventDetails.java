/*
 * Carries the descriptive fields of one calendar event for JAXB: three strings and five Boolean
 * flags, written in propOrder order. Each accessor only reads or stores its field, with no checks
 * and no derived values, so every field is null until it is set or unmarshalled.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The details of a calendar event that a detailed free/busy view carries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalendarEventDetails", propOrder = {
    "id",
    "subject",
    "location",
    "isMeeting",
    "isRecurring",
    "isException",
    "isReminderSet",
    "isPrivate"
})
public class CalendarEventDetails {

    // The XML element is named ID while the accessors are getID and setID. Under FIELD access JAXB
    // binds this field directly, so renaming the accessors does not change the XML.
    @XmlElement(name = "ID")
    protected String id;

    @XmlElement(name = "Subject")
    protected String subject;

    @XmlElement(name = "Location")
    protected String location;

    // The flags are Boolean wrappers that are null when the element is absent, which lets callers
    // tell unset from false. Unboxing a null flag throws NullPointerException.
    @XmlElement(name = "IsMeeting")
    protected Boolean isMeeting;

    @XmlElement(name = "IsRecurring")
    protected Boolean isRecurring;

    @XmlElement(name = "IsException")
    protected Boolean isException;

    @XmlElement(name = "IsReminderSet")
    protected Boolean isReminderSet;

    @XmlElement(name = "IsPrivate")
    protected Boolean isPrivate;

    public String getID() {
        return id;
    }

    public void setID(String value) {
        this.id = value;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    // These is-prefixed getters return Boolean rather than boolean, so they can return null.
    public Boolean isIsMeeting() {
        return isMeeting;
    }

    public void setIsMeeting(Boolean value) {
        this.isMeeting = value;
    }

    public Boolean isIsRecurring() {
        return isRecurring;
    }

    public void setIsRecurring(Boolean value) {
        this.isRecurring = value;
    }

    public Boolean isIsException() {
        return isException;
    }

    public void setIsException(Boolean value) {
        this.isException = value;
    }

    public Boolean isIsReminderSet() {
        return isReminderSet;
    }

    public void setIsReminderSet(Boolean value) {
        this.isReminderSet = value;
    }

    public Boolean isIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean value) {
        this.isPrivate = value;
    }

}
