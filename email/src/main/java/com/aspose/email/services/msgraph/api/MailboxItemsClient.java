package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.MailboxItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on items inside a mailbox folder.
 */
public final class MailboxItemsClient extends BaseGraphClient {

    public MailboxItemsClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public PagedResult<MailboxItem> list() throws IOException {
        return loadPage(basePath);
    }

    public PagedResult<MailboxItem> list(String odataQuery) throws IOException {
        String url = basePath;
        // A null or empty query gives the bare collection URL with no "?".
        if (odataQuery != null && !odataQuery.isEmpty()) {
            url = url + "?" + odataQuery;
        }
        return loadPage(url);
    }

    /**
     * Fetch the page behind the @odata.nextLink of a previous page.
     *
     * @param currentPage The page returned by a previous list() / nextPage() call.
     * @return The next page, or null if there are no more pages.
     * @throws IOException If the underlying GET fails.
     */
    public PagedResult<MailboxItem> nextPage(PagedResult<MailboxItem> currentPage)
            throws IOException {
        // Both a null page and a last page return null, so callers can loop until null.
        if (currentPage == null || !currentPage.hasNextPage()) return null;
        return loadPage(currentPage.getNextLink());
    }

    /**
     * First sync of mailbox items in this folder. Use the returned links to
     * continue via delta(String).
     */
    public DeltaResult<MailboxItem> delta() throws IOException {
        // Delta requests follow redirects, like every GET in this client.
        return convertDelta(parseDeltaResult(doGetFollowingRedirects(basePath + "/delta")));
    }

    /** Continue a delta query. Pass either the @odata.nextLink (mid-stream) or the saved @odata.deltaLink. */
    public DeltaResult<MailboxItem> delta(String deltaOrNextLink) throws IOException {
        // The link is requested as a complete URL, not relative to basePath.
        return convertDelta(parseDeltaResult(doGetFollowingRedirects(deltaOrNextLink)));
    }

    private PagedResult<MailboxItem> loadPage(String url) throws IOException {
        PagedResult<ContactSourceEntry> raw = parsePagedResult(doGetFollowingRedirects(url));
        return new PagedResult<MailboxItem>(toMailboxItems(raw.getItems()), raw.getNextLink());
    }

    /**
     * Only items are converted. Removed ids, nextLink and deltaLink pass through unchanged.
     */
    private DeltaResult<MailboxItem> convertDelta(DeltaResult<ContactSourceEntry> raw) {
        return new DeltaResult<MailboxItem>(toMailboxItems(raw.getItems()),
                raw.getRemovedIds(), raw.getNextLink(), raw.getDeltaLink());
    }

    /**
     * Order is preserved, and an empty input gives an empty list.
     */
    private static List<MailboxItem> toMailboxItems(List<ContactSourceEntry> values) {
        List<MailboxItem> result = new ArrayList<MailboxItem>(values.size());
        for (int i = 0; i < values.size(); i++) {
            result.add(MailboxItem.fromJson(values.get(i)));
        }
        return result;
    }
}
