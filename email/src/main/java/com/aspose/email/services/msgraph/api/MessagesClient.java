package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on the messages collection of a single mail folder.
 */
public final class MessagesClient extends BaseGraphClient {

    public MessagesClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    /**
     * List messages with no query options.
     */
    public List<GraphMessage> list() throws IOException {
        // A single response is read, and no next link is followed.
        List<ContactSourceEntry> json = parseValueList(doGet(basePath));
        List<GraphMessage> result = new ArrayList<GraphMessage>();
        for (ContactSourceEntry m : json) {
            result.add(GraphMessage.fromJson(m));
        }
        return result;
    }

    public List<GraphMessage> list(String queryOptions) throws IOException {
        // queryOptions is appended after "?" unchanged and is not encoded here.
        List<ContactSourceEntry> json = parseValueList(doGet(basePath + "?" + queryOptions));
        List<GraphMessage> result = new ArrayList<GraphMessage>();
        for (ContactSourceEntry m : json) {
            result.add(GraphMessage.fromJson(m));
        }
        return result;
    }

    /**
     * List messages using typed OData query options. Equivalent to
     * list(options.toQueryString()).
     */
    public List<GraphMessage> list(QueryOptions options) throws IOException {
        // options must be non-null. Its query string is appended after "?".
        List<ContactSourceEntry> json = parseValueList(
                doGet(basePath + "?" + options.toQueryString()));
        List<GraphMessage> result = new ArrayList<GraphMessage>();
        for (ContactSourceEntry m : json) {
            result.add(GraphMessage.fromJson(m));
        }
        return result;
    }

    /** Paged variant. Keeps the @odata.nextLink when more results are available. */
    public PagedResult<GraphMessage> listPaged(QueryOptions options) throws IOException {
        // Unlike the list overloads, this keeps the next link in the returned PagedResult.
        return toGraphMessagePage(parsePagedResult(
                doGet(basePath + "?" + options.toQueryString())));
    }

    /**
     * Follow the @odata.nextLink from a previous listPaged() call. Returns null
     * if there is no next page.
     */
    public PagedResult<GraphMessage> nextPage(PagedResult<GraphMessage> prevPage) throws IOException {
        // prevPage must not be null, because a null value throws NullPointerException here.
        if (!prevPage.hasNextPage()) {
            return null;
        }
        // The next link is requested as a complete URL, not relative to basePath.
        return toGraphMessagePage(parsePagedResult(doGet(prevPage.getNextLink())));
    }

    private PagedResult<GraphMessage> toGraphMessagePage(PagedResult<ContactSourceEntry> raw) {
        List<GraphMessage> typed = new ArrayList<GraphMessage>();
        for (ContactSourceEntry m : raw.getItems()) {
            typed.add(GraphMessage.fromJson(m));
        }
        return new PagedResult<GraphMessage>(typed, raw.getNextLink());
    }

    /** Create a draft without sending. */
    public GraphMessage createDraft(GraphMessage msg) throws IOException {
        // The draft returned by the service is parsed, so its id comes from the response.
        return GraphMessage.fromJson(parseObject(doPost(basePath, msg.toJson())));
    }

    /**
     * Send the message through sendMail: append /sendMail to the mailbox that
     * owns the folder basePath.
     */
    public void send(GraphMessage msg) throws IOException {
        // "/me/messages" and "/me/mailFolders/AAMk/messages" both become "/me", and the post goes
        // to "/me/sendMail".
        String mailboxBasePath = mailboxBasePath();
        // The message is wrapped under "message", and saveToSentItems is omitted here.
        doPost(mailboxBasePath + "/sendMail",
                new ContactSourceEntry().put("message", (Object) msg.toJson()));
    }

    /**
     * Send the message through sendMail with explicit control over whether a
     * copy is saved to Sent Items.
     */
    public void send(GraphMessage msg, boolean saveToSentItems) throws IOException {
        // The root is derived the same way as in send(GraphMessage).
        String mailboxBasePath = mailboxBasePath();
        // Here the saveToSentItems flag is always sent, whether true or false.
        doPost(mailboxBasePath + "/sendMail",
                new ContactSourceEntry()
                        .put("message", (Object) msg.toJson())
                        .putBoolean("saveToSentItems", saveToSentItems));
    }

    /**
     * Create a draft from raw MIME text, posted as plain text.
     */
    public GraphMessage createDraftFromMime(String mimeText) throws IOException {
        // The MIME is posted as plain text through doPostText, not as JSON.
        return GraphMessage.fromJson(parseObject(doPostText(basePath, mimeText)));
    }

    /**
     * Starts a delta query over the messages in this folder. Use the returned
     * links with delta(String) to continue.
     */
    public DeltaResult<GraphMessage> delta() throws IOException {
        // The first call uses the "/delta" path. Later calls pass a returned link to
        // delta(String).
        return toGraphMessageDelta(parseDeltaResult(doGet(basePath + "/delta")));
    }

    /** Continue a delta query.  Pass either the @odata.nextLink or the saved @odata.deltaLink. */
    public DeltaResult<GraphMessage> delta(String deltaOrNextLink) throws IOException {
        return toGraphMessageDelta(parseDeltaResult(doGet(deltaOrNextLink)));
    }

    /**
     * Only items are converted. Removed ids and both links pass through unchanged.
     */
    private DeltaResult<GraphMessage> toGraphMessageDelta(DeltaResult<ContactSourceEntry> raw) {
        List<GraphMessage> items = new ArrayList<GraphMessage>();
        for (ContactSourceEntry m : raw.getItems()) {
            items.add(GraphMessage.fromJson(m));
        }
        return new DeltaResult<GraphMessage>(items, raw.getRemovedIds(),
                raw.getNextLink(), raw.getDeltaLink());
    }

    /**
     * Send raw MIME text through the sendMail endpoint.
     */
    public void sendMime(String mimeText) throws IOException {
        // The root is derived as in send, and the MIME is posted as plain text.
        String mailboxBasePath = mailboxBasePath();
        doPostText(mailboxBasePath + "/sendMail", mimeText);
    }

    /**
     * basePath is cut at "/mailFolders/" when present, else at its last "/messages". Without
     * either, substring throws StringIndexOutOfBoundsException.
     */
    private String mailboxBasePath() {
        int folders = basePath.indexOf("/mailFolders/");
        return folders >= 0 ? basePath.substring(0, folders)
                : basePath.substring(0, basePath.lastIndexOf("/messages"));
    }
}
