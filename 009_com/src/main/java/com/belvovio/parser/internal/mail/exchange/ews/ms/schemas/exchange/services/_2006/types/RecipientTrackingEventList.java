package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRecipientTrackingEventType", propOrder = {
    "recipientTrackingEvent"
})
public class RecipientTrackingEventList {

    @XmlElement(name = "RecipientTrackingEvent")
    protected List<RecipientTrackingEvent> recipientTrackingEvent;

    // Lazily creates the list; it returns the field itself, so changes show up in later getter
    // calls and in marshalled output.
    public List<RecipientTrackingEvent> getRecipientTrackingEvent() {
        if (recipientTrackingEvent == null) {
            recipientTrackingEvent = new ArrayList<RecipientTrackingEvent>();
        }
        return this.recipientTrackingEvent;
    }

}
