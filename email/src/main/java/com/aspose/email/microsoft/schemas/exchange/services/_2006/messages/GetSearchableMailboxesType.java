package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetSearchableMailboxesType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSearchableMailboxesType", propOrder = { "searchFilter" })
public class GetSearchableMailboxesType extends BaseRequestType {

    // Optional element. Leaving it null omits SearchFilter from the request entirely.
    @XmlElement(name = "SearchFilter")
    protected String searchFilter;

    /**
     * Sets the value of the searchFilter property.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     *            
     */
    public void setSearchFilter(String value) {
        // Stores the value as given. Passing null removes a filter set earlier.
        this.searchFilter = value;
    }

}
