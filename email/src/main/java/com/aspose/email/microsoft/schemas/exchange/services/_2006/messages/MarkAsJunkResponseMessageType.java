package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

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
public class MarkAsJunkResponseMessageType
    extends ResponseMessageType
{

    // Optional element. It stays null when the response has no MovedItemId, so getMovedItemId must
    // be null-checked.
    @XmlElement(name = "MovedItemId")
    protected ItemIdType movedItemId;

    /**
     * 获取 movedItemId 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link ItemId }
     *     
     */
    public ItemIdType getMovedItemId() {
        return movedItemId;
    }

}
