package com.aspose.email.services.bridge.common.service;

import com.aspose.email.MapiTask;
import com.aspose.email.services.bridge.common.filter.TaskQueryFilter;

import java.util.List;

/**
 * Unified task service abstraction.
 *
 * <p>Default {@code listTasks(int)} builds a {@link TaskQueryFilter} with only
 * {@code maxResults} set.
 *
 * <p>The unified task type is {@link MapiTask}.
 */
public interface ITaskService {

    List<MapiTask> listTasks(TaskQueryFilter filter) throws Exception;

    /**
     * Only maxResults is set. Other filter fields keep their builder defaults, so implementations
     * need only the filter-based method.
     */
    default List<MapiTask> listTasks(int maxResults) throws Exception {
        return listTasks(TaskQueryFilter.builder().maxResults(maxResults).build());
    }

    /**
     * taskId is the provider id returned by createTask.
     */
    MapiTask getTask(String taskId) throws Exception;

    /** Creates a new task and returns the provider-assigned id. */
    String createTask(MapiTask task) throws Exception;

    /** Marks a task complete on the provider. */
    void completeTask(String taskId) throws Exception;

    void deleteTask(String taskId) throws Exception;
}
