/*
 * JAXB reads each FreeBusyResponse element into the one list field, and getFreeBusyResponse
 * returns that live list for reading or adding entries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The free/busy answers, one per mailbox asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFreeBusyResponse", propOrder = {
    "freeBusyResponse"
})
public class ArrayOfFreeBusyResponse {

    @XmlElement(name = "FreeBusyResponse")
    protected List<FreeBusyResponseType> freeBusyResponse;

    public List<FreeBusyResponseType> getFreeBusyResponse() {
        // Created on first call, so a reply without FreeBusyResponse elements gives an empty list
        // rather than null.
        if (freeBusyResponse == null) {
            freeBusyResponse = new ArrayList<FreeBusyResponseType>();
        }
        return this.freeBusyResponse;
    }

}
