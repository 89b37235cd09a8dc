package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a user configuration.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationType", propOrder = {
    "userConfigurationName",
    "itemId",
    "dictionary",
    "xmlData",
    "binaryData"
})
public class UserConfigurationType {

    // propOrder writes the elements in this field order: name, ItemId, Dictionary, XmlData,
    // BinaryData. Only the name is required, and the others are left out of the output while null.
    @XmlElement(name = "UserConfigurationName", required = true)
    protected UserConfigurationNameType userConfigurationName;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "Dictionary")
    protected UserConfigurationDictionaryType dictionary;
    // JAXB maps byte[] to base64 binary, so these fields hold the decoded bytes. For example, four
    // base64 characters of XmlData text become a 3-byte array.
    @XmlElement(name = "XmlData")
    protected byte[] xmlData;
    @XmlElement(name = "BinaryData")
    protected byte[] binaryData;

    /**
     * Gets the value of the userConfigurationName property.
     * 
     * @return
     *     possible object is
     *     {@link UserConfigurationName }
     *     
     */
    public UserConfigurationNameType getUserConfigurationName() {
        return userConfigurationName;
    }

    /**
     * Sets the value of the userConfigurationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserConfigurationName }
     *     
     */
    public void setUserConfigurationName(UserConfigurationNameType value) {
        this.userConfigurationName = value;
    }

    /**
     * Gets the value of the itemId property.
     * 
     * @return
     *     possible object is
     *     {@link ItemId }
     *     
     */
    public ItemIdType getItemId() {
        return itemId;
    }

    /**
     * Sets the value of the itemId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemId }
     *     
     */
    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    /**
     * Gets the value of the dictionary property.
     * 
     * @return
     *     possible object is
     *     {@link UserConfigurationDictionary }
     *     
     */
    public UserConfigurationDictionaryType getDictionary() {
        return dictionary;
    }

    /**
     * Sets the value of the dictionary property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserConfigurationDictionary }
     *     
     */
    public void setDictionary(UserConfigurationDictionaryType value) {
        this.dictionary = value;
    }

    /**
     * Gets the value of the xmlData property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getXmlData() {
        return xmlData;
    }

    /**
     * Sets the value of the xmlData property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setXmlData(byte[] value) {
        // The cast changes nothing. The caller's array is stored without copying, so later writes
        // to it show through getXmlData.
        this.xmlData = (value);
    }

    /**
     * Gets the value of the binaryData property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getBinaryData() {
        return binaryData;
    }

    /**
     * Sets the value of the binaryData property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setBinaryData(byte[] value) {
        // As in setXmlData, the array reference is kept, not copied.
        this.binaryData = (value);
    }

}
