package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMailFolder;

import java.io.IOException;

/**
 * Operations on a single Microsoft Graph mail folder.
 *
 * <p><b>Supported operations:</b>
 * <ul>
 *   <li>{@link #get()} &mdash; retrieves {@code GET mailFolders/{id}}</li>
 *   <li>{@link #update(GraphMailFolder)} &mdash; {@code PATCH mailFolders/{id}}</li>
 *   <li>{@link #delete()} &mdash; {@code DELETE mailFolders/{id}}</li>
 *   <li>{@link #move(String)} &mdash; {@code POST mailFolders/{id}/move}</li>
 *   <li>{@link #copy(String)} &mdash; {@code POST mailFolders/{id}/copy}</li>
 *   <li>{@link #messages()} &mdash; returns a {@link MessagesClient} scoped to
 *       this folder's messages</li>
 *   <li>{@link #childFolders()} &mdash; returns a {@link MailFoldersClient}
 *       scoped to child folders</li>
 *   <li>{@link #rules()} / {@link #rules(String)} &mdash; message rule
 *       operations</li>
 * </ul>
 */
public final class MailFolderClient extends GraphBaseClient {

    /**
     * Creates a mail folder client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the folder's base path (e.g. {@code /me/mailFolders/{id}})
     */
    public MailFolderClient(final MsGraphClient graphClient, final String basePath) {
        // basePath is this folder's own path. Every child client below appends one segment to it.
        super(graphClient, basePath);
    }

    /**
     * Retrieves this mail folder's metadata.
     *
     * @return the mail folder resource
     * @throws IOException if the request fails
     */
    public GraphMailFolder get() throws IOException {
        return GraphMailFolder.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Deletes this mail folder.
     *
     * @throws IOException if the request fails
     */
    public void delete() throws IOException {
        doDelete(basePath);
    }

    /**
     * Updates this mail folder's metadata (e.g. renaming it).
     *
     * @param folder the modified mail folder
     * @return the updated mail folder
     * @throws IOException if the request fails
     */
    public GraphMailFolder update(final GraphMailFolder folder) throws IOException {
        // The result is parsed from the server reply. The passed folder object is not changed
        // here.
        return GraphMailFolder.fromJson(parseObject(doPatch(basePath, folder.toJson())));
    }

    /**
     * Moves this folder into a different parent folder.
     *
     * @param destinationId the folder ID of the new parent
     * @return the moved folder
     * @throws IOException if the request fails
     */
    public GraphMailFolder move(final String destinationId) throws IOException {
        // move and copy send the same body and differ only in the path suffix.
        JsonReader body = new JsonReader().put("destinationId", destinationId);
        // This client keeps its old basePath after the move. Later calls should use the returned
        // folder.
        return GraphMailFolder.fromJson(parseObject(doPost(basePath + "/move", body)));
    }

    /**
     * Copies this folder to a different parent folder.
     *
     * @param destinationId the folder ID to copy into
     * @return the copied folder
     * @throws IOException if the request fails
     */
    public GraphMailFolder copy(final String destinationId) throws IOException {
        JsonReader body = new JsonReader().put("destinationId", destinationId);
        // The returned folder is the new copy. This client still addresses the source folder.
        return GraphMailFolder.fromJson(parseObject(doPost(basePath + "/copy", body)));
    }

    /**
     * Returns a messages client scoped to this folder's messages.
     *
     * @return the messages client (e.g. {@code mailFolders/{id}/messages})
     */
    public MessagesClient messages() {
        return new MessagesClient(graphClient, basePath + "/messages");
    }

    /**
     * Returns a mail-folders client scoped to this folder's child folders.
     *
     * @return the child-folders client (e.g. {@code mailFolders/{id}/childFolders})
     */
    public MailFoldersClient childFolders() {
        // Nesting can repeat, e.g. .../childFolders/{id}/childFolders. createSearchFolder on such
        // a client cuts at the last "/mailFolders", so it still posts to the mailbox-level
        // searchFolders.
        return new MailFoldersClient(graphClient, basePath + "/childFolders");
    }

    /**
     * Returns a rules client for managing message rules in this folder.
     *
     * @return the rules collection client
     */
    public MessageRulesClient rules() {
        return new MessageRulesClient(graphClient, basePath + "/messageRules");
    }

    /**
     * Returns a rule client for a specific rule in this folder.
     *
     * @param ruleId the message rule ID
     * @return the rule client
     */
    public MessageRuleClient rules(final String ruleId) {
        // ruleId is appended exactly as given.
        return new MessageRuleClient(graphClient, basePath + "/messageRules/" + ruleId);
    }
}
