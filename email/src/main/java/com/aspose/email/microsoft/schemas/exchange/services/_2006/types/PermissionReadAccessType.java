/*
 * Gives the two values, FullDetails and None, that the optional ReadItems element of
 * PermissionType can carry, mapped by JAXB through each @XmlEnumValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionReadAccessType")
@XmlEnum
public enum PermissionReadAccessType {

    @XmlEnumValue("FullDetails")
    FULL_DETAILS("FullDetails"),
    @XmlEnumValue("None")
    NONE("None");

    private final String value;

    PermissionReadAccessType(String v) {
        value = v;
    }

    /**
     * FULL_DETAILS yields FullDetails here, not the constant name.
     */
    public String value() {
        return value;
    }

}
