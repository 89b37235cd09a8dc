package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphOutlookCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Operations on the Microsoft Graph Outlook master category collection.
 */
public final class OutlookCategoriesClient extends GraphBaseClient {

    /**
     * Creates a category collection client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the master categories base path (e.g. {@code me/outlook/masterCategories})
     */
    public OutlookCategoriesClient(final MsGraphClient graphClient, final String basePath) {
        // basePath is the master category collection. OutlookClient.categories() builds it by
        // appending "/masterCategories".
        super(graphClient, basePath);
    }

    /**
     * Lists all Outlook master categories.
     *
     * @return list of categories
     * @throws IOException if the request fails
     */
    public List<GraphOutlookCategory> list() throws IOException {
        // One request, returning only the categories in that response's value list.
        List<JsonReader> items = parseValueList(doGet(basePath));
        List<GraphOutlookCategory> categories = new ArrayList<GraphOutlookCategory>();
        for (JsonReader item : items) {
            categories.add(GraphOutlookCategory.fromJson(item));
        }
        return categories;
    }

    /**
     * Lists all Outlook master categories using query options.
     *
     * @param queryOptions query options such as {@code $select}, {@code $top}
     * @return list of categories
     * @throws IOException if the request fails
     */
    public List<GraphOutlookCategory> list(final QueryOptions queryOptions) throws IOException {
        // toQueryString() is never empty, since build() throws when no option is set, so the "?"
        // is always followed by a query.
        List<JsonReader> items = parseValueList(doGet(basePath + "?" + queryOptions.toQueryString()));
        List<GraphOutlookCategory> categories = new ArrayList<GraphOutlookCategory>();
        for (JsonReader item : items) {
            categories.add(GraphOutlookCategory.fromJson(item));
        }
        return categories;
    }

    /**
     * Creates a new Outlook master category.
     *
     * @param category the category to create
     * @return the created category
     * @throws IOException if the request fails
     */
    public GraphOutlookCategory create(final GraphOutlookCategory category) throws IOException {
        // The created category is parsed from the server reply, not taken from the argument.
        return GraphOutlookCategory.fromJson(parseObject(doPost(basePath, category.toJson())));
    }

    /**
     * Creates a new Outlook master category with the specified display name and color.
     *
     * @param displayName the display name for the new category
     * @param color       the color preset for the category
     * @return the created category
     * @throws IOException if the request fails
     */
    public GraphOutlookCategory create(final String displayName,
                                       final String color) throws IOException {
        // Both strings go to the model as given. Nothing here checks the color name.
        return create(new GraphOutlookCategory(displayName, color));
    }
}
