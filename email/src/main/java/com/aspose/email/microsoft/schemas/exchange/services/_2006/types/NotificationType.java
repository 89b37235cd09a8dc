/*
 * Binds one notification for JAXB: the subscription id, the watermark it continues from, whether
 * more events are waiting, and an ordered list of events. Each entry in the event list is a
 * JAXBElement that pairs a BaseNotificationEventType payload with its element name, so readers use
 * getName() on each entry to tell the kinds apart. The scalar fields are plain get and set pairs
 * with no checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * The events of a pull subscription since its last watermark. Each event keeps its element name
 * (CopiedEvent, CreatedEvent, ...), which tells what happened.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationType", propOrder = {
    "subscriptionId",
    "previousWatermark",
    "moreEvents",
    "copiedEventOrCreatedEventOrDeletedEvent"
})
public class NotificationType {

    // Marked required, yet setSubscriptionId accepts null without a check, so set it before
    // marshalling.
    @XmlElement(name = "SubscriptionId", required = true)
    protected String subscriptionId;
    @XmlElement(name = "PreviousWatermark")
    protected String previousWatermark;
    // Boxed Boolean, so null means the MoreEvents element was absent, which is distinct from
    // false.
    @XmlElement(name = "MoreEvents")
    protected Boolean moreEvents;
    // Also accepts StatusEvent, which has no constant in NotificationEventTypeType. The names read
    // here are therefore a wider set than the enum's constants.
    @XmlElementRefs({
        @XmlElementRef(name = "CopiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "CreatedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "DeletedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "ModifiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "MovedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "NewMailEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "StatusEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
        @XmlElementRef(name = "FreeBusyChangedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    })
    protected List<JAXBElement<? extends BaseNotificationEventType>> copiedEventOrCreatedEventOrDeletedEvent;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String value) {
        this.subscriptionId = value;
    }

    public String getPreviousWatermark() {
        return previousWatermark;
    }

    public void setPreviousWatermark(String value) {
        this.previousWatermark = value;
    }

    // Returns null when MoreEvents was absent. Unboxing the result straight into a boolean would
    // then throw NullPointerException.
    public Boolean isMoreEvents() {
        return moreEvents;
    }

    public void setMoreEvents(Boolean value) {
        this.moreEvents = value;
    }

    // Created on first use and returned live. JAXB fills it in document order, and ArrayList keeps
    // that order, so events stay in the order they were read.
    public List<JAXBElement<? extends BaseNotificationEventType>> getCopiedEventOrCreatedEventOrDeletedEvent() {
        if (copiedEventOrCreatedEventOrDeletedEvent == null) {
            copiedEventOrCreatedEventOrDeletedEvent = new ArrayList<JAXBElement<? extends BaseNotificationEventType>>();
        }
        return this.copiedEventOrCreatedEventOrDeletedEvent;
    }

}
