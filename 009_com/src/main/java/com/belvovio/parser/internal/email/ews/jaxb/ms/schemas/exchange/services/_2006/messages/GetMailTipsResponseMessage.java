/*
 * Binds the GetMailTipsResponseMessageType XML type, adding an optional ResponseMessages element
 * to the inherited response fields. JAXB writes the field directly during unmarshalling through
 * field access, and the getter exposes the result.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMailTipsResponseMessageType", propOrder = {
        "responseMessages"
})
public class GetMailTipsResponseMessage
        extends ResponseMessage {

    @XmlElement(name = "ResponseMessages")
    protected ArrayOfMailTipsResponseMessages responseMessages;

    /**
     * Gets the value of the responseMessages property.
     *
     * @return possible object is
     * {@link ArrayOfMailTipsResponseMessages }
     */
    public ArrayOfMailTipsResponseMessages getResponseMessages() {
        // Returns null when the ResponseMessages element was missing from the input.
        return responseMessages;
    }

}
