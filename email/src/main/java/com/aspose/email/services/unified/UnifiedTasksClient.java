/*
 * Gives collection-level access to tasks: listing them by filter or by count, creating tasks, and
 * returning per-task clients on the same service. Checked failures become RuntimeExceptions and
 * runtime ones propagate. UnifiedMailClient.tasks creates this client only after checking TASKS.
 */
package com.aspose.email.services.unified;

import com.aspose.email.MapiTask;
import com.aspose.email.services.bridge.common.filter.TaskQueryFilter;
import com.aspose.email.services.bridge.common.service.ITaskService;

import java.util.List;

public final class UnifiedTasksClient {

    private final ITaskService service;

    UnifiedTasksClient(ITaskService service) {
        this.service = service;
    }

    public List<MapiTask> list(TaskQueryFilter filter) {
        try {
            return service.listTasks(filter);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list tasks", e);
        }
    }

    /**
     * Builds a filter with only maxResults set; for example, list(5) behaves like calling list
     * with a filter whose only setting is 5 results.
     */
    public List<MapiTask> list(int max) {
        return list(TaskQueryFilter.builder().maxResults(max).build());
    }

    public UnifiedTaskClient task(String taskId) {
        return new UnifiedTaskClient(service, taskId);
    }

    /**
     * Returns the id string the service reports for the newly created task.
     */
    public String create(MapiTask task) {
        try {
            return service.createTask(task);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create task", e);
        }
    }
}
