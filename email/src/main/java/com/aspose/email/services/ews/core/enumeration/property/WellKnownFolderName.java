package com.aspose.email.services.ews.core.enumeration.property;

/** The mailbox folders an Exchange server knows by name. */
public enum WellKnownFolderName
{
    Calendar,
    Contacts,
    DeletedItems,
    Drafts,
    Inbox,
    MsgFolderRoot,
    SentItems,
    Tasks
}
