package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphTask;

import java.io.IOException;

/**
 * Operations on a single Microsoft Graph task.
 */
public final class TaskClient extends BaseGraphClient {

    /**
     * Creates a task client.
     *
     * @param graphClient the parent Graph client
     * @param basePath    the task base path (e.g. {@code me/todo/lists/{listId}/tasks/{taskId}})
     */
    public TaskClient(final MsGraphClient graphClient, final String basePath) {
        // basePath addresses one task, as built by TaskListClient.tasks(String).
        super(graphClient, basePath);
    }

    /**
     * Retrieves this task.
     *
     * @return the task resource
     * @throws IOException if the request fails
     */
    public GraphTask get() throws IOException {
        return GraphTask.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Updates this task.
     *
     * @param task the modified task
     * @return the updated task
     * @throws IOException if the request fails
     */
    public GraphTask update(final GraphTask task) throws IOException {
        // The updated task is parsed from the server reply. The argument is not changed here.
        return GraphTask.fromJson(parseObject(doPatch(basePath, task.toJson())));
    }

    /**
     * Deletes this task.
     *
     * @throws IOException if the request fails
     */
    public void delete() throws IOException {
        // Sends DELETE to this task's path only.
        doDelete(basePath);
    }

    /**
     * Returns the attachment collection for this task.
     *
     * @return attachments client
     */
    public AttachmentsClient attachments() {
        // The attachment collection sits under this task's path, as it does for MessageClient.
        return new AttachmentsClient(graphClient, basePath + "/attachments");
    }

    /**
     * Returns an attachment client for the specified attachment ID.
     *
     * @param attachmentId the attachment ID
     * @return attachment client
     */
    public AttachmentClient attachments(final String attachmentId) {
        // attachmentId is appended exactly as given.
        return new AttachmentClient(graphClient, basePath + "/attachments/" + attachmentId);
    }
}
