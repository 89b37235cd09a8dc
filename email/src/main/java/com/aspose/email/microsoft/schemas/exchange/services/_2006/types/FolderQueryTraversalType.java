/*
 * Traversal enum with only one constant, so "Shallow" is the only value this binding can write.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FolderQueryTraversalType")
@XmlEnum
public enum FolderQueryTraversalType {

    @XmlEnumValue("Shallow")
    SHALLOW("Shallow");

    private final String value;

    FolderQueryTraversalType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
