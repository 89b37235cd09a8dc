package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMailFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on the Microsoft Graph mail folders collection.
 *
 * <p><b>Supported operations:</b>
 * <ul>
 *   <li>{@link #list()} &mdash; {@code GET mailFolders}</li>
 *   <li>{@link #create(String)} &mdash; {@code POST mailFolders}</li>
 *   <li>{@link #delta()} / {@link #delta(String)} &mdash; change tracking</li>
 *   <li>{@link #createSearchFolder(String, String)} &mdash;
 *       {@code POST mailFolders/searchFolders}</li>
 * </ul>
 */
public final class MailFoldersClient extends GraphBaseClient {

    /**
     * Creates a mail folders collection client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the mailbox base path (e.g. {@code /me/mailFolders})
     */
    public MailFoldersClient(final MsGraphClient graphClient, final String basePath) {
        super(graphClient, basePath);
    }

    /**
     * Lists the mail folders in this collection.
     *
     * @return list of mail folders
     * @throws IOException if the request fails
     */
    public List<GraphMailFolder> list() throws IOException {
        // This makes one request and returns only that response's items. No continuation link is
        // followed here.
        List<JsonReader> items = parseValueList(doGet(basePath));
        List<GraphMailFolder> folders = new ArrayList<GraphMailFolder>();
        for (JsonReader item : items) {
            folders.add(GraphMailFolder.fromJson(item));
        }
        return folders;
    }

    /**
     * Creates a new mail folder.
     *
     * @param displayName the folder display name
     * @return the created mail folder
     * @throws IOException if the request fails
     */
    public GraphMailFolder create(final String displayName) throws IOException {
        JsonReader body = new JsonReader().put("displayName", displayName);
        return GraphMailFolder.fromJson(parseObject(doPost(basePath, body)));
    }

    /**
     * Starts tracking changes for mail folders and returns the initial delta snapshot.
     *
     * @return delta result with an initial state link
     * @throws IOException if the request fails
     */
    public DeltaResult<GraphMailFolder> delta() throws IOException {
        // Use the delta link in the result for the next call to delta(String).
        return mapDeltaResult(parseDeltaResult(doGet(basePath + "/delta")));
    }

    /**
     * Continues tracking changes for mail folders from a delta or next link.
     *
     * @param deltaOrNextLink full delta link or next link URL
     * @return delta result with newly discovered changes
     * @throws IOException if the request fails
     */
    public DeltaResult<GraphMailFolder> delta(final String deltaOrNextLink) throws IOException {
        // The link goes to doGet unchanged and without basePath, so it must be the complete link
        // the server returned.
        return mapDeltaResult(parseDeltaResult(doGet(deltaOrNextLink)));
    }

    /**
     * Only the items are converted. Removed ids and both links are passed through unchanged.
     */
    private DeltaResult<GraphMailFolder> mapDeltaResult(final DeltaResult<JsonReader> raw) {
        List<GraphMailFolder> folders = new ArrayList<GraphMailFolder>();
        for (JsonReader item : raw.getItems()) {
            folders.add(GraphMailFolder.fromJson(item));
        }
        return new DeltaResult<GraphMailFolder>(
                folders, raw.getRemovedIds(), raw.getNextLink(), raw.getDeltaLink());
    }

    /**
     * Creates a new search folder with the specified filter query.
     *
     * @param displayName the search folder display name
     * @param filterQuery the filter query
     * @return the created search folder
     * @throws IOException if the request fails
     */
    public GraphMailFolder createSearchFolder(final String displayName, final String filterQuery)
            throws IOException {
        // The @odata.type entry makes the server create a search folder rather than a plain
        // folder.
        JsonReader body = new JsonReader()
                .put("@odata.type", "microsoft.graph.mailSearchFolder")
                .put("displayName", displayName)
                .put("filterQuery", filterQuery);
        // Example: "/me/mailFolders/AAMk/childFolders" becomes "/me", and the post goes to
        // "/me/mailFolders/searchFolders". If basePath has no "/mailFolders", lastIndexOf returns
        // -1 and substring throws StringIndexOutOfBoundsException.
        String basePrefix = basePath.substring(0, basePath.lastIndexOf("/mailFolders"));
        return GraphMailFolder.fromJson(
                parseObject(doPost(basePrefix + "/mailFolders/searchFolders", body)));
    }
}
