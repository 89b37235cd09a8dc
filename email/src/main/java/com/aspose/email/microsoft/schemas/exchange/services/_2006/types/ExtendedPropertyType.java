package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExtendedPropertyType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtendedPropertyType", propOrder = { "extendedFieldUri", "value", "values" })
public class ExtendedPropertyType {

    // The schema requires this element, but setExtendedFieldUri accepts null unchecked.
    @XmlElement(name = "ExtendedFieldURI", required = true)
    protected PathToExtendedFieldType extendedFieldUri;
    @XmlElement(name = "Value")
    protected String value;
    @XmlElement(name = "Values")
    protected NonEmptyArrayOfPropertyValuesType values;

    /**
     * Gets the value of the extendedFieldUri property.
     * 
     * @return
     *     possible object is
     *     {@link ExtendedFieldUri }
     *     
     */
    public PathToExtendedFieldType getExtendedFieldUri() {
        return this.extendedFieldUri;
    }

    /**
     * Sets the value of the extendedFieldUri property.
     * 
     * @param value
     *     allowed object is
     *     {@link ExtendedFieldUri }
     *     
     */
    public void setExtendedFieldUri(PathToExtendedFieldType value) {
    	this.extendedFieldUri = value;
    }

    /**
     * Gets the value of the item property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     {@link PropertyValues }
     *     
     */
    public Object getItem() {
        // Value and Values are alternatives. A non-null single value wins, otherwise Values is
        // returned, which may also be null. Example: value "5" with Values also set returns "5".
        return this.value == null ? this.values : this.value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
    	this.value = value;
    }

    // This has the same effect as setValue, since both write the single string field.
    public void setRawValue(String value) {
    	this.value = value;
	}
    
    // Setting Values does not clear value, so getItem keeps returning value until value is set to
    // null.
    public void setValues(NonEmptyArrayOfPropertyValuesType value) {
    	this.values = value;
    }    

    public PathToExtendedFieldType getExtendedFieldURI() {
        return extendedFieldUri;
    }

    public void setExtendedFieldURI(PathToExtendedFieldType value) {
        this.extendedFieldUri = value;
    }

    // The property carries either one value or a list of values.
    public void setItem(String value) {
        this.value = value;
        this.values = null;
    }

    public void setItem(NonEmptyArrayOfPropertyValuesType value) {
        this.values = value;
        this.value = null;
    }

    public String getValue() {
        return value;
    }

    public NonEmptyArrayOfPropertyValuesType getValues() {
        return values;
    }

}
