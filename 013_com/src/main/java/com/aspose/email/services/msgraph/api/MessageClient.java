package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessage;

import java.io.IOException;

/**
 * Operations on a single Microsoft Graph message.
 *
 * <p><b>Supported operations:</b>
 * <ul>
 *   <li>{@link #get()} &mdash; retrieves the message via {@code GET /messages/{id}}</li>
 *   <li>{@link #getMime()} &mdash; downloads the raw MIME message content</li>
 *   <li>{@link #update(GraphMessage)} &mdash; {@code PATCH /messages/{id}}</li>
 *   <li>{@link #delete()} &mdash; {@code DELETE /messages/{id}}</li>
 *   <li>{@link #send()} &mdash; {@code POST /messages/{id}/send} (send a draft)</li>
 *   <li>{@link #reply(String)} &mdash; {@code POST /messages/{id}/reply}</li>
 *   <li>{@link #replyAll(String)} &mdash; {@code POST /messages/{id}/replyAll}</li>
 *   <li>{@link #forward(String, String)} &mdash; {@code POST /messages/{id}/forward}</li>
 *   <li>{@link #move(String)} &mdash; {@code POST /messages/{id}/move}</li>
 *   <li>{@link #copy(String)} &mdash; {@code POST /messages/{id}/copy}</li>
 *   <li>{@link #permanentDelete()} &mdash; {@code POST /messages/{id}/permanentDelete}</li>
 *   <li>{@link #attachments()} &mdash; returns an {@link AttachmentsClient}
 *       scoped to this message's attachments</li>
 * </ul>
 */
public final class MessageClient extends GraphBaseClient {

    /**
     * Creates a message client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the message's base path (e.g. {@code /me/messages/{id}})
     */
    public MessageClient(final MsGraphClient graphClient, final String basePath) {
        // basePath addresses one message. attachments() and the action paths below are built from
        // it.
        super(graphClient, basePath);
    }

    /**
     * Retrieves this message.
     *
     * @return the message resource
     * @throws IOException if the request fails
     */
    public GraphMessage get() throws IOException {
        return GraphMessage.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Retrieves this message with a custom query string.
     *
     * <p>This overload is useful for requesting specific fields via
     * {@code $select}.
     *
     * @param queryOptions additional query parameters
     *                     (e.g. {@code "$select=id,subject,body"})
     * @return the message resource
     * @throws IOException if the request fails
     */
    public GraphMessage get(final String queryOptions) throws IOException {
        // queryOptions is appended after "?" as given. A null argument becomes the text "null".
        return GraphMessage.fromJson(parseObject(
                doGet(basePath + "?" + queryOptions)));
    }

    /**
     * Downloads the raw MIME content of this message.
     *
     * <p>Uses {@code GET /messages/{id}/$value}.
     *
     * @return the MIME content as a string
     * @throws IOException if the request fails
     */
    public String getMime() throws IOException {
        // $value returns raw MIME rather than JSON, so the body is read as text and not parsed.
        return doGet(basePath + "/$value").getBodyAsString();
    }

    /**
     * Updates this message's mutable properties (e.g. subject, body, read status).
     *
     * @param message the modified message
     * @return the updated message resource
     * @throws IOException if the request fails
     */
    public GraphMessage update(final GraphMessage message) throws IOException {
        return GraphMessage.fromJson(parseObject(doPatch(basePath, message.toJson())));
    }

    /**
     * Deletes this message.
     *
     * @throws IOException if the request fails
     */
    public void delete() throws IOException {
        // This is the plain DELETE. permanentDelete() below uses a separate POST action.
        doDelete(basePath);
    }

    /**
     * Sends this draft message.
     *
     * @throws IOException if the request fails
     */
    public void send() throws IOException {
        // Posts an empty JSON object; no response data is returned to the caller.
        doPost(basePath + "/send", new JsonReader());
    }

    /**
     * Replies to the sender of this message.
     *
     * @param comment optional reply body text; pass {@code null} for no body
     * @throws IOException if the request fails
     */
    public void reply(final String comment) throws IOException {
        // With a null comment the "comment" key is left out and an empty object is posted.
        // replyAll follows the same rule.
        JsonReader body = new JsonReader();
        if (comment != null) {
            body.put("comment", comment);
        }
        doPost(basePath + "/reply", body);
    }

    /**
     * Replies to all recipients of this message.
     *
     * @param comment optional reply body text; pass {@code null} for no body
     * @throws IOException if the request fails
     */
    public void replyAll(final String comment) throws IOException {
        JsonReader body = new JsonReader();
        if (comment != null) {
            body.put("comment", comment);
        }
        doPost(basePath + "/replyAll", body);
    }

    /**
     * Forwards this message to the specified recipient.
     *
     * @param comment    optional forward body text; pass {@code null} for no body
     * @param toAddress  the recipient email address
     * @throws IOException if the request fails
     */
    public void forward(final String comment, final String toAddress) throws IOException {
        // Only one recipient is sent, shaped as toRecipients:[{emailAddress:{address:toAddress}}].
        // The comment is optional as in reply.
        JsonReader recipient = new JsonReader()
                .put("emailAddress", new JsonReader().put("address", toAddress));
        JsonReader body = new JsonReader()
                .put("toRecipients", new PropertyList().add(recipient));
        if (comment != null) {
            body.put("comment", comment);
        }
        doPost(basePath + "/forward", body);
    }

    /**
     * Moves this message to the specified folder.
     *
     * @param destinationFolderId the destination folder ID
     * @return the moved message resource
     * @throws IOException if the request fails
     */
    public GraphMessage move(final String destinationFolderId) throws IOException {
        // move and copy share this body shape. The result comes from the response, and this client
        // keeps pointing at the original path.
        JsonReader body = new JsonReader().put("destinationId", destinationFolderId);
        return GraphMessage.fromJson(parseObject(doPost(basePath + "/move", body)));
    }

    /**
     * Copies this message to the specified folder.
     *
     * @param destinationFolderId the destination folder ID
     * @return the copied message resource
     * @throws IOException if the request fails
     */
    public GraphMessage copy(final String destinationFolderId) throws IOException {
        JsonReader body = new JsonReader().put("destinationId", destinationFolderId);
        return GraphMessage.fromJson(parseObject(doPost(basePath + "/copy", body)));
    }

    /**
     * Permanently deletes this message.
     *
     * @throws IOException if the request fails
     */
    public void permanentDelete() throws IOException {
        // Posts an empty object to the permanentDelete action. This is separate from delete(),
        // which sends HTTP DELETE.
        doPost(basePath + "/permanentDelete", new JsonReader());
    }

    /**
     * Returns an attachments client scoped to this message's attachments.
     *
     * @return the attachments client (e.g. {@code /messages/{id}/attachments})
     */
    public AttachmentsClient attachments() {
        // The collection client and the single-attachment client below share the "/attachments"
        // segment.
        return new AttachmentsClient(graphClient, basePath + "/attachments");
    }

    /**
     * Returns a client for a specific attachment on this message.
     *
     * @param attachmentId the attachment ID
     * @return the attachment client (e.g.
     *         {@code /messages/{id}/attachments/{aid}})
     */
    public AttachmentClient attachments(final String attachmentId) {
        return new AttachmentClient(graphClient, basePath + "/attachments/" + attachmentId);
    }
}
