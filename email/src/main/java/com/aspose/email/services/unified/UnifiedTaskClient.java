/*
 * Binds one task id to a task service so the task can be fetched, completed or deleted. Each
 * method is one service call. Checked exceptions are wrapped in a RuntimeException that names the
 * task id, and runtime ones propagate unchanged.
 */
package com.aspose.email.services.unified;

import com.aspose.email.MapiTask;
import com.aspose.email.services.bridge.common.service.ITaskService;

public final class UnifiedTaskClient {

    private final ITaskService service;
    private final String taskId;

    /**
     * Created by UnifiedTasksClient.task, and the id is not checked until a method calls the
     * service.
     */
    UnifiedTaskClient(ITaskService service, String taskId) {
        this.service = service;
        this.taskId = taskId;
    }

    public MapiTask get() {
        try {
            return service.getTask(taskId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to get task: " + taskId, e);
        }
    }

    /**
     * Completion is left entirely to the service's completeTask, and nothing is fetched or changed
     * locally first.
     */
    public void complete() {
        try {
            service.completeTask(taskId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to complete task: " + taskId, e);
        }
    }

    public void delete() {
        try {
            service.deleteTask(taskId);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete task: " + taskId, e);
        }
    }
}
