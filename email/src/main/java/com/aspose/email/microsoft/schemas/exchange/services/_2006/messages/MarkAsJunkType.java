package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>MarkAsJunkType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkType", propOrder = {
    "itemIds"
})
public class MarkAsJunkType
    extends BaseRequestType
{

    // Required, but nothing assigns it except setItemIds. If the setter is never called, the field
    // stays null and no ItemIds element is written.
    @XmlElement(name = "ItemIds", required = true)
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    // Both flags are attributes on the request element, not child elements. As primitives they are
    // always written, defaulting to false.
    @XmlAttribute(name = "IsJunk", required = true)
    protected boolean isJunk;
    @XmlAttribute(name = "MoveItem", required = true)
    protected boolean moveItem;

    /**
     * 获取 itemIds 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link BaseItemIdArray }
     *     
     */
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    /**
     * 设置 itemIds 属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link BaseItemIdArray }
     *     
     */
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    /**
     * 设置 isJunk 属性的值。
     * 
     */
    public void setIsJunk(boolean value) {
        this.isJunk = value;
    }

    /**
     * 设置 moveItem 属性的值。
     * 
     */
    public void setMoveItem(boolean value) {
        this.moveItem = value;
    }

}
