package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfBaseItemIdsType", propOrder =
        {
                "itemIds"
        })
public class NonEmptyArrayOfBaseItemIdsType {
    // The element name for each entry is picked by which of these four classes it is. The list can
    // mix all four kinds.
    @XmlElements
    ({
            @XmlElement(name = "OccurrenceItemId", type = OccurrenceItemIdType.class),
            @XmlElement(name = "RecurringMasterItemId", type = AttachmentIdType.class),
            @XmlElement(name = "ItemId", type = ItemIdType.class),
            @XmlElement(name = "RecurringMasterItemIdRanges", type = RecurringMasterItemIdRangesType.class)
    })
    protected List<BaseItemIdType> itemIds;

    public List<BaseItemIdType> getItemIds() {
        if (itemIds == null) {
            itemIds = new ArrayList<>();
        }
        return this.itemIds;
    }

    // This accepts only ItemId. Other kinds of id have to be added through the list from
    // getItemIds.
    public void addItemId(ItemIdType itemId) {
        getItemIds().add(itemId);
    }

    public List<BaseItemIdType> getItemIdOrOccurrenceItemIdOrRecurringMasterItemId() {
        return getItemIds();
    }

    public void add(ItemIdType itemId) {
        getItemIds().add(itemId);
    }

}
