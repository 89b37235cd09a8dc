package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>ItemInfoResponseMessageType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemInfoResponseMessageType", propOrder = {
    "items"
})
@XmlSeeAlso({
    // Listing the subclasses here lets a JAXB context built from this class also bind them, so an
    // element whose xsi:type names a subclass unmarshals as that subclass.
    UpdateItemResponseMessageType.class
})
public class ItemInfoResponseMessageType
    extends ResponseMessageType
{

    // Required in the schema, but there is no setter. The field is filled only by unmarshalling,
    // so it stays null if the element is absent.
    @XmlElement(name = "Items", required = true)
    protected ArrayOfRealItemsType items;

    /**
     * 获取 items 属性的值。
     * 
     * @return
     *     possible object is
     *     {@link RealItemsList }
     *     
     */
    public ArrayOfRealItemsType getItems() {
        return items;
    }

}
