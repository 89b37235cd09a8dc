package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for a single Graph event.
 */
public final class EventClient extends GraphBaseClient
{
    public EventClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /** Gets the event (GET). */
    public GraphEvent get() throws IOException
    {
        return GraphEvent.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Gets the event with specific properties.
     *
     * @param queryOptions Query options (e.g., "$select=id,subject").
     * @return The event.
     */
    public GraphEvent get(String queryOptions) throws IOException
    {
        // queryOptions is appended verbatim after "?", so it must be a ready query string without
        // a leading "?".
        String url = basePath + "?" + queryOptions;
        return GraphEvent.fromJson(parseObject(doGet(url)));
    }

    /** Gets the event as ICS content (GET $value). */
    public String getIcs() throws IOException
    {
        // The $value body is ICS text, not JSON, so it is returned without parsing.
        HttpResponse response = doGet(basePath + "/$value");
        return response.getBodyAsString();
    }

    /**
     * Updates the event (PATCH).
     *
     * @param event The event with updated values.
     * @return The updated GraphEvent.
     */
    public GraphEvent update(GraphEvent event) throws IOException
    {
        return GraphEvent.fromJson(parseObject(doPatch(basePath, event.toJson())));
    }

    /**
     * Deletes the event (DELETE).
     */
    public void delete() throws IOException
    {
        doDelete(basePath);
    }

    /**
     * Accepts the event request.
     *
     * @param comment Optional comment for the response.
     * @param sendResponse Whether to send a response to the organizer.
     */
    public void accept(String comment, boolean sendResponse) throws IOException
    {
        // sendResponse is always sent. The comment key is added only when comment is non-null, so
        // null omits the key entirely, while an empty string is still sent.
        JsonReader body = new JsonReader()
            .putBoolean("sendResponse", sendResponse);
        if (comment != null)
        {
            body.put("comment", comment);
        }
        // The response body is not read; only the request and any IOException matter.
        doPost(basePath + "/accept", body);
    }

    /**
     * Tentatively accepts the event request.
     *
     * @param comment Optional comment for the response.
     * @param sendResponse Whether to send a response to the organizer.
     */
    public void tentativelyAccept(String comment, boolean sendResponse) throws IOException
    {
        // The body follows the same rule as accept: sendResponse is always sent, and comment only
        // when it is non-null.
        JsonReader body = new JsonReader()
            .putBoolean("sendResponse", sendResponse);
        if (comment != null)
        {
            body.put("comment", comment);
        }
        doPost(basePath + "/tentativelyAccept", body);
    }

    /**
     * Declines the event request.
     *
     * @param comment Optional comment for the response.
     * @param sendResponse Whether to send a response to the organizer.
     */
    public void decline(String comment, boolean sendResponse) throws IOException
    {
        // The body follows the same rule as accept: sendResponse is always sent, and comment only
        // when it is non-null.
        JsonReader body = new JsonReader()
            .putBoolean("sendResponse", sendResponse);
        if (comment != null)
        {
            body.put("comment", comment);
        }
        doPost(basePath + "/decline", body);
    }

    /** Gets the attachments client for this event. */
    public AttachmentsClient attachments()
    {
        return new AttachmentsClient(graphClient, basePath + "/attachments");
    }

    /** Gets a single attachment client by ID. */
    public AttachmentClient attachments(String attachmentId)
    {
        // The attachment ID is appended to the path as given.
        return new AttachmentClient(graphClient, basePath + "/attachments/" + attachmentId);
    }

    /**
     * Gets event instances (occurrences) of a recurring event within a time range.
     *
     * @param startDateTime The start date/time in ISO 8601 format.
     * @param endDateTime The end date/time in ISO 8601 format.
     * @return List of event instances.
     */
    public List<GraphEvent> instances(String startDateTime, String endDateTime) throws IOException
    {
        // The range values are URL-encoded, so a "+" in an offset such as "+02:00" is kept.
        String url = basePath + "/instances?startDateTime=" + encodeQueryValue(startDateTime)
            + "&endDateTime=" + encodeQueryValue(endDateTime);
        return parseEventList(doGet(url));
    }

    /**
     * Gets event instances (occurrences) of a recurring event within a time range
     * with additional OData query options.
     *
     * @param startDateTime The start date/time in ISO 8601 format.
     * @param endDateTime The end date/time in ISO 8601 format.
     * @param queryOptions OData query options.
     * @return List of event instances.
     */
    public List<GraphEvent> instances(String startDateTime, String endDateTime,
                                      QueryOptions queryOptions) throws IOException
    {
        // The URL already holds "?" from the range, so the extra options follow with "&".
        String url = basePath + "/instances?startDateTime=" + encodeQueryValue(startDateTime)
            + "&endDateTime=" + encodeQueryValue(endDateTime)
            + "&" + queryOptions.toQueryString();
        return parseEventList(doGet(url));
    }

    /**
     * Gets event instances with pagination support and query options.
     *
     * @param startDateTime The start date/time in ISO 8601 format.
     * @param endDateTime The end date/time in ISO 8601 format.
     * @param queryOptions OData query options.
     * @return PagedResult of event instances.
     */
    public PagedResult<GraphEvent> instancesPaged(String startDateTime, String endDateTime,
                                                   QueryOptions queryOptions) throws IOException
    {
        String url = basePath + "/instances?startDateTime=" + encodeQueryValue(startDateTime)
            + "&endDateTime=" + encodeQueryValue(endDateTime)
            + "&" + queryOptions.toQueryString();
        return toEventPage(parsePagedResult(doGet(url)));
    }

    /**
     * Gets the next page of a paged event instances result.
     *
     * @param previousPage The previous PagedResult.
     * @return The next PagedResult, or null if no more pages.
     */
    public PagedResult<GraphEvent> instancesNextPage(PagedResult<GraphEvent> previousPage) throws IOException
    {
        // Having no next link gives null rather than an empty page, so callers loop until null.
        if (!previousPage.hasNextPage())
        {
            return null;
        }

        // The next link is requested exactly as it came back in the previous page.
        return toEventPage(parsePagedResult(doGet(previousPage.getNextLink())));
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
     * The next link is carried over unchanged so instancesNextPage can follow it.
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
}
