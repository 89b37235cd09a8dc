/*
 * Lists the kinds of value a user configuration dictionary object can hold, and maps each constant
 * to the exact text used in the XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UserConfigurationDictionaryObjectTypesType")
@XmlEnum
public enum UserConfigurationDictionaryObjectTypesType {

    /**
     * JAXB matches the XmlEnumValue text, not the Java name, so DATE_TIME reads and writes as
     * DateTime.
     */
    @XmlEnumValue("DateTime")
    DATE_TIME("DateTime"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("Byte")
    BYTE("Byte"),
    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("Integer32")
    INTEGER_32("Integer32"),
    @XmlEnumValue("UnsignedInteger32")
    UNSIGNED_INTEGER_32("UnsignedInteger32"),
    @XmlEnumValue("Integer64")
    INTEGER_64("Integer64"),
    @XmlEnumValue("UnsignedInteger64")
    UNSIGNED_INTEGER_64("UnsignedInteger64"),
    @XmlEnumValue("StringArray")
    STRING_ARRAY("StringArray"),
    @XmlEnumValue("ByteArray")
    BYTE_ARRAY("ByteArray");

    private final String value;

    UserConfigurationDictionaryObjectTypesType(String v) {
        value = v;
    }

    /**
     * Returns the string the constructor stored, which equals the XmlEnumValue of the same
     * constant.
     */
    public String value() {
        return value;
    }

}
