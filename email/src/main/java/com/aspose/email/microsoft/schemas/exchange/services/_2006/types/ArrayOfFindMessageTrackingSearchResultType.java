/*
 * JAXB list wrapper for tracking search results, with one entry per MessageTrackingSearchResult
 * element in document order. The getter creates the list on first use and keeps it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The messages that a message tracking search found.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFindMessageTrackingSearchResultType", propOrder = {
    "messageTrackingSearchResult"
})
public class ArrayOfFindMessageTrackingSearchResultType {

    @XmlElement(name = "MessageTrackingSearchResult")
    protected List<FindMessageTrackingSearchResultType> messageTrackingSearchResult;

    public List<FindMessageTrackingSearchResultType> getMessageTrackingSearchResult() {
        // Without this check a newly built object would return null. Because the list is kept,
        // additions made through the result are marshalled.
        if (messageTrackingSearchResult == null) {
            messageTrackingSearchResult = new ArrayList<FindMessageTrackingSearchResultType>();
        }
        return this.messageTrackingSearchResult;
    }

}
