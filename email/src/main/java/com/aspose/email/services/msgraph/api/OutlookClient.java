package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;

/**
 * Access to Outlook-specific Microsoft Graph operations, currently category management.
 */
public final class OutlookClient extends BaseGraphClient {

    /**
     * Creates an Outlook client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the Outlook base path (e.g. {@code me/outlook})
     */
    public OutlookClient(final MsGraphClient graphClient, final String basePath) {
        // basePath is the Outlook root. The methods below only append segments to it.
        super(graphClient, basePath);
    }

    /**
     * Returns the Outlook master category collection.
     *
     * @return master categories collection client
     */
    public OutlookCategoriesClient categories() {
        // Same segment as the single-category method below, without an id.
        return new OutlookCategoriesClient(graphClient, basePath + "/masterCategories");
    }

    /**
     * Returns an Outlook master category client for the specified category ID.
     *
     * @param categoryId the category ID
     * @return the category client
     */
    public OutlookCategoryClient categories(final String categoryId) {
        // categoryId is appended exactly as given.
        return new OutlookCategoryClient(graphClient, basePath + "/masterCategories/" + categoryId);
    }
}
