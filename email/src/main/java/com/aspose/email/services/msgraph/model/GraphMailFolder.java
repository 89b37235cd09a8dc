/*
 * Holds a mail folder read from JSON and builds the JSON body that names one. fromJson copies the
 * id, name and parent id with null fallbacks, the three counters with 0 and the hidden flag from
 * isHidden with false. toJson writes only displayName and omits it when null. The counters and the
 * hidden flag therefore reflect only what was last read or set locally and are never sent back.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonObject;

/**
 * Represents a Microsoft Graph mailFolder.
 */
public final class GraphMailFolder
{
    private String id;
    private String displayName;
    private String parentFolderId;
    /**
     * This counter and the two below default to 0 when their key is absent, so 0 also covers a
     * count the input did not include.
     */
    private int childFolderCount;
    private int unreadItemCount;
    private int totalItemCount;
    /**
     * Read from the isHidden key; the Java name drops the prefix.
     */
    private boolean hidden;

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
        id = value;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String value)
    {
        displayName = value;
    }

    /**
     * The ID of the parent folder.
     */
    public String getParentFolderId()
    {
        return parentFolderId;
    }

    public void setParentFolderId(String value)
    {
        parentFolderId = value;
    }

    /**
     * The number of child folders.
     */
    public int getChildFolderCount()
    {
        return childFolderCount;
    }

    public void setChildFolderCount(int value)
    {
        childFolderCount = value;
    }

    /**
     * The number of unread items in the folder.
     */
    public int getUnreadItemCount()
    {
        return unreadItemCount;
    }

    public void setUnreadItemCount(int value)
    {
        unreadItemCount = value;
    }

    /**
     * The number of items in the folder.
     */
    public int getTotalItemCount()
    {
        return totalItemCount;
    }

    public void setTotalItemCount(int value)
    {
        totalItemCount = value;
    }

    /**
     * Whether the folder is hidden.
     */
    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean value)
    {
        hidden = value;
    }

    /**
     * Serialize a GraphMailFolder instance to a JsonObject.
     */
    public JsonObject toJson()
    {
        // Only the name is written, so a folder whose displayName is null serializes as an empty
        // object.
        JsonObject json = new JsonObject();
        if (displayName != null)
        {
            json.put("displayName", displayName);
        }
        return json;
    }

    /**
     * Deserialize a JsonObject to a GraphMailFolder instance.
     */
    public static GraphMailFolder fromJson(JsonObject json)
    {
        // Null input returns null rather than an empty folder.
        if (json == null)
        {
            return null;
        }

        GraphMailFolder folder = new GraphMailFolder();
        folder.id = json.optString("id", (String)null);
        folder.displayName = json.optString("displayName", (String)null);
        folder.parentFolderId = json.optString("parentFolderId", (String)null);
        folder.childFolderCount = json.optInt("childFolderCount", 0);
        folder.unreadItemCount = json.optInt("unreadItemCount", 0);
        folder.totalItemCount = json.optInt("totalItemCount", 0);
        folder.hidden = json.optBoolean("isHidden", false);

        return folder;
    }
}
