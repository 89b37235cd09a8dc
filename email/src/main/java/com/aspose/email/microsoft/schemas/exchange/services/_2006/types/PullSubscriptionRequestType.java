/*
 * Maps a pull-subscription request to JAXB, adding a Timeout element to the inherited subscription
 * fields, plus array-based setters that wrap folder ids and event types in their schema list
 * types.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;
import javax.xml.bind.annotation.XmlElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PullSubscriptionRequestType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PullSubscriptionRequestType", propOrder = {
    "timeout"
})
public class PullSubscriptionRequestType extends BaseSubscriptionRequestType {

    @XmlElement(name = "Timeout")
    protected int timeout;

    /**
     * Gets the value of the timeout property.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Sets the value of the timeout property.
     */
    public void setTimeout(int value) {
        this.timeout = value;
    }

    public void setFolderIds(BaseFolderIdType[] folderIds) {
        // Replaces any existing folder list with a new empty one before adding, so each call
        // discards earlier ids; a null array throws NullPointerException after that replacement.
        setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        for (BaseFolderIdType folderId : folderIds) {
            getFolderIds().getFolderIds().add(folderId);
        }
    }

    public void setEventTypes(NotificationEventTypeType[] eventTypes) {
        // Same replace-then-fill order as the folder setter, for event types.
        setEventTypes(new NonEmptyArrayOfNotificationEventTypesType());
        for (NotificationEventTypeType eventType : eventTypes) {
            getEventTypes().getEventTypes().add(eventType);
        }
    }
}
