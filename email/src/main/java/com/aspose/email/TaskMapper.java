/*
 * Converts MapiTask to and from JSON objects, using date helpers inherited from ValueReader.
 * writeTask builds nested objects for the body, the completed, due and reminder times and the
 * recurrence, and maps priority and status to strings. readTask reverses this and sets only fields
 * whose keys are present. readTasks walks an array inside a response object and gives each task an
 * encoded EntryIdentifier derived from the folder identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.DateTime;

/**
 * Converts tasks to and from their JSON representation.
 */
class TaskMapper extends ValueReader {

    public static JsonReader writeTask(MapiTask source) {
        JsonReader dest = new JsonReader();
        JsonReader body = new JsonReader();
        dest.set(zbpb.a(new byte[]{}), body);
        // Body type 1 writes the HTML body; any other value writes the plain body, each paired
        // with its own constant type string.
        if (source.getBodyType() == 1) {
            body.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            body.set(zbpb.a(new byte[]{}), source.getBodyHtml());
        } else {
            body.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            body.set(zbpb.a(new byte[]{}), source.getBody());
        }
        String[] cd;
        cd = source.getCategories();
        // Categories are written only for a non-null, non-empty array, so an empty array leaves
        // the key absent.
        if (cd != null && cd.length > 0) {
            PropertyList values = new PropertyList();
            for (String category : cd) {
                values.add(category);
            }
            dest.put(zbpb.a(new byte[]{}), (Object) values);
        }
        // DateTime.MinValue marks an unset completed date; only a real date produces the nested
        // object, formatted as local time and paired with a constant second field.
        if (DateTime.op_Inequality(source.getDateCompletedTime(), DateTime.MinValue)) {
            JsonReader completedDateTime = new JsonReader();
            dest.set(zbpb.a(new byte[]{}), completedDateTime);
            completedDateTime.set(zbpb.a(new byte[]{}), formatLocal(source.getDateCompletedTime()));
            completedDateTime.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        }
        DateTime seconds = source.getDueDateTime();
        // The due date is checked for null as well as for MinValue before its nested object is
        // built.
        if (seconds != null && DateTime.op_Inequality(seconds, DateTime.MinValue)) {
            JsonReader dueDateTime = new JsonReader();
            dest.set(zbpb.a(new byte[]{}), dueDateTime);
            dueDateTime.set(zbpb.a(new byte[]{}), formatLocal(seconds));
            dueDateTime.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        }
        // The attachment flag is derived from whether the attachment collection is non-empty.
        dest.set(zbpb.a(new byte[]{}), !source.getAttachments().isEmpty());
        // Priority is written as the lower-cased constant name that getName returns for the task's
        // priority value.
        dest.put(zbpb.a(new byte[]{}), (Object) MapiTaskPriority.getName(MapiTaskPriority.class, source.getPriority()).toLowerCase());
        dest.set(zbpb.a(new byte[]{}), source.getReminderSet());

        if (source.getRecurrence() != null) {
            RecurrencePattern pattern = new RecurrencePattern();
            // The task's recurrence becomes a single rule inside a new RecurrencePattern, which is
            // written with the completed date passed alongside it.
            pattern.getRRules().add(source.getRecurrence().toRecurrenceRule());
            if (pattern != null) {
                JsonReader recRule = new JsonReader();
                RecurrenceConverter.writeRecurrence(pattern, source.getDateCompletedTime(), recRule);
                dest.set(zbpb.a(new byte[]{}), recRule);
            }
        }
        // The reminder is written only when the reminder flag is set and the time is not MinValue,
        // and it uses universal formatting, unlike the local formatting for the completed and due
        // dates.
        if (source.getReminderSet() && DateTime.op_Inequality(source.getReminderDateTime(), DateTime.MinValue)) {
            JsonReader reminderDateTime = new JsonReader();
            dest.set(zbpb.a(new byte[]{}), reminderDateTime);
            reminderDateTime.set(zbpb.a(new byte[]{}), formatUniversal(source.getReminderDateTime()));
            reminderDateTime.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        }
        if (source.getStatus() == MapiTaskStatus.Complete) {
            dest.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        } else if (source.getStatus() == MapiTaskStatus.InProgress) {
            dest.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        } else if (source.getStatus() == MapiTaskStatus.NotStarted) {
            dest.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        } else if (source.getStatus() == MapiTaskStatus.Waiting) {
            dest.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        } else if (source.getStatus() == MapiTaskStatus.Deferred) {
            dest.set(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        } else {
            // Each supported status maps to its own constant string; any other status throws
            // AsposeNotSupportedException with the value appended, so the subject is never written
            // in that case.
            throw new AsposeNotSupportedException(zbpb.a(new byte[]{}) + source.getStatus());
        }
        dest.set(zbpb.a(new byte[]{}), source.getSubject());
        return dest;
    }

    public static MapiTask readTask(JsonReader node) {
        MapiTask result = new MapiTask();
        // The body is read only when the outer key exists and its object has the inner key; a type
        // string matching one constant selects HTML (1), and any other value selects plain text
        // (0).
        if (node.has(zbpb.a(new byte[]{}))) {
            if (node.getObject(zbpb.a(new byte[]{})).has(zbpb.a(new byte[]{}))) {
                JsonReader uiBodyNode = node.getObject(zbpb.a(new byte[]{}));
                if (zbpb.a(new byte[]{}).equalsIgnoreCase(uiBodyNode.optString(zbpb.a(new byte[]{})))) {
                    result.setBodyContent(uiBodyNode.optString(zbpb.a(new byte[]{})), 1);
                } else {
                    result.setBodyContent(uiBodyNode.optString(zbpb.a(new byte[]{})), 0);
                }
            }
        }
        String[] categories = readStringArray(node, zbpb.a(new byte[]{}));

        // Missing or empty categories leave the task's categories unchanged.
        if (categories != null && categories.length > 0) {
            result.setCategories(categories);
        }

        JsonReader completedDateTime = node.optObject(zbpb.a(new byte[]{}));
        // Each nested date object is used only when optObject returns a non-null object that holds
        // the inner key.
        if (completedDateTime != null && completedDateTime.has(zbpb.a(new byte[]{}))) {
            result.setDateCompletedTime(readDateTime(completedDateTime));
        }

        JsonReader dueDateTimeNode = node.optObject(zbpb.a(new byte[]{}));
        if (dueDateTimeNode != null && dueDateTimeNode.has(zbpb.a(new byte[]{}))) {
            // This due date is parsed as UTC and added as a raw date-time property by numeric tag;
            // a later block may also set the due date through setDueDateTime.
            MapiProperty dueDate = MapiProperty.createDateTimeProperty(805765184L, readUtcDate(dueDateTimeNode, zbpb.a(new byte[]{})));

            result.getProperties().add(dueDate);
        }
        if (node.has(zbpb.a(new byte[]{}))) {
            // A true value sets MSGFLAG_HASATTACH, and HAS_ATTACHMENTS is added whether the value
            // is true or false.
            if (node.getBoolean(zbpb.a(new byte[]{}))) {
                result.setMessageFlags(MapiMessageFlags.MSGFLAG_HASATTACH);
            }
            result.getProperties().add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, Boolean.valueOf(node.getBoolean(zbpb.a(new byte[]{})))));
        }

        if (node.has(zbpb.a(new byte[]{}))) {
            String importance = node.getString(zbpb.a(new byte[]{}));
            // An importance string that matches none of the three constants leaves the priority
            // unchanged.
            if (zbpb.a(new byte[]{}).equalsIgnoreCase(importance)) {
                result.setPriority(MapiTaskPriority.Low);
            } else if (zbpb.a(new byte[]{}).equalsIgnoreCase(importance)) {
                result.setPriority(MapiTaskPriority.Normal);
            } else if (zbpb.a(new byte[]{}).equalsIgnoreCase(importance)) {
                result.setPriority(MapiTaskPriority.High);
            }
        }
        if (node.has(zbpb.a(new byte[]{}))) {
            result.setReminderSet(node.getBoolean(zbpb.a(new byte[]{})));
        }
        if (node.has(zbpb.a(new byte[]{}))) {
            // The last update time is parsed as UTC, while the reminder, start and due objects go
            // through readDateTime.
            result.setLastUpdateTime(readUtcDate(node, zbpb.a(new byte[]{})));
        }
        JsonReader reminderDateTimeNode = node.optObject(zbpb.a(new byte[]{}));
        if (reminderDateTimeNode != null && reminderDateTimeNode.has(zbpb.a(new byte[]{}))) {
            result.setReminderDateTime(readDateTime(reminderDateTimeNode));
        }
        JsonReader startDateTimeNode = node.optObject(zbpb.a(new byte[]{}));
        if (startDateTimeNode != null && startDateTimeNode.has(zbpb.a(new byte[]{}))) {
            result.setStartDateTime(readDateTime(startDateTimeNode));
        }
        JsonReader dueNode = node.optObject(zbpb.a(new byte[]{}));
        if (dueNode != null && dueNode.has(zbpb.a(new byte[]{}))) {
            result.setDueDateTime(readDateTime(dueNode));
        }

        if (node.has(zbpb.a(new byte[]{}))) {
            JsonReader recurrence = node.getObject(zbpb.a(new byte[]{}));
            if (recurrence.has(zbpb.a(new byte[]{}))) {
                // The recurrence is converted in steps: JSON to a recurrence pattern, then to an
                // RruleProperty, then back to a task recurrence. When no rule results, the
                // recurrence is set to null.
                RruleProperty value = AppointmentCalendarConverter.convertRecurrence(RecurrenceConverter.readRecurrence(recurrence));
                result.setRecurrence((value != null && value.getRecurrence() != null) ? RecurrencePatternConverter.createPatternFromRule(value.getRecurrence()) : null);
            }
        }
        if (node.has(zbpb.a(new byte[]{}))) {
            // An unrecognized status string leaves the status unchanged, whereas writeTask throws
            // for an unsupported status.
            String state = node.getString(zbpb.a(new byte[]{}));
            if (zbpb.a(new byte[]{}).equalsIgnoreCase(state)) {
                result.setStatus(MapiTaskStatus.Complete);
            } else if (zbpb.a(new byte[]{}).equalsIgnoreCase(state)) {
                result.setStatus(MapiTaskStatus.InProgress);
            } else if (zbpb.a(new byte[]{}).equalsIgnoreCase(state)) {
                result.setStatus(MapiTaskStatus.NotStarted);
            } else if (zbpb.a(new byte[]{}).equalsIgnoreCase(state)) {
                result.setStatus(MapiTaskStatus.Waiting);
            } else if (zbpb.a(new byte[]{}).equalsIgnoreCase(state)) {
                result.setStatus(MapiTaskStatus.Deferred);
            }
        }
        if (node.has(zbpb.a(new byte[]{}))) {
            result.setSubject(node.getString(zbpb.a(new byte[]{})));
        }
        return result;
    }

    static MapiTaskCollection readTasks(JsonReader jo, EntryIdentifier folderId, String resourceType) {
        MapiTaskCollection result = new MapiTaskCollection();

        // When the array key is absent, an empty collection is returned.
        if (jo.has(zbpb.a(new byte[]{}))) {
            JsonArray array = jo.getArray(zbpb.a(new byte[]{}));

            for (JsonReader node : (Iterable<JsonReader>) (Iterable) array) {
                MapiTask task = TaskMapper.readTask(node);
                // Each id takes the folder identifier's type, version and owner, two strings read
                // from the node and the given resource type.
                EntryIdentifier entryId = new EntryIdentifier(folderId.getType(), node.getString(""), node.getString(zbpb.a(new byte[]{})), resourceType, folderId.getVersion(), folderId.getOwnerId());

                // put URI into an item
                task.setItemId(entryId.encode());
                result.add(task);
            }
        }
        return result;
    }
}
