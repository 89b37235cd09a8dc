/*
 * Holds a folder search result as JAXB reads it: the Folders element plus two optional paging
 * attributes. For each attribute, the has* and *Specified methods give the same null test, while
 * the getters return the boxed value itself.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result of a folder search: the folders found, plus paging attributes read from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderParentType", propOrder = {
    "folders"
})
public class FindFolderParentType {

    @XmlElement(name = "Folders")
    protected ArrayOfFoldersType folders;
    // Both attributes are boxed. Null means the attribute was absent, which the has* methods test.
    @XmlAttribute(name = "IncludesLastItemInRange")
    protected Boolean includesLastItemInRange;
    // Auto-unboxing this into an int, as in int n = getTotalItemsInView(), throws
    // NullPointerException when the attribute was absent.
    @XmlAttribute(name = "TotalItemsInView")
    protected Integer totalItemsInView;

    public ArrayOfFoldersType getFolders() {
        return folders;
    }

    public Boolean getIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

    public Integer getTotalItemsInView() {
        return totalItemsInView;
    }

    public boolean hasTotalItemsInView() {
        return totalItemsInView!= null;
    }

    public boolean hasIncludesLastItemInRange() {
        return includesLastItemInRange!= null;
    }

    public boolean getTotalItemsInViewSpecified() {
        return totalItemsInView != null;
    }

    public boolean getIncludesLastItemInRangeSpecified() {
        return includesLastItemInRange != null;
    }

    // Returns the boxed Boolean, possibly null, just as getIncludesLastItemInRange does; test
    // hasIncludesLastItemInRange before using it in a boolean condition.
    public Boolean isIncludesLastItemInRange() {
        return includesLastItemInRange;
    }

}
