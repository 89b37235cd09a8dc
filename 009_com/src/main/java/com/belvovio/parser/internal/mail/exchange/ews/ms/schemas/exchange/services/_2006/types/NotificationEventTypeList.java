package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NonEmptyArrayOfNotificationEventTypesType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfNotificationEventTypesType", propOrder = {
    "eventType"
})
public class NotificationEventTypeList {

    @XmlElement(name = "EventType")
    protected java.util.List<NotificationEventType> eventTypes;

    // Creates the list on first access, so this never returns null. Callers fill it through this
    // live reference.
    public java.util.List<NotificationEventType> getEventTypes() {
        if (eventTypes == null) {
            eventTypes = new ArrayList<NotificationEventType>();
        }
        return eventTypes;
    }
}
