package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One email address entry. The address is the element text and Key selects the slot; Name and
 * RoutingType are optional attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddressDictionaryEntryType", propOrder = {
    "value"
})
public class EmailAddressDictionaryEntryType {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "Key", required = true)
    protected EmailAddressKeyType key;
    // Name and RoutingType have getters only. When unset they are null and are left out on
    // writing.
    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "RoutingType")
    protected String routingType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public EmailAddressKeyType getKey() {
        return key;
    }

    public void setKey(EmailAddressKeyType value) {
        this.key = value;
    }

    public String getName() {
        return name;
    }

    public String getRoutingType() {
        return routingType;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setRoutingType(String value) {
        this.routingType = value;
    }

}
