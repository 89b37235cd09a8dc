/*
 * Converts tasks in both directions between MapiTask and the JSON object type ContactSourceEntry,
 * and builds a MapiTaskCollection from a JSON list. toMapi writes body, categories, two dated
 * values, attachment presence, priority, reminder, recurrence, status and subject into a new
 * object. fromMapi reads the same kinds of values back and skips any key that is absent, so a
 * missing key leaves the task's default. parseTasks runs fromMapi on each array element and tags
 * each task with an encoded ItemIdentifier. Date formatting and reading come from static helpers
 * inherited from DateTimeHelper.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.DateTime;

/// <summary>
/// Converter class to transform between instances of MapiTask and Json
/// </summary>
class MapiTaskConverter extends DateTimeHelper
{
    /// <param name="task">MapiTask</param>
    /// <returns>Json Object</returns>
    public static ContactSourceEntry toMapi(MapiTask task)
    {
        ContactSourceEntry jTask = new ContactSourceEntry();
        ContactSourceEntry jBody = new ContactSourceEntry();
        // The body entry is written on every call, whatever the body type.
        jTask.put(ResourceStringReader.decodeString(new byte[]{}), jBody);
        // Body type 1 writes getBodyHtml(). Any other value writes the plain getBody() text. Each
        // is paired with its own fixed type string.
        if (task.getBodyType() == 1)
        {
            jBody.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
            jBody.put(ResourceStringReader.decodeString(new byte[]{}), task.getBodyHtml());
        }
        else
        {
            jBody.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
            jBody.put(ResourceStringReader.decodeString(new byte[]{}), task.getBody());
        }

        String[] categories = task.getCategories();
        // Categories are written only when the array is non-null and non-empty, so an empty array
        // leaves the key out entirely.
        if (categories != null && categories.length > 0)
        {
            JsonArray jCategories = new JsonArray();
            for (String category : categories)
            {
                jCategories.add(category);
            }

            jTask.putValue(ResourceStringReader.decodeString(new byte[]{}), (Object) jCategories);
        }

        // DateTime.MinValue marks no date, and only a real date produces this nested object. The
        // value is formatted as local time and paired with a fixed second string. It is compared
        // without a null check.
        if (DateTime.op_Inequality(task.createDefaultNamedPropertyStorage(), DateTime.MinValue))
        {
            ContactSourceEntry jCompleted = new ContactSourceEntry();
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), jCompleted);
            jCompleted.put(ResourceStringReader.decodeString(new byte[]{}), formatLocal(task.createDefaultNamedPropertyStorage()));
            jCompleted.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        // This value is checked for null as well as for MinValue before it is written.
        DateTime lastTime = task.hasCompressedBody();
        if (lastTime != null && DateTime.op_Inequality(lastTime, DateTime.MinValue))
        {
            ContactSourceEntry jLast = new ContactSourceEntry();
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), jLast);
            jLast.put(ResourceStringReader.decodeString(new byte[]{}), formatLocal(lastTime));
            jLast.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        // Written as true when the attachment collection has at least one element.
        jTask.put(ResourceStringReader.decodeString(new byte[]{}), !task.getAttachments().isEmpty());

        // Priority is written as the name of the MapiTaskPriority constant matching getPriority(),
        // lowered with the default locale's toLowerCase().
        jTask.putValue(ResourceStringReader.decodeString(new byte[]{}), (Object) MapiTaskPriority.getName(MapiTaskPriority.class, task.getPriority()).toLowerCase());

        // The reminder flag is written unconditionally, even when no reminder time follows.
        jTask.put(ResourceStringReader.decodeString(new byte[]{}), task.getReminderSet());

        // Recurrence passes from the header through RecurrenceAdapter to a RecurrencePattern, and
        // a null pattern leaves the key out. The serializer receives the same date used for the
        // completed entry above.
        if (task.getRecurrence() != null)
        {
            ParameterizedHeader header = task.getRecurrence().getHeader();
            RecurrencePattern recurrencePattern = RecurrenceAdapter.toPattern(new RecurrenceAdapter(header));
            if(recurrencePattern != null)
            {
                ContactSourceEntry recurrence = new ContactSourceEntry();
                RecurrenceSerializer.writeRecurrence(recurrencePattern, task.createDefaultNamedPropertyStorage(), recurrence);
                jTask.put(ResourceStringReader.decodeString(new byte[]{}), recurrence);
            }
        }

        // A reminder time is written only when the reminder flag is set and the time is not
        // MinValue. Unlike the other dates, it is formatted as universal time.
        if (task.getReminderSet() && DateTime.op_Inequality(task.reminderDateTime(), DateTime.MinValue))
        {
            ContactSourceEntry jDate = new ContactSourceEntry();
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), jDate);
            jDate.put(ResourceStringReader.decodeString(new byte[]{}), formatUniversal(task.reminderDateTime()));
            jDate.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }

        // Status codes 0 through 4 each map to a fixed string. Any other code throws
        // AsposeNotSupportedException with the code appended to its message, so a task with status
        // 5 cannot be converted.
        if (task.getStatus() == 2)
        {
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }
        else if (task.getStatus() == 1)
        {
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }
        else if (task.getStatus() == 0)
        {
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }
        else if (task.getStatus() == 3)
        {
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }
        else if (task.getStatus() == 4)
        {
            jTask.put(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
        }
        else
            throw new AsposeNotSupportedException(ResourceStringReader.decodeString(new byte[]{}) + task.getStatus());

        // The subject is written even when null; how a null value is stored is left to
        // ContactSourceEntry.
        jTask.put(ResourceStringReader.decodeString(new byte[]{}), task.getSubject());

        return jTask;
    }

    /// <param name="jTask">Json object</param>
    /// <returns>MapiTask object</returns>
    public static MapiTask fromMapi(ContactSourceEntry jTask)
    {
        // Starts from a default MapiTask, and each block below changes it only when its key is
        // present.
        MapiTask task = new MapiTask();

        // The body is read only when the outer key exists and the nested object has the checked
        // key. A case-insensitive match on the type string selects body type 1; any other value
        // selects 0.
        if(jTask.has(ResourceStringReader.decodeString(new byte[]{})) && jTask.getObject(ResourceStringReader.decodeString(new byte[]{})).has(ResourceStringReader.decodeString(new byte[]{})))
        {
            ContactSourceEntry jBody = jTask.getObject(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(jBody.optString(ResourceStringReader.decodeString(new byte[]{}))))
            {
                task.setBodyContent(jBody.optString(ResourceStringReader.decodeString(new byte[]{})), 1);
            }
            else
            {
                task.setBodyContent(jBody.optString(ResourceStringReader.decodeString(new byte[]{})), 0);
            }
        }

        // As in toMapi, an empty or missing category array leaves the task's categories untouched.
        String[] categories = readStringArray(jTask, ResourceStringReader.decodeString(new byte[]{}));
        if (categories != null && categories.length > 0)
            task.setCategories(categories);

        ContactSourceEntry completedTime = jTask.optObject(ResourceStringReader.decodeString(new byte[]{}));
        if (completedTime != null && completedTime.has(ResourceStringReader.decodeString(new byte[]{})))
        {
            task.setDateCompletedTime(readDateTime(completedTime));
        }

        ContactSourceEntry lastTime = jTask.optObject(ResourceStringReader.decodeString(new byte[]{}));
        if (lastTime != null && lastTime.has(ResourceStringReader.decodeString(new byte[]{})))
        {
            // This date is stored through MapiProperty.create with the fixed long constant rather
            // than through a setter. The two-argument readDateTime reads it under an explicit key.
            task.getProperties().set(MapiProperty.create(0x3007_0040L, readDateTime(lastTime, ResourceStringReader.decodeString(new byte[]{}))));
        }

        // A true value also sets the message flags to 16. The boolean itself is added as a
        // HAS_ATTACHMENTS property whether it is true or false.
        if (jTask.has(ResourceStringReader.decodeString(new byte[]{})))
        {
            if (jTask.getBoolean(ResourceStringReader.decodeString(new byte[]{})))
                task.setMessageFlags(16L);
            task.getProperties().add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, jTask.getBoolean(ResourceStringReader.decodeString(new byte[]{}))));
        }

        // Three strings map to priorities -1, 0 and 1. An unrecognized string leaves the priority
        // unchanged instead of throwing.
        if (jTask.has(ResourceStringReader.decodeString(new byte[]{})))
        {
            String priority = jTask.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(priority))
                task.setPriority(-1);
            else if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(priority))
                task.setPriority(0);
            else if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(priority))
                task.setPriority(1);
        }

        if (jTask.has(ResourceStringReader.decodeString(new byte[]{})))
            task.setReminderSet(jTask.getBoolean(ResourceStringReader.decodeString(new byte[]{})));

        // This date is read straight from the top-level object, not from a nested one like the
        // other dates.
        if (jTask.has(ResourceStringReader.decodeString(new byte[]{})))
            task.setLastUpdateTime(readDateTime(jTask, ResourceStringReader.decodeString(new byte[]{})));

        ContactSourceEntry reminderTime = jTask.optObject(ResourceStringReader.decodeString(new byte[]{}));
        if (reminderTime != null && reminderTime.has(ResourceStringReader.decodeString(new byte[]{})))
            task.setReminderDateTime(readDateTime(reminderTime));

        ContactSourceEntry startTime = jTask.optObject(ResourceStringReader.decodeString(new byte[]{}));
        if (startTime != null && startTime.has(ResourceStringReader.decodeString(new byte[]{})))
            task.setStartDateTime(readDateTime(startTime));

        ContactSourceEntry dueTime = jTask.optObject(ResourceStringReader.decodeString(new byte[]{}));
        if (dueTime != null && dueTime.has(ResourceStringReader.decodeString(new byte[]{})))
            task.setDueDateTime(readDateTime(dueTime));

        // Recurrence is built only when the nested object has the checked key. If the adapter or
        // its rule is null, setRecurrence receives null.
        if (jTask.has(ResourceStringReader.decodeString(new byte[]{})))
        {
            ContactSourceEntry recurrenceJson = jTask.getObject(ResourceStringReader.decodeString(new byte[]{}));
            if (recurrenceJson.has(ResourceStringReader.decodeString(new byte[]{})))
            {
                Recurrence recurrence = RecurrenceSerializer.readRecurrence(recurrenceJson);
                RecurrenceAdapter adapter = AppointmentConverter.convertPattern(recurrence);
                task.setRecurrence(adapter != null && adapter.getRule() != null ? MapiCalendarRecurrencePatternFactory.create(adapter.getRule()) : null);
            }
        }

        // Status strings map back to codes 2, 1, 0, 3 and 4 in the same order toMapi writes them.
        // An unknown string is ignored here, whereas toMapi throws for an unknown code.
        if (jTask.has(ResourceStringReader.decodeString(new byte[]{})))
        {
            String status = jTask.getString(ResourceStringReader.decodeString(new byte[]{}));
            if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(status))
                task.setStatus(2);
            else if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(status))
                task.setStatus(1);
            else if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(status))
                task.setStatus(0);
            else if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(status))
                task.setStatus(3);
            else if (ResourceStringReader.decodeString(new byte[]{}).equalsIgnoreCase(status))
                task.setStatus(4);
        }

        if (jTask.has(ResourceStringReader.decodeString(new byte[]{})))
            task.setSubject(jTask.getString(ResourceStringReader.decodeString(new byte[]{})));

        return task;
    }

    /**
     * Returns an empty collection when the list key is absent. For each element, the element's two
     * id strings are combined with the folder's type, flags and extra and the given folderPath.
     * The encoded result is stored as the task's OBJECT_URI property.
     */
    static MapiTaskCollection parseTasks(ContactSourceEntry jTasks, ItemIdentifier folderId, String folderPath)
    {
        MapiTaskCollection tasks = new MapiTaskCollection();
        if(jTasks.has(ResourceStringReader.decodeString(new byte[]{})))
        {
            // The array is cast through raw Iterable so its elements can be typed as
            // ContactSourceEntry. An element of another type fails with ClassCastException on
            // assignment.
            for (ContactSourceEntry jTask : (Iterable<ContactSourceEntry>) (Iterable) jTasks.getArray(ResourceStringReader.decodeString(new byte[]{})))
            {
                MapiTask task = MapiTaskConverter.fromMapi(jTask);
                String itemId = jTask.getString("");
                String secondaryId = jTask.getString(ResourceStringReader.decodeString(new byte[]{}));
                ItemIdentifier itemIdentifier = new ItemIdentifier(folderId.getType(), itemId, secondaryId, folderPath, folderId.getFlags(), folderId.getExtra());
                task.setProperty(KnownPropertyList.OBJECT_URI, itemIdentifier.encode());
                tasks.add(task);
            }
        }
        return tasks;
    }


}
