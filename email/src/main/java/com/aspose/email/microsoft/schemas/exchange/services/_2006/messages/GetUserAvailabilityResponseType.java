/*
 * Maps GetUserAvailabilityResponseType through JAXB field binding. Unlike the nearby response
 * types it extends no base type, so FreeBusyResponseArray is its only mapped content.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to a user availability request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityResponseType", propOrder = {
    "freeBusyResponseArray"
})
public class GetUserAvailabilityResponseType {

    // Null when the response lacks FreeBusyResponseArray. The getter creates nothing on demand, so
    // callers must check for null.
    @XmlElement(name = "FreeBusyResponseArray")
    protected ArrayOfFreeBusyResponse freeBusyResponseArray;

    public ArrayOfFreeBusyResponse getFreeBusyResponseArray() {
        return freeBusyResponseArray;
    }

    public void setFreeBusyResponseArray(ArrayOfFreeBusyResponse value) {
        this.freeBusyResponseArray = value;
    }

}
