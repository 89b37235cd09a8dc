/*
 * Reads and creates Outlook categories at basePath. Both list overloads fetch the collection and
 * convert each value object to GraphOutlookCategory; the second one adds the query string from
 * QueryOptions. Both create overloads post a category's JSON and return the parsed reply.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphOutlookCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on an Outlook category list.
 */
public final class OutlookCategoriesClient extends BaseGraphClient {

    public OutlookCategoriesClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    public List<GraphOutlookCategory> list() throws IOException {
        List<ContactSourceEntry> json = parseValueList(doGet(basePath));
        List<GraphOutlookCategory> result = new ArrayList<GraphOutlookCategory>();
        for (ContactSourceEntry c : json) {
            result.add(GraphOutlookCategory.fromJson(c));
        }
        return result;
    }

    public List<GraphOutlookCategory> list(QueryOptions options) throws IOException {
        // The result of options.toQueryString() is added after "?" unchanged; an empty string
        // still leaves a trailing "?".
        List<ContactSourceEntry> json = parseValueList(doGet(basePath + "?" + options.toQueryString()));
        List<GraphOutlookCategory> result = new ArrayList<GraphOutlookCategory>();
        for (ContactSourceEntry c : json) {
            result.add(GraphOutlookCategory.fromJson(c));
        }
        return result;
    }

    public GraphOutlookCategory create(GraphOutlookCategory category) throws IOException {
        return GraphOutlookCategory.fromJson(parseObject(doPost(basePath, category.toJson())));
    }

    public GraphOutlookCategory create(String displayName, String colorPreset) throws IOException {
        // Builds the category from the two values and reuses create(GraphOutlookCategory), so both
        // overloads send a body built the same way.
        return create(new GraphOutlookCategory(displayName, colorPreset));
    }
}
