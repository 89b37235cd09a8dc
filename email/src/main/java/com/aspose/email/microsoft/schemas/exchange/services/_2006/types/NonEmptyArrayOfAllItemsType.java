package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
@XmlType(name = "NonEmptyArrayOfAllItemsType", propOrder = { "items" })
public class NonEmptyArrayOfAllItemsType {

    // On reading, each element name selects its class, and on writing, the runtime class selects
    // the name. The Item entry has no type, so it uses the list's element type, Item.
    @XmlElements({
        @XmlElement(name = "Task", type = TaskType.class),
        @XmlElement(name = "DistributionList", type = DistributionListType.class),
        @XmlElement(name = "RemoveItem", type = RemoveItemType.class),
        @XmlElement(name = "Contact", type = ContactItemType.class),
        @XmlElement(name = "TentativelyAcceptItem", type = TentativelyAcceptItemType.class),
        @XmlElement(name = "AcceptSharingInvitation", type = ExchangeTypeWrapper.class),
        @XmlElement(name = "AcceptItem", type = SimpleFolderType.class),
        @XmlElement(name = "Item"),
        @XmlElement(name = "ForwardItem", type = ForwardItemType.class),
        @XmlElement(name = "PostReplyItem", type = PostReplyItemType.class),
        @XmlElement(name = "PostItem", type = PostItemType.class),
        @XmlElement(name = "CancelCalendarItem", type = CancelCalendarItemType.class),
        @XmlElement(name = "Message", type = MessageType.class),
        @XmlElement(name = "SuppressReadReceipt", type = SuppressReadReceiptType.class),
        @XmlElement(name = "ReplyToItem", type = ReplyToItemType.class),
        @XmlElement(name = "ReplyAllToItem", type = ReplyAllToItemType.class),
        @XmlElement(name = "CalendarItem", type = CalendarItemType.class),
    })
    protected List<ItemType> items;

    // The list is created lazily. Callers get the live list, so changes to it change this object.
    public List<ItemType> ensureItems() {
		if (this.items == null)
			this.items  = new ArrayList<ItemType>();

		return this.items;
	}

	// Null entries are skipped. Example: {a, null} adds one item. A null array throws
	// NullPointerException.
	public void addItems(ItemType[] value) {
		for (ItemType anValue : value)
			if (anValue != null) {
				ensureItems().add(anValue);
			}
	}

	// This never returns null, because it creates the list on first use.
	public List<ItemType> getItems() {
		return ensureItems();
	}

	// This returns null while no list exists. It returns an empty array once getItems or
	// ensureItems has run, even if nothing was added.
	public ItemType[] getItemsArray() {
		if (this.items == null)
			return null;
		else
			return this.items.toArray(new ItemType[0]);
	}

    public void setItems(ItemType[] value) {
        this.items = new java.util.ArrayList<ItemType>(java.util.Arrays.asList(value));
    }

    public List<ItemType> getItemOrMessageOrCalendarItem() {
        return getItems();
    }

}
