package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing item to create or update in synchronized folder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsCreateOrUpdateType", propOrder =
        {
                "message",
                "calendarItem",
                "contact",
                "task",
                "postItem"
        })
public class SyncFolderItemsCreateOrUpdateType {
    // Each item kind has its own optional element. Normally only one is filled, but nothing here
    // stops several from being set.
    @XmlElement(name = "Message")
    protected MessageType message;
    @XmlElement(name = "CalendarItem")
    protected CalendarItemType calendarItem;
    @XmlElement(name = "Contact")
    protected ContactItemType contact;
    @XmlElement(name = "Task")
    protected TaskType task;
    @XmlElement(name = "PostItem")
    protected PostItemType postItem;

    /**
     * Gets the value of the message property.
     */
    public MessageType getMessage() {
        return message;
    }

    /**
     * Gets the value of the calendarItem property.
     */
    public CalendarItemType getCalendarItem() {
        return calendarItem;
    }

    /**
     * Gets the value of the contact property.
     */
    public ContactItemType getContact() {
        return contact;
    }

    /**
     * Gets the value of the task property.
     */
    public TaskType getTask() {
        return task;
    }

    /**
     * Gets the value of the postItem property.
     */
    public PostItemType getPostItem() {
        return postItem;
    }

    /**
     * Gets the first item that is set, or null if none is.
     */
    public ItemType getItem() {
        // Precedence is Message, PostItem, Task, Contact, then CalendarItem. If several are set,
        // only the first non-null one in that order is returned.
        if (this.getMessage() != null) {
            return this.getMessage();
        }
        if (this.getPostItem() != null) {
            return this.getPostItem();
        }
        if (this.getTask() != null) {
            return this.getTask();
        }
        if (this.getContact() != null) {
            return this.getContact();
        }
        if (this.getCalendarItem() != null) {
            return this.getCalendarItem();
        }
        // Returns null when none of the five fields is set.
        return null;
    }
}
