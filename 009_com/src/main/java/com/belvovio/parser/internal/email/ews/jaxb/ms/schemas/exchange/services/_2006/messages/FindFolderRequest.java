package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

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
        "fractionalPageFolderView",
        "restriction",
        "parentFolderIds"
})

/// 
/// The FindFolderType complex type defines the contents of the FindFolder element.
/// 
public class FindFolderRequest extends BaseRequest {
    // Required, but the marshaller does not check it, so it must be set before sending.
    @XmlElement(name = "FolderShape", required = true)
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderResponseShape folderShape;
    @XmlElement(name = "IndexedPageFolderView")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.IndexedPageView indexedPageFolderView;
    @XmlElement(name = "Restriction")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Restriction restriction;
    // Required. It is filled through the array setter, which builds a new FolderIdArray on each
    // call.
    @XmlElement(name = "ParentFolderIds", required = true)
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderIdArray parentFolderIds;
    // Required attribute. A null value is left out of the output without error.
    @XmlAttribute(name = "Traversal", required = true)
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderQueryTraversal traversal;


    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderResponseShape getFolderShape() {
        return folderShape;
    }

    public void setFolderShape(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderResponseShape value) {
        folderShape = value;
    }

    public void setIndexedPageFolderView(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.IndexedPageView value) {
        indexedPageFolderView = value;
    }

    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Restriction getRestriction() {
        return restriction;
    }

    public void setRestriction(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Restriction value) {
        restriction = value;
    }

    public void setTraversal(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderQueryTraversal value) {
        traversal = value;
    }

    // Replaces any previous ids with a new array filled in input order. Null entries are added
    // unchanged, and an empty array yields an empty FolderIdArray. A null array throws
    // NullPointerException in the loop.
    public void setParentFolderIds(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.BaseFolderId[] value) {
        parentFolderIds = new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderIdArray();

        for (com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.BaseFolderId baseFolderId : value) {
            parentFolderIds.add(baseFolderId);
        }
    }

    // Same as setIndexedPageFolderView; both write the same field.
    public void setPageFolderView(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.IndexedPageView value) {
        setIndexedPageFolderView(value);
    }

}
