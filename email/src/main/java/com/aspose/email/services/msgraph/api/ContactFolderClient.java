package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphContactFolder;

import java.io.IOException;

/**
 * Client for a single contact folder.
 */
public final class ContactFolderClient extends BaseGraphClient
{
    public ContactFolderClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /** Gets the contact folder. */
    public GraphContactFolder get() throws IOException
    {
        return GraphContactFolder.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Updates the contact folder.
     *
     * @param folder The folder with updated values.
     * @return The updated GraphContactFolder.
     */
    public GraphContactFolder update(GraphContactFolder folder) throws IOException
    {
        return GraphContactFolder.fromJson(parseObject(doPatch(basePath, folder.toJson())));
    }

    /**
     * Deletes the contact folder.
     */
    public void delete() throws IOException
    {
        doDelete(basePath);
    }

    /** Gets the contacts client for this folder. */
    public ContactsClient contacts()
    {
        // Contacts reached through this client are scoped to this folder's path.
        return new ContactsClient(graphClient, basePath + "/contacts");
    }

    /** Gets the child folders client for this folder. */
    public ContactFoldersClient childFolders()
    {
        // Child folders get a full collection client, so chaining can walk nested folders to any
        // depth.
        return new ContactFoldersClient(graphClient, basePath + "/childFolders");
    }
}
