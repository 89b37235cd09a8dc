/*
 * Enumeration of the ordinal positions First, Second, Third, Fourth and Last. JAXB maps each
 * constant to its XmlEnumValue string, and value() returns that same string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DayOfWeekIndexType")
@XmlEnum
public enum DayOfWeekIndexType {

    @XmlEnumValue("First")
    FIRST("First"),
    @XmlEnumValue("Second")
    SECOND("Second"),
    @XmlEnumValue("Third")
    THIRD("Third"),
    @XmlEnumValue("Fourth")
    FOURTH("Fourth"),
    @XmlEnumValue("Last")
    LAST("Last");

    private final String value;

    DayOfWeekIndexType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
