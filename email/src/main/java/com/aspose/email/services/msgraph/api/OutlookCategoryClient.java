package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphOutlookCategory;

import java.io.IOException;

/**
 * Operations on a single Microsoft Graph Outlook master category.
 */
public final class OutlookCategoryClient extends BaseGraphClient {

    /**
     * Creates an Outlook category client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the category base path (e.g. {@code me/outlook/masterCategories/{id}})
     */
    public OutlookCategoryClient(final MsGraphClient graphClient, final String basePath) {
        // basePath addresses one category, as built by OutlookClient.categories(String).
        super(graphClient, basePath);
    }

    /**
     * Retrieves this Outlook master category.
     *
     * @return the category resource
     * @throws IOException if the request fails
     */
    public GraphOutlookCategory get() throws IOException {
        return GraphOutlookCategory.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Updates this Outlook master category.
     *
     * @param category the modified category
     * @return the updated category
     * @throws IOException if the request fails
     */
    public GraphOutlookCategory update(final GraphOutlookCategory category) throws IOException {
        // The updated category is parsed from the server reply. The argument is not changed here.
        return GraphOutlookCategory.fromJson(parseObject(doPatch(basePath, category.toJson())));
    }

    /**
     * Deletes this Outlook master category.
     *
     * @throws IOException if the request fails
     */
    public void delete() throws IOException {
        // Sends DELETE to this category's path only.
        doDelete(basePath);
    }
}
