package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The subclasses listed below are registered with the context so xsi:type values can resolve to
 * them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseFolderType", propOrder = {
    "folderId",
    "parentFolderId",
    "folderClass",
    "displayName",
    "totalCount",
    "childFolderCount",
    "extendedProperty"
})
@XmlSeeAlso({
    ContactsFolderType.class,
    CalendarFolderType.class,
    FolderType.class
})
public abstract class BaseFolderType {

    @XmlElement(name = "FolderId")
    protected FolderIdType folderId;
    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;
    @XmlElement(name = "FolderClass")
    protected String folderClass;
    @XmlElement(name = "DisplayName")
    protected String displayName;
    @XmlElement(name = "TotalCount")
    protected Integer totalCount;
    @XmlElement(name = "ChildFolderCount")
    protected Integer childFolderCount;
    @XmlElement(name = "ExtendedProperty")
    protected List<ExtendedPropertyType> extendedProperty;

    public FolderIdType getFolderId() {
        return folderId;
    }

    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    public String getFolderClass() {
        return folderClass;
    }

    public void setFolderClass(String value) {
        this.folderClass = value;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    // Returns 0 when TotalCount was absent, so absent and zero cannot be told apart here.
    public Integer getTotalCount() {
        return (this.totalCount == null) ? 0 : this.totalCount;
    }

    // Same rule: a missing ChildFolderCount reads as 0, never null.
    public Integer getChildFolderCount() {
        return (this.childFolderCount == null) ? 0 : this.childFolderCount;
    }

    // Creates the list on demand, after which getExtendedPropertyArray returns an empty array
    // instead of null.
    public List<ExtendedPropertyType> getExtendedProperty() {
        if (extendedProperty == null) {
            extendedProperty = new ArrayList<ExtendedPropertyType>();
        }
        return this.extendedProperty;
    }

    // Null when no ExtendedProperty elements were read and the getter was never called; otherwise
    // a copy, so edits to it do not reach the list.
    public ExtendedPropertyType[] getExtendedPropertyArray() {
        if (extendedProperty == null) {
            return null;
        }
        return extendedProperty.toArray(new ExtendedPropertyType[0]);
    }
}
