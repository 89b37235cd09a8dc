/*
 * Works on a collection of mail folders at basePath. list and create map JSON objects to
 * GraphMailFolder, and delta starts or continues an incremental sync. createSearchFolder posts to
 * a sibling searchFolders collection derived from basePath. Delta calls are chained: the first
 * delta() result carries the links that the caller passes back into delta(String).
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMailFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on mail folders.
 */
public final class MailFoldersClient extends BaseGraphClient {

    public MailFoldersClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public List<GraphMailFolder> list() throws IOException {
        List<ContactSourceEntry> json = parseValueList(doGet(basePath));
        List<GraphMailFolder> result = new ArrayList<GraphMailFolder>();
        for (ContactSourceEntry f : json) {
            result.add(GraphMailFolder.fromJson(f));
        }
        return result;
    }

    public GraphMailFolder create(String displayName) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry().put("displayName", (Object) displayName);
        return GraphMailFolder.fromJson(parseObject(doPost(basePath, body)));
    }

    /**
     * Starts a delta query over the mail folders. Use the returned links with
     * delta(String) to continue.
     */
    public DeltaResult<GraphMailFolder> delta() throws IOException {
        return toGraphMailFolderDelta(parseDeltaResult(doGet(basePath + "/delta")));
    }

    /** Continue a delta query.  Pass either the @odata.nextLink or the saved @odata.deltaLink. */
    public DeltaResult<GraphMailFolder> delta(String deltaOrNextLink) throws IOException {
        return toGraphMailFolderDelta(parseDeltaResult(doGet(deltaOrNextLink)));
    }

    /**
     * Both delta overloads share this step. Only the items are converted to GraphMailFolder;
     * removed ids and both links pass through unchanged, so the caller can keep paging or save the
     * delta link.
     */
    private DeltaResult<GraphMailFolder> toGraphMailFolderDelta(DeltaResult<ContactSourceEntry> raw) {
        List<GraphMailFolder> items = new ArrayList<GraphMailFolder>();
        for (ContactSourceEntry f : raw.getItems()) {
            items.add(GraphMailFolder.fromJson(f));
        }
        return new DeltaResult<GraphMailFolder>(items, raw.getRemovedIds(),
                raw.getNextLink(), raw.getDeltaLink());
    }

    /**
     * Create a search folder with the given filter query under the
     * mailFolders/searchFolders collection.
     */
    public GraphMailFolder createSearchFolder(String displayName, String filterQuery) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry()
                .put("@odata.type", (Object) "microsoft.graph.mailSearchFolder")
                .put("displayName", (Object) displayName)
                .put("filterQuery", (Object) filterQuery);
        // Cuts basePath at its last "/mailFolders" and adds the fixed collection, e.g.
        // "/me/mailFolders/abc/childFolders" has "/mailFolders" at index 3, giving
        // "/me/mailFolders/searchFolders". If basePath has no "/mailFolders", lastIndexOf returns
        // -1 and substring throws StringIndexOutOfBoundsException.
        String searchFoldersPath = basePath.substring(0, basePath.lastIndexOf("/mailFolders")) + "/mailFolders/searchFolders";
        return GraphMailFolder.fromJson(parseObject(doPost(searchFoldersPath, body)));
    }
}
