/*
 * Acts on one task identified by an id string kept from construction. Each of get, complete and
 * delete parses that id and binds the task from the server again before acting, so no task data is
 * cached between calls and each call does its own server round trips. Exceptions other than
 * ExchangeException are wrapped with the id in the message.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsTask;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.PropertySet;
import com.aspose.email.services.ews.core.enumeration.service.ConflictResolutionMode;
import com.aspose.email.services.ews.core.enumeration.service.DeleteMode;
import com.aspose.email.services.ews.core.enumeration.service.TaskStatus;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.Task;
import com.aspose.email.services.ews.property.complex.ItemId;

import java.util.Date;

/**
 * Operations on a specific task.
 */
public final class EwsTaskClient {
    private final ExchangeService service;
    private final String itemId;

    EwsTaskClient(ExchangeService service, String itemId) {
        this.service = service;
        this.itemId = itemId;
    }

    /**
     * Get the task.
     *
     * @return task
     * @throws ExchangeException on failure
     */
    public EwsTask get() throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // The task is bound with the first-class property set, which EwsModelMapper.toTask
            // then reads field by field.
            Task task = Task.bind(service, id, PropertySet.getFirstClassProperties());
            return EwsModelMapper.toTask(task);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to get task id=" + itemId, e);
        }
    }

    /**
     * Mark the task as completed.
     *
     * @throws ExchangeException on failure
     */
    public void complete() throws ExchangeException {
        try {
            ItemId id = ItemId.getItemIdFromString(itemId);
            // Status, percent complete and completion date are changed together on the freshly
            // bound task. A single update call with AutoResolve then saves all three in one
            // request.
            Task task = Task.bind(service, id);
            task.setStatus(TaskStatus.Completed);
            task.setPercentComplete(100.0);
            // The completion date is the local clock time when complete() runs, not a time taken
            // from the server.
            task.setCompleteDate(new Date());
            task.update(ConflictResolutionMode.AutoResolve);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to complete task id=" + itemId, e);
        }
    }

    /**
     * Move the task to the Deleted Items folder.
     *
     * @throws ExchangeException on failure
     */
    public void delete() throws ExchangeException {
        try {
            // The task is bound before deletion, so an id that cannot be parsed or found fails
            // here and is wrapped with the id in the message.
            ItemId id = ItemId.getItemIdFromString(itemId);
            Task task = Task.bind(service, id);
            task.delete(DeleteMode.MoveToDeletedItems);
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to delete task id=" + itemId, e);
        }
    }
}
