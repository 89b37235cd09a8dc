/*
 * Names the two kinds of transition target, Group and Period, that TransitionTargetType puts in
 * its Kind attribute. value() returns the same text as the XML form.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransitionTargetKindType")
@XmlEnum
public enum TransitionTargetKindType {

    @XmlEnumValue("Group")
    GROUP("Group"),
    @XmlEnumValue("Period")
    PERIOD("Period");

    private final String value;

    TransitionTargetKindType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
