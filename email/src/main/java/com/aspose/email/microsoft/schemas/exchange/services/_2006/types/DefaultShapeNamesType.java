/*
 * Enumeration of three shape names: AllProperties, Default and IdOnly. JAXB converts them to and
 * from XML through XmlEnumValue, and value() returns the same string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DefaultShapeNamesType")
@XmlEnum
public enum DefaultShapeNamesType {

    @XmlEnumValue("AllProperties")
    ALL_PROPERTIES("AllProperties"),
    @XmlEnumValue("Default")
    DEFAULT("Default"),
    @XmlEnumValue("IdOnly")
    ID_ONLY("IdOnly");

    private final String value;

    DefaultShapeNamesType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
