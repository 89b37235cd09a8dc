/*
 * Holds the ConfigurationName elements of a request, each kept as a JAXBElement whose value is a
 * list of strings. With XmlElementRef, each entry's element name travels inside its JAXBElement
 * wrapper rather than being fixed by the field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * The names of the service configurations a request asks for (each a list of names).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationType", propOrder = {
    "configurationName"
})
public class ArrayOfServiceConfigurationType {

    @XmlElementRef(name = "ConfigurationName", namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", type = JAXBElement.class)
    protected List<JAXBElement<java.util.List<String>>> configurationName;

    public List<JAXBElement<java.util.List<String>>> getConfigurationName() {
        // Created empty on first access, and the entries added to the returned list are the ones
        // marshalled.
        if (configurationName == null) {
            configurationName = new ArrayList<JAXBElement<java.util.List<String>>>();
        }
        return this.configurationName;
    }

}
