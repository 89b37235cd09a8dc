package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphContact;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for managing Graph contacts.
 * <p>
 * Submits contact-related requests from the Microsoft Graph API.
 * </p>
 */
public final class ContactsClient extends GraphBaseClient
{
    public ContactsClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /**
     * Lists all contacts (GET).
     *
     * @return List of GraphContact objects.
     */
    public List<GraphContact> list() throws IOException
    {
        List<JsonReader> values = parseValueList(doGet(basePath));
        List<GraphContact> contacts = new ArrayList<GraphContact>();
        for (JsonReader element : values)
        {
            contacts.add(GraphContact.fromJson(element));
        }
        return contacts;
    }

    /**
     * Lists contacts with query options (GET).
     *
     * @param queryOptions Query options (e.g., "$select=id,displayName&$top=10").
     * @return List of GraphContact objects.
     */
    public List<GraphContact> list(String queryOptions) throws IOException
    {
        // This overload appends the caller's string verbatim, so it must be a ready query string
        // without a leading "?".
        String url = basePath + "?" + queryOptions;
        List<JsonReader> values = parseValueList(doGet(url));
        List<GraphContact> contacts = new ArrayList<GraphContact>();
        for (JsonReader element : values)
        {
            contacts.add(GraphContact.fromJson(element));
        }
        return contacts;
    }

    /**
     * Lists contacts with type-safe query options (GET).
     *
     * @param queryOptions OData query options built with {@link QueryOptions.Builder}.
     * @return List of GraphContact objects.
     */
    public List<GraphContact> list(QueryOptions queryOptions) throws IOException
    {
        // Here the query string comes from QueryOptions instead of from the caller.
        String url = basePath + "?" + queryOptions.toQueryString();
        List<JsonReader> values = parseValueList(doGet(url));
        List<GraphContact> contacts = new ArrayList<GraphContact>();
        for (JsonReader element : values)
        {
            contacts.add(GraphContact.fromJson(element));
        }
        return contacts;
    }

    /**
     * Lists contacts with pagination support (GET).
     *
     * @param queryOptions OData query options (e.g., {@code $top=25}).
     * @return A {@link PagedResult} containing contacts and the next page link.
     */
    public PagedResult<GraphContact> listPaged(QueryOptions queryOptions) throws IOException
    {
        String url = basePath + "?" + queryOptions.toQueryString();
        HttpResponse response = doGet(url);
        return toContactPage(parsePagedResult(response));
    }

    /**
     * Gets the next page of a paged contact result (GET).
     *
     * @param previousPage The previous PagedResult from which to get the next page.
     * @return The next page of contacts, or null if no more pages.
     */
    public PagedResult<GraphContact> nextPage(PagedResult<GraphContact> previousPage) throws IOException
    {
        // Having no next link gives null rather than an empty page, so callers loop until null.
        if (!previousPage.hasNextPage())
        {
            return null;
        }

        // The next link is requested as given and is not joined to basePath.
        HttpResponse response = doGet(previousPage.getNextLink());
        return toContactPage(parsePagedResult(response));
    }

    /**
     * The next link is carried over unchanged so nextPage can follow it.
     */
    private PagedResult<GraphContact> toContactPage(PagedResult<JsonReader> rawPage)
    {
        List<GraphContact> items = new ArrayList<GraphContact>();
        for (JsonReader element : rawPage.getItems())
        {
            items.add(GraphContact.fromJson(element));
        }
        return new PagedResult<GraphContact>(items, rawPage.getNextLink());
    }

    /**
     * Gets contact delta (change tracking) - initial sync request (GET).
     *
     * @return DeltaResult with items and delta link.
     */
    public DeltaResult<GraphContact> delta() throws IOException
    {
        // The initial sync always starts at the /delta sub-path with no further options.
        String url = basePath + "/delta";
        return toContactDeltaResult(parseDeltaResult(doGet(url)));
    }

    /**
     * Gets contact delta using the next/delta link from a previous result (GET).
     *
     * @param link The next link or delta link from a previous DeltaResult.
     * @return DeltaResult with updated items and new delta link.
     */
    public DeltaResult<GraphContact> delta(String link) throws IOException
    {
        // link is requested as given. Pass a nextLink to continue the current round, or the
        // deltaLink to start the next one.
        return toContactDeltaResult(parseDeltaResult(doGet(link)));
    }

    private DeltaResult<GraphContact> toContactDeltaResult(DeltaResult<JsonReader> raw)
    {
        List<GraphContact> items = new ArrayList<GraphContact>();
        for (JsonReader element : raw.getItems())
        {
            items.add(GraphContact.fromJson(element));
        }
        // Removed IDs and both links pass through unchanged; only the items are converted.
        return new DeltaResult<GraphContact>(items, raw.getRemovedIds(),
            raw.getNextLink(), raw.getDeltaLink());
    }

    /**
     * Creates a contact (POST).
     *
     * @param contact The GraphContact to create.
     * @return The created GraphContact.
     */
    public GraphContact create(GraphContact contact) throws IOException
    {
        return GraphContact.fromJson(parseObject(doPost(basePath, contact.toJson())));
    }

    /**
     * Imports a Microsoft Graph contact from vCard text.
     *
     * @param vcardString The contact in vCard format.
     * @return The imported GraphContact.
     * @throws IOException if an I/O error occurs.
     */
    public GraphContact createFromVCard(String vcardString) throws IOException
    {
        // The vCard is sent raw as text/vcard instead of JSON, but the reply is still parsed as a
        // JSON contact.
        HttpResponse response = doPostRaw(basePath, vcardString, "text/vcard");
        return GraphContact.fromJson(parseObject(response));
    }
}
