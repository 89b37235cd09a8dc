/*
 * JAXB enum with one constant, whose XML text AllOccurrences is kept in value and returned by
 * value().
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AffectedTaskOccurrencesType")
@XmlEnum
public enum AffectedTaskOccurrencesType {

    /**
     * XmlEnumValue sets the XML text, and the constructor copy is what value() returns.
     */
    @XmlEnumValue("AllOccurrences")
    ALL_OCCURRENCES("AllOccurrences");

    private final String value;

    AffectedTaskOccurrencesType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
