/*
 * JAXB binding for a GetMailTips response message. It adds one optional ResponseMessages element
 * to ResponseMessageType, held as an ArrayOfMailTipsResponseMessageType and exposed through a
 * getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to a mail tips request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsResponseMessageType", propOrder = {
    "responseMessages"
})
public class GetMailTipsResponseMessageType extends ResponseMessageType {

    // Not required, so it is null when absent. setResponseMessages stores the reference without
    // copying.
    @XmlElement(name = "ResponseMessages")
    protected ArrayOfMailTipsResponseMessageType responseMessages;

    public ArrayOfMailTipsResponseMessageType getResponseMessages() {
        return responseMessages;
    }

    public void setResponseMessages(ArrayOfMailTipsResponseMessageType value) {
        this.responseMessages = value;
    }

}
