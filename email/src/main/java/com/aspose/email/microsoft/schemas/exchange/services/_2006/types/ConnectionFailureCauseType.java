/*
 * Binds the five ConnectionFailureCauseType XML values, from "None" through "Other", to enum
 * constants that JAXB converts to and from text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConnectionFailureCauseType")
@XmlEnum
public enum ConnectionFailureCauseType {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("UserBusy")
    USER_BUSY("UserBusy"),
    @XmlEnumValue("NoAnswer")
    NO_ANSWER("NoAnswer"),
    @XmlEnumValue("Unavailable")
    UNAVAILABLE("Unavailable"),
    @XmlEnumValue("Other")
    OTHER("Other");

    private final String value;

    ConnectionFailureCauseType(String v) {
        value = v;
    }

    /**
     * Returns the schema string, so USER_BUSY gives "UserBusy" and NO_ANSWER gives "NoAnswer".
     */
    public String value() {
        return value;
    }

}
