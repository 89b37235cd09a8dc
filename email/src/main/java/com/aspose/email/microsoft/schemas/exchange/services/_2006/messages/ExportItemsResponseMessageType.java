package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;

/**
 * <p>Java class for ExportItemsResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportItemsResponseMessageType", propOrder = {
    "itemId",
    "data"
})
public class ExportItemsResponseMessageType
    extends ResponseMessageType
{

    // Optional element, so it is null when the response has no ItemId.
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    // The XML carries this element as base64, and JAXB decodes it into these bytes. It is null
    // when Data is absent.
    @XmlElement(name = "Data")
    protected byte[] data;

    /**
     * Gets the value of the itemId property.
     * 
     * @return
     *     possible object is
     *     {@link ItemId }
     *     
     */
    public ItemIdType getItemId() {
        return itemId;
    }

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getData() {
        // Returns the stored array itself, so changes by the caller alter this message.
        return data;
    }


}
