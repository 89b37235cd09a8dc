/*
 * Lists and creates directory users at basePath, mapping each JSON entry through
 * GraphUser.fromJson. Users can be listed plainly, with a raw $filter expression, with
 * QueryOptions, or page by page. listPaged returns a page whose nextLink nextPage follows until it
 * returns null. Only the paged path reaches further pages; the other list forms return just the
 * first response's entries.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphUser;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for {@code /users} collection.
 */
public final class UsersClient extends BaseGraphClient {

    public UsersClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    /** Lists the directory users. */
    public List<GraphUser> list() throws IOException {
        HttpResponse resp = doGet(basePath);
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphUser> users = new ArrayList<GraphUser>();
        for (ContactSourceEntry json : items) {
            users.add(GraphUser.fromJson(json));
        }
        return users;
    }

    /** Lists users matching a filter expression. */
    public List<GraphUser> list(String filter) throws IOException {
        // The filter is URL-encoded before it is placed after $filter=; for example
        // "accountEnabled eq true" becomes "accountEnabled+eq+true" and
        // "startswith(displayName,'A')" becomes "startswith%28displayName%2C%27A%27%29".
        HttpResponse resp = doGet(basePath + "?$filter=" + urlEncode(filter));
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphUser> users = new ArrayList<GraphUser>();
        for (ContactSourceEntry json : items) {
            users.add(GraphUser.fromJson(json));
        }
        return users;
    }

    /** Lists users with query options. */
    public List<GraphUser> list(QueryOptions options) throws IOException {
        // Unlike list(String), this form appends the query string from options unencoded, exactly
        // as toQueryString returns it.
        HttpResponse resp = doGet(basePath + "?" + options.toQueryString());
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphUser> users = new ArrayList<GraphUser>();
        for (ContactSourceEntry json : items) {
            users.add(GraphUser.fromJson(json));
        }
        return users;
    }

    /** Lists users with pagination support. */
    public PagedResult<GraphUser> listPaged(QueryOptions options) throws IOException {
        HttpResponse resp = doGet(basePath + "?" + options.toQueryString());
        PagedResult<ContactSourceEntry> page = parsePagedResult(resp);
        return toUserPage(page);
    }

    /** Fetches the next page of users. */
    public PagedResult<GraphUser> nextPage(PagedResult<GraphUser> previous) throws IOException {
        // Returns null without making a request when the earlier page has no next page.
        if (!previous.hasNextPage()) {
            return null;
        }
        HttpResponse resp = doGet(previous.getNextLink());
        PagedResult<ContactSourceEntry> page = parsePagedResult(resp);
        return toUserPage(page);
    }

    private PagedResult<GraphUser> toUserPage(PagedResult<ContactSourceEntry> page) {
        List<GraphUser> users = new ArrayList<GraphUser>();
        for (ContactSourceEntry json : page.getItems()) {
            users.add(GraphUser.fromJson(json));
        }
        // Carries the nextLink over so this page can be handed back to nextPage.
        return new PagedResult<GraphUser>(users, page.getNextLink());
    }

    /** Creates a new user. */
    public GraphUser create(GraphUser user) throws IOException {
        // The response body is mapped back, so the returned user is built from what the service
        // sent back, not from the argument.
        HttpResponse resp = doPost(basePath, user.toJson());
        return GraphUser.fromJson(parseObject(resp));
    }

    private static String urlEncode(String filter) {
        try {
            // UTF-8 must be supported on every Java platform, so the fallback that returns the
            // filter unencoded is not expected to run.
            return URLEncoder.encode(filter, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return filter;
        }
    }
}
