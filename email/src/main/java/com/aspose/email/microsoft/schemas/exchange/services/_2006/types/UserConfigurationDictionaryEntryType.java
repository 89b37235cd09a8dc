package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an object in a user configuration dictionary.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryEntryType", propOrder = {
    "dictionaryKey",
    "dictionaryValue"
})
public class UserConfigurationDictionaryEntryType {

    // A null key is left out when marshalled, because only the value element is nillable.
    @XmlElement(name = "DictionaryKey", required = true)
    protected UserConfigurationDictionaryObjectType dictionaryKey;
    // Because the element is nillable, a null value is written as a DictionaryValue carrying
    // xsi:nil="true" rather than being left out. Such an element reads back as null.
    @XmlElement(name = "DictionaryValue", required = true, nillable = true)
    protected UserConfigurationDictionaryObjectType dictionaryValue;

    /**
     * Contains the dictionary key object.
     * 
     * @return
     *     possible object is
     *     {@link UserConfigurationDictionaryObject }
     *     
     */
    public UserConfigurationDictionaryObjectType getDictionaryKey() {
        return dictionaryKey;
    }

    /**
     * Sets the value of the dictionaryKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserConfigurationDictionaryObject }
     *     
     */
    public void setDictionaryKey(UserConfigurationDictionaryObjectType value) {
        this.dictionaryKey = value;
    }

    /**
     * Contains the dictionary value object.
     * 
     * @return
     *     possible object is
     *     {@link UserConfigurationDictionaryObject }
     *     
     */
    public UserConfigurationDictionaryObjectType getDictionaryValue() {
        return dictionaryValue;
    }

    /**
     * Sets the value of the dictionaryValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserConfigurationDictionaryObject }
     *     
     */
    public void setDictionaryValue(UserConfigurationDictionaryObjectType value) {
        this.dictionaryValue = value;
    }

}
