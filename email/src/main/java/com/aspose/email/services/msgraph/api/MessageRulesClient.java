/*
 * Lists and creates message rules at basePath: list maps every object in the response value list
 * to GraphMessageRule, and create posts the rule's JSON and returns the rule parsed from the
 * reply.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphMessageRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on message rules attached to a folder.
 */
public final class MessageRulesClient extends BaseGraphClient {

    public MessageRulesClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public List<GraphMessageRule> list() throws IOException {
        List<ContactSourceEntry> json = parseValueList(doGet(basePath));
        // An empty value list gives an empty result list here.
        List<GraphMessageRule> result = new ArrayList<GraphMessageRule>();
        for (ContactSourceEntry f : json) {
            result.add(GraphMessageRule.fromJson(f));
        }
        return result;
    }

    public GraphMessageRule create(GraphMessageRule rule) throws IOException {
        return GraphMessageRule.fromJson(parseObject(doPost(basePath, rule.toJson())));
    }
}
