/*
 * Binds the two ConflictResolutionType XML values to enum constants. JAXB writes AUTO_RESOLVE as
 * "AutoResolve" and ALWAYS_OVERWRITE as "AlwaysOverwrite".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConflictResolutionType")
@XmlEnum
public enum ConflictResolutionType {

    @XmlEnumValue("AlwaysOverwrite")
    ALWAYS_OVERWRITE("AlwaysOverwrite"),
    @XmlEnumValue("AutoResolve")
    AUTO_RESOLVE("AutoResolve");

    private final String value;

    ConflictResolutionType(String v) {
        value = v;
    }

    /**
     * Returns that exact schema text.
     */
    public String value() {
        return value;
    }

}
