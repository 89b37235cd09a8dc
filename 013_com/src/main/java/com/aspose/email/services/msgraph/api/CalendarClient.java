package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphCalendar;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for a single Graph calendar.
 */
public final class CalendarClient extends GraphBaseClient
{
    public CalendarClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /** Gets the calendar (GET). */
    public GraphCalendar get() throws IOException
    {
        return GraphCalendar.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Updates the calendar (PATCH).
     *
     * @param calendar The calendar with updated values.
     * @return The updated GraphCalendar.
     */
    public GraphCalendar update(GraphCalendar calendar) throws IOException
    {
        return GraphCalendar.fromJson(parseObject(doPatch(basePath, calendar.toJson())));
    }

    /**
     * Deletes the calendar (DELETE).
     */
    public void delete() throws IOException
    {
        doDelete(basePath);
    }

    /** Gets the events client for this calendar. */
    public EventsClient events()
    {
        // Event paths hang off this calendar's own basePath, as calendarView does.
        return new EventsClient(graphClient, basePath + "/events");
    }

    /** Gets a single event client by ID. */
    public EventClient events(String eventId)
    {
        return new EventClient(graphClient, basePath + "/events/" + eventId);
    }

    /**
     * Gets a calendar view of events within a time range (GET).
     *
     * @param startDateTime ISO 8601 start date/time.
     * @param endDateTime ISO 8601 end date/time.
     * @return List of GraphEvent objects.
     */
    public List<GraphEvent> calendarView(String startDateTime, String endDateTime) throws IOException
    {
        // The request goes to calendarView under this calendar's own path.
        return parseEventList(doGet(buildCalendarViewUrl(startDateTime, endDateTime)));
    }

    /**
     * Gets a calendar view with additional query options (GET).
     *
     * @param startDateTime ISO 8601 start date/time.
     * @param endDateTime ISO 8601 end date/time.
     * @param queryOptions Additional OData query options.
     * @return List of GraphEvent objects.
     */
    public List<GraphEvent> calendarView(String startDateTime, String endDateTime, QueryOptions queryOptions) throws IOException
    {
        // The built URL already holds "?", so the extra options are joined with "&".
        return parseEventList(doGet(buildCalendarViewUrl(startDateTime, endDateTime) + "&" + queryOptions.toQueryString()));
    }

    /**
     * Gets a calendar view with pagination support and query options (GET).
     *
     * @param startDateTime ISO 8601 start date/time.
     * @param endDateTime ISO 8601 end date/time.
     * @param queryOptions OData query options.
     * @return PagedResult of GraphEvent objects.
     */
    public PagedResult<GraphEvent> calendarViewPaged(String startDateTime, String endDateTime,
                                                      QueryOptions queryOptions) throws IOException
    {
        return toEventPage(parsePagedResult(
            doGet(buildCalendarViewUrl(startDateTime, endDateTime) + "&" + queryOptions.toQueryString())));
    }

    /**
     * Gets the next page of a paged calendar view result (GET).
     *
     * @param startDateTime ISO 8601 start date/time.
     * @param endDateTime ISO 8601 end date/time.
     * @param previousPage The previous PagedResult.
     * @return The next PagedResult, or null if no more pages.
     */
    public PagedResult<GraphEvent> calendarViewNextPage(String startDateTime, String endDateTime,
                                                         PagedResult<GraphEvent> previousPage) throws IOException
    {
        // Having no next link gives null rather than an empty page, so callers loop until null.
        if (!previousPage.hasNextPage())
        {
            return null;
        }

        // The next link is requested exactly as it came back in the previous page.
        return toEventPage(parsePagedResult(doGet(previousPage.getNextLink())));
    }

    /**
     * Builds the calendarView URL using the calendar path.
     * The calendarView endpoint is: {basePath}/calendarView?startDateTime=...&endDateTime=...
     */
    private String buildCalendarViewUrl(String startDateTime, String endDateTime)
    {
        // basePath is like /users/{id}/calendar or /users/{id}/calendars/{calId}
        // calendarView is at {basePath}/calendarView
        return basePath + "/calendarView?startDateTime=" + encodeQueryValue(startDateTime)
            + "&endDateTime=" + encodeQueryValue(endDateTime);
    }

    private static String encodeQueryValue(String value)
    {
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private List<GraphEvent> parseEventList(HttpResponse response)
    {
        List<JsonReader> values = parseValueList(response);
        List<GraphEvent> events = new ArrayList<GraphEvent>();
        for (JsonReader element : values)
        {
            events.add(GraphEvent.fromJson(element));
        }
        return events;
    }

    /**
     * The next link is carried over unchanged so calendarViewNextPage can follow it.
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
}
