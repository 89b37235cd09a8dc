package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the sequence of child elements in the FindItem request. Traversal is an
 * attribute, so it is not listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindItemType", propOrder = {
        "itemShape",
        "indexedPageItemView",
        "fractionalPageItemView",
        "seekToConditionPageItemView",
        "calendarView",
        "contactsView",
        "groupBy",
        "distinguishedGroupBy",
        "restriction",
        "sortOrder",
        "parentFolderIds",
        "queryString"
})

public class FindItemRequest extends BaseRequest {
    // Required, but the marshaller does not check it, so it must be set before sending.
    @XmlElement(name = "ItemShape", required = true)
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemResponseShape itemShape;
    @XmlElement(name = "IndexedPageItemView")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.IndexedPageView indexedPageItemView;
    @XmlElement(name = "CalendarView")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.CalendarView calendarView;
    @XmlElement(name = "Restriction")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Restriction restriction;
    @XmlElement(name = "SortOrder")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FieldOrderArray sortOrder;
    // Required. It can be set by either setParentFolderIds overload; the later call wins.
    @XmlElement(name = "ParentFolderIds", required = true)
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderIdArray parentFolderIds;
    @XmlElement(name = "QueryString")
    protected QueryString queryString;
    // Required attribute. A null value is simply omitted.
    @XmlAttribute(name = "Traversal", required = true)
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemQueryTraversal traversal;


    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemResponseShape getItemShape() {
        return itemShape;
    }

    public void setItemShape(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemResponseShape value) {
        itemShape = value;
    }

    public void setIndexedPageItemView(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.IndexedPageView value) {
        indexedPageItemView = value;
    }

    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.CalendarView getCalendarView() {
        return calendarView;
    }

    public void setCalendarView(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.CalendarView value) {
        calendarView = value;
    }

    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Restriction getRestriction() {
        return restriction;
    }

    public void setRestriction(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Restriction value) {
        restriction = value;
    }


    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FieldOrderArray getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FieldOrderArray value) {
        sortOrder = value;
    }

    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderIdArray getParentFolderIds() {
        return parentFolderIds;
    }

    // Stores the caller's array reference, so later changes to it show up in the request.
    public void setParentFolderIds(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderIdArray value) {
        parentFolderIds = value;
    }

    public void setQueryString(QueryString value) {
        queryString = value;
    }

    public void setTraversal(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemQueryTraversal value) {
        traversal = value;
    }

    // Builds a new FolderIdArray, replacing any previous one, and skips null entries while keeping
    // the order of the rest. For example, {a, null, b} yields [a, b]. An empty or all-null array
    // leaves an empty list. A null array throws NullPointerException.
    public void setParentFolderIds(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.BaseFolderId[] value) {
        parentFolderIds = new com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderIdArray();

        for (com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.BaseFolderId baseFolderId : value) {
            if (baseFolderId != null) {
                parentFolderIds.add(baseFolderId);
            }
        }
    }

    // Same as setIndexedPageItemView; both write the same field.
    public void setPageItemView(com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.IndexedPageView value) {
        setIndexedPageItemView(value);
    }
}
