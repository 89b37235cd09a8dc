package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on the Microsoft Graph messages collection.
 *
 * <p>Obtained via {@link MailFolderClient#messages()} for a specific
 * folder's messages.
 *
 * <p><b>Supported operations:</b>
 * <ul>
 *   <li>{@link #list()} &mdash; {@code GET /messages}</li>
 *   <li>{@link #list(String)} &mdash; {@code GET /messages?...} with a raw
 *       query string</li>
 *   <li>{@link #list(QueryOptions)} &mdash; {@code GET /messages} with a
 *       fluent query builder</li>
 *   <li>{@link #listPaged(QueryOptions)} &mdash; paged listing returning a
 *       {@link PagedResult} with {@code @odata.nextLink} support</li>
 *   <li>{@link #nextPage(PagedResult)} &mdash; follow pagination from a
 *       previous {@link PagedResult}</li>
 *   <li>{@link #createDraft(GraphMessage)} &mdash; create a draft message</li>
 *   <li>{@link #createDraftFromMime(String)} &mdash; create a draft from raw MIME</li>
 *   <li>{@link #send(GraphMessage)} &mdash; send a message immediately</li>
 *   <li>{@link #send(GraphMessage, boolean)} &mdash; send with explicit
 *       {@code saveToSentItems} flag</li>
 *   <li>{@link #sendMime(String)} &mdash; send a MIME message string</li>
 *   <li>{@link #delta()} &mdash; initialize delta tracking</li>
 *   <li>{@link #delta(String)} &mdash; follow a delta/next link</li>
 * </ul>
 */
public final class MessagesClient extends GraphBaseClient {

    /**
     * Creates a messages collection client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the messages path (e.g. {@code /me/messages} or
     *                    {@code /me/mailFolders/{id}/messages})
     */
    public MessagesClient(final MsGraphClient graphClient, final String basePath) {
        // The send methods cut basePath at "/mailFolders/" if present, else at its last
        // "/messages", so basePath must contain one of those segments.
        super(graphClient, basePath);
    }

    /**
     * Lists messages without query options.
     *
     * @return list of messages
     * @throws IOException if the request fails
     */
    public List<GraphMessage> list() throws IOException {
        // One request. Any continuation link is ignored; use listPaged() to follow pages.
        List<JsonReader> items = parseValueList(doGet(basePath));
        List<GraphMessage> messages = new ArrayList<GraphMessage>();
        for (JsonReader item : items) {
            messages.add(GraphMessage.fromJson(item));
        }
        return messages;
    }

    /**
     * Lists messages using a raw query string.
     *
     * @param queryOptions the query string appended after {@code ?}
     *                     (e.g. {@code "$filter=isRead eq false"})
     * @return list of matching messages
     * @throws IOException if the request fails
     */
    public List<GraphMessage> list(final String queryOptions) throws IOException {
        // queryOptions is appended after "?" unchanged, so it must already be a complete query
        // string.
        List<JsonReader> items = parseValueList(doGet(basePath + "?" + queryOptions));
        List<GraphMessage> messages = new ArrayList<GraphMessage>();
        for (JsonReader item : items) {
            messages.add(GraphMessage.fromJson(item));
        }
        return messages;
    }

    /**
     * Lists messages using query options built with the fluent builder.
     *
     * <p>Example:
     * <pre>{@code
     * List<GraphMessage> messages = client.messages().list(
     *     QueryOptions.builder()
     *         .filter("isRead eq false")
     *         .orderBy("receivedDateTime", Direction.DESC)
     *         .top(10)
     *         .build());
     * }</pre>
     *
     * @param options the query options (typically from
     *                {@link QueryOptions#builder()})
     * @return list of matching messages
     * @throws IOException if the request fails
     */
    public List<GraphMessage> list(final QueryOptions options) throws IOException {
        // build() never yields an empty string, so "?" is always followed by at least one option.
        List<JsonReader> items = parseValueList(
                doGet(basePath + "?" + options.toQueryString()));
        List<GraphMessage> messages = new ArrayList<GraphMessage>();
        for (JsonReader item : items) {
            messages.add(GraphMessage.fromJson(item));
        }
        return messages;
    }

    /**
     * Lists messages returning a {@link PagedResult} that includes the
     * continuation link for paged retrieval.
     *
     * <p>Example:
     * <pre>{@code
     * PagedResult<GraphMessage> page = client.messages()
     *     .listPaged(QueryOptions.builder().top(5).build());
     * while (page.hasNextPage()) {
     *     process(page.getItems());
     *     page = client.messages().nextPage(page);
     * }
     * }</pre>
     *
     * @param options the query options
     * @return paged result with items and nextLink
     * @throws IOException if the request fails
     */
    public PagedResult<GraphMessage> listPaged(final QueryOptions options) throws IOException {
        // Unlike list(QueryOptions), this keeps the server's continuation link for nextPage().
        PagedResult<JsonReader> raw = parsePagedResult(doGet(basePath + "?" + options.toQueryString()));
        List<GraphMessage> messages = new ArrayList<GraphMessage>();
        for (JsonReader item : raw.getItems()) {
            messages.add(GraphMessage.fromJson(item));
        }
        return new PagedResult<GraphMessage>(messages, raw.getNextLink());
    }

    /**
     * Fetches the next page of results from a previous paged query.
     *
     * @param previous the previous page result
     * @return the next page, or {@code null} if no more pages
     * @throws IOException if the request fails
     */
    public PagedResult<GraphMessage> nextPage(final PagedResult<GraphMessage> previous) throws IOException {
        // Returns null, not an empty page, when there is no link. Loops should check hasNextPage()
        // first.
        if (!previous.hasNextPage()) {
            return null;
        }
        // The link goes to doGet unchanged and without basePath, so it must be the full link from
        // the previous response.
        PagedResult<JsonReader> raw = parsePagedResult(doGet(previous.getNextLink()));
        List<GraphMessage> messages = new ArrayList<GraphMessage>();
        for (JsonReader item : raw.getItems()) {
            messages.add(GraphMessage.fromJson(item));
        }
        return new PagedResult<GraphMessage>(messages, raw.getNextLink());
    }

    /**
     * Creates a new draft message.
     *
     * @param message the draft message to create
     * @return the created draft
     * @throws IOException if the request fails
     */
    public GraphMessage createDraft(final GraphMessage message) throws IOException {
        // Creates the draft by posting to this collection path.
        return GraphMessage.fromJson(parseObject(doPost(basePath, message.toJson())));
    }

    /**
     * Sends a message immediately.
     *
     * <p>Posts to the {@code sendMail} endpoint of the mailbox that owns this
     * collection.
     *
     * @param message the message to send
     * @throws IOException if the request fails
     */
    public void send(final GraphMessage message) throws IOException {
        // Example: "/me/mailFolders/AAMk/messages" and "/me/messages" both become "/me/sendMail".
        // Without "/mailFolders/" or "/messages" in basePath, substring throws.
        String sendPath = sendMailPath();
        // The message is wrapped under "message". saveToSentItems is omitted, leaving the choice
        // to the server.
        JsonReader body = new JsonReader().put("message", message.toJson());
        doPost(sendPath, body);
    }

    /**
     * Sends a message immediately with explicit control over whether it is
     * saved to the Sent Items folder.
     *
     * @param message        the message to send
     * @param saveToSentItems {@code true} to save; {@code false} otherwise
     * @throws IOException if the request fails
     */
    public void send(final GraphMessage message, final boolean saveToSentItems) throws IOException {
        String sendPath = sendMailPath();
        // Same path as send(GraphMessage), but saveToSentItems is always written here.
        JsonReader body = new JsonReader()
                .put("message", message.toJson())
                .putBoolean("saveToSentItems", saveToSentItems);
        doPost(sendPath, body);
    }

    /**
     * Creates a draft message from a raw MIME string.
     *
     * <p>The draft is created in the collection given by this client's
     * base path.
     *
     * @param mime the MIME message content
     * @return the created draft message
     * @throws IOException if the request fails
     */
    public GraphMessage createDraftFromMime(final String mime) throws IOException {
        // The MIME text is posted as a text body rather than JSON. The created draft is parsed
        // from the JSON reply.
        return GraphMessage.fromJson(parseObject(doPostText(basePath, mime)));
    }

    /**
     * Starts tracking changes in this messages collection and returns the
     * initial delta snapshot.
     *
     * @return delta result containing items and an initial state link
     * @throws IOException if the request fails
     */
    public DeltaResult<GraphMessage> delta() throws IOException {
        // Use the delta link in the result for the next call to delta(String).
        return mapDeltaResult(parseDeltaResult(doGet(basePath + "/delta")));
    }

    /**
     * Continues tracking changes from a previously returned delta or next
     * link.
     *
     * @param deltaOrNextLink a full delta link or next link URL
     * @return delta result containing only new changes since the previous
     *         state point
     * @throws IOException if the request fails
     */
    public DeltaResult<GraphMessage> delta(final String deltaOrNextLink) throws IOException {
        return mapDeltaResult(parseDeltaResult(doGet(deltaOrNextLink)));
    }

    /**
     * Only the items are converted. Removed ids and both links are passed through unchanged.
     */
    private DeltaResult<GraphMessage> mapDeltaResult(final DeltaResult<JsonReader> raw) {
        List<GraphMessage> messages = new ArrayList<GraphMessage>();
        for (JsonReader item : raw.getItems()) {
            messages.add(GraphMessage.fromJson(item));
        }
        return new DeltaResult<GraphMessage>(
                messages, raw.getRemovedIds(), raw.getNextLink(), raw.getDeltaLink());
    }

    /**
     * Sends a raw MIME message string directly.
     *
     * <p>Posts the MIME text to the {@code sendMail} endpoint of the mailbox
     * that owns this collection.
     *
     * @param mime the MIME message content
     * @throws IOException if the request fails
     */
    public void sendMime(final String mime) throws IOException {
        // Same path derivation and precondition as send(). The MIME text is posted as text, and
        // nothing is returned.
        String sendPath = sendMailPath();
        doPostText(sendPath, mime);
    }

    /**
     * Returns the sendMail path of the mailbox that owns this collection.
     */
    private String sendMailPath() {
        int folders = basePath.indexOf("/mailFolders/");
        String root = folders >= 0 ? basePath.substring(0, folders)
                : basePath.substring(0, basePath.lastIndexOf("/messages"));
        return root + "/sendMail";
    }

}
