/*
 * Maps the GetServiceConfigurationResponseMessageType schema type through JAXB field binding. It
 * adds one optional ResponseMessages element to what ResponseMessageType maps, and the getter and
 * setter only read and write that field.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to a service configuration request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationResponseMessageType", propOrder = {
    "responseMessages"
})
public class GetServiceConfigurationResponseMessageType extends ResponseMessageType {

    // Optional, so this stays null when a response has no ResponseMessages element, and a null
    // value is left out when marshalling.
    @XmlElement(name = "ResponseMessages")
    protected ArrayOfServiceConfigurationResponseMessageType responseMessages;

    public ArrayOfServiceConfigurationResponseMessageType getResponseMessages() {
        return responseMessages;
    }

    public void setResponseMessages(ArrayOfServiceConfigurationResponseMessageType value) {
        this.responseMessages = value;
    }

}
