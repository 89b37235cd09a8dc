package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BaseSubscriptionRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseSubscriptionRequestType", propOrder = {
        "folderIds",
        "eventTypes"
})
@XmlSeeAlso({
        // Both pull-subscription request types are bound through this abstract type.
        PullSubscriptionRequestType .class,
        PullSubscriptionRequestType.class
})
public abstract class BaseSubscriptionRequestType {

    // FolderIds is optional, and a null value leaves the element out of the request.
    @XmlElement(name = "FolderIds")
    protected NonEmptyArrayOfBaseFolderIdsType folderIds;
    // EventTypes is marked required in the schema, but setEventTypes stores null without
    // complaint.
    @XmlElement(name = "EventTypes", required = true)
    protected NonEmptyArrayOfNotificationEventTypesType eventTypes;

    /**
     * Gets the value of the folderIds property.
     *
     * @return possible object is {@link FolderIdArray }
     */
    public NonEmptyArrayOfBaseFolderIdsType getFolderIds() {
        return folderIds;
    }

    /**
     * Sets the value of the folderIds property.
     *
     * @param value allowed object is {@link FolderIdArray }
     */
    public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value) {
        this.folderIds = value;
    }

    /**
     * Gets the value of the eventTypes property.
     *
     * @return possible object is {@link NotificationEventTypeList }
     */
    public NonEmptyArrayOfNotificationEventTypesType getEventTypes() {
        return eventTypes;
    }

    /**
     * Sets the value of the eventTypes property.
     *
     * @param value allowed object is {@link NotificationEventTypeList }
     */
    public void setEventTypes(NonEmptyArrayOfNotificationEventTypesType value) {
        this.eventTypes = value;
    }

}
