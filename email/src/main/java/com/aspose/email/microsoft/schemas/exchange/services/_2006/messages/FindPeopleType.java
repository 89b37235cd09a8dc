package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema type FindPeopleType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleType", propOrder = {
    "indexedPageItemView",
    "restriction",
    "parentFolderId",
    "queryString"
})
public class FindPeopleType
    extends BaseRequestType
{

    /**
     * Element IndexedPageItemView.
     */
    @XmlElement(name = "IndexedPageItemView", required = true)
    protected IndexedPageViewType indexedPageItemView;
    /**
     * Element Restriction.
     */
    @XmlElement(name = "Restriction")
    protected RestrictionType restriction;
    /**
     * Element ParentFolderId.
     */
    @XmlElement(name = "ParentFolderId")
    protected TargetFolderIdType parentFolderId;
    /**
     * Element QueryString.
     */
    @XmlElement(name = "QueryString")
    protected String queryString;

    // Stores the view as given, with no copy or null check. IndexedPageItemView is declared
    // required, so callers should set it before the request is sent.
    public void setIndexedPageItemView(IndexedPageViewType indexedPageItemView) {
        this.indexedPageItemView = indexedPageItemView;
    }

    // Restriction is optional; leaving it null keeps the element out of the XML.
    public void setRestriction(RestrictionType restriction) {
        this.restriction = restriction;
    }

    // ParentFolderId is optional; a null value omits the element.
    public void setParentFolderId(TargetFolderIdType parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    // QueryString is optional; a null value omits the element.
    public void setQueryString(String value) {
        this.queryString = value;
    }

}
