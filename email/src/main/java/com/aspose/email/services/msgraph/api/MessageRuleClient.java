package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessageRule;

import java.io.IOException;

/**
 * Operations on a single Microsoft Graph message rule.
 */
public final class MessageRuleClient extends BaseGraphClient {

    /**
     * Creates a message rule client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the rule base path (e.g. {@code me/mailFolders/{folderId}/messageRules/{ruleId}})
     */
    public MessageRuleClient(final MsGraphClient graphClient, final String basePath) {
        // basePath addresses a single rule, as built by MailFolderClient.rules(String).
        super(graphClient, basePath);
    }

    /**
     * Retrieves this message rule.
     *
     * @return the message rule resource
     * @throws IOException if the request fails
     */
    public GraphMessageRule get() throws IOException {
        return GraphMessageRule.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Updates this message rule.
     *
     * @param rule the modified message rule
     * @return the updated message rule
     * @throws IOException if the request fails
     */
    public GraphMessageRule update(final GraphMessageRule rule) throws IOException {
        // The updated rule is parsed from the server reply. The passed rule object is not changed
        // here.
        return GraphMessageRule.fromJson(parseObject(doPatch(basePath, rule.toJson())));
    }

    /**
     * Deletes this message rule.
     *
     * @throws IOException if the request fails
     */
    public void delete() throws IOException {
        // Sends DELETE to the rule path only. The folder and its other rules are untouched.
        doDelete(basePath);
    }
}
