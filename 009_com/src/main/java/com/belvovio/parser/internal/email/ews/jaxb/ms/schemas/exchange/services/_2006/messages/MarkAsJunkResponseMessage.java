package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>MarkAsJunkResponseMessageType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkResponseMessageType", propOrder = {
    "movedItemId"
})
public class MarkAsJunkResponseMessage
    extends ResponseMessage
{

    // Optional element. It stays null when the response has no MovedItemId, so getMovedItemId must
    // be null-checked.
    @XmlElement(name = "MovedItemId")
    protected ItemId movedItemId;

    /**
     * 获取 movedItemId 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link ItemId }
     *     
     */
    public ItemId getMovedItemId() {
        return movedItemId;
    }

}
