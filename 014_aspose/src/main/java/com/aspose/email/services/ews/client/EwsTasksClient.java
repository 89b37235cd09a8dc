package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsTask;
import com.aspose.email.services.ews.client.model.EwsTaskDraft;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.enumeration.property.BodyType;
import com.aspose.email.services.ews.core.enumeration.property.WellKnownFolderName;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.item.Item;
import com.aspose.email.services.ews.core.service.item.Task;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.email.services.ews.property.complex.MessageBody;
import com.aspose.email.services.ews.search.FindItemsResults;
import com.aspose.email.services.ews.search.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on the Exchange Tasks folder.
 */
public final class EwsTasksClient {
    private final ExchangeService service;

    EwsTasksClient(ExchangeService service) {
        this.service = service;
    }

    /**
     * Return a handle for a specific task.
     *
     * @param taskId task identifier
     * @return task client
     */
    public EwsTaskClient task(String taskId) {
        // No server call is made here; a bad id surfaces only when the handle is used.
        return new EwsTaskClient(service, taskId);
    }

    /**
     * List up to {@code maxItems} tasks.
     *
     * @param maxItems maximum number of items
     * @return list of tasks
     * @throws ExchangeException on failure
     */
    public List<EwsTask> list(int maxItems) throws ExchangeException {
        try {
            ItemView view = new ItemView(maxItems);
            // Always the well-known Tasks folder; no other folder can be listed.
            FindItemsResults results = service.findItems(WellKnownFolderName.Tasks, view);
            List<EwsTask> tasks = new ArrayList<>();
            for (Item item : (ArrayList<Item>) results.getItems()) {
                // Non-task items in the folder are skipped, so the result can be shorter than
                // maxItems even when more items exist.
                if (item instanceof Task) {
                    tasks.add(EwsModelMapper.toTask((Task) item));
                }
            }
            return tasks;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to list tasks", e);
        }
    }

    /**
     * List up to 10 tasks.
     *
     * @return list of tasks
     * @throws ExchangeException on failure
     */
    public List<EwsTask> list() throws ExchangeException {
        return list(10);
    }

    /**
     * Create a task from the given draft.
     *
     * @param draft task draft; subject is required
     * @throws ExchangeException on failure
     */
    public void create(EwsTaskDraft draft) throws ExchangeException {
        // Checked before the try, so the caller gets IllegalArgumentException itself, not a
        // wrapped ServiceLocalException.
        if (draft.getSubject() == null) {
            throw new IllegalArgumentException("subject is required");
        }
        try {
            Task task = new Task(service);
            task.setSubject(draft.getSubject());
            // Null dates leave those properties unset on the new task.
            if (draft.getStartDate() != null) {
                task.setStartDate(draft.getStartDate());
            }
            if (draft.getDueDate() != null) {
                task.setDueDate(draft.getDueDate());
            }
            // Body type follows isBodyHtml() only when a body is given.
            if (draft.getBody() != null) {
                BodyType bodyType = draft.isBodyHtml() ? BodyType.HTML : BodyType.Text;
                task.setBody(new MessageBody(bodyType, draft.getBody()));
            }
            // Saved directly into Tasks; the new item's id is not returned to the caller.
            task.save(new FolderId(WellKnownFolderName.Tasks));
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to create task", e);
        }
    }
}
