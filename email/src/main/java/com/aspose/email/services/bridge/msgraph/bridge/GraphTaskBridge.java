package com.aspose.email.services.bridge.msgraph.bridge;

import com.aspose.email.MapiTask;
import com.aspose.email.services.bridge.common.filter.TaskQueryFilter;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.msgraph.converter.GraphTaskConverter;
import com.aspose.email.services.msgraph.api.QueryOptions;
import com.aspose.email.services.msgraph.api.UserClient;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphTask;
import com.aspose.email.services.msgraph.model.GraphTaskList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bridges {@link ITaskService} to MS Graph To Do.
 *
 * <p>If a {@code userPrincipalName} is provided, it is used directly.
 * If not provided, "me" is used as the user. The list ID defaults to
 * "defaultList" (the user's default task list).</p>
 *
 * <p>This class is a composition component -- it does not extend any Aspose.Email
 * class.</p>
 */
public final class GraphTaskBridge implements ITaskService {

    /**
     * Composed from the constructor arguments; the wrapped client is used for every call, and
     * nothing here closes it.
     */
    private final MsGraphClient client;
    private final String userPrincipalName;
    private final String listId;

    /**
     * Cached result of resolveListId(). It stays null until a lookup succeeds, so a failed or
     * empty lookup is tried again on the next call.
     */
    private String resolvedListId;

    /**
     * Creates a bridge using "me" as the user, default list.
     *
     * @param client authenticated MS Graph client
     */
    public GraphTaskBridge(MsGraphClient client) {
        this(client, null, "defaultList");
    }

    /**
     * Creates a bridge for a specific user, default list.
     *
     * @param client            authenticated MS Graph client
     * @param userPrincipalName user ID or UPN, or null for "me"
     */
    public GraphTaskBridge(MsGraphClient client, String userPrincipalName) {
        this(client, userPrincipalName, "defaultList");
    }

    /**
     * Creates a bridge for a specific user and task list.
     *
     * @param client            authenticated MS Graph client
     * @param userPrincipalName user ID or UPN, or null for "me"
     * @param listId            task list ID (e.g. "defaultList" or a specific list ID)
     */
    public GraphTaskBridge(MsGraphClient client, String userPrincipalName, String listId) {
        this.client = client;
        this.userPrincipalName = userPrincipalName;
        this.listId = listId;
    }

    /**
     * A null or empty userPrincipalName falls back to the signed-in user ("me"), so "" and null
     * behave the same.
     */
    private UserClient userClient() {
        if (userPrincipalName != null && !userPrincipalName.isEmpty()) {
            return client.users(userPrincipalName);
        }
        return client.me();
    }

    /**
     * Well-known names such as "defaultList" are not list IDs, so they are looked up by their
     * wellknownListName. Any other value is used as given, and a null listId comes back as null.
     */
    private String resolveListId() throws IOException {
        if (resolvedListId != null) return resolvedListId;

        if (!isWellKnownListName(listId)) {
            resolvedListId = listId;
            return resolvedListId;
        }

        List<GraphTaskList> lists = userClient().todo().lists().list();
        for (GraphTaskList list : lists) {
            if (listId.equals(list.getWellknownListName())) {
                resolvedListId = list.getId();
                break;
            }
        }
        // If no list carries the well-known name, the first list returned is used. If the user has
        // no lists, the result is null and nothing is cached.
        if (resolvedListId == null && !lists.isEmpty()) {
            resolvedListId = lists.get(0).getId();
        }
        return resolvedListId;
    }

    private static boolean isWellKnownListName(String value) {
        return "defaultList".equals(value)
                || "flaggedEmails".equals(value)
                || "unknownFutureValue".equals(value);
    }

    /**
     * Every failure, including the IOException from list resolution, is rethrown as a
     * RuntimeException with the cause attached. The filter must not be null.
     */
    @Override
    public List<MapiTask> listTasks(TaskQueryFilter filter) throws Exception {
        try {
            QueryOptions.Builder optBuilder = QueryOptions.builder();

            // Pagination
            if (filter.getMaxResults() > 0)
                optBuilder.top(filter.getMaxResults());

            // Build OData filter
            StringBuilder odataFilter = new StringBuilder();
            // Null means no status filter. True sends "status eq 'completed'" and false sends
            // "status ne 'completed'".
            if (filter.getIsCompleted() != null) {
                if (filter.getIsCompleted()) {
                    odataFilter.append("status eq 'completed'");
                } else {
                    odataFilter.append("status ne 'completed'");
                }
            }
            if (filter.getSubjectContains() != null && !filter.getSubjectContains().isEmpty()) {
                // Clauses are joined with " and ". For example, isCompleted=false plus subject "x"
                // gives "status ne 'completed' and contains(title,'x')".
                if (odataFilter.length() > 0)
                    odataFilter.append(" and ");
                // OData string literals escape a quote by doubling it: O'Brien becomes
                // contains(title,'O''Brien').
                String escaped = filter.getSubjectContains().replace("'", "''");
                odataFilter.append("contains(title,'").append(escaped).append("')");
            }
            // An empty filter string is never sent. No $filter is set when neither condition
            // applies.
            if (odataFilter.length() > 0)
                optBuilder.filter(odataFilter.toString());

            QueryOptions queryOptions = optBuilder.build();

            List<GraphTask> graphTasks = userClient().todo()
                    .lists(resolveListId())
                    .tasks()
                    .list(queryOptions);

            List<MapiTask> result = new ArrayList<MapiTask>();
            for (GraphTask gt : graphTasks) {
                MapiTask task = GraphTaskConverter.toMapiTask(gt);
                // With a due-date range requested, tasks without a due date or due outside the range are skipped
                if (filter.getDueAfter() != null || filter.getDueBefore() != null) {
                    Date due = task.getDueDate();
                    if (due == null) continue;
                    if (filter.getDueAfter() != null && due.before(filter.getDueAfter())) continue;
                    if (filter.getDueBefore() != null && due.after(filter.getDueBefore())) continue;
                }
                result.add(task);
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Failed to list tasks via MS Graph", e);
        }
    }

    @Override
    public MapiTask getTask(String id) throws Exception {
        try {
            GraphTask gt = userClient().todo()
                    .lists(resolveListId())
                    .tasks(id)
                    .get();
            // A null from the client is passed on as null, not as an empty task.
            if (gt == null) return null;
            return GraphTaskConverter.toMapiTask(gt);
        } catch (Exception e) {
            throw new RuntimeException("Failed to get task via MS Graph: " + id, e);
        }
    }

    @Override
    public String createTask(MapiTask task) throws Exception {
        try {
            GraphTask draft = GraphTaskConverter.toDraft(task);
            GraphTask created = userClient().todo()
                    .lists(resolveListId())
                    .tasks()
                    .create(draft);
            // Returns null when the create call yields no object; otherwise returns the
            // server-assigned ID.
            return created != null ? created.getId() : null;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create task via MS Graph", e);
        }
    }

    @Override
    public void completeTask(String id) throws Exception {
        try {
            // Only the status is set on this object; every other field keeps its default.
            GraphTask update = new GraphTask();
            update.setStatus("completed");
            userClient().todo()
                    .lists(resolveListId())
                    .tasks(id)
                    .update(update);
        } catch (Exception e) {
            throw new RuntimeException("Failed to complete task via MS Graph: " + id, e);
        }
    }

    @Override
    public void deleteTask(String id) throws Exception {
        try {
            userClient().todo()
                    .lists(resolveListId())
                    .tasks(id)
                    .delete();
        } catch (Exception e) {
            throw new RuntimeException("Failed to delete task via MS Graph: " + id, e);
        }
    }

}
