package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.SearchableMailboxList;

/**
 * <p>
 * Java class for GetSearchableMailboxesResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesResponseMessageType", propOrder = { "searchableMailboxes", "failedMailboxes" })
public class GetSearchableMailboxesResponseMessage extends ResponseMessage {

    // Marked required, but JAXB does not enforce that when unmarshalling without schema
    // validation, so it can still be null.
    @XmlElement(name = "SearchableMailboxes", required = true)
    protected SearchableMailboxList searchableMailboxes;

    /**
     * Gets the value of the searchableMailboxes property.
     * 
     * @return possible object is
     *         {@link SearchableMailboxList }
     *         
     */
    public SearchableMailboxList getSearchableMailboxes() {
        // Returns the stored list object itself, or null if the response omitted it.
        return searchableMailboxes;
    }

}
