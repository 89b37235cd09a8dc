/*
 * Binds one free/busy result as a ResponseMessage and a FreeBusyView through field access. It
 * extends no base response type, and propOrder writes ResponseMessage before FreeBusyView.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The free/busy answer for one mailbox.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyResponseType", propOrder = {
    "responseMessage",
    "freeBusyView"
})
public class FreeBusyResponseType {

    // Null when the ResponseMessage element is absent.
    @XmlElement(name = "ResponseMessage")
    protected ResponseMessageType responseMessage;

    // Null when the FreeBusyView element is absent, and omitted from the XML when left null.
    @XmlElement(name = "FreeBusyView")
    protected FreeBusyView freeBusyView;

    public ResponseMessageType getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(ResponseMessageType value) {
        this.responseMessage = value;
    }

    public FreeBusyView getFreeBusyView() {
        return freeBusyView;
    }

    // Stores the caller's object itself, with no copy.
    public void setFreeBusyView(FreeBusyView value) {
        this.freeBusyView = value;
    }

}
