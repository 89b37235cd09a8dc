/*
 * Maps three response code strings to enum constants for JAXB, so each constant reads and writes
 * as the exact string in its XmlEnumValue, and value() hands back that same string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseCodeType")
@XmlEnum
public enum ResponseCodeType {

    @XmlEnumValue("ErrorAffectedTaskOccurrencesRequired")
    ERROR_AFFECTED_TASK_OCCURRENCES_REQUIRED("ErrorAffectedTaskOccurrencesRequired"),
    @XmlEnumValue("ErrorInternalServerTransientError")
    ERROR_INTERNAL_SERVER_TRANSIENT_ERROR("ErrorInternalServerTransientError"),
    @XmlEnumValue("NoError")
    NO_ERROR("NoError");

    private final String value;

    ResponseCodeType(String v) {
        value = v;
    }

    /**
     * Returns the wire string; for example, NO_ERROR gives "NoError".
     */
    public String value() {
        return value;
    }

}
