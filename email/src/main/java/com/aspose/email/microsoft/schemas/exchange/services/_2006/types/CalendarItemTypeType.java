/*
 * Maps the four string values of the CalendarItemTypeType XML simple type to enum constants, so
 * JAXB can read and write the kind of a calendar item as a typed value.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarItemTypeType")
@XmlEnum
public enum CalendarItemTypeType {

    @XmlEnumValue("Single")
    SINGLE("Single"),
    @XmlEnumValue("Occurrence")
    OCCURRENCE("Occurrence"),
    @XmlEnumValue("Exception")
    EXCEPTION("Exception"),
    @XmlEnumValue("RecurringMaster")
    RECURRING_MASTER("RecurringMaster");

    private final String value;

    CalendarItemTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
