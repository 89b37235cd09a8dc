package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
    "eventTypes"
})
public class NonEmptyArrayOfNotificationEventTypesType {

    @XmlElement(name = "EventType")
    protected java.util.List<NotificationEventTypeType> eventTypes;

    // Creates the list on first access, so this never returns null. Callers fill it through this
    // live reference.
    public java.util.List<NotificationEventTypeType> getEventTypes() {
        if (eventTypes == null) {
            eventTypes = new ArrayList<NotificationEventTypeType>();
        }
        return eventTypes;
    }

    public java.util.List<NotificationEventTypeType> getEventType() {
        if (eventTypes == null) {
            eventTypes = new java.util.ArrayList<NotificationEventTypeType>();
        }
        return eventTypes;
    }

}
