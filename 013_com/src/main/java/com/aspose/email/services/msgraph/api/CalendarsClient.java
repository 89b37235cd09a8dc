package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphCalendar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for managing Graph calendars.
 */
public final class CalendarsClient extends GraphBaseClient
{
    public CalendarsClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /** Lists all calendars (GET). */
    public List<GraphCalendar> list() throws IOException
    {
        // An empty value array yields an empty list, and items follow the order of the response.
        List<JsonReader> values = parseValueList(doGet(basePath));
        List<GraphCalendar> calendars = new ArrayList<GraphCalendar>();
        for (JsonReader element : values)
        {
            calendars.add(GraphCalendar.fromJson(element));
        }
        return calendars;
    }

    /**
     * Lists calendars with query options (GET).
     *
     * @param queryOptions OData query options.
     * @return List of GraphCalendar objects.
     */
    public List<GraphCalendar> list(QueryOptions queryOptions) throws IOException
    {
        // The options are appended after "?" in exactly the form toQueryString returns.
        String url = basePath + "?" + queryOptions.toQueryString();
        List<JsonReader> values = parseValueList(doGet(url));
        List<GraphCalendar> calendars = new ArrayList<GraphCalendar>();
        for (JsonReader element : values)
        {
            calendars.add(GraphCalendar.fromJson(element));
        }
        return calendars;
    }

    /**
     * Creates a calendar with the given name (POST).
     *
     * @param calendarName The name of the new calendar.
     * @return The created GraphCalendar.
     */
    public GraphCalendar create(String calendarName) throws IOException
    {
        // Only the name goes in the body.
        JsonReader body = new JsonReader().put("name", calendarName);
        return GraphCalendar.fromJson(parseObject(doPost(basePath, body)));
    }

    /**
     * Creates a calendar with properties (POST).
     *
     * @param calendar The calendar to create.
     * @return The created GraphCalendar.
     */
    public GraphCalendar create(GraphCalendar calendar) throws IOException
    {
        // The result is a new object parsed from the response; the argument is not modified here.
        return GraphCalendar.fromJson(parseObject(doPost(basePath, calendar.toJson())));
    }
}
