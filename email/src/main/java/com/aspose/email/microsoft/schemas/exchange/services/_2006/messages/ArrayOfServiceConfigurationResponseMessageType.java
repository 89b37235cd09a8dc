/*
 * Carries the ServiceConfigurationResponseMessageType elements of a reply as one list. JAXB adds
 * each element to the field in document order, and the getter returns that same list, so callers
 * read results and add entries through it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The service configuration answers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationResponseMessageType", propOrder = {
    "serviceConfigurationResponseMessageType"
})
public class ArrayOfServiceConfigurationResponseMessageType {

    @XmlElement(name = "ServiceConfigurationResponseMessageType")
    protected List<ServiceConfigurationResponseMessageType> serviceConfigurationResponseMessageType;

    public List<ServiceConfigurationResponseMessageType> getServiceConfigurationResponseMessageType() {
        // Created lazily, so repeated calls share one list, and a reply with no entries yields
        // size 0.
        if (serviceConfigurationResponseMessageType == null) {
            serviceConfigurationResponseMessageType = new ArrayList<ServiceConfigurationResponseMessageType>();
        }
        return this.serviceConfigurationResponseMessageType;
    }

}
