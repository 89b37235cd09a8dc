/*
 * Enumeration of the two ContainmentComparison attribute values. JAXB converts between each
 * XmlEnumValue string and its constant, and value() returns the same string the constant was built
 * with.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentComparisonType")
@XmlEnum
public enum ContainmentComparisonType {

    @XmlEnumValue("Exact")
    EXACT("Exact"),
    @XmlEnumValue("IgnoreCaseAndNonSpacingCharacters")
    IGNORE_CASE_AND_NON_SPACING_CHARACTERS("IgnoreCaseAndNonSpacingCharacters");

    private final String value;

    ContainmentComparisonType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
