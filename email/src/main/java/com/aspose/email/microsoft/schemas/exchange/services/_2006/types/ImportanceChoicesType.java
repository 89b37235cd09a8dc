/*
 * Three importance levels, each written as its XmlEnumValue string, for example HIGH as "High".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ImportanceChoicesType")
@XmlEnum
public enum ImportanceChoicesType {

    @XmlEnumValue("Low")
    LOW("Low"),
    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("High")
    HIGH("High");

    private final String value;

    ImportanceChoicesType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
