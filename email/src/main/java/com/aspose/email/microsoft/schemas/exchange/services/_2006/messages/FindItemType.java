package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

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
        "calendarView",
        "restriction",
        "sortOrder",
        "parentFolderIds",
        "queryString"
})

public class FindItemType extends BaseRequestType {
    // Required, but the marshaller does not check it, so it must be set before sending.
    @XmlElement(name = "ItemShape", required = true)
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType itemShape;
    @XmlElement(name = "IndexedPageItemView")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType indexedPageItemView;
    @XmlElement(name = "CalendarView")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType calendarView;
    @XmlElement(name = "Restriction")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType restriction;
    @XmlElement(name = "SortOrder")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType sortOrder;
    // Required. It can be set by either setParentFolderIds overload; the later call wins.
    @XmlElement(name = "ParentFolderIds", required = true)
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
    @XmlElement(name = "QueryString")
    protected QueryStringType queryString;
    // Required attribute. A null value is simply omitted.
    @XmlAttribute(name = "Traversal", required = true)
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType traversal;


    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType getItemShape() {
        return itemShape;
    }

    public void setItemShape(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType value) {
        itemShape = value;
    }

    public void setIndexedPageItemView(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType value) {
        indexedPageItemView = value;
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType getCalendarView() {
        return calendarView;
    }

    public void setCalendarView(com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType value) {
        calendarView = value;
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType getRestriction() {
        return restriction;
    }

    public void setRestriction(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType value) {
        restriction = value;
    }


    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType value) {
        sortOrder = value;
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType getParentFolderIds() {
        return parentFolderIds;
    }

    // Stores the caller's array reference, so later changes to it show up in the request.
    public void setParentFolderIds(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType value) {
        parentFolderIds = value;
    }

    public void setQueryString(QueryStringType value) {
        queryString = value;
    }

    public void setTraversal(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType value) {
        traversal = value;
    }

    // Builds a new FolderIdArray, replacing any previous one, and skips null entries while keeping
    // the order of the rest. For example, {a, null, b} yields [a, b]. An empty or all-null array
    // leaves an empty list. A null array throws NullPointerException.
    public void setParentFolderIds(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType[] value) {
        parentFolderIds = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType();

        for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType baseFolderId : value) {
            if (baseFolderId != null) {
                parentFolderIds.addFolderId(baseFolderId);
            }
        }
    }

    // Same as setIndexedPageItemView; both write the same field.
    public void setPageItemView(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType value) {
        setIndexedPageItemView(value);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType getIndexedPageItemView() {
        return indexedPageItemView;
    }
    public void setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType value) {
        setIndexedPageItemView(value);
    }

}
