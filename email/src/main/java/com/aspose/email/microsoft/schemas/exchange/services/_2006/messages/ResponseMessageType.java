/*
 * Base result message that JAXB fills through field access: optional MessageText and ResponseCode
 * elements in that order, plus a required ResponseClass attribute. The class declares no setters,
 * so values arrive by unmarshalling or through subclass access to the protected fields.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseMessageType", propOrder = {
        "messageText",
        "responseCode"
})
public class ResponseMessageType {

    @XmlElement(name = "MessageText")
    protected String messageText;
    @XmlElement(name = "ResponseCode")
    protected ResponseCodeType responseCode;
    @XmlAttribute(name = "ResponseClass", required = true)
    protected ResponseClassType responseClass;

    public String getMessageText() {
        return messageText;
    }

    public ResponseCodeType getResponseCode() {
        return responseCode;
    }

    public ResponseClassType getResponseClass() {
        return responseClass;
    }

    // True only when a ResponseCode element was read. An absent element leaves the field null, so
    // check this before comparing codes.
    public boolean getResponseCodeSpecified() {
        return responseCode != null;
    }

}
