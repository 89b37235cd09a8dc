/*
 * Provides the Business, Home and Other keys that PhysicalAddressDictionaryEntryType uses as its
 * required Key attribute, mapped by JAXB through each @XmlEnumValue string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressKeyType")
@XmlEnum
public enum PhysicalAddressKeyType {

    /**
     * Unlike PhysicalAddressIndexType, this type has no None constant.
     */
    @XmlEnumValue("Business")
    BUSINESS("Business"),
    @XmlEnumValue("Home")
    HOME("Home"),
    @XmlEnumValue("Other")
    OTHER("Other");

    private final String value;

    PhysicalAddressKeyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
