package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound as GetServiceConfigurationType. With FIELD access JAXB binds the field, not the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationType", propOrder = {
        "requestedConfiguration"
})
public class GetServiceConfigurationRequest
        extends BaseRequest {

    // The schema requires this element, but nothing here checks it. Left null,
    // RequestedConfiguration is omitted from the request, so set it before marshalling.
    @XmlElement(name = "RequestedConfiguration", required = true)
    protected ArrayOfServiceConfiguration requestedConfiguration;

    /**
     * Gets the value of the requestedConfiguration property.
     *
     * @return possible object is
     * {@link ArrayOfServiceConfiguration }
     */
    public ArrayOfServiceConfiguration getRequestedConfiguration() {
        return requestedConfiguration;
    }

    /**
     * Sets the value of the requestedConfiguration property.
     *
     * @param value allowed object is
     *              {@link ArrayOfServiceConfiguration }
     */
    public void setRequestedConfiguration(ArrayOfServiceConfiguration value) {
        this.requestedConfiguration = value;
    }

}
