/*
 * Enumeration of the five permission levels a delegate can hold on a folder: Author, Custom,
 * Editor, None and Reviewer. JAXB maps each constant to its XmlEnumValue text, which value() also
 * returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DelegateFolderPermissionLevelType")
@XmlEnum
public enum DelegateFolderPermissionLevelType {

    @XmlEnumValue("Author")
    AUTHOR("Author"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer");

    private final String value;

    DelegateFolderPermissionLevelType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
