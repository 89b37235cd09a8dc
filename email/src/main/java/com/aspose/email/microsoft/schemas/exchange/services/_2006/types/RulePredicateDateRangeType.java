package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Class representing date range.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateDateRangeType", propOrder =
        {
                "startDateTime",
                "endDateTime"
        })
public class RulePredicateDateRangeType {

    // Both bounds are optional, so either can be null. The isSet methods below are the way to tell
    // an open-ended range from a closed one.
    @XmlElement(name = "StartDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDateTime;

    @XmlElement(name = "EndDateTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDateTime;

    /**
     * Gets the value of the startDateTime property.
     */
    public XMLGregorianCalendar getStartDateTime() {
        return startDateTime;
    }

    /**
     * Sets the value of the startDateTime property.
     */
    public void setStartDateTime(XMLGregorianCalendar value) {
        // Stores the caller's calendar object itself, so later changes to it show up here. Passing
        // null clears the start bound.
        this.startDateTime = value;
    }

    /**
     * Gets the value of the endDateTime property.
     */
    public XMLGregorianCalendar getEndDateTime() {
        return endDateTime;
    }

    /**
     * Sets the value of the endDateTime property.
     */
    public void setEndDateTime(XMLGregorianCalendar value) {
        this.endDateTime = value;
    }

    /**
     * Gets a value indicating whether this instance is set start date time.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetStartDateTime() {
        // The check is only for null. A start later than the end is not rejected.
        return (this.startDateTime != null);
    }

    /**
     * Gets a value indicating whether this instance is set end date time.
     *
     * @return true if set; otherwise, false.
     */
    public boolean isSetEndDateTime() {
        return (this.endDateTime != null);
    }

}
