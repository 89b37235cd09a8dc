/*
 * Binds the repeated ServiceConfigurationResponseMessageType elements to a list typed as
 * HorizontalLayoutBuilder. The getter lazily creates it, so callers always get a non-null list
 * they can change in place.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stores response messages for service configuration requests.
 */
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceConfigurationResponseMessageType", propOrder = {"serviceConfigurationResponseMessages"})
public class ArrayOfServiceConfigurationResponseMessages {
    // JAXB fills this field directly through FIELD access, not the getter; each matching child
    // element becomes one entry in the list, in document order.
    @XmlElement(name = "ServiceConfigurationResponseMessageType", required = true)
    protected List<HorizontalLayoutBuilder> serviceConfigurationResponseMessages;

    /**
     * Gets the service configuration response messages.
     */
    public List<HorizontalLayoutBuilder> getServiceConfigurationResponseMessages() {
        // An empty list replaces null once, and the same instance is returned on every later call.
        if (serviceConfigurationResponseMessages == null) {
            serviceConfigurationResponseMessages = new ArrayList<HorizontalLayoutBuilder>();
        }
        return this.serviceConfigurationResponseMessages;
    }
}
