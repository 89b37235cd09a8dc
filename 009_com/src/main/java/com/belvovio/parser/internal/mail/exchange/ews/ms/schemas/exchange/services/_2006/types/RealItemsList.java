package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRealItemsType", propOrder = {
    "itemOrMessageOrCalendarItem"
})
public class RealItemsList {

    // The element name is picked from each entry's exact runtime class; the bare "Item" entry
    // covers plain Item instances.
    @XmlElements({
        @XmlElement(name = "PostItem", type = PostItem.class),
        @XmlElement(name = "DistributionList", type = DistributionList.class),
        @XmlElement(name = "MeetingCancellation", type = MeetingCancellation.class),
        @XmlElement(name = "MeetingMessage", type = MeetingMessage.class),
        @XmlElement(name = "Message", type = Message.class),
        @XmlElement(name = "MeetingResponse", type = MeetingResponse.class),
        @XmlElement(name = "Contact", type = ContactItem.class),
        @XmlElement(name = "CalendarItem", type = CalendarItem.class),
        @XmlElement(name = "Task", type = Task.class),
        @XmlElement(name = "Item"),
        @XmlElement(name = "MeetingRequest", type = MeetingRequest.class)
    })
    protected List<Item> items;

    // Creating the list here changes what getItemArray returns afterwards.
    public List<Item> getItems() {
        if (items == null) {
            items = new ArrayList<Item>();
        }
        return this.items;
    }

    // Null if no list exists yet, but an empty array once getItems has run, so callers must handle
    // both; the array is a snapshot.
    public Item[] getItemArray() {
        if (items == null) {
            return null;
        }
        return items.toArray(new Item[0]);
    }

}
