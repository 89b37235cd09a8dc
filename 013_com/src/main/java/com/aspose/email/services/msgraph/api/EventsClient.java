package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for managing Graph events and event delta operations.
 */
public final class EventsClient extends GraphBaseClient
{
    public EventsClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /**
     * Lists all events (GET).
     *
     * @return List of GraphEvent objects.
     */
    public List<GraphEvent> list() throws IOException
    {
        List<JsonReader> values = parseValueList(doGet(basePath));
        List<GraphEvent> events = new ArrayList<GraphEvent>();
        for (JsonReader element : values)
        {
            events.add(GraphEvent.fromJson(element));
        }
        return events;
    }

    /**
     * Lists events with query options (GET).
     *
     * @param queryOptions Query options (e.g., "$select=id,subject&$top=10").
     * @return List of GraphEvent objects.
     */
    public List<GraphEvent> list(String queryOptions) throws IOException
    {
        // queryOptions is appended verbatim after "?", so it must be a ready query string without
        // a leading "?".
        String url = basePath + "?" + queryOptions;
        List<JsonReader> values = parseValueList(doGet(url));
        List<GraphEvent> events = new ArrayList<GraphEvent>();
        for (JsonReader element : values)
        {
            events.add(GraphEvent.fromJson(element));
        }
        return events;
    }

    /**
     * Lists events with type-safe query options (GET).
     *
     * @param queryOptions OData query options built with {@link QueryOptions.Builder}.
     * @return List of GraphEvent objects.
     */
    public List<GraphEvent> list(QueryOptions queryOptions) throws IOException
    {
        String url = basePath + "?" + queryOptions.toQueryString();
        List<JsonReader> values = parseValueList(doGet(url));
        List<GraphEvent> events = new ArrayList<GraphEvent>();
        for (JsonReader element : values)
        {
            events.add(GraphEvent.fromJson(element));
        }
        return events;
    }

    /**
     * Lists events with pagination support (GET).
     *
     * @param queryOptions OData query options (e.g., {@code $top=10}).
     * @return A {@link PagedResult} containing events and the next page link.
     */
    public PagedResult<GraphEvent> listPaged(QueryOptions queryOptions) throws IOException
    {
        String url = basePath + "?" + queryOptions.toQueryString();
        HttpResponse response = doGet(url);
        return toEventPage(parsePagedResult(response));
    }

    /**
     * Gets the next page of a paged event result (GET).
     *
     * @param previousPage The previous PagedResult from which to get the next page.
     * @return The next page of events, or null if no more pages.
     */
    public PagedResult<GraphEvent> nextPage(PagedResult<GraphEvent> previousPage) throws IOException
    {
        // Having no next link gives null rather than an empty page, so callers loop until null.
        if (!previousPage.hasNextPage())
        {
            return null;
        }

        // The next link is requested as given and is not joined to basePath.
        HttpResponse response = doGet(previousPage.getNextLink());
        return toEventPage(parsePagedResult(response));
    }

    /**
     * The next link is carried over unchanged so nextPage can follow it.
     */
    private PagedResult<GraphEvent> toEventPage(PagedResult<JsonReader> rawPage)
    {
        List<GraphEvent> items = new ArrayList<GraphEvent>();
        for (JsonReader element : rawPage.getItems())
        {
            items.add(GraphEvent.fromJson(element));
        }
        return new PagedResult<GraphEvent>(items, rawPage.getNextLink());
    }

    /**
     * Lists only series master events (recurring event definitions).
     *
     * @return List of series master GraphEvent objects.
     */
    public List<GraphEvent> listSeriesMasters() throws IOException
    {
        // The filter is built through QueryOptions, so this call takes the same path as
        // list(QueryOptions).
        QueryOptions queryOptions = QueryOptions.builder()
            .filter("type eq 'seriesMaster'")
            .build();
        return list(queryOptions);
    }

    /**
     * Lists series master events with additional query options.
     *
     * @param queryOptions Additional OData query options.
     * @return List of series master GraphEvent objects.
     */
    public List<GraphEvent> listSeriesMasters(QueryOptions queryOptions) throws IOException
    {
        // Merge the series master filter with provided options
        String mergedOptions = "$filter=type eq 'seriesMaster'&" + queryOptions.toQueryString();
        // The series master filter always comes first, followed by the caller's options. For
        // example, options "$top=5" give "?$filter=type eq 'seriesMaster'&$top=5".
        List<JsonReader> values = parseValueList(doGet(basePath + "?" + mergedOptions));
        List<GraphEvent> events = new ArrayList<GraphEvent>();
        for (JsonReader element : values)
        {
            events.add(GraphEvent.fromJson(element));
        }
        return events;
    }

    /**
     * Gets event delta (change tracking) - initial sync request (GET).
     *
     * @return DeltaResult with events and delta link.
     */
    public DeltaResult<GraphEvent> delta() throws IOException
    {
        // The initial sync always starts at the /delta sub-path with no further options.
        String url = basePath + "/delta";
        return toEventDeltaResult(parseDeltaResult(doGet(url)));
    }

    /**
     * Gets event delta using the next/delta link from a previous result (GET).
     *
     * @param link The next link or delta link from a previous DeltaResult.
     * @return DeltaResult with updated events and new delta link.
     */
    public DeltaResult<GraphEvent> delta(String link) throws IOException
    {
        // link is requested as given. Pass a nextLink to continue the current round, or the
        // deltaLink to start the next one.
        return toEventDeltaResult(parseDeltaResult(doGet(link)));
    }

    private DeltaResult<GraphEvent> toEventDeltaResult(DeltaResult<JsonReader> raw)
    {
        List<GraphEvent> items = new ArrayList<GraphEvent>();
        for (JsonReader element : raw.getItems())
        {
            items.add(GraphEvent.fromJson(element));
        }
        // Removed IDs and both links pass through unchanged; only the items are converted.
        return new DeltaResult<GraphEvent>(items, raw.getRemovedIds(),
            raw.getNextLink(), raw.getDeltaLink());
    }

    /**
     * Creates an event (POST).
     *
     * @param event The GraphEvent to create.
     * @return The created GraphEvent.
     */
    public GraphEvent create(GraphEvent event) throws IOException
    {
        return GraphEvent.fromJson(parseObject(doPost(basePath, event.toJson())));
    }

}
