package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessageRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on the Microsoft Graph message rules collection for a folder.
 *
 * <p>Obtained via {@link MailFolderClient#rules()}.
 */
public final class MessageRulesClient extends GraphBaseClient {

    /**
     * Creates a message rules client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the folder message rules path
     *                    (e.g. {@code me/mailFolders/{folderId}/messageRules})
     */
    public MessageRulesClient(final MsGraphClient graphClient, final String basePath) {
        // basePath ends in "/messageRules", as built by MailFolderClient.rules().
        super(graphClient, basePath);
    }

    /**
     * Lists all message rules for this folder.
     *
     * @return list of message rules
     * @throws IOException if the request fails
     */
    public List<GraphMessageRule> list() throws IOException {
        // One request, returning only the rules in that response's value list.
        List<JsonReader> items = parseValueList(doGet(basePath));
        List<GraphMessageRule> rules = new ArrayList<GraphMessageRule>();
        for (JsonReader item : items) {
            rules.add(GraphMessageRule.fromJson(item));
        }
        return rules;
    }

    /**
     * Creates a new message rule in this folder.
     *
     * @param rule the message rule to create
     * @return the created message rule
     * @throws IOException if the request fails
     */
    public GraphMessageRule create(final GraphMessageRule rule) throws IOException {
        // Posts to the collection path itself. The returned rule is parsed from the response, not
        // taken from the argument.
        return GraphMessageRule.fromJson(parseObject(doPost(basePath, rule.toJson())));
    }
}
