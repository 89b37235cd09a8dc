/*
 * Binds the schema strings All, None and Owned to Java constants, so JAXB converts between them
 * when reading or writing XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionActionType")
@XmlEnum
public enum PermissionActionType {

    @XmlEnumValue("All")
    ALL("All"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Owned")
    OWNED("Owned");

    private final String value;

    PermissionActionType(String v) {
        value = v;
    }

    /**
     * Returns the XML form, which differs from name() in case: ALL gives All.
     */
    public String value() {
        return value;
    }

}
