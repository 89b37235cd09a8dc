package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RecurringDayTransitionType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurringDayTransitionType", propOrder = {
    "dayOfWeek",
    "occurrence"
})
public class RecurringDayTransitionType extends RecurringTimeTransitionType {

    @XmlElement(name = "DayOfWeek", required = true)
    protected DayOfWeekType dayOfWeek;
    // Primitive int, so an unset Occurrence is 0 and is still written when marshalled.
    @XmlElement(name = "Occurrence")
    protected int occurrence;

    public void setDayOfWeek(DayOfWeekType _value) {
        dayOfWeek = _value;
    }

    public void setOccurrence(int _value) {
        occurrence = _value;
    }

}
