package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphContactFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for managing contact folders via Graph API.
 */
public final class ContactFoldersClient extends GraphBaseClient
{
    public ContactFoldersClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /**
     * Lists all contact folders.
     * @return List of contact folders.
     */
    public List<GraphContactFolder> list() throws IOException
    {
        // An empty value array gives an empty list, and the order follows the response.
        List<JsonReader> values = parseValueList(doGet(basePath));
        List<GraphContactFolder> folders = new ArrayList<GraphContactFolder>();
        for (JsonReader element : values)
        {
            folders.add(GraphContactFolder.fromJson(element));
        }
        return folders;
    }

    /**
     * Lists all contact folders with query options.
     * @param queryOptions OData query options.
     * @return List of contact folders.
     */
    public List<GraphContactFolder> list(QueryOptions queryOptions) throws IOException
    {
        // The options are appended after "?" as toQueryString returns them, so basePath must carry
        // no query of its own.
        String url = basePath + "?" + queryOptions.toQueryString();
        List<JsonReader> values = parseValueList(doGet(url));
        List<GraphContactFolder> folders = new ArrayList<GraphContactFolder>();
        for (JsonReader element : values)
        {
            folders.add(GraphContactFolder.fromJson(element));
        }
        return folders;
    }

    /**
     * Creates a new contact folder.
     * @param displayName The display name of the folder.
     * @return The created folder.
     */
    public GraphContactFolder create(String displayName) throws IOException
    {
        // Only displayName goes in the body. The created folder comes back parsed from the
        // response.
        JsonReader body = new JsonReader()
            .put("displayName", displayName);
        return GraphContactFolder.fromJson(parseObject(doPost(basePath, body)));
    }
}
