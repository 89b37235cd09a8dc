package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRealItemsType", propOrder = {
    "items"
})
public class ArrayOfRealItemsType {

    // The element name is picked from each entry's exact runtime class; the bare "Item" entry
    // covers plain Item instances.
    @XmlElements({
        @XmlElement(name = "PostItem", type = PostItemType.class),
        @XmlElement(name = "DistributionList", type = DistributionListType.class),
        @XmlElement(name = "Message", type = MessageType.class),
        @XmlElement(name = "Contact", type = ContactItemType.class),
        @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
        @XmlElement(name = "Task", type = TaskType.class),
        @XmlElement(name = "Item"),
    })
    protected List<ItemType> items;

    // Creating the list here changes what getItemArray returns afterwards.
    public List<ItemType> getItems() {
        if (items == null) {
            items = new ArrayList<ItemType>();
        }
        return this.items;
    }

    // Null if no list exists yet, but an empty array once getItems has run, so callers must handle
    // both; the array is a snapshot.
    public ItemType[] getItemArray() {
        if (items == null) {
            return null;
        }
        return items.toArray(new ItemType[0]);
    }

    public List<ItemType> getItemOrMessageOrCalendarItem() {
        return getItems();
    }

}
