package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemAttachmentType", propOrder =
        {
                "item",
                "message",
                "calendarItem",
                "contact",
                "meetingMessage",
                "meetingRequest",
                "meetingResponse",
                "meetingCancellation",
                "task",
                "postItem"
        })
public class ItemAttachment extends Attachment {

    // This element is optional, so getItem returns null when the attachment carried no Item
    // element.
    @XmlElement(name = "Item")
    protected Item item;

    public Item getItem() {
        return item;
    }

    public void setItem(Item value) {
        this.item = value;
    }
}
