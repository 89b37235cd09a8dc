package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
        "eventTypes",
        "watermark"
})
@XmlSeeAlso({
        // Both pull-subscription request types are bound through this abstract type.
        PullSubscriptionRequest2 .class,
        PullSubscriptionRequest.class
})
public abstract class BaseSubscriptionRequest {

    // FolderIds is optional, and a null value leaves the element out of the request.
    @XmlElement(name = "FolderIds")
    protected FolderIdArray folderIds;
    // EventTypes is marked required in the schema, but setEventTypes stores null without
    // complaint.
    @XmlElement(name = "EventTypes", required = true)
    protected NotificationEventTypeList eventTypes;

    /**
     * Gets the value of the folderIds property.
     *
     * @return possible object is {@link FolderIdArray }
     */
    public FolderIdArray getFolderIds() {
        return folderIds;
    }

    /**
     * Sets the value of the folderIds property.
     *
     * @param value allowed object is {@link FolderIdArray }
     */
    public void setFolderIds(FolderIdArray value) {
        this.folderIds = value;
    }

    /**
     * Gets the value of the eventTypes property.
     *
     * @return possible object is {@link NotificationEventTypeList }
     */
    public NotificationEventTypeList getEventTypes() {
        return eventTypes;
    }

    /**
     * Sets the value of the eventTypes property.
     *
     * @param value allowed object is {@link NotificationEventTypeList }
     */
    public void setEventTypes(NotificationEventTypeList value) {
        this.eventTypes = value;
    }

}
