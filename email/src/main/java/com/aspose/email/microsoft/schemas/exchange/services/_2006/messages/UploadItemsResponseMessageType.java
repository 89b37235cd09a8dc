/*
 * JAXB binding for one upload result. On top of the inherited response message fields, it holds
 * one optional ItemId element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadItemsResponseMessageType", propOrder = {
        "itemId"
})
public class UploadItemsResponseMessageType extends ResponseMessageType {

    // There is no setter, so this stays null unless the XML has an ItemId element.
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;

    public ItemIdType getItemId() {
        return itemId;
    }

}
