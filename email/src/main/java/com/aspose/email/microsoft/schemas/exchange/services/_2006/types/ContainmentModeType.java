/*
 * Enumeration for the ContainmentMode attribute, FullString or Substring. JAXB converts between
 * these strings and the constants through XmlEnumValue, and value() returns the identical text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentModeType")
@XmlEnum
public enum ContainmentModeType {

    @XmlEnumValue("FullString")
    FULL_STRING("FullString"),
    @XmlEnumValue("Substring")
    SUBSTRING("Substring");

    private final String value;

    ContainmentModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
