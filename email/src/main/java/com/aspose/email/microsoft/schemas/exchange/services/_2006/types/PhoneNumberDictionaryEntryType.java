package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for PhoneNumberDictionaryEntryType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumberDictionaryEntryType", propOrder = {
    "value"
})
public class PhoneNumberDictionaryEntryType {

    // @XmlValue maps the element's text content, such as the number itself, to this field.
    @XmlValue
    protected String value;
    // The required XML attribute is named Key. getKey and setKey read and write this field.
    @XmlAttribute(name = "Key", required = true)
    protected PhoneNumberKeyType entryKey;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the key property.
     *
     * @return possible object is {@link PhoneNumberKey }
     */
    public PhoneNumberKeyType getKey() {
        return entryKey;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value allowed object is {@link PhoneNumberKey }
     */
    public void setKey(PhoneNumberKeyType value) {
        this.entryKey = value;
    }

}
