/*
 * JAXB binding that holds a delegate's permission level for six folders: calendar, tasks, inbox,
 * contacts, notes and journal. Each level has a getter, a setter and a Specified check, and the
 * check is only a null test on the same field, so setting null both clears the level and makes the
 * check return false. Unset levels are left out of the marshalled XML, and propOrder fixes the
 * element order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelegatePermissionsType", propOrder = {
        "calendarFolderPermissionLevel",
        "tasksFolderPermissionLevel",
        "inboxFolderPermissionLevel",
        "contactsFolderPermissionLevel",
        "notesFolderPermissionLevel",
        "journalFolderPermissionLevel"
})
public class DelegatePermissionsType {

    // Each field stays null until it is set or unmarshalled, and a null field means no element is
    // written for that folder.
    @XmlElement(name = "CalendarFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType calendarFolderPermissionLevel;
    @XmlElement(name = "TasksFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType tasksFolderPermissionLevel;
    @XmlElement(name = "InboxFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType inboxFolderPermissionLevel;
    @XmlElement(name = "ContactsFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType contactsFolderPermissionLevel;
    @XmlElement(name = "NotesFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType notesFolderPermissionLevel;
    @XmlElement(name = "JournalFolderPermissionLevel")
    protected DelegateFolderPermissionLevelType journalFolderPermissionLevel;

    // Returns the raw field, where null means the level was never set or has been cleared.
    public DelegateFolderPermissionLevelType getCalendarFolderPermissionLevel() {
        return calendarFolderPermissionLevel;
    }

    // Passing null clears the level, which also makes getCalendarFolderPermissionLevelSpecified
    // return false.
    public void setCalendarFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.calendarFolderPermissionLevel = value;
    }

    // True exactly when the calendar level is non-null. For example, after
    // setCalendarFolderPermissionLevel(NONE) it returns true, because NONE is a real constant and
    // not null.
    public boolean getCalendarFolderPermissionLevelSpecified() {
        return calendarFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getTasksFolderPermissionLevel() {
        return tasksFolderPermissionLevel;
    }

    public void setTasksFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.tasksFolderPermissionLevel = value;
    }

    // Makes the same null test as the calendar check, and the remaining Specified methods follow
    // the same pattern for their own fields.
    public boolean getTasksFolderPermissionLevelSpecified() {
        return tasksFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getInboxFolderPermissionLevel() {
        return inboxFolderPermissionLevel;
    }

    public void setInboxFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.inboxFolderPermissionLevel = value;
    }

    public boolean getInboxFolderPermissionLevelSpecified() {
        return inboxFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getContactsFolderPermissionLevel() {
        return contactsFolderPermissionLevel;
    }

    public void setContactsFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.contactsFolderPermissionLevel = value;
    }

    public boolean getContactsFolderPermissionLevelSpecified() {
        return contactsFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getNotesFolderPermissionLevel() {
        return notesFolderPermissionLevel;
    }

    public void setNotesFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.notesFolderPermissionLevel = value;
    }

    public boolean getNotesFolderPermissionLevelSpecified() {
        return notesFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getJournalFolderPermissionLevel() {
        return journalFolderPermissionLevel;
    }

    public void setJournalFolderPermissionLevel(DelegateFolderPermissionLevelType value) {
        this.journalFolderPermissionLevel = value;
    }

    // The last of the six checks. None of them reads another field, so the levels can be set in
    // any order.
    public boolean getJournalFolderPermissionLevelSpecified() {
        return journalFolderPermissionLevel != null;
    }

}
