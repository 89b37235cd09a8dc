package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PhysicalAddressDictionaryEntryType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryEntryType", propOrder = {
    "street",
    "city",
    "state",
    "countryOrRegion",
    "postalCode"
})
public class PhysicalAddressDictionaryEntryType {

    // Every address part is optional and is null when its element is absent. When present, the
    // parts are written in propOrder: street, city, state, country or region, postal code.
    @XmlElement(name = "Street")
    protected String street;
    @XmlElement(name = "City")
    protected String city;
    @XmlElement(name = "State")
    protected String state;
    @XmlElement(name = "CountryOrRegion")
    protected String countryOrRegion;
    @XmlElement(name = "PostalCode")
    protected String postalCode;
    // Key is a required attribute; it identifies which address this entry holds within the
    // dictionary.
    @XmlAttribute(name = "Key", required = true)
    protected PhysicalAddressKeyType entryKey;

    /**
     * Gets the value of the street property.
     *
     * @return possible object is {@link String }
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the value of the street property.
     *
     * @param value allowed object is {@link String }
     */
    public void setStreet(String value) {
        this.street = value;
    }

    /**
     * Gets the value of the city property.
     *
     * @return possible object is {@link String }
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets the value of the city property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCity(String value) {
        this.city = value;
    }

    /**
     * Gets the value of the state property.
     *
     * @return possible object is {@link String }
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     *
     * @param value allowed object is {@link String }
     */
    public void setState(String value) {
        this.state = value;
    }

    // Maps to the CountryOrRegion element; null when that element is absent.
    public String getCountryOrRegion() {
        return countryOrRegion;
    }

    public void setCountryOrRegion(String countryOrRegion) {
        this.countryOrRegion = countryOrRegion;
    }

    /**
     * Gets the value of the postalCode property.
     *
     * @return possible object is {@link String }
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets the value of the postalCode property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPostalCode(String value) {
        this.postalCode = value;
    }

    /**
     * Gets the value of the key property.
     *
     * @return possible object is {@link PhysicalAddressKey }
     */
    public PhysicalAddressKeyType getKey() {
        return entryKey;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value allowed object is {@link PhysicalAddressKey }
     */
    public void setKey(PhysicalAddressKeyType value) {
        this.entryKey = value;
    }

}
