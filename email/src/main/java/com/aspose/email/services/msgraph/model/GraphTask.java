/*
 * Models one To Do task as mutable fields and maps it to and from the shared JSON object type. The
 * nested values (body, the three date-time fields and recurrence) are handled by their own toJson
 * and fromJson methods, so those classes decide the shape of those parts. toJson skips id and the
 * two timestamp strings, which fromJson does read, so a parsed task that is serialised again
 * carries no id. The status and importance constants give the expected spellings; nothing checks
 * stored values against them.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

/**
 * Represents a Microsoft To Do task.
 */
public final class GraphTask
{
    /** Status constants. */
    public static final String STATUS_NOT_STARTED = "notStarted";
    public static final String STATUS_IN_PROGRESS = "inProgress";
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_WAITING_ON_OTHERS = "waitingOnOthers";
    public static final String STATUS_DEFERRED = "deferred";

    /** Importance constants. */
    public static final String IMPORTANCE_LOW = "low";
    public static final String IMPORTANCE_NORMAL = "normal";
    public static final String IMPORTANCE_HIGH = "high";

    private String id;
    private String title;
    private ItemBody body;
    private String status;
    private String importance;
    /**
     * A primitive, so it defaults to false and is always sent; this class cannot leave
     * "isReminderOn" out of its output.
     */
    private boolean reminderOn;
    private DateTimeTimeZone dueDateTime;
    private DateTimeTimeZone completedDateTime;
    private DateTimeTimeZone reminderDateTime;
    /**
     * This and lastModifiedDateTime are raw strings filled only by fromJson; toJson never writes
     * them.
     */
    private String createdDateTime;
    private String lastModifiedDateTime;
    /**
     * Kept by reference, like the list passed to setCategories, so changes to it show up in the
     * next toJson.
     */
    private java.util.List<String> categories;
    private GraphRecurrence recurrence;

    // --- Getters/Setters ---

    public String getId() { return this.id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return this.title; }
    public void setTitle(String title) { this.title = title; }

    public ItemBody getBody() { return this.body; }
    public void setBody(ItemBody body) { this.body = body; }

    public String getStatus() { return this.status; }
    public void setStatus(String status) { this.status = status; }

    public String getImportance() { return this.importance; }
    public void setImportance(String importance) { this.importance = importance; }

    public boolean isReminderOn() { return this.reminderOn; }
    public void setReminderOn(boolean reminderOn) { this.reminderOn = reminderOn; }

    public DateTimeTimeZone getDueDateTime() { return this.dueDateTime; }
    public void setDueDateTime(DateTimeTimeZone d) { this.dueDateTime = d; }

    public DateTimeTimeZone getCompletedDateTime() { return this.completedDateTime; }
    public void setCompletedDateTime(DateTimeTimeZone d) { this.completedDateTime = d; }

    public DateTimeTimeZone getReminderDateTime() { return this.reminderDateTime; }
    public void setReminderDateTime(DateTimeTimeZone d) { this.reminderDateTime = d; }

    public String getCreatedDateTime() { return this.createdDateTime; }
    public void setCreatedDateTime(String v) { this.createdDateTime = v; }

    public String getLastModifiedDateTime() { return this.lastModifiedDateTime; }
    public void setLastModifiedDateTime(String v) { this.lastModifiedDateTime = v; }

    public java.util.List<String> getCategories() { return this.categories; }
    public void setCategories(java.util.List<String> categories) { this.categories = categories; }

    public GraphRecurrence getRecurrence() { return this.recurrence; }
    public void setRecurrence(GraphRecurrence recurrence) { this.recurrence = recurrence; }

    /** Returns true when a recurrence pattern is present on the task. */
    public boolean isRecurring() { return this.recurrence != null; }

    // --- JSON Serialization ---

    /** Converts this task to JSON. Read-only fields are omitted. */
    public ContactSourceEntry toJson()
    {
        ContactSourceEntry json = new ContactSourceEntry();

        if (this.title != null) json.put("title", this.title);
        if (this.body != null) json.put("body", this.body.toJson());
        if (this.status != null) json.put("status", this.status);
        if (this.importance != null) json.put("importance", this.importance);
        // Written unconditionally, so a task built without setReminderOn sends false.
        json.put("isReminderOn", this.reminderOn);
        if (this.dueDateTime != null) json.put("dueDateTime", this.dueDateTime.toJson());
        if (this.completedDateTime != null) json.put("completedDateTime", this.completedDateTime.toJson());
        if (this.reminderDateTime != null) json.put("reminderDateTime", this.reminderDateTime.toJson());

        // An empty list is omitted just like null, so this method never sends an empty
        // "categories" array.
        if (this.categories != null && !this.categories.isEmpty())
        {
            JsonArray arr = new JsonArray();
            for (String c : this.categories) arr.add(c);
            json.put("categories", arr);
        }

        if (this.recurrence != null) json.put("recurrence", this.recurrence.toJson());

        return json;
    }

    /** Parses a GraphTask from a JSON object. */
    public static GraphTask fromJson(ContactSourceEntry json)
    {
        if (json == null) return null;
        GraphTask task = new GraphTask();
        task.id = json.getString("id", null);
        task.title = json.getString("title", null);
        task.status = json.getString("status", null);
        task.importance = json.getString("importance", null);
        // An absent "isReminderOn" parses as false, matching the field's default.
        task.reminderOn = json.getBoolean("isReminderOn", false);
        task.createdDateTime = json.getString("createdDateTime", null);
        task.lastModifiedDateTime = json.getString("lastModifiedDateTime", null);

        // Each nested object is parsed only when its key holds a non-null value; otherwise the
        // field stays null and toJson skips it again.
        if (!json.isNull("body")) task.body = ItemBody.fromJson(json.getObject("body"));
        if (!json.isNull("dueDateTime")) task.dueDateTime = DateTimeTimeZone.fromJson(json.getObject("dueDateTime"));
        if (!json.isNull("completedDateTime")) task.completedDateTime = DateTimeTimeZone.fromJson(json.getObject("completedDateTime"));
        if (!json.isNull("reminderDateTime")) task.reminderDateTime = DateTimeTimeZone.fromJson(json.getObject("reminderDateTime"));

        // Builds a new list from the array's strings in order; a JSON [] gives an empty list,
        // which toJson then leaves out.
        if (!json.isNull("categories"))
        {
            JsonArray arr = json.getArray("categories");
            task.categories = new java.util.ArrayList<>();
            for (int i = 0; i < arr.size(); i++) task.categories.add(arr.getString(i));
        }

        // The recurrence is built by GraphRecurrence.fromJson, so how its contents are read is
        // decided there.
        if (!json.isNull("recurrence")) task.recurrence = GraphRecurrence.fromJson(json.getObject("recurrence"));

        return task;
    }
}
