package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an array of item identifiers.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfBaseItemIdsType", propOrder = {
    "itemIds"
})
public class ArrayOfBaseItemIdsType {

    @XmlElement(name = "ItemId")
    protected List<ItemIdType> itemIds;

    // Never returns null. The empty list made on first call is kept, so items added to the result
    // stay in this object.
    public List<ItemIdType> getItemIds() {
        if (itemIds == null) {
            itemIds = new ArrayList<>();
        }
        return itemIds;
    }

    public java.util.List<ItemIdType> getItemId() {
        if (itemIds == null) {
            itemIds = new java.util.ArrayList<ItemIdType>();
        }
        return itemIds;
    }

}
