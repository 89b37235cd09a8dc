package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.ExchangeSettings;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.email.services.msgraph.model.GraphUser;
import com.aspose.ext.http.HttpClientException;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-user operations: mail, calendar, contacts, photo.
 */
public final class UserClient extends BaseGraphClient {

    /**
     * basePath is one user's resource URL, and the accessor methods below extend it with
     * sub-resource paths.
     */
    public UserClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    // ------------------------------------------------------------------ //
    //  User info / profile / photo / exchange settings
    // ------------------------------------------------------------------ //

    /** Gets this user's profile. */
    public GraphUser getUser() throws IOException {
        HttpResponse resp = doGet(basePath);
        return GraphUser.fromJson(parseObject(resp));
    }

    /** Updates this user's profile. */
    public GraphUser updateUser(GraphUser user) throws IOException {
        HttpResponse resp = doPatch(basePath, user.toJson());
        return GraphUser.fromJson(parseObject(resp));
    }

    /**
     * Gets the user's Exchange settings from the /beta endpoint.
     */
    public ExchangeSettings exchangeSettings() throws IOException {
        // String.replace swaps every "/v1.0/" for "/beta/". If basePath does not contain "/v1.0/",
        // the request goes to the unchanged version path.
        HttpResponse resp = doGet(basePath.replace("/v1.0/", "/beta/") + "/settings/exchange");
        return ExchangeSettings.fromJson(parseObject(resp));
    }

    /** Deletes this user. */
    public void deleteUser() throws IOException {
        doDelete(basePath);
    }

    // ------------------------------------------------------------------ //
    //  Mail sub-resources
    // ------------------------------------------------------------------ //

    /** Access messages for this user. */
    public MessagesClient messages() {
        // Accessors only build a new client over an extended path, and no request is made until a
        // method on it is called.
        return new MessagesClient(graphClient, basePath + "/messages");
    }

    /** Access a specific message by ID. */
    public MessageClient messages(String messageId) {
        // The id is concatenated into the path verbatim, without URL encoding.
        return new MessageClient(graphClient, basePath + "/messages/" + messageId);
    }

    /** Access mail folders for this user. */
    public MailFoldersClient mailFolders() {
        return new MailFoldersClient(graphClient, basePath + "/mailFolders");
    }

    /** Access a specific mail folder. */
    public MailFolderClient mailFolders(String folderId) {
        return new MailFolderClient(graphClient, basePath + "/mailFolders/" + folderId);
    }

    // ------------------------------------------------------------------ //
    //  Calendar sub-resources
    // ------------------------------------------------------------------ //

    /** Access the default calendar for this user. */
    public CalendarClient calendar() {
        // The default calendar and a calendar chosen by id share one client type, and only the
        // path differs.
        return new CalendarClient(graphClient, basePath + "/calendar");
    }

    /** Access all calendars for this user. */
    public CalendarsClient calendars() {
        return new CalendarsClient(graphClient, basePath + "/calendars");
    }

    /** Access a specific calendar by ID. */
    public CalendarClient calendars(String calendarId) {
        return new CalendarClient(graphClient, basePath + "/calendars/" + calendarId);
    }

    /**
     * Gets the calendar view for the given time range.
     */
    public List<GraphEvent> calendarView(String startDateTime, String endDateTime)
            throws IOException {
        String url = calendarViewUrl(startDateTime, endDateTime);
        HttpResponse resp = doGet(url);
        return toEventList(resp);
    }

    /**
     * Gets the calendar view with additional query options.
     */
    public List<GraphEvent> calendarView(String startDateTime, String endDateTime,
                                          QueryOptions options) throws IOException {
        // The options are joined with "&" because calendarViewUrl already starts the query string.
        String url = calendarViewUrl(startDateTime, endDateTime) + "&" + options.toQueryString();
        HttpResponse resp = doGet(url);
        return toEventList(resp);
    }

    /**
     * Gets the calendar view with pagination support.
     */
    public PagedResult<GraphEvent> calendarViewPaged(String startDateTime, String endDateTime,
                                                      QueryOptions options) throws IOException {
        String url = calendarViewUrl(startDateTime, endDateTime) + "&" + options.toQueryString();
        HttpResponse resp = doGet(url);
        PagedResult<ContactSourceEntry> page = parsePagedResult(resp);
        return toEventPage(page);
    }

    /** Fetches the next page of calendar view results. */
    public PagedResult<GraphEvent> calendarViewNextPage(String startDateTime, String endDateTime,
                                                         PagedResult<GraphEvent> previous) throws IOException {
        if (!previous.hasNextPage()) {
            return null;
        }
        // The next link already carries the time range and paging state, so the range arguments
        // are not added again.
        HttpResponse resp = doGet(previous.getNextLink());
        PagedResult<ContactSourceEntry> page = parsePagedResult(resp);
        return toEventPage(page);
    }

    // ------------------------------------------------------------------ //
    //  Calendar helpers
    // ------------------------------------------------------------------ //

    private String calendarViewUrl(String startDateTime, String endDateTime) {
        // Both values are URL-encoded, so a "+" in an offset such as "+02:00" is kept.
        return basePath + "/calendarView?startDateTime=" + URLEncoder.encode(startDateTime, StandardCharsets.UTF_8)
                + "&endDateTime=" + URLEncoder.encode(endDateTime, StandardCharsets.UTF_8);
    }

    private List<GraphEvent> toEventList(HttpResponse resp) {
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphEvent> result = new ArrayList<GraphEvent>();
        for (ContactSourceEntry json : items) {
            result.add(GraphEvent.fromJson(json));
        }
        return result;
    }

    /**
     * Keeps the next link so the result can be fed to calendarViewNextPage.
     */
    private PagedResult<GraphEvent> toEventPage(PagedResult<ContactSourceEntry> page) {
        List<GraphEvent> events = new ArrayList<GraphEvent>();
        for (ContactSourceEntry json : page.getItems()) {
            events.add(GraphEvent.fromJson(json));
        }
        return new PagedResult<GraphEvent>(events, page.getNextLink());
    }

    // ------------------------------------------------------------------ //
    //  Contacts sub-resources
    // ------------------------------------------------------------------ //

    /** Access contact folders for this user. */
    public ContactFoldersClient contactFolders() {
        return new ContactFoldersClient(graphClient, basePath + "/contactFolders");
    }

    /** Access a specific contact folder. */
    public ContactFolderClient contactFolders(String folderId) {
        return new ContactFolderClient(graphClient, basePath + "/contactFolders/" + folderId);
    }

    /** Access contacts for this user. */
    public ContactsClient contacts() {
        return new ContactsClient(graphClient, basePath + "/contacts");
    }

    /** Access a specific contact by ID. */
    public ContactClient contacts(String contactId) {
        return new ContactClient(graphClient, basePath + "/contacts/" + contactId);
    }

    // ------------------------------------------------------------------ //
    //  To-Do
    // ------------------------------------------------------------------ //

    /** Access to-do for this user. */
    public TodoClient todo() {
        return new TodoClient(graphClient, basePath + "/todo");
    }

    // ------------------------------------------------------------------ //
    //  Photo
    // ------------------------------------------------------------------ //

    /**
     * Gets the user's profile photo as raw bytes.
     * @return photo bytes, or {@code null} if no photo is set (HTTP 404)
     */
    public byte[] getPhoto() throws IOException {
        try {
            // The "$value" segment selects the raw image bytes rather than the photo's JSON
            // metadata.
            HttpResponse resp = doGet(basePath + "/photo/$value");
            return resp.getBody();
        } catch (HttpClientException e) {
            // Only 404 is treated as "no photo", and every other HTTP error is rethrown.
            if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Sets the user's profile photo.
     * @param data raw image bytes
     * @param contentType MIME type (e.g. "image/jpeg", "image/png")
     */
    public void setPhoto(byte[] data, String contentType) throws IOException {
        // The bytes are sent as is with the caller's Content-Type, so the type must match the
        // image data.
        Map<String, String> hdrs = new HashMap<String, String>();
        hdrs.put("Content-Type", contentType);
        graphClient.execute(HttpMethod.PUT, basePath + "/photo/$value", data, hdrs);
    }

    // ------------------------------------------------------------------ //
    //  Outlook sub-resource
    // ------------------------------------------------------------------ //

    /** Access Outlook resources for this user. */
    public OutlookClient outlook() {
        return new OutlookClient(graphClient, basePath + "/outlook");
    }
}
