package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class SyncFolderItemsCreateOrUpdate {
    // Each item kind has its own optional element. Normally only one is filled, but nothing here
    // stops several from being set.
    @XmlElement(name = "Message")
    protected Message message;
    @XmlElement(name = "CalendarItem")
    protected CalendarItem calendarItem;
    @XmlElement(name = "Contact")
    protected ContactItem contact;
    @XmlElement(name = "Task")
    protected Task task;
    @XmlElement(name = "PostItem")
    protected PostItem postItem;

    /**
     * Gets the value of the message property.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Gets the value of the calendarItem property.
     */
    public CalendarItem getCalendarItem() {
        return calendarItem;
    }

    /**
     * Gets the value of the contact property.
     */
    public ContactItem getContact() {
        return contact;
    }

    /**
     * Gets the value of the task property.
     */
    public Task getTask() {
        return task;
    }

    /**
     * Gets the value of the postItem property.
     */
    public PostItem getPostItem() {
        return postItem;
    }

    /**
     * Gets the first item that is set, or null if none is.
     */
    public Item getItem() {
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
