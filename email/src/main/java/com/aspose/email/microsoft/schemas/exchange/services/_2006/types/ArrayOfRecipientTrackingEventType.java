package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
public class ArrayOfRecipientTrackingEventType {

    @XmlElement(name = "RecipientTrackingEvent")
    protected List<RecipientTrackingEventType> recipientTrackingEvent;

    // Lazily creates the list; it returns the field itself, so changes show up in later getter
    // calls and in marshalled output.
    public List<RecipientTrackingEventType> getRecipientTrackingEvent() {
        if (recipientTrackingEvent == null) {
            recipientTrackingEvent = new ArrayList<RecipientTrackingEventType>();
        }
        return this.recipientTrackingEvent;
    }

}
