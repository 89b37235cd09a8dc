/*
 * Maps the twelve month names of the XML schema to enum constants. JAXB reads and writes each
 * constant through its XmlEnumValue string, and the constructor stores the same string so that
 * value() can hand it to Java code.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MonthNamesType")
@XmlEnum
public enum MonthNamesType {

    @XmlEnumValue("January")
    JANUARY("January"),
    @XmlEnumValue("February")
    FEBRUARY("February"),
    @XmlEnumValue("March")
    MARCH("March"),
    @XmlEnumValue("April")
    APRIL("April"),
    @XmlEnumValue("May")
    MAY("May"),
    @XmlEnumValue("June")
    JUNE("June"),
    @XmlEnumValue("July")
    JULY("July"),
    @XmlEnumValue("August")
    AUGUST("August"),
    @XmlEnumValue("September")
    SEPTEMBER("September"),
    @XmlEnumValue("October")
    OCTOBER("October"),
    @XmlEnumValue("November")
    NOVEMBER("November"),
    @XmlEnumValue("December")
    DECEMBER("December");

    private final String value;

    MonthNamesType(String v) {
        value = v;
    }

    /**
     * Returns the stored schema string, for example "May" for MAY, not the constant name.
     */
    public String value() {
        return value;
    }

}
