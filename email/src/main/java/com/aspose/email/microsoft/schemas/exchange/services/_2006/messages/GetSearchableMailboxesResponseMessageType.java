package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfSearchableMailboxesType;

/**
 * <p>
 * Java class for GetSearchableMailboxesResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesResponseMessageType", propOrder = { "searchableMailboxes" })
public class GetSearchableMailboxesResponseMessageType extends ResponseMessageType {

    // Marked required, but JAXB does not enforce that when unmarshalling without schema
    // validation, so it can still be null.
    @XmlElement(name = "SearchableMailboxes", required = true)
    protected ArrayOfSearchableMailboxesType searchableMailboxes;

    /**
     * Gets the value of the searchableMailboxes property.
     * 
     * @return possible object is
     *         {@link SearchableMailboxList }
     *         
     */
    public ArrayOfSearchableMailboxesType getSearchableMailboxes() {
        // Returns the stored list object itself, or null if the response omitted it.
        return searchableMailboxes;
    }

}
