/*
 * Binds the three flag states to their XML strings. XmlEnumValue controls marshalling, and value()
 * returns the same text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FlagStatusType")
@XmlEnum
public enum FlagStatusType {

    @XmlEnumValue("NotFlagged")
    NOT_FLAGGED("NotFlagged"),
    @XmlEnumValue("Flagged")
    FLAGGED("Flagged"),
    @XmlEnumValue("Complete")
    COMPLETE("Complete");

    private final String value;

    FlagStatusType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
