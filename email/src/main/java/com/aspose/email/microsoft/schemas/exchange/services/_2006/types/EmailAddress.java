/*
 * Plain JAXB bean with three optional string elements, written in the order Name, Address,
 * RoutingType as fixed by propOrder. Each field is read and written through its own getter and
 * setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A mailbox address of the availability service: name, address and routing type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddress", propOrder = {
    "name",
    "address",
    "routingType"
})
public class EmailAddress {

    @XmlElement(name = "Name")
    protected String name;

    // Stored exactly as given, with no syntax check; null leaves the Address element out when
    // marshalling.
    @XmlElement(name = "Address")
    protected String address;

    // A free string rather than an enum, so any routing type passes through unchanged.
    @XmlElement(name = "RoutingType")
    protected String routingType;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getRoutingType() {
        return routingType;
    }

    public void setRoutingType(String value) {
        this.routingType = value;
    }

}
