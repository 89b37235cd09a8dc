/*
 * Binds the GetEventsResponseMessageType XML type, adding one optional Notification element after
 * the fields inherited from ResponseMessage. Because access is field-based, JAXB fills the
 * notification field directly during unmarshalling, and callers read it back through the getter.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.belvovio.parser.internal.formats.email.ews.ms.schemas.exchange.services._2006.types.Notification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsResponseMessageType", propOrder = {
        "notification"
})
public class GetEventsResponseMessage
        extends ResponseMessage {

    @XmlElement(name = "Notification")
    protected Notification notification;

    /**
     * Gets the value of the notification property.
     *
     * @return possible object is
     * {@link Notification }
     */
    public Notification getNotification() {
        // Returns null when the Notification element was absent, since the element is not marked
        // required.
        return notification;
    }

}
