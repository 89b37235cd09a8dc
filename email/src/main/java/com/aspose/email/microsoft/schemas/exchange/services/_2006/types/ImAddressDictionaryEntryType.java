/*
 * Binds one dictionary entry, with the address as the element's text and the key as an attribute.
 * Both fields are set and read directly through plain accessors.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One dictionary entry. The address is the element text, and the required Key attribute names its
 * slot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImAddressDictionaryEntryType", propOrder = {
    "value"
})
public class ImAddressDictionaryEntryType {

    // XmlValue makes this string the element's text content, so this class can have no child
    // elements.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "Key", required = true)
    protected ImAddressKeyType key;

    public String getValue() {
        return value;
    }

    // The parameter has the same name as the field, so this.value is needed to assign the field
    // instead of the parameter.
    public void setValue(String value) {
        this.value = value;
    }

    public ImAddressKeyType getKey() {
        return key;
    }

    public void setKey(ImAddressKeyType value) {
        this.key = value;
    }
}
