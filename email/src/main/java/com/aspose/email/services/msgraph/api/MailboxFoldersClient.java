package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.MailboxFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on mail folders accessed through the mailbox surface.
 */
public final class MailboxFoldersClient extends BaseGraphClient {

    public MailboxFoldersClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public PagedResult<MailboxFolder> list() throws IOException {
        return loadPage(basePath);
    }

    public PagedResult<MailboxFolder> list(String odataQuery) throws IOException {
        String url = basePath;
        // A null or empty query gives the bare collection URL with no "?".
        if (odataQuery != null && !odataQuery.isEmpty()) {
            url = url + "?" + odataQuery;
        }
        return loadPage(url);
    }

    /**
     * A null folderType is concatenated as text, producing "$filter=type eq 'null'".
     */
    public PagedResult<MailboxFolder> byType(String folderType) throws IOException {
        // Single quotes are doubled so the value stays inside the OData string literal
        String escapedType = folderType == null ? null : folderType.replace("'", "''");
        return list("$filter=type eq '" + escapedType + "'");
    }

    /**
     * Fetch the page behind the @odata.nextLink of a previous page.
     *
     * @param currentPage The page returned by a previous list() / nextPage() call.
     * @return The next page, or null if there are no more pages.
     * @throws IOException If the underlying GET fails.
     */
    public PagedResult<MailboxFolder> nextPage(PagedResult<MailboxFolder> currentPage)
            throws IOException {
        // Both a null page and a last page return null, so callers can loop until null.
        if (currentPage == null || !currentPage.hasNextPage()) return null;
        // The next link is requested as a complete URL, not relative to basePath.
        return loadPage(currentPage.getNextLink());
    }

    public MailboxFolder create(String displayName, String type) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry()
                .put("displayName", (Object) displayName)
                .put("type", (Object) type);
        return MailboxFolder.fromJson(parseObject(doPost(basePath, body)));
    }

    public MailboxFolderClient folder(String folderId) {
        // folderId is appended as given after a "/".
        return new MailboxFolderClient(graphClient, basePath + "/" + folderId);
    }

    private PagedResult<MailboxFolder> loadPage(String url) throws IOException {
        // loadPage serves both first and later pages, and every GET follows redirects.
        PagedResult<ContactSourceEntry> raw = parsePagedResult(doGetFollowingRedirects(url));
        // The item order from the response is preserved, and the next link is passed through.
        List<MailboxFolder> items = new ArrayList<MailboxFolder>(raw.getItems().size());
        for (int i = 0; i < raw.getItems().size(); i++) {
            items.add(MailboxFolder.fromJson(raw.getItems().get(i)));
        }
        return new PagedResult<MailboxFolder>(items, raw.getNextLink());
    }
}
