package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a user configuration dictionary object.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserConfigurationDictionaryObjectType", propOrder = {
    "type",
    "value"
})
public class UserConfigurationDictionaryObjectType {

    // propOrder writes Type before the Value elements.
    @XmlElement(name = "Type", required = true)
    protected UserConfigurationDictionaryObjectTypesType type;
    // Each repeated Value element becomes one string, kept in document order. There is no setter,
    // so the list changes only through getValue.
    @XmlElement(name = "Value", required = true)
    protected List<String> value;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link DictionaryObjectType }
     *     
     */
    public UserConfigurationDictionaryObjectTypesType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link DictionaryObjectType }
     *     
     */
    public void setType(UserConfigurationDictionaryObjectTypesType value) {
        this.type = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the value property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValue().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getValue() {
        // Never returns null. The first call creates an empty list and keeps it, so later callers
        // and JAXB share that one instance. An empty list marshals to no Value elements.
        if (value == null) {
            value = new ArrayList<String>();
        }
        return this.value;
    }

}
