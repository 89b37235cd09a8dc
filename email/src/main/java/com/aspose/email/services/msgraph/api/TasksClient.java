/*
 * Reads and creates tasks under the task list URL held in basePath, turning each JSON entry into a
 * GraphTask. The list overloads return one response's entries, while listPaged and nextPage let a
 * caller walk every page: call listPaged once, then pass each returned page to nextPage until it
 * returns null. The nextLink travels inside PagedResult from page to page, so the client keeps no
 * paging state of its own.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphTask;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * List and create operations for tasks within a task list.
 */
public final class TasksClient extends BaseGraphClient {

    public TasksClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    /** Lists all tasks in this task list. */
    public List<GraphTask> list() throws IOException {
        HttpResponse resp = doGet(basePath);
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphTask> result = new ArrayList<GraphTask>();
        for (ContactSourceEntry json : items) {
            result.add(GraphTask.fromJson(json));
        }
        return result;
    }

    /** Lists tasks with query options. */
    public List<GraphTask> list(QueryOptions options) throws IOException {
        HttpResponse resp = doGet(basePath + "?" + options.toQueryString());
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphTask> result = new ArrayList<GraphTask>();
        for (ContactSourceEntry json : items) {
            result.add(GraphTask.fromJson(json));
        }
        return result;
    }

    /** Lists tasks with pagination support. */
    public PagedResult<GraphTask> listPaged(QueryOptions options) throws IOException {
        HttpResponse resp = doGet(basePath + "?" + options.toQueryString());
        PagedResult<ContactSourceEntry> page = parsePagedResult(resp);
        return toTaskPage(page);
    }

    /** Fetches the next page of results. */
    public PagedResult<GraphTask> nextPage(PagedResult<GraphTask> previous) throws IOException {
        // Ends the walk with null rather than an empty page, so callers must check for null before
        // reading items.
        if (!previous.hasNextPage()) {
            return null;
        }
        // The nextLink from the earlier response is used as the whole request URL; basePath and
        // options are not added again.
        HttpResponse resp = doGet(previous.getNextLink());
        PagedResult<ContactSourceEntry> page = parsePagedResult(resp);
        return toTaskPage(page);
    }

    private PagedResult<GraphTask> toTaskPage(PagedResult<ContactSourceEntry> page) {
        List<GraphTask> tasks = new ArrayList<GraphTask>();
        for (ContactSourceEntry json : page.getItems()) {
            tasks.add(GraphTask.fromJson(json));
        }
        // Keeps the raw nextLink so that the converted page can itself be passed to nextPage.
        return new PagedResult<GraphTask>(tasks, page.getNextLink());
    }

    /** Creates a new task. */
    public GraphTask create(GraphTask task) throws IOException {
        HttpResponse resp = doPost(basePath, task.toJson());
        return GraphTask.fromJson(parseObject(resp));
    }
}
