/*
 * Serves tasks from EWS through the tasks sub-client of the injected EwsClient, converting between
 * EWS task models and MapiTask with EwsTaskConverter. Listing fetches up to the filter's limit and
 * then filters locally by completion, subject and due date. The result can therefore hold fewer
 * tasks than the limit even when more matches exist. Get, create, complete and delete each make
 * one remote call and turn its failure into a RuntimeException that names the operation and keeps
 * the cause.
 */
package com.aspose.email.services.bridge.ews.bridge;

import com.aspose.email.MapiTask;
import com.aspose.email.services.bridge.common.filter.TaskQueryFilter;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.ews.converter.EwsTaskConverter;
import com.aspose.email.services.ews.client.EwsClient;
import com.aspose.email.services.ews.client.model.EwsTask;
import com.aspose.email.services.ews.client.model.EwsTaskDraft;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ITaskService implementation backed by Microsoft Exchange Web Services (EWS).
 *
 * All EWS API calls use {@link EwsTaskConverter} for domain type conversions.
 */
public final class EwsTaskBridge implements ITaskService {
    private final EwsClient client;

    public EwsTaskBridge(EwsClient client) {
        if (client == null) throw new IllegalArgumentException("client must not be null");
        this.client = client;
    }

    @Override
    public List<MapiTask> listTasks(TaskQueryFilter filter) throws Exception {
        List<EwsTask> response;
        try {
            response = client.tasks().list(filter.getMaxResults());
        } catch (Exception e) {
            throw new RuntimeException("Failed to list tasks", e);
        }

        List<MapiTask> result = new ArrayList<MapiTask>();
        // Tasks that fail the local filter are skipped before conversion, and a null conversion
        // result is skipped too.
        for (EwsTask t : response) {
            if (!matchesFilter(t, filter)) continue;
            MapiTask mapiTask = EwsTaskConverter.toMapiTask(t);
            if (mapiTask != null) result.add(mapiTask);
        }
        return result;
    }

    @Override
    public MapiTask getTask(String taskId) throws Exception {
        try {
            EwsTask t = client.tasks().task(taskId).get();
            return EwsTaskConverter.toMapiTask(t);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get task id=" + taskId, e);
        }
    }

    @Override
    public String createTask(MapiTask task) throws Exception {
        // A task the converter cannot map throws before any remote call is made.
        EwsTaskDraft draft = EwsTaskConverter.toDraft(task);
        if (draft == null) throw new RuntimeException("Failed to convert MapiTask to EwsTaskDraft");

        String createdId = "";
        try {
            client.tasks().create(draft);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create task", e);
        }
        return createdId;
    }

    @Override
    public void completeTask(String taskId) throws Exception {
        try {
            // Completion is a single remote call on the task addressed by id; the task is not
            // fetched or converted first.
            client.tasks().task(taskId).complete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to complete task id=" + taskId, e);
        }
    }

    @Override
    public void deleteTask(String taskId) throws Exception {
        try {
            client.tasks().task(taskId).delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete task id=" + taskId, e);
        }
    }

    private boolean matchesFilter(EwsTask t, TaskQueryFilter f) {
        if (t == null) return false;

        // Unboxing compares the task's completion flag with the requested one, and a null filter
        // value leaves completion unconstrained.
        Boolean isCompleted = f.getIsCompleted();
        if (isCompleted != null && t.isComplete() != isCompleted) return false;

        String subjectContains = f.getSubjectContains();
        if (subjectContains != null && !subjectContains.isEmpty()) {
            // Case-insensitive substring test, so "report" matches "Weekly Report". Once this
            // criterion is set, a task without a subject fails it.
            String subject = t.getSubject();
            if (subject == null || !subject.toLowerCase().contains(subjectContains.toLowerCase()))
                return false;
        }

        // The due bounds are inclusive, because after and before are strict comparisons, so a task
        // due exactly at dueBefore passes. A task with no due date passes both bounds.
        Date dueBefore = f.getDueBefore();
        if (dueBefore != null && t.getDueDate() != null && t.getDueDate().after(dueBefore)) return false;

        Date dueAfter = f.getDueAfter();
        if (dueAfter != null && t.getDueDate() != null && t.getDueDate().before(dueAfter)) return false;

        return true;
    }
}
