package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One field change on an item: a path, plus the item that carries the new value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetItemFieldType", propOrder = {
    "item",
    "message",
    "calendarItem",
    "contact",
    "distributionList",
    "meetingMessage",
    "meetingRequest",
    "meetingResponse",
    "meetingCancellation",
    "task",
    "postItem"
})
public class SetItemField
    extends ItemChangeDescription {

    // The item fields are independent, and setting one never clears another.
    @XmlElement(name = "Item")
    protected Item item;
    @XmlElement(name = "Message")
    protected Message message;
    @XmlElement(name = "CalendarItem")
    protected CalendarItem calendarItem;
    @XmlElement(name = "Contact")
    protected ContactItem contact;

    public void setItem(Item value) {
        this.item = value;
    }

    public void setMessage(Message value) {
        this.message = value;
    }

    public void setCalendarItem(CalendarItem value) {
        this.calendarItem = value;
    }

    public void setContact(ContactItem value) {
        this.contact = value;
    }

    // This and the other alternate-name setters below delegate to the plain setters, so overriding
    // a plain setter changes its alias too.
    public void setMessageItem(Message value) {
        this.setMessage(value);
    }

    // Each path method builds a new element with PathElementFactory and hands it to setPath,
    // whatever the source type.
    @Override
    public void addDescription(PathToUnindexedField path) {
        this.setPath(PathElementFactory.create(path));
    }

    public void setCalendarEntry(CalendarItem value) {
        this.setCalendarItem(value);
    }

    @Override
    public void addDescription(ExtendedFieldUri field) {
        this.setPath(PathElementFactory.create(field));
    }

    public void setContactItem(ContactItem value) {
        this.setContact(value);
    }

    public void setItemWrapper(PathToExtendedField value) {
        this.setPath(PathElementFactory.create(value));
    }

    public void setItemEntry(Item value) {
        this.setItem(value);
    }

}
