/*
 * Converts MapiTask objects to and from the JSON form of a task resource. toContent writes the
 * body, categories, start and due dates, attachment flag, priority, reminder flag and time,
 * recurrence, status and subject into a new JsonObject. fromContent reads these fields back into a
 * new MapiTask, together with completion, creation and last-update times, and skips any that are
 * absent. readTaskCollection runs fromContent on each element of a response array and gives each
 * task an encoded EntryId made from its JSON ids and the folder's key. Most JSON keys and fixed
 * values come from ByteStringDecoder calls.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.DateTime;

class MapiTaskConverter extends DateTimeParser2
{
    /**
     * Body, attachment flag, priority, reminder flag, status and subject are always written.
     * Categories, start, due, recurrence and reminder time are written only when the task has a
     * value for them.
     */
    public static JsonObject toContent(MapiTask task) {
        JsonObject obj = new JsonObject();
        JsonObject body = new JsonObject();
        obj.put(ByteStringDecoder.decode(new byte[] {}), body);
        // Body type 1 sends getBodyHtml with one type tag, and any other body type sends the plain
        // getBody with another tag.
        if (task.getBodyType() == 1) {
            body.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
            body.put(ByteStringDecoder.decode(new byte[] {}), task.getBodyHtml());
        }
        else {
            body.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
            body.put(ByteStringDecoder.decode(new byte[] {}), task.getBody());
        }
        final String[] categories = task.getCategories();
        // A null or empty category array leaves the key out instead of writing an empty array.
        if (categories != null && categories.length > 0) {
            JsonArray array = new JsonArray();
            for (String category : categories) {
                array.add(category);
            }
            obj.putValue(ByteStringDecoder.decode(new byte[] {}), array);
        }
        // DateTime.MinValue marks an unset start date. A set date is written through formatLocal,
        // next to a second, fixed string value.
        if (DateTime.op_Inequality(task.getStartDateTime(), DateTime.MinValue)) {
            JsonObject completedDate = new JsonObject();
            obj.put(ByteStringDecoder.decode(new byte[] {}), completedDate);
            completedDate.put(ByteStringDecoder.decode(new byte[] {}), formatLocal(task.getStartDateTime()));
            completedDate.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        DateTime deadline = task.getDueDateTime();
        // A null due date and a MinValue due date are both skipped.
        if (deadline != null && DateTime.op_Inequality(deadline, DateTime.MinValue)) {
            JsonObject completedDate2 = new JsonObject();
            obj.put(ByteStringDecoder.decode(new byte[] {}), completedDate2);
            completedDate2.put(ByteStringDecoder.decode(new byte[] {}), formatLocal(deadline));
            completedDate2.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        // Written as true when the task has at least one attachment, and false otherwise.
        obj.put(ByteStringDecoder.decode(new byte[] {}), !task.getAttachments().isEmpty());
        // Priority is sent as the lowercased name of its MapiTaskPriority constant.
        obj.putValue(ByteStringDecoder.decode(new byte[] {}), (Object) MapiTaskPriority.getName(MapiTaskPriority.class, task.getPriority()).toLowerCase());
        obj.put(ByteStringDecoder.decode(new byte[] {}), task.getReminderSet());
        if (task.getRecurrence() != null) {
            // The task recurrence becomes a single RecurrenceRule inside a new RecurrencePattern.
            // RecurrenceConverter writes the pattern, anchored at the start date, into a
            // JsonReader, which is stored as the value.
            final RecurrenceRule rule = task.getRecurrence().toRecurrenceRule();
            RecurrencePattern recurrencePattern = new RecurrencePattern();
            recurrencePattern.getRRules().add(rule);
            if (recurrencePattern != null) {
                JsonReader recurrenceObj = new JsonReader();
                RecurrenceConverter.writeRecurrence(recurrencePattern, task.getStartDateTime(), recurrenceObj);
                obj.put(ByteStringDecoder.decode(new byte[] {}), recurrenceObj);
            }
        }
        // The reminder time is written only when the reminder flag is on and the time is set.
        // Unlike the start and due dates, it is formatted with formatUtc.
        if (task.getReminderSet() && DateTime.op_Inequality(task.getReminderDateTime(), DateTime.MinValue)) {
            JsonObject reminderDate = new JsonObject();
            obj.put(ByteStringDecoder.decode(new byte[] {}), reminderDate);
            reminderDate.put(ByteStringDecoder.decode(new byte[] {}), formatUtc(task.getReminderDateTime()));
            reminderDate.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        // Each of the five handled statuses maps to its own string. Any other status throws
        // AsposeNotSupportedException with the status added to the message, so no JSON is returned
        // for it.
        if (task.getStatus() == MapiTaskStatus.Complete) {
            obj.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        else if (task.getStatus() == MapiTaskStatus.InProgress) {
            obj.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        else if (task.getStatus() == MapiTaskStatus.NotStarted) {
            obj.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        else if (task.getStatus() == MapiTaskStatus.Waiting) {
            obj.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        else {
            if (task.getStatus() != MapiTaskStatus.Deferred) {
                throw new AsposeNotSupportedException(ByteStringDecoder.decode(new byte[] {}) + task.getStatus());
            }
            obj.put(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
        }
        obj.put(ByteStringDecoder.decode(new byte[] {}), task.getSubject());
        return obj;
    }

    /**
     * A missing key leaves the new task's default for that property. Priority or status strings
     * that match none of the known values are ignored.
     */
    public static MapiTask fromContent(JsonObject obj) {
        final MapiTask task = new MapiTask();
        // The body is read only when both the outer object and its inner key exist. One type
        // string, compared without regard to case, selects body kind 1, the kind toContent sends
        // as HTML; anything else gives kind 0.
        if (obj.has(ByteStringDecoder.decode(new byte[] {})) && obj.getObject(ByteStringDecoder.decode(new byte[] {})).has(ByteStringDecoder.decode(new byte[] {}))) {
            JsonObject body = obj.getObject(ByteStringDecoder.decode(new byte[] {}));
            if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(body.optString(ByteStringDecoder.decode(new byte[] {})))) {
                task.setBodyContent(body.optString(ByteStringDecoder.decode(new byte[] {})), 1);
            }
            else {
                task.setBodyContent(body.optString(ByteStringDecoder.decode(new byte[] {})), 0);
            }
        }
        final String[] categories = readStringArray(obj, ByteStringDecoder.decode(new byte[] {}));
        // A null or empty array leaves the task's categories untouched.
        if (categories != null && categories.length > 0) {
            task.setCategories(categories);
        }
        final JsonObject dateCompletedTime = obj.optObject(ByteStringDecoder.decode(new byte[] {}));
        // Each nested date object is read only when it has its date key; readDateTime then
        // converts the whole object.
        if (dateCompletedTime != null && dateCompletedTime.has(ByteStringDecoder.decode(new byte[] {}))) {
            task.setDateCompletedTime(readDateTime(dateCompletedTime));
        }
        final JsonObject createDefaultNamedPropertyMapping = obj.optObject(ByteStringDecoder.decode(new byte[] {}));
        if (createDefaultNamedPropertyMapping != null && createDefaultNamedPropertyMapping.has(ByteStringDecoder.decode(new byte[] {}))) {
            // 0x30070040: MAPI creation time (PT_SYSTIME)
            MapiProperty p = MapiProperty.createDateTimeProperty(805765184L, parseUtcDate(createDefaultNamedPropertyMapping, ByteStringDecoder.decode(new byte[] {})));
            // The creation time has no setter here, so it is added directly to the property bag
            // under the property's own tag.
            task.getProperties().add(p.getTag(), p);
        }
        // The attachment flag sets MSGFLAG_HASATTACH only when true, but is stored as the
        // HAS_ATTACHMENTS property in both cases.
        if (obj.has(ByteStringDecoder.decode(new byte[] {}))) {
            if (obj.getBoolean(ByteStringDecoder.decode(new byte[] {}))) {
                // has-attachment message flag
                task.setMessageFlags(MapiMessageFlags.MSGFLAG_HASATTACH);
            }
            task.getProperties().add(KnownPropertyList.HAS_ATTACHMENTS.getTag(), new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, obj.getBoolean(ByteStringDecoder.decode(new byte[] {}))));
        }
        // The strings are matched without regard to case to Low, Normal or High, in that order.
        // Any other value keeps the default priority.
        if (obj.has(ByteStringDecoder.decode(new byte[] {}))) {
            final String value = obj.getString(ByteStringDecoder.decode(new byte[] {}));
            if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value)) {
                task.setPriority(MapiTaskPriority.Low);
            }
            else if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value)) {
                task.setPriority(MapiTaskPriority.Normal);
            }
            else if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value)) {
                task.setPriority(MapiTaskPriority.High);
            }
        }
        if (obj.has(ByteStringDecoder.decode(new byte[] {}))) {
            task.setReminderSet(obj.getBoolean(ByteStringDecoder.decode(new byte[] {})));
        }
        if (obj.has(ByteStringDecoder.decode(new byte[] {}))) {
            // The last-update time is read straight from the task object by parseUtcDate, not from
            // a nested date object like the other times.
            task.setLastUpdateTime(parseUtcDate(obj, ByteStringDecoder.decode(new byte[] {})));
        }
        final JsonObject reminderDueBy = obj.optObject(ByteStringDecoder.decode(new byte[] {}));
        if (reminderDueBy != null && reminderDueBy.has(ByteStringDecoder.decode(new byte[] {}))) {
            task.setReminderDateTime(readDateTime(reminderDueBy));
        }
        final JsonObject startDate = obj.optObject(ByteStringDecoder.decode(new byte[] {}));
        if (startDate != null && startDate.has(ByteStringDecoder.decode(new byte[] {}))) {
            task.setStartDateTime(readDateTime(startDate));
        }
        final JsonObject dueDate = obj.optObject(ByteStringDecoder.decode(new byte[] {}));
        if (dueDate != null && dueDate.has(ByteStringDecoder.decode(new byte[] {}))) {
            task.setDueDateTime(readDateTime(dueDate));
        }
        if (obj.has(ByteStringDecoder.decode(new byte[] {}))) {
            final JsonObject recurrenceObj = obj.getObject(ByteStringDecoder.decode(new byte[] {}));
            // Recurrence is read only when its object has the required inner key. The JSON is read
            // again through a JsonReader and converted to an RruleProperty, then to a pattern. A
            // null at either stage sets the recurrence to null.
            if (recurrenceObj.has(ByteStringDecoder.decode(new byte[] {}))) {
                final RruleProperty convertRecurrence = AppointmentCalendarConverter.convertRecurrence(RecurrenceConverter.readRecurrence(new JsonReader(recurrenceObj.toString())));
                task.setRecurrence((convertRecurrence == null) ? null : ((convertRecurrence.getRecurrence() == null) ? null : RecurrencePatternConverter.createPatternFromRule(convertRecurrence.getRecurrence())));
            }
        }
        // The same five status strings as in toContent are matched without regard to case, and an
        // unmatched value leaves the status unchanged.
        if (obj.has(ByteStringDecoder.decode(new byte[] {}))) {
            final String value2 = obj.getString(ByteStringDecoder.decode(new byte[] {}));
            if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value2)) {
                task.setStatus(MapiTaskStatus.Complete);
            }
            else if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value2)) {
                task.setStatus(MapiTaskStatus.InProgress);
            }
            else if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value2)) {
                task.setStatus(MapiTaskStatus.NotStarted);
            }
            else if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value2)) {
                task.setStatus(MapiTaskStatus.Waiting);
            }
            else if (ByteStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value2)) {
                task.setStatus(MapiTaskStatus.Deferred);
            }
        }
        if (obj.has(ByteStringDecoder.decode(new byte[] {}))) {
            task.setSubject(obj.getString(ByteStringDecoder.decode(new byte[] {})));
        }
        return task;
    }
    
    /**
     * Returns an empty collection when the response has no array key.
     */
    static MapiTaskCollection readTaskCollection(final JsonObject response, final EntryId folderId, final String encodedFolderId) {
        final MapiTaskCollection coll = new MapiTaskCollection();
        if (response.has(ByteStringDecoder.decode(new byte[] {}))) {
            for (final JsonObject obj : (Iterable<JsonObject>) (Iterable) response.getArray(ByteStringDecoder.decode(new byte[] {}))) {
                final MapiTask task = fromContent(obj);
                // Each task's key takes type, flags and parent from the folder's key and its two
                // ids from the task JSON. encodedFolderId goes in the slot that AppointmentItem
                // fills with the change key.
                final EntryId taskId = new EntryId(folderId.getType(), obj.getString(""), obj.getString(ByteStringDecoder.decode(new byte[] {})), encodedFolderId, folderId.getFlags(), folderId.getParentId());
                task.setItemId(taskId.encode());
                coll.add(task);
            }
        }
        return coll;
    }
}
