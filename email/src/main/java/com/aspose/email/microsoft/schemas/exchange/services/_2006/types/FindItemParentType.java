package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of an item search: the items found, plus optional paging attributes that are null when
 * absent from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemParentType", propOrder = {
    "items"
})
public class FindItemParentType {

    @XmlElement(name = "Items")
    protected ArrayOfRealItemsType items;
    // Unlike the other two attributes, this one has no has* method, so compare
    // getIndexedPagingOffset() with null directly.
    @XmlAttribute(name = "IndexedPagingOffset")
    protected Integer indexedPagingOffset;
    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;

    public ArrayOfRealItemsType getItems() {
        return items;
    }

    public Integer getIndexedPagingOffset() {
        return indexedPagingOffset;
    }

    public Boolean getIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

    public Integer getTotalItemsInView() {
        return totalItemsInView;
    }

    public boolean hasIncludesLastItemInRange() {
        return includesLastItemInRange!= null;
    }

    public boolean hasTotalItemsInView() {
        return totalItemsInView!= null;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

    public Boolean isIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

    public boolean getTotalItemsInViewSpecified() {
        return totalItemsInView != null;
    }

}
