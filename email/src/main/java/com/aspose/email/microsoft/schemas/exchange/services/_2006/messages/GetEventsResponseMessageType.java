/*
 * JAXB binding for a GetEvents response message. It carries the inherited ResponseMessageType
 * content plus one optional Notification element, read and written through a plain getter and
 * setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The events of a pull subscription, as answered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsResponseMessageType", propOrder = {
    "notification"
})
public class GetEventsResponseMessageType extends ResponseMessageType {

    // Optional, so it stays null when the response has no Notification element, and
    // getNotification then returns null.
    @XmlElement(name = "Notification")
    protected NotificationType notification;

    public NotificationType getNotification() {
        return notification;
    }

    public void setNotification(NotificationType value) {
        this.notification = value;
    }

}
