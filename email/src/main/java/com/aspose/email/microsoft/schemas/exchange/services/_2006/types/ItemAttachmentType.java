/*
 * Binds an item attachment that can hold a generic Item element, a Message element, or both, on
 * top of the base attachment fields. When both are set they are written in propOrder order, Item
 * first.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemAttachmentType", propOrder =
        {
                "item",
                "message"
})
public class ItemAttachmentType extends AttachmentType {

    // This element is optional, so getItem returns null when the attachment carried no Item
    // element.
    @XmlElement(name = "Item")
    protected ItemType item;
    // Message has its own field, separate from item; setting one does not clear or affect the
    // other.
    @XmlElement(name = "Message")
    protected MessageType message;

    public ItemType getItem() {
        return item;
    }

    public void setItem(ItemType value) {
        this.item = value;
    }

    public MessageType getMessage() {
        return message;
    }

    public void setMessage(MessageType value) {
        this.message = value;
    }

}
