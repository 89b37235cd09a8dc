/*
 * Maps the three XML string values of this simple type to enum constants. Each constant keeps its
 * XML spelling, and value() returns that same string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarItemCreateOrDeleteOperationType")
@XmlEnum
public enum CalendarItemCreateOrDeleteOperationType {

    @XmlEnumValue("SendOnlyToAll")
    SEND_ONLY_TO_ALL("SendOnlyToAll"),
    @XmlEnumValue("SendToAllAndSaveCopy")
    SEND_TO_ALL_AND_SAVE_COPY("SendToAllAndSaveCopy"),
    @XmlEnumValue("SendToNone")
    SEND_TO_NONE("SendToNone");

    private final String value;

    CalendarItemCreateOrDeleteOperationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
