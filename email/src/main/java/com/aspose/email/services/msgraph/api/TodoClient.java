package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;

/**
 * Access to the Microsoft To Do resources of a user: the task lists and, through them, the tasks.
 */
public final class TodoClient extends BaseGraphClient {

    /**
     * Creates a To Do client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the To Do base path (e.g. {@code me/todo})
     */
    public TodoClient(final MsGraphClient graphClient, final String basePath) {
        super(graphClient, basePath);
    }

    /**
     * Returns the task list collection.
     *
     * @return task lists collection client
     */
    public TaskListsClient lists() {
        return new TaskListsClient(graphClient, basePath + "/lists");
    }

    /**
     * Returns a client for the task list with the given ID.
     *
     * @param listId the task list ID
     * @return the task list client
     */
    public TaskListClient lists(final String listId) {
        return new TaskListClient(graphClient, basePath + "/lists/" + listId);
    }
}
