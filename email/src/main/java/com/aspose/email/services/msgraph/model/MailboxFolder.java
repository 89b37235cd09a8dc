/*
 * Read-only view of a mail folder: it is filled only by fromJson and has no setters or serialiser,
 * so values stay as parsed. Absent string keys become null and absent counts become 0.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a Microsoft Graph mail folder resource.
 */
public final class MailboxFolder
{
    private String id;
    private String displayName;
    private String type;
    private String wellKnownName;
    private String parentFolderId;
    private String parentMailboxUrl;
    /**
     * A value of 0 here and in totalItemCount can mean either an empty folder or a key missing
     * from the payload; the two cases are not told apart.
     */
    private int childFolderCount;
    private int totalItemCount;

    public String getId()
    {
        return this.id;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public String getType()
    {
        return this.type;
    }

    public String getWellKnownName()
    {
        return this.wellKnownName;
    }

    public String getParentFolderId()
    {
        return this.parentFolderId;
    }

    public String getParentMailboxUrl()
    {
        return this.parentMailboxUrl;
    }

    public int getChildFolderCount()
    {
        return this.childFolderCount;
    }

    public int getTotalItemCount()
    {
        return this.totalItemCount;
    }

    /**
     * Parses a mail folder payload.
     */
    public static MailboxFolder fromJson(ContactSourceEntry json)
    {
        // Expects a non-null object, since nothing checks the input before the first read.
        MailboxFolder folder = new MailboxFolder();
        folder.id = json.getString("id", null);
        folder.displayName = json.getString("displayName", null);
        folder.type = json.getString("type", null);
        folder.wellKnownName = json.getString("wellKnownName", null);
        folder.parentFolderId = json.getString("parentFolderId", null);
        // Stored as the raw string from the payload, without checks.
        folder.parentMailboxUrl = json.getString("parentMailboxUrl", null);
        folder.childFolderCount = json.getInt("childFolderCount", 0);
        folder.totalItemCount = json.getInt("totalItemCount", 0);
        return folder;
    }
}
