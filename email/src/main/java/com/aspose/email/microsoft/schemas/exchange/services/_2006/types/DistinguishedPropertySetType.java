/*
 * Enumerates the fixed property-set names that JAXB reads and writes for
 * DistinguishedPropertySetType. Each constant keeps its exact schema string, which value()
 * returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedPropertySetType")
@XmlEnum
public enum DistinguishedPropertySetType {

    @XmlEnumValue("Common")
    COMMON("Common"),
    @XmlEnumValue("InternetHeaders")
    INTERNET_HEADERS("InternetHeaders"),
    @XmlEnumValue("Meeting")
    MEETING("Meeting"),
    @XmlEnumValue("PublicStrings")
    PUBLIC_STRINGS("PublicStrings");

    private final String value;

    DistinguishedPropertySetType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
