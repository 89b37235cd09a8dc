/*
 * Binds the four values of CalendarPermissionReadAccessType to enum constants that JAXB converts
 * to and from their XML text. CalendarPermissionType uses this type for its ReadItems element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarPermissionReadAccessType")
@XmlEnum
public enum CalendarPermissionReadAccessType {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("TimeOnly")
    TIME_ONLY("TimeOnly"),
    @XmlEnumValue("TimeAndSubjectAndLocation")
    TIME_AND_SUBJECT_AND_LOCATION("TimeAndSubjectAndLocation"),
    @XmlEnumValue("FullDetails")
    FULL_DETAILS("FullDetails");

    private final String value;

    CalendarPermissionReadAccessType(String v) {
        value = v;
    }

    /**
     * Returns the schema string, for example "FullDetails" for FULL_DETAILS.
     */
    public String value() {
        return value;
    }

}
