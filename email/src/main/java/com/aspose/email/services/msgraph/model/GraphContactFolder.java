/*
 * Holds a contact folder read from JSON and builds the small JSON body that names one. fromJson
 * copies the id, name, parent id and item count, falling back to null or 0 when a key is absent.
 * toJson emits only displayName, and skips it when null, so the other values are never sent from
 * here.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonObject;

/**
 * Represents a Microsoft Graph contactFolder.
 */
public final class GraphContactFolder
{
    private String id;
    private String displayName;
    private String parentFolderId;
    /**
     * Defaults to 0 both in a new instance and when fromJson finds no totalItemCount, so 0 cannot
     * tell an empty folder from a missing count.
     */
    private int totalItemCount;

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
     * The number of contacts in the folder.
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
     * Serialize a GraphContactFolder instance to a JsonObject.
     */
    public JsonObject toJson()
    {
        JsonObject json = new JsonObject();
        if (displayName != null)
        {
            json.put("displayName", displayName);
        }
        return json;
    }

    /**
     * Deserialize a JsonObject to a GraphContactFolder instance.
     */
    public static GraphContactFolder fromJson(JsonObject json)
    {
        // Returns null for null input instead of an empty folder.
        if (json == null)
        {
            return null;
        }

        GraphContactFolder folder = new GraphContactFolder();
        folder.id = json.optString("id", (String)null);
        folder.displayName = json.optString("displayName", (String)null);
        folder.parentFolderId = json.optString("parentFolderId", (String)null);
        folder.totalItemCount = json.optInt("totalItemCount", 0);

        return folder;
    }
}
