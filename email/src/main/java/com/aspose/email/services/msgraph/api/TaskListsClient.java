/*
 * Reads and creates the task lists at basePath. Both list overloads GET the collection, take the
 * entries from its "value" array and map each through GraphTaskList.fromJson, while create POSTs
 * the list's JSON and maps the returned body back.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphTaskList;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * List and create operations for task lists.
 */
public final class TaskListsClient extends BaseGraphClient {

    public TaskListsClient(MsGraphClient graphClient, String basePath) {
        super(graphClient, basePath);
    }

    /** Lists all task lists. */
    public List<GraphTaskList> list() throws IOException {
        HttpResponse resp = doGet(basePath);
        // Only the entries of this single response are returned; no further page is requested.
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphTaskList> result = new ArrayList<GraphTaskList>();
        for (ContactSourceEntry json : items) {
            result.add(GraphTaskList.fromJson(json));
        }
        return result;
    }

    /** Lists task lists with query options. */
    public List<GraphTaskList> list(QueryOptions options) throws IOException {
        // The query string is appended after "?" unchanged, so options that contain $search or
        // $count=true also make doGet add the consistency header.
        HttpResponse resp = doGet(basePath + "?" + options.toQueryString());
        List<ContactSourceEntry> items = parseValueList(resp);
        List<GraphTaskList> result = new ArrayList<GraphTaskList>();
        for (ContactSourceEntry json : items) {
            result.add(GraphTaskList.fromJson(json));
        }
        return result;
    }

    /** Creates a new task list. */
    public GraphTaskList create(GraphTaskList taskList) throws IOException {
        HttpResponse resp = doPost(basePath, taskList.toJson());
        return GraphTaskList.fromJson(parseObject(resp));
    }
}
