/*
 * Describes a set-field change to an item. The inherited path names the field to write, and one of
 * five typed elements (generic item, message, calendar item, contact or task) carries the new
 * value. Alias setters such as setMessageItem forward to the plain setters. The path setters pass
 * the given path through ObjectFactory.create and store the result with the inherited setPath.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetItemFieldType", propOrder = {
    "item",
    "message",
    "calendarItem",
    "contact",
    "task"
})
public class SetItemFieldType
    extends ItemChangeDescriptionType {

    // All five elements are optional, and nothing here stops more than one from being set;
    // propOrder fixes their order when they are written.
    @XmlElement(name = "Item")
    protected ItemType item;
    @XmlElement(name = "Message")
    protected MessageType message;
    @XmlElement(name = "CalendarItem")
    protected CalendarItemType calendarItem;
    @XmlElement(name = "Contact")
    protected ContactItemType contact;
    @XmlElement(name = "Task")
    protected TaskType task;

    public TaskType getTask() {
        return task;
    }

    public void setTask(TaskType value) {
        this.task = value;
    }

    public void setItem(ItemType value) {
        this.item = value;
    }

    public void setMessage(MessageType value) {
        this.message = value;
    }

    public void setCalendarItem(CalendarItemType value) {
        this.calendarItem = value;
    }

    public void setContact(ContactItemType value) {
        this.contact = value;
    }

    public void setMessageItem(MessageType value) {
        this.setMessage(value);
    }

    // Java picks this overload or the extended-field one by the static type of the argument.
    @Override
    public void addDescription(PathToUnindexedFieldType path) {
        this.setPath(ObjectFactory.create(path));
    }

    public void setCalendarEntry(CalendarItemType value) {
        this.setCalendarItem(value);
    }

    @Override
    public void addDescription(PathToExtendedFieldType field) {
        this.setPath(ObjectFactory.create(field));
    }

    public void setContactItem(ContactItemType value) {
        this.setContact(value);
    }

    // Does the same work as addDescription for an extended field path, but it is not an override,
    // so callers that go through the base type do not reach it.
    public void setItemWrapper(PathToExtendedFieldType value) {
        this.setPath(ObjectFactory.create(value));
    }

    public void setItemEntry(ItemType value) {
        this.setItem(value);
    }

}
