package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the child elements on output and must list the field names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderHierarchyCreateOrUpdateType", propOrder = {
    "folder",
    "calendarFolder",
    "contactsFolder",
    "searchFolder",
    "tasksFolder"
})
public class SyncFolderHierarchyCreateOrUpdateType {

    @XmlElement(name = "Folder")
    protected FolderType folder;
    @XmlElement(name = "CalendarFolder")
    protected CalendarFolderType calendarFolder;
    @XmlElement(name = "ContactsFolder")
    protected ContactsFolderType contactsFolder;
    @XmlElement(name = "SearchFolder")
    protected SearchFolderType searchFolder;
    @XmlElement(name = "TasksFolder")
    protected TasksFolderType tasksFolder;

    /**
     * Gets the value of the folder property.
     * 
     * @return
     *     possible object is
     *     {@link Folder }
     *     
     */
    public FolderType getFolder() {
        return folder;
    }

    /**
     * Gets the value of the calendarFolder property.
     * 
     * @return
     *     possible object is
     *     {@link CalendarFolder }
     *     
     */
    public CalendarFolderType getCalendarFolder() {
        return calendarFolder;
    }

    /**
     * Gets the value of the contactsFolder property.
     * 
     * @return
     *     possible object is
     *     {@link ContactsFolder }
     *     
     */
    public ContactsFolderType getContactsFolder() {
        return contactsFolder;
    }

    /**
     * Gets the value of the searchFolder property.
     * 
     * @return
     *     possible object is
     *     {@link SearchFolder }
     *     
     */
    public SearchFolderType getSearchFolder() {
        return searchFolder;
    }

    /**
     * Gets the value of the tasksFolder property.
     * 
     * @return
     *     possible object is
     *     {@link TasksFolder }
     *     
     */
    public TasksFolderType getTasksFolder() {
        return tasksFolder;
    }

   /**
    * Returns the first folder that is set, checking calendar, contacts,
    * generic, search and tasks folders in that order, or null if none is set.
    */
   public BaseFolderType getFirstFolder() {
        // The check order (calendar, contacts, generic, search, tasks) differs from propOrder.
        // When several fields are set, changing it changes which folder is returned.
        if (this.getCalendarFolder() != null) {
            return this.getCalendarFolder();
        } 
        if (this.getContactsFolder() != null) {
            return this.getContactsFolder();
        } 
        if (this.getFolder() != null) {
            return this.getFolder();
        } 
        if (this.getSearchFolder() != null) {
            return this.getSearchFolder();
        } 
        if (this.getTasksFolder() != null) {
            return this.getTasksFolder();
        } 
        // Reached when all five fields are null, for example when the element has no folder child.
        return null;
    }

    // The one folder this change carries, whichever kind it is.
    public BaseFolderType getItem() {
        if (folder != null) {
            return folder;
        }
        if (calendarFolder != null) {
            return calendarFolder;
        }
        if (contactsFolder != null) {
            return contactsFolder;
        }
        if (searchFolder != null) {
            return searchFolder;
        }
        return tasksFolder;
    }

}
