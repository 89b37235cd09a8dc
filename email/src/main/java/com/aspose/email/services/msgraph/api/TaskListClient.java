package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphTaskList;

import java.io.IOException;

/**
 * Operations on a single Microsoft Graph To Do task list.
 */
public final class TaskListClient extends BaseGraphClient {

    /**
     * Creates a task list client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the task list base path (e.g. {@code me/todo/lists/{listId}})
     */
    public TaskListClient(final MsGraphClient graphClient, final String basePath) {
        // basePath addresses one task list. tasks() and tasks(String) append to it.
        super(graphClient, basePath);
    }

    /**
     * Retrieves this task list.
     *
     * @return the task list resource
     * @throws IOException if the request fails
     */
    public GraphTaskList get() throws IOException {
        return GraphTaskList.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Updates this task list.
     *
     * @param taskList the modified task list
     * @return the updated task list
     * @throws IOException if the request fails
     */
    public GraphTaskList update(final GraphTaskList taskList) throws IOException {
        // The updated list is parsed from the server reply. The argument is not changed here.
        return GraphTaskList.fromJson(parseObject(doPatch(basePath, taskList.toJson())));
    }

    /**
     * Deletes this task list.
     *
     * @throws IOException if the request fails
     */
    public void delete() throws IOException {
        // Sends DELETE to the task list path.
        doDelete(basePath);
    }

    /**
     * Returns the task collection for this task list.
     *
     * @return tasks client
     */
    public TasksClient tasks() {
        // Both task clients share the "/tasks" segment. This one addresses the collection.
        return new TasksClient(graphClient, basePath + "/tasks");
    }

    /**
     * Returns a task client for the specified task ID.
     *
     * @param taskId the task ID
     * @return task client
     */
    public TaskClient tasks(final String taskId) {
        // taskId is appended exactly as given.
        return new TaskClient(graphClient, basePath + "/tasks/" + taskId);
    }
}
