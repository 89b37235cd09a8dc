package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are written in the propOrder sequence. Traversal is an attribute, so it is not
 * part of that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFolderType", propOrder = {
        "folderShape",
        "indexedPageFolderView",
        "restriction",
        "parentFolderIds"
})

/// 
/// The FindFolderType complex type defines the contents of the FindFolder element.
/// 
public class FindFolderType extends BaseRequestType {
    // Required, but the marshaller does not check it, so it must be set before sending.
    @XmlElement(name = "FolderShape", required = true)
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType folderShape;
    @XmlElement(name = "IndexedPageFolderView")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType indexedPageFolderView;
    @XmlElement(name = "Restriction")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType restriction;
    // Required. It is filled through the array setter, which builds a new FolderIdArray on each
    // call.
    @XmlElement(name = "ParentFolderIds", required = true)
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
    // Required attribute. A null value is left out of the output without error.
    @XmlAttribute(name = "Traversal", required = true)
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType traversal;


    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType getFolderShape() {
        return folderShape;
    }

    public void setFolderShape(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType value) {
        folderShape = value;
    }

    public void setIndexedPageFolderView(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType value) {
        indexedPageFolderView = value;
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType getRestriction() {
        return restriction;
    }

    public void setRestriction(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType value) {
        restriction = value;
    }

    public void setTraversal(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType value) {
        traversal = value;
    }

    // Replaces any previous ids with a new array filled in input order. Null entries are added
    // unchanged, and an empty array yields an empty FolderIdArray. A null array throws
    // NullPointerException in the loop.
    public void setParentFolderIds(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType[] value) {
        parentFolderIds = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType();

        for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType baseFolderId : value) {
            parentFolderIds.addFolderId(baseFolderId);
        }
    }

    public void setParentFolderIds(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType value) {
        this.parentFolderIds = value;
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType getParentFolderIds() {
        return parentFolderIds;
    }

    // Same as setIndexedPageFolderView; both write the same field.
    public void setPageFolderView(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType value) {
        setIndexedPageFolderView(value);
    }

    public void setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType value) {
        setIndexedPageFolderView(value);
    }

}
