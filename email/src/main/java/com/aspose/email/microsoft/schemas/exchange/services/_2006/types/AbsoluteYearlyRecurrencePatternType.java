package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AbsoluteYearlyRecurrencePatternType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbsoluteYearlyRecurrencePatternType", propOrder = { "dayOfMonth", "month" })
public class AbsoluteYearlyRecurrencePatternType extends RecurrencePatternBaseType {

    // This is a primitive int, so an unset day reads as 0 and is still written when marshalling.
    // No range check against the month is made.
    @XmlElement(name = "DayOfMonth")
    protected int dayOfMonth;
    // The schema requires this element, but setMonth accepts null unchecked.
    @XmlElement(name = "Month", required = true)
    protected MonthNamesType month;

    /**
     * Gets the value of the dayOfMonth property.
     * 
     */
    public int getDayOfMonth() {
        return this.dayOfMonth;
    }

    /**
     * Sets the value of the dayOfMonth property.
     * 
     */
    public void setDayOfMonth(int value) {
    	this.dayOfMonth = value;
    }

    /**
     * Gets the value of the month property.
     * 
     * @return
     *     possible object is
     *     {@link Month }
     *     
     */
    public MonthNamesType getMonth() {
        return this.month;
    }

    /**
     * Sets the value of the month property.
     * 
     * @param value
     *     allowed object is
     *     {@link Month }
     *     
     */
    public void setMonth(MonthNamesType value) {
    	this.month = value;
    }
}
