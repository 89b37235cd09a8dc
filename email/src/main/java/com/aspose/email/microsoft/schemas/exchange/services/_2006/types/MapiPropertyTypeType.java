/*
 * Names the MAPI property value types that can appear in XML. value() gives the exact text, and
 * JAXB maps text to constants through the enum value annotations, since no lookup method is
 * defined here.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MapiPropertyTypeType")
@XmlEnum
public enum MapiPropertyTypeType {

    /**
     * Every type except Boolean, Error and Null is followed by its Array variant. Each constant
     * name is its text in upper case with underscores, so ApplicationTimeArray becomes
     * APPLICATION_TIME_ARRAY.
     */
    @XmlEnumValue("ApplicationTime")
    APPLICATION_TIME("ApplicationTime"),
    @XmlEnumValue("ApplicationTimeArray")
    APPLICATION_TIME_ARRAY("ApplicationTimeArray"),
    @XmlEnumValue("Binary")
    BINARY("Binary"),
    @XmlEnumValue("BinaryArray")
    BINARY_ARRAY("BinaryArray"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("CLSID")
    CLSID("CLSID"),
    @XmlEnumValue("CLSIDArray")
    CLSID_ARRAY("CLSIDArray"),
    @XmlEnumValue("Currency")
    CURRENCY("Currency"),
    @XmlEnumValue("CurrencyArray")
    CURRENCY_ARRAY("CurrencyArray"),
    @XmlEnumValue("Double")
    DOUBLE("Double"),
    @XmlEnumValue("DoubleArray")
    DOUBLE_ARRAY("DoubleArray"),
    @XmlEnumValue("Error")
    ERROR("Error"),
    @XmlEnumValue("Float")
    FLOAT("Float"),
    @XmlEnumValue("FloatArray")
    FLOAT_ARRAY("FloatArray"),
    @XmlEnumValue("Integer")
    INTEGER("Integer"),
    @XmlEnumValue("IntegerArray")
    INTEGER_ARRAY("IntegerArray"),
    @XmlEnumValue("Long")
    LONG("Long"),
    @XmlEnumValue("LongArray")
    LONG_ARRAY("LongArray"),
    @XmlEnumValue("Null")
    NULL("Null"),
    @XmlEnumValue("Object")
    OBJECT("Object"),
    @XmlEnumValue("ObjectArray")
    OBJECT_ARRAY("ObjectArray"),
    @XmlEnumValue("Short")
    SHORT("Short"),
    @XmlEnumValue("ShortArray")
    SHORT_ARRAY("ShortArray"),
    @XmlEnumValue("SystemTime")
    SYSTEM_TIME("SystemTime"),
    @XmlEnumValue("SystemTimeArray")
    SYSTEM_TIME_ARRAY("SystemTimeArray"),
    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("StringArray")
    STRING_ARRAY("StringArray");

    /**
     * Holds the exact, case-sensitive XML text, so CLSID only matches when written in capitals.
     */
    private final String value;

    MapiPropertyTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
