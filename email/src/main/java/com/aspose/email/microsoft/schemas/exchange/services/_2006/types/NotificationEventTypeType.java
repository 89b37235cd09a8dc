/*
 * Lists the notification event kinds, each tied through @XmlEnumValue to the exact string JAXB
 * reads and writes. value() returns that string, so NEW_MAIL_EVENT.value() gives "NewMailEvent".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NotificationEventTypeType")
@XmlEnum
public enum NotificationEventTypeType {

    @XmlEnumValue("CopiedEvent")
    COPIED_EVENT("CopiedEvent"),
    @XmlEnumValue("CreatedEvent")
    CREATED_EVENT("CreatedEvent"),
    @XmlEnumValue("DeletedEvent")
    DELETED_EVENT("DeletedEvent"),
    @XmlEnumValue("FreeBusyChangedEvent")
    FREE_BUSY_CHANGED_EVENT("FreeBusyChangedEvent"),
    @XmlEnumValue("ModifiedEvent")
    MODIFIED_EVENT("ModifiedEvent"),
    @XmlEnumValue("MovedEvent")
    MOVED_EVENT("MovedEvent"),
    @XmlEnumValue("NewMailEvent")
    NEW_MAIL_EVENT("NewMailEvent");

    private final String value;

    NotificationEventTypeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
