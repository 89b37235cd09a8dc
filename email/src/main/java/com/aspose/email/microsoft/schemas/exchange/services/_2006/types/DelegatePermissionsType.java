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

    public DelegateFolderPermissionLevelType getCalendarFolderPermissionLevel() {
        return calendarFolderPermissionLevel;
    }

    public boolean getCalendarFolderPermissionLevelSpecified() {
        return calendarFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getTasksFolderPermissionLevel() {
        return tasksFolderPermissionLevel;
    }

    public boolean getTasksFolderPermissionLevelSpecified() {
        return tasksFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getInboxFolderPermissionLevel() {
        return inboxFolderPermissionLevel;
    }

    public boolean getInboxFolderPermissionLevelSpecified() {
        return inboxFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getContactsFolderPermissionLevel() {
        return contactsFolderPermissionLevel;
    }

    public boolean getContactsFolderPermissionLevelSpecified() {
        return contactsFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getNotesFolderPermissionLevel() {
        return notesFolderPermissionLevel;
    }

    public boolean getNotesFolderPermissionLevelSpecified() {
        return notesFolderPermissionLevel != null;
    }

    public DelegateFolderPermissionLevelType getJournalFolderPermissionLevel() {
        return journalFolderPermissionLevel;
    }

    public boolean getJournalFolderPermissionLevelSpecified() {
        return journalFolderPermissionLevel != null;
    }

}
