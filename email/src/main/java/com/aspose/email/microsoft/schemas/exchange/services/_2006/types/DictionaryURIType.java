/*
 * Enumeration of dictionary-style field identifiers, each a colon-separated string such as
 * contacts:EmailAddress. JAXB maps each constant to that exact string through XmlEnumValue, and
 * value() returns it unchanged.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DictionaryURIType")
@XmlEnum
public enum DictionaryURIType {

    @XmlEnumValue("contacts:EmailAddress")
    CONTACTS_EMAIL_ADDRESS("contacts:EmailAddress"),
    @XmlEnumValue("contacts:ImAddress")
    CONTACTS_IM_ADDRESS("contacts:ImAddress"),
    @XmlEnumValue("contacts:PhoneNumber")
    CONTACTS_PHONE_NUMBER("contacts:PhoneNumber"),
    /**
     * Multi-part paths keep every segment: contacts:PhysicalAddress:City becomes
     * CONTACTS_PHYSICAL_ADDRESS_CITY, with each colon and each camel-case boundary turned into an
     * underscore in the constant name.
     */
    @XmlEnumValue("contacts:PhysicalAddress:City")
    CONTACTS_PHYSICAL_ADDRESS_CITY("contacts:PhysicalAddress:City"),
    @XmlEnumValue("contacts:PhysicalAddress:CountryOrRegion")
    CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION("contacts:PhysicalAddress:CountryOrRegion"),
    @XmlEnumValue("contacts:PhysicalAddress:PostalCode")
    CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE("contacts:PhysicalAddress:PostalCode"),
    @XmlEnumValue("contacts:PhysicalAddress:State")
    CONTACTS_PHYSICAL_ADDRESS_STATE("contacts:PhysicalAddress:State"),
    @XmlEnumValue("contacts:PhysicalAddress:Street")
    CONTACTS_PHYSICAL_ADDRESS_STREET("contacts:PhysicalAddress:Street"),
    /**
     * The only entry not prefixed with contacts:, so code that filters on that prefix skips it.
     */
    @XmlEnumValue("distributionlist:Members:Member")
    DISTRIBUTIONLIST_MEMBERS_MEMBER("distributionlist:Members:Member");

    private final String value;

    DictionaryURIType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
