/*
 * Acts on one message at basePath. It reads, updates and deletes the message, and runs send,
 * reply, replyAll, forward, move, copy and permanentDelete as POSTs to a suffix of that path. It
 * also hands out attachment clients that share the same graphClient. Each call stands alone; no
 * state beyond the path and the client is kept.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessage;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;

/**
 * Operations on a single Outlook message.
 */
public final class MessageClient extends BaseGraphClient {

    public MessageClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public GraphMessage get() throws IOException {
        return GraphMessage.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Get with explicit OData query options, e.g. "$select=id,subject".
     */
    public GraphMessage get(String queryOptions) throws IOException {
        // queryOptions is added after "?" unchanged, with no encoding, so it must already be a
        // valid query string; a null value produces "...?null".
        return GraphMessage.fromJson(parseObject(doGet(basePath + "?" + queryOptions)));
    }

    /**
     * Download the message as raw MIME text.
     */
    public String getMime() throws IOException {
        // The "/$value" segment requests the raw message content instead of the JSON resource, so
        // the body is returned as a string without JSON parsing.
        HttpResponse resp = doGet(basePath + "/$value");
        return resp.getBodyAsString();
    }

    public GraphMessage update(GraphMessage msg) throws IOException {
        return GraphMessage.fromJson(parseObject(doPatch(basePath, msg.toJson())));
    }

    public void delete() throws IOException {
        doDelete(basePath);
    }

    /** Send an existing draft. */
    public void send() throws IOException {
        doPost(basePath + "/send", new ContactSourceEntry());
    }

    public void reply(String commentHtml) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry();
        // A null comment leaves the body as an empty object instead of sending a null "comment"
        // field; replyAll follows the same rule.
        if (commentHtml != null) body.put("comment", (Object) commentHtml);
        doPost(basePath + "/reply", body);
    }

    public void replyAll(String commentHtml) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry();
        if (commentHtml != null) body.put("comment", (Object) commentHtml);
        doPost(basePath + "/replyAll", body);
    }

    /**
     * Builds {"toRecipients":[{"emailAddress":{"address":toAddress}}]} with exactly one recipient,
     * then adds "comment" only when commentHtml is not null.
     */
    public void forward(String commentHtml, String toAddress) throws IOException {
        ContactSourceEntry emailAddress = new ContactSourceEntry().put("address", (Object) toAddress);
        ContactSourceEntry recipient = new ContactSourceEntry().put("emailAddress", (Object) emailAddress);
        JsonArray toIds = new JsonArray().add(recipient);
        ContactSourceEntry body = new ContactSourceEntry().put("toRecipients", (Object) toIds);
        if (commentHtml != null) body.put("comment", (Object) commentHtml);
        doPost(basePath + "/forward", body);
    }

    /** Move this message to destinationFolderId. Returns the moved message. */
    public GraphMessage move(String destinationFolderId) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry().put("destinationId", (Object) destinationFolderId);
        return GraphMessage.fromJson(parseObject(doPost(basePath + "/move", body)));
    }

    /** Copy this message to destinationFolderId. Returns the new copy. */
    public GraphMessage copy(String destinationFolderId) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry().put("destinationId", (Object) destinationFolderId);
        return GraphMessage.fromJson(parseObject(doPost(basePath + "/copy", body)));
    }

    /**
     * Permanently delete this message. Use delete() for a regular delete.
     */
    public void permanentDelete() throws IOException {
        // Unlike delete(), this is a POST to the "/permanentDelete" action with an empty JSON
        // object as its body.
        doPost(basePath + "/permanentDelete", new ContactSourceEntry());
    }

    public AttachmentsClient attachments() {
        return new AttachmentsClient(graphClient, basePath + "/attachments");
    }

    /**
     * The id is appended directly, e.g. basePath "/me/messages/m1" with id "a1" gives
     * "/me/messages/m1/attachments/a1".
     */
    public AttachmentClient attachments(String attachmentId) {
        return new AttachmentClient(graphClient, basePath + "/attachments/" + attachmentId);
    }
}
