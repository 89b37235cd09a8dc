/*
 * Wraps one mail folder path. Each call builds a URL from basePath, sends it through the inherited
 * request helpers and maps the JSON reply to a GraphMailFolder. The factory methods return child
 * clients that share the same graphClient and use a longer path. No state beyond the path and the
 * client is kept, so the calls can be made in any order.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMailFolder;

import java.io.IOException;

/**
 * Operations on a single mail folder.
 */
public final class MailFolderClient extends BaseGraphClient {

    public MailFolderClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public GraphMailFolder get() throws IOException {
        return GraphMailFolder.fromJson(parseObject(doGet(basePath)));
    }

    public void delete() throws IOException {
        doDelete(basePath);
    }

    public GraphMailFolder update(GraphMailFolder folder) throws IOException {
        return GraphMailFolder.fromJson(parseObject(doPatch(basePath, folder.toJson())));
    }

    /**
     * move and copy send the same one-field body, {"destinationId": destinationId}, and differ
     * only in the action segment added to basePath; the returned folder is parsed from the
     * response.
     */
    public GraphMailFolder move(String destinationId) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry().put("destinationId", (Object) destinationId);
        return GraphMailFolder.fromJson(parseObject(doPost(basePath + "/move", body)));
    }

    public GraphMailFolder copy(String destinationId) throws IOException {
        ContactSourceEntry body = new ContactSourceEntry().put("destinationId", (Object) destinationId);
        return GraphMailFolder.fromJson(parseObject(doPost(basePath + "/copy", body)));
    }

    /** Operations on messages inside this folder. */
    public MessagesClient messages() {
        return new MessagesClient(graphClient, basePath + "/messages");
    }

    /** Operations on child folders of this folder. */
    public MailFoldersClient childFolders() {
        return new MailFoldersClient(graphClient, basePath + "/childFolders");
    }

    /** Operations on message rules scoped to this folder. */
    public MessageRulesClient rules() {
        // rules() and rules(ruleId) differ only in the id segment: with basePath
        // "/me/mailFolders/inbox", rules("r1") targets "/me/mailFolders/inbox/messageRules/r1".
        return new MessageRulesClient(graphClient, basePath + "/messageRules");
    }

    /** Operations on a specific message rule in this folder. */
    public MessageRuleClient rules(String ruleId) {
        return new MessageRuleClient(graphClient, basePath + "/messageRules/" + ruleId);
    }
}
