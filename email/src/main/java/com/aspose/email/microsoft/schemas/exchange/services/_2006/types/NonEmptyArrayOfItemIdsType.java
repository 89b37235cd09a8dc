/*
 * Holds the item ids that JAXB writes as repeated ItemId elements, in list order. Callers add
 * entries only through the live list that either getter returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfItemIdsType", propOrder =
        {
                "itemIds"
        })
public class NonEmptyArrayOfItemIdsType {

    @XmlElement(name = "ItemId", required = true)
    protected List<ItemIdType> itemIds;

    // This never returns null: the list is made on first call and handed back live.
    public List<ItemIdType> getItemIds() {
        if (itemIds == null) {
            itemIds = new ArrayList<>();
        }
        return this.itemIds;
    }

    // Alias for getItemIds. It also creates the list on first call.
    public List<ItemIdType> getItemId() {
        return getItemIds();
    }

}
