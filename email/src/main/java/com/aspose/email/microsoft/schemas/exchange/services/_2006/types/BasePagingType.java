package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BasePagingType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BasePagingType")
@XmlSeeAlso({
        // Every concrete paging view has to be listed here, or JAXB cannot bind it through this
        // abstract type.
        FractionalPageViewType.class,
        SeekToConditionPageViewType.class,
        IndexedPageViewType.class,
        CalendarViewType.class,
})
public abstract class BasePagingType {

    // This is an optional attribute held as an Integer, so a null value leaves MaxEntriesReturned
    // out of the XML instead of writing 0.
    @XmlAttribute(name = "MaxEntriesReturned")
    protected Integer maxEntriesReturned;

    public void setMaxEntriesReturned(Integer maxEntriesReturned) {
        this.maxEntriesReturned = maxEntriesReturned;
    }

}
