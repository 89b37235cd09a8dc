package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class RecurringDayTransition extends RecurringTimeTransition {

    @XmlElement(name = "DayOfWeek", required = true)
    protected DayOfWeek dayOfWeek;
    // Primitive int, so an unset Occurrence is 0 and is still written when marshalled.
    @XmlElement(name = "Occurrence")
    protected int occurrence;

    public void setDayOfWeek(DayOfWeek _value) {
        dayOfWeek = _value;
    }

    public void setOccurrence(int _value) {
        occurrence = _value;
    }

}
