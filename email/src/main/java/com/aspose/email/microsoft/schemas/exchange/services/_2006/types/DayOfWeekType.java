/*
 * Enumeration of day values for the DayOfWeekType schema type: the seven named days plus three
 * group values. JAXB maps each constant through its XmlEnumValue text, which value() also returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DayOfWeekType")
@XmlEnum
public enum DayOfWeekType {

    @XmlEnumValue("Sunday")
    SUNDAY("Sunday"),
    @XmlEnumValue("Monday")
    MONDAY("Monday"),
    @XmlEnumValue("Tuesday")
    TUESDAY("Tuesday"),
    @XmlEnumValue("Wednesday")
    WEDNESDAY("Wednesday"),
    @XmlEnumValue("Thursday")
    THURSDAY("Thursday"),
    @XmlEnumValue("Friday")
    FRIDAY("Friday"),
    @XmlEnumValue("Saturday")
    SATURDAY("Saturday"),
    /**
     * Day, Weekday and WeekendDay name groups rather than single days, so code that switches over
     * this enum needs cases beyond the seven named days.
     */
    @XmlEnumValue("Day")
    DAY("Day"),
    @XmlEnumValue("Weekday")
    WEEKDAY("Weekday"),
    @XmlEnumValue("WeekendDay")
    WEEKEND_DAY("WeekendDay");

    private final String value;

    DayOfWeekType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
