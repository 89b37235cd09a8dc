package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NonEmptyArrayOfAllItemsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfAllItemsType", propOrder = { "itemOrMessageOrCalendarItem" })
public class NonEmptyArrayOfAllItems {

    // On reading, each element name selects its class, and on writing, the runtime class selects
    // the name. The Item entry has no type, so it uses the list's element type, Item.
    @XmlElements({
        @XmlElement(name = "Task", type = Task.class),
        @XmlElement(name = "DistributionList", type = DistributionList.class),
        @XmlElement(name = "RemoveItem", type = RemoveItem.class),
        @XmlElement(name = "Contact", type = ContactItem.class),
        @XmlElement(name = "MeetingCancellation", type = MeetingCancellation.class),
        @XmlElement(name = "TentativelyAcceptItem", type = TentativelyAcceptItem.class),
        @XmlElement(name = "AcceptSharingInvitation", type = ExchangeTypeWrapper.class),
        @XmlElement(name = "DeclineItem", type = ExchangeBase.class),
        @XmlElement(name = "AcceptItem", type = SimpleFolderType.class),
        @XmlElement(name = "Item"),
        @XmlElement(name = "ForwardItem", type = ForwardItem.class),
        @XmlElement(name = "MeetingMessage", type = MeetingMessage.class),
        @XmlElement(name = "MeetingResponse", type = MeetingResponse.class),
        @XmlElement(name = "PostReplyItem", type = PostReplyItem.class),
        @XmlElement(name = "PostItem", type = PostItem.class),
        @XmlElement(name = "CancelCalendarItem", type = CancelCalendarItem.class),
        @XmlElement(name = "Message", type = Message.class),
        @XmlElement(name = "SuppressReadReceipt", type = SuppressReadReceipt.class),
        @XmlElement(name = "ReplyToItem", type = ReplyToItem.class),
        @XmlElement(name = "ReplyAllToItem", type = ReplyAllToItem.class),
        @XmlElement(name = "CalendarItem", type = CalendarItem.class),
        @XmlElement(name = "MeetingRequest", type = MeetingRequest.class)
    })
    protected List<Item> items;

    // The list is created lazily. Callers get the live list, so changes to it change this object.
    public List<Item> ensureItems() {
		if (this.items == null)
			this.items  = new ArrayList<Item>();

		return this.items;
	}

	// Null entries are skipped. Example: {a, null} adds one item. A null array throws
	// NullPointerException.
	public void addItems(Item[] value) {
		for (Item anValue : value)
			if (anValue != null) {
				ensureItems().add(anValue);
			}
	}

	// This never returns null, because it creates the list on first use.
	public List<Item> getItems() {
		return ensureItems();
	}

	// This returns null while no list exists. It returns an empty array once getItems or
	// ensureItems has run, even if nothing was added.
	public Item[] getItemsArray() {
		if (this.items == null)
			return null;
		else
			return this.items.toArray(new Item[0]);
	}
}
