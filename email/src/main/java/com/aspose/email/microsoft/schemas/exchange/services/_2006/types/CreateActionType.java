/*
 * Enumeration with two choices, CreateNew and Update. JAXB converts between those strings and the
 * constants through XmlEnumValue, and value() returns the same text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CreateActionType")
@XmlEnum
public enum CreateActionType {

    @XmlEnumValue("CreateNew")
    CREATE_NEW("CreateNew"),
    @XmlEnumValue("Update")
    UPDATE("Update");

    private final String value;

    CreateActionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
