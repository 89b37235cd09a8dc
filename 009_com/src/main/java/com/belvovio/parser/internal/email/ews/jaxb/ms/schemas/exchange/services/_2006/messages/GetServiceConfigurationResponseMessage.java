/*
 * Binds the GetServiceConfigurationResponseMessageType XML type, adding an optional
 * ResponseMessages element after the inherited response fields. With field access, JAXB sets
 * responseMessages directly when unmarshalling, so the read-only getter is the way callers reach
 * it.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationResponseMessageType", propOrder = {
        "responseMessages"
})
public class GetServiceConfigurationResponseMessage
        extends ResponseMessage {

    @XmlElement(name = "ResponseMessages")
    protected ArrayOfServiceConfigurationResponseMessages responseMessages;

    /**
     * Gets the value of the responseMessages property.
     *
     * @return possible object is
     * {@link ArrayOfServiceConfigurationResponseMessages }
     */
    public ArrayOfServiceConfigurationResponseMessages getResponseMessages() {
        // Returns null if the ResponseMessages element was not present, as the element is
        // optional.
        return responseMessages;
    }

}
