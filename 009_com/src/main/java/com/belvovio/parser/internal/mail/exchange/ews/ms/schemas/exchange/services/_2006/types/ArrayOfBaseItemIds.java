package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
    "itemId"
})
public class ArrayOfBaseItemIds {

    @XmlElement(name = "ItemId")
    protected List<ItemId> itemIds;

    // Never returns null. The empty list made on first call is kept, so items added to the result
    // stay in this object.
    public List<ItemId> getItemIds() {
        if (itemIds == null) {
            itemIds = new ArrayList<>();
        }
        return itemIds;
    }
}
