/*
 * JAXB-mapped response holding an optional ResponseMessage followed by an optional FreeBusyView,
 * in that element order. It extends no class and exposes only getters, so the fields are filled by
 * unmarshalling.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FreeBusyView;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type FreeBusyResponseType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyResponseType", propOrder = {
    "responseMessage",
    "freeBusyView"
})
public class FreeBusyResponse {

    // Stays null when the ResponseMessage element is absent from the input.
    @XmlElement(name = "ResponseMessage")
    protected ResponseMessage responseMessage;
    @XmlElement(name = "FreeBusyView")
    protected FreeBusyView freeBusyView;

    public ResponseMessage getResponseMessage() {
        return responseMessage;
    }

    public FreeBusyView getFreeBusyView() {
        return freeBusyView;
    }

}
