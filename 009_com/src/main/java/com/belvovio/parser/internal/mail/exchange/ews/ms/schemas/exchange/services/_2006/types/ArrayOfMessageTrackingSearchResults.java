package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of several MessageTrackingSearchResult objects.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFindMessageTrackingSearchResultType", propOrder = {
    "messageTrackingSearchResults"
})
public class ArrayOfMessageTrackingSearchResults {

    // Each MessageTrackingSearchResult element becomes one entry, kept in document order.
    @XmlElement(name = "MessageTrackingSearchResult")
    protected List<MessageTrackingSearchResult> messageTrackingSearchResults;

    /**
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the messageTrackingSearchResults property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMessageTrackingSearchResults().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MessageTrackingSearchResult }
     * 
     * 
     */
    public List<MessageTrackingSearchResult> getMessageTrackingSearchResults() {
        // Created and stored on first call, so callers never get null. Items added to the returned
        // list are part of this object and are written on marshalling.
        if (messageTrackingSearchResults == null) {
            messageTrackingSearchResults = new ArrayList<>();
        }
        return messageTrackingSearchResults;
    }

}
