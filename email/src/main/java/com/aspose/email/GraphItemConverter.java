/*
 * Converts JSON objects into calendar folder descriptions and appointments, and turns an
 * appointment back into a JSON object. The collection readers walk an array stored under one key,
 * parse each element with the single-item parser, and stamp each result with an encoded EntryId
 * built from the caller's EntryId and prefix. appointmentToJson and parseAppointment work as a
 * pair over the same appointment fields, with enumerated values mapped to and from strings by
 * case-insensitive comparison. The class keeps no state of its own; every method is static and
 * builds a new object per call.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Arrays;

class GraphItemConverter extends DateTimeParser2 {
    /**
     * Builds a GraphCalendarInfo over a new, empty MapiPropertyCollection and copies flags, color,
     * provider and owner from the JSON. The name is set only when the string is non-empty, so a
     * missing or blank name leaves whatever the constructor set.
     */
    static GraphCalendarInfo parseCalendarInfo(JsonObject json) {
        GraphCalendarInfo info = new GraphCalendarInfo(new MapiPropertyCollection());
        if (!StringUtil.isNullOrEmpty(json.getString(ByteStringDecoder.decode(new byte[]{})))) {
            info.setName(json.getString(ByteStringDecoder.decode(new byte[]{})));
        }
        // The boolean flags are copied as getBoolean returns them, with no presence check, so a
        // missing key yields whatever getBoolean reports for absence.
        info.canEdit(json.getBoolean(ByteStringDecoder.decode(new byte[]{})));
        info.canShare(json.getBoolean(ByteStringDecoder.decode(new byte[]{})));
        info.canViewPrivateItems(json.getBoolean(ByteStringDecoder.decode(new byte[]{})));
        info.setColor(parseCalendarColor(json.getString(ByteStringDecoder.decode(new byte[]{}))));
        info.setDefaultOnlineMeetingProvider(parseOnlineMeetingProvider(json.getString(ByteStringDecoder.decode(new byte[]{}))));
        info.setDefaultCalendar(json.getBoolean(ByteStringDecoder.decode(new byte[]{})));
        info.setRemovable(json.getBoolean(ByteStringDecoder.decode(new byte[]{})));
        info.setTallyingResponses(json.getBoolean(ByteStringDecoder.decode(new byte[]{})));
        // An owner is set only when both the owner object and its nested email object exist;
        // otherwise the owner is left unset rather than filled with an empty address.
        JsonObject ownerJson = json.getObject(ByteStringDecoder.decode(new byte[]{}));
        if (ownerJson != null) {
            JsonObject emailJson = ownerJson.getObject(ByteStringDecoder.decode(new byte[]{}));
            if (emailJson != null) {
                String ownerAddress = emailJson.getString(ByteStringDecoder.decode(new byte[]{}));
                String ownerName = emailJson.getString(ByteStringDecoder.decode(new byte[]{}));
                info.setOwner(new MailAddress(ownerAddress, ownerName));
            }
        }
        return info;
    }

    /**
     * Returns an empty collection when the array key is absent, never null, so callers can iterate
     * the result directly.
     */
    static GraphCalendarInfoCollection parseCalendarInfoCollection(JsonObject json, EntryId entryId, String prefix) {
        GraphCalendarInfoCollection collection = new GraphCalendarInfoCollection();
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            // The double cast is unchecked, so an array element that is not a JsonObject fails
            // with a ClassCastException during iteration, not before the loop.
            for (JsonObject itemJson : (Iterable<JsonObject>) (Iterable) json.getArray(ByteStringDecoder.decode(new byte[]{}))) {
                GraphCalendarInfo info = parseCalendarInfo(itemJson);
                info.getProperties().add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ByteStringDecoder.decode(new byte[]{})));
                // Each item's EntryId keeps the type, flags and parent of the folder EntryId
                // passed in and only swaps in the item's own string and the caller's prefix; its
                // encoded form becomes the item's OBJECT_URI.
                EntryId itemEntryId = new EntryId(entryId.getType(), itemJson.getOptionalString(""), null, prefix, entryId.getFlags(), entryId.getParentId());
                info.getProperties().setProperty(KnownPropertyList.OBJECT_URI, itemEntryId.encode());
                collection.addItem(info);
            }
        }
        return collection;
    }

    /**
     * Maps the provider string to 1, 2 or 3 by case-insensitive match; a null or unknown value
     * gives 0, because equalsIgnoreCase returns false for null.
     */
    private static int parseOnlineMeetingProvider(String provider) {
        if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(provider)) {
            return 1;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(provider)) {
            return 2;
        } else {
            return ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(provider) ? 3 : 0;
        }
    }

    /**
     * Maps a color name to an index 0 through 8 by case-insensitive comparison, checked in order,
     * so the first matching constant wins.
     */
    private static int parseCalendarColor(String color) {
        if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 0;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 1;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 2;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 3;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 4;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 5;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 6;
        } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color)) {
            return 7;
        } else {
            // Anything that matches none of the nine names, including null, gives -1, which
            // setColor then receives unchanged.
            return ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(color) ? 8 : -1;
        }
    }

    /**
     * Same walk as parseCalendarInfoCollection, but the resulting EntryId goes into the
     * appointment's unique id instead of a property.
     */
    static AppointmentCollection parseAppointments(JsonObject json, EntryId entryId, String prefix) {
        AppointmentCollection collection = new AppointmentCollection();
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            for (JsonObject itemJson : (Iterable<JsonObject>) (Iterable) json.getArray(ByteStringDecoder.decode(new byte[]{}))) {
                Appointment appointment = parseAppointment(itemJson);
                // Unlike the calendar case, a second optional string from the item is passed as
                // the third EntryId argument, so two items that share the first string can still
                // encode to different ids.
                appointment.setUniqueId((new EntryId(entryId.getType(), itemJson.getOptionalString(""), itemJson.getOptionalString(ByteStringDecoder.decode(new byte[]{})), prefix, entryId.getFlags(), entryId.getParentId())).encode());
                collection.addItem(appointment);
            }
        }
        return collection;
    }

    /**
     * Writes only fields that carry a value: null, empty strings and DateTime.MinValue are
     * skipped, so an empty Appointment produces a small object with no date, location or body
     * keys.
     */
    static JsonObject appointmentToJson(Appointment appointment) {
        JsonObject json = new JsonObject();
        if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0) {
            JsonArray attendeeArray = new JsonArray();
            for (MailAddress address : appointment.getAttendees()) {
                JsonObject attendeeJson = new JsonObject();
                JsonObject emailJson = new JsonObject();
                emailJson.put(ByteStringDecoder.decode(new byte[]{}), address.getAddress());
                emailJson.put(ByteStringDecoder.decode(new byte[]{}), address.getDisplayName());
                attendeeJson.put(ByteStringDecoder.decode(new byte[]{}), emailJson);
                attendeeArray.add(attendeeJson);
            }
        }

        // attendeeNames is iterated without a null check, so this relies on the appointment always
        // holding a non-null list.
        if (!appointment.attendeeNames.isEmpty()) {
            JsonArray namesArray = new JsonArray();
            for (String name : appointment.attendeeNames) {
                namesArray.add(name);
            }
            json.put(ByteStringDecoder.decode(new byte[]{}), namesArray);
        }
        DateTime lastModified = appointment.getLastModifiedDateTime();
        // DateTime.MinValue acts as the "not set" sentinel, so a timestamp equal to it is treated
        // the same as null and omitted.
        if (lastModified != null && DateTime.op_Inequality(lastModified, DateTime.MinValue)) {
            json.put(ByteStringDecoder.decode(new byte[]{}), formatUtc(lastModified));
        }

        DateTime created = appointment.getCreatedDateTime();
        if (created != null && DateTime.op_Inequality(created, DateTime.MinValue)) {
            json.put(ByteStringDecoder.decode(new byte[]{}), formatUtc(created));
        }

        DateTime startTime = appointment.getStartDateTime();
        if (startTime != null && DateTime.op_Inequality(startTime, DateTime.MinValue)) {
            JsonObject startJson = new JsonObject();
            startJson.put(ByteStringDecoder.decode(new byte[]{}), formatUtc(startTime));
            // When the start time zone is non-empty, a fixed decoded string is written under the
            // zone key, not the text returned by getStartTimeZone; the end block below does the
            // same.
            if (!StringUtil.isNullOrEmpty(appointment.getStartTimeZone())) {
                startJson.put(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            }

            json.put(ByteStringDecoder.decode(new byte[]{}), startJson);
        }

        DateTime endTime = appointment.getEndDateTime();
        if (endTime != null && DateTime.op_Inequality(endTime, DateTime.MinValue)) {
            JsonObject endJson = new JsonObject();
            endJson.put(ByteStringDecoder.decode(new byte[]{}), formatUtc(endTime));
            if (!StringUtil.isNullOrEmpty(appointment.getEndTimeZone())) {
                endJson.put(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            }

            json.put(ByteStringDecoder.decode(new byte[]{}), endJson);
        }

        String location = appointment.getLocation();
        if (!StringUtil.isNullOrEmpty(location)) {
            JsonObject locationJson = new JsonObject();
            locationJson.put(ByteStringDecoder.decode(new byte[]{}), location);
            json.put(ByteStringDecoder.decode(new byte[]{}), locationJson);
        }

        String summary = appointment.getSummary();
        if (!StringUtil.isNullOrEmpty(summary)) {
            json.put(ByteStringDecoder.decode(new byte[]{}), summary);
        }

        String description = appointment.getDescription();
        String htmlDescription = appointment.getHtmlDescription();
        // The HTML description takes precedence: when both are present, the body object carries
        // the HTML text with one content-type tag, and the plain description is used for the body
        // only when no HTML exists.
        if (!StringUtil.isNullOrEmpty(htmlDescription)) {
            JsonObject bodyJson = new JsonObject();
            bodyJson.put(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            bodyJson.put(ByteStringDecoder.decode(new byte[]{}), htmlDescription);
            json.put(ByteStringDecoder.decode(new byte[]{}), bodyJson);
        } else if (!StringUtil.isNullOrEmpty(description)) {
            JsonObject bodyJson = new JsonObject();
            bodyJson.put(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            bodyJson.put(ByteStringDecoder.decode(new byte[]{}), description);
            json.put(ByteStringDecoder.decode(new byte[]{}), bodyJson);
        }

        // Independently of the body choice, a non-empty plain description is also written under
        // its own key, so an appointment with both texts emits the HTML in the body and the plain
        // text here.
        if (!StringUtil.isNullOrEmpty(description)) {
            json.put(ByteStringDecoder.decode(new byte[]{}), description);
        }

        // Only bit 1 of the flags is exported, and only as true; when the bit is clear the key is
        // left out rather than written as false.
        if ((appointment.getFlags() & 1) == 1) {
            json.put(ByteStringDecoder.decode(new byte[]{}), Boolean.valueOf(true));
        }

        MailAddress organizer = appointment.getOrganizer();
        if (organizer != null) {
            JsonObject organizerJson = new JsonObject();
            JsonObject emailJson = new JsonObject();
            emailJson.put(ByteStringDecoder.decode(new byte[]{}), organizer.getAddress());
            emailJson.put(ByteStringDecoder.decode(new byte[]{}), organizer.getDisplayName());
            organizerJson.put(ByteStringDecoder.decode(new byte[]{}), emailJson);
            json.put(ByteStringDecoder.decode(new byte[]{}), organizerJson);
        }

        // The recurrence is serialized through a JsonReader, and the start date-time is passed
        // along because the pattern is written relative to it.
        RecurrencePattern recurrence = appointment.getRecurrence();
        if (recurrence != null) {
            JsonReader recurrenceJson = new JsonReader();
            RecurrenceConverter.writeRecurrence(recurrence, appointment.getStartDateTime(), recurrenceJson);
            json.put(ByteStringDecoder.decode(new byte[]{}), recurrenceJson);
        }

        String importance;
        // Undefined importance writes nothing; each of the three known levels maps to its own
        // string.
        if (appointment.getMicrosoftImportance() != ImportanceChoices.Undefined) {
            importance = null;
            if (appointment.getMicrosoftImportance() == ImportanceChoices.Normal) {
                importance = ByteStringDecoder.decode(new byte[]{});
            } else if (appointment.getMicrosoftImportance() == ImportanceChoices.Low) {
                importance = ByteStringDecoder.decode(new byte[]{});
            } else if (appointment.getMicrosoftImportance() == ImportanceChoices.High) {
                importance = ByteStringDecoder.decode(new byte[]{});
            }

            json.put(ByteStringDecoder.decode(new byte[]{}), importance);
        }

        // Appointment class 0 is skipped, and classes 1 and 2 map to their own strings, mirroring
        // the Private and Confidential branches in parseAppointment.
        if (appointment.getAppointmentClass() != 0) {
            importance = null;
            if (appointment.getAppointmentClass() == 1) {
                importance = ByteStringDecoder.decode(new byte[]{});
            } else if (appointment.getAppointmentClass() == 2) {
                importance = ByteStringDecoder.decode(new byte[]{});
            }

            json.put(ByteStringDecoder.decode(new byte[]{}), importance);
        }

        // Only the first reminder is exported: its presence writes a true flag, and its duration
        // and trigger, when non-null, are each written as total minutes, so a 15-minute span
        // becomes 15.0.
        if (!appointment.getReminders().isEmpty()) {
            json.put(ByteStringDecoder.decode(new byte[]{}), Boolean.valueOf(true));
            if (appointment.getReminders().get(0).getDuration() != null) {
                json.put(ByteStringDecoder.decode(new byte[]{}), Double.valueOf(appointment.getReminders().get(0).getDuration().getDurationSpan().getTotalMinutes()));
            }

            if (appointment.getReminders().get(0).getTrigger() != null) {
                // The trigger branch calls getDuration().getDurationSpan() on the trigger without
                // its own null checks, so it depends on a non-null trigger always carrying a
                // duration.
                json.put(ByteStringDecoder.decode(new byte[]{}), Double.valueOf(appointment.getReminders().get(0).getTrigger().getDuration().getDurationSpan().getTotalMinutes()));
            }
        }

        return json;
    }

    /**
     * The attendee collection is replaced with a fresh one first, so getAttendees() is never null
     * on the result even when the JSON has no attendees.
     */
    static Appointment parseAppointment(JsonObject json) {
        Appointment appointment = new Appointment();
        appointment.setAttendees(new MailAddressCollection());

        // Array elements that are not objects, or that have no nested email object, are skipped
        // one by one instead of aborting the whole list.
        JsonArray attendeeArray = json.getArray(ByteStringDecoder.decode(new byte[]{}));
        if (attendeeArray != null) {
            for(int i = 0; i < attendeeArray.size(); ++i) {
                JsonObject attendeeJson = attendeeArray.getObjectAt(i);
                if (attendeeJson != null) {
                    JsonObject emailJson = attendeeJson.getObject(ByteStringDecoder.decode(new byte[]{}));
                    if (emailJson != null) {
                        String address = emailJson.getString(ByteStringDecoder.decode(new byte[]{}));
                        String displayName = emailJson.getString(ByteStringDecoder.decode(new byte[]{}));
                        appointment.getAttendees().addMailAddress(new MailAddress(address, displayName));
                    }
                }
            }
        }

        // Names are appended to the existing attendeeNames list, not assigned, so the list starts
        // empty only because the appointment is new.
        String[] names = readStringArray(json, ByteStringDecoder.decode(new byte[]{}));
        if (names != null && names.length > 0) {
            appointment.attendeeNames.addAll(Arrays.asList(names));
        }

        // Dates are parsed only when their key exists, which leaves the appointment's defaults in
        // place for missing timestamps instead of passing an absent value to parseUtcDate.
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            appointment.setCreatedDateTime(parseUtcDate(json, ByteStringDecoder.decode(new byte[]{})));
        }

        // The last-modified branch also sets the date-time stamp from parseUtcDate, so both fields
        // are filled together whenever this key is present.
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            appointment.setLastModifiedDateTime(parseUtcDate(json, ByteStringDecoder.decode(new byte[]{})));
            appointment.setDateTimeStampValue(parseUtcDate(json, ByteStringDecoder.decode(new byte[]{})));
        }

        // readDateTime receives the whole end object rather than the single string, and the zone
        // is read separately; the end is read before the start, but the two blocks touch disjoint
        // fields.
        JsonObject endJson = json.getObject(ByteStringDecoder.decode(new byte[]{}));
        if (endJson != null) {
            if (endJson.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
                appointment.setEndDateTime(readDateTime(endJson));
            }

            if (endJson.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
                appointment.setEndTimeZone(endJson.getOptionalString(ByteStringDecoder.decode(new byte[]{})));
            }
        }

        JsonObject startJson = json.getObject(ByteStringDecoder.decode(new byte[]{}));
        if (startJson != null) {
            if (startJson.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
                appointment.setStartDateTime(readDateTime(startJson));
            }

            if (startJson.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
                appointment.setStartTimeZone(startJson.getOptionalString(ByteStringDecoder.decode(new byte[]{})));
            }
        }

        JsonObject locationJson = json.getObject(ByteStringDecoder.decode(new byte[]{}));
        if (locationJson != null) {
            appointment.setLocation(locationJson.getString(ByteStringDecoder.decode(new byte[]{})));
        }

        String summary = json.getString(ByteStringDecoder.decode(new byte[]{}));
        if (summary != null && !summary.isEmpty()) {
            appointment.setSummary(summary);
        }

        // The body's content wins only when non-empty; its type is compared case-insensitively to
        // one value, so a match stores HTML and any other or missing type stores plain text.
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            JsonObject bodyJson = json.getObject(ByteStringDecoder.decode(new byte[]{}));
            if (bodyJson != null) {
                String bodyType = bodyJson.getString(ByteStringDecoder.decode(new byte[]{}));
                String bodyContent = bodyJson.getString(ByteStringDecoder.decode(new byte[]{}));
                if (bodyContent != null && !bodyContent.isEmpty()) {
                    if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(bodyType)) {
                        appointment.setHtmlDescription(bodyContent);
                    } else {
                        appointment.setDescription(bodyContent);
                    }
                }
            }
        }

        // The separate description string is a fallback: it fills Description only when the body
        // did not, so an HTML body, which leaves Description empty, still gets this plain text.
        String plainDescription = json.getString(ByteStringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(plainDescription) && StringUtil.isNullOrEmpty(appointment.getDescription())) {
            appointment.setDescription(plainDescription);
        }

        // Bit 1 is only ever set here, never cleared, so a false or missing value keeps whatever
        // flags the new Appointment started with.
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{})) && json.getBoolean(ByteStringDecoder.decode(new byte[]{}))) {
            appointment.setFlags(appointment.getFlags() | 1);
        }

        JsonObject organizerJson = json.getObject(ByteStringDecoder.decode(new byte[]{}));
        if (organizerJson != null) {
            JsonObject organizerEmailJson = organizerJson.getObject(ByteStringDecoder.decode(new byte[]{}));
            if (organizerEmailJson != null) {
                String organizerAddress = organizerEmailJson.getString(ByteStringDecoder.decode(new byte[]{}));
                String organizerName = organizerEmailJson.getString(ByteStringDecoder.decode(new byte[]{}));
                appointment.setOrganizer(new MailAddress(organizerAddress, organizerName));
            }
        }

        // The recurrence object is turned back into text and re-read by a JsonReader because
        // RecurrenceConverter.readRecurrence consumes a reader, not a JsonObject.
        JsonObject recurrenceJson = json.getObject(ByteStringDecoder.decode(new byte[]{}));
        if (recurrenceJson != null) {
            appointment.setRecurrence(RecurrenceConverter.readRecurrence(new JsonReader(recurrenceJson.toString())));
        }

        // An absent key or an empty string leaves importance at its default, while a non-empty
        // string that matches none of the three levels sets Undefined explicitly.
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            String importance = json.getString(ByteStringDecoder.decode(new byte[]{}));
            if (importance != null && !importance.isEmpty()) {
                if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(importance)) {
                    appointment.setMicrosoftImportance(ImportanceChoices.Normal);
                } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(importance)) {
                    appointment.setMicrosoftImportance(ImportanceChoices.Low);
                } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(importance)) {
                    appointment.setMicrosoftImportance(ImportanceChoices.High);
                } else {
                    appointment.setMicrosoftImportance(ImportanceChoices.Undefined);
                }
            }
        }

        // Public is set up front so that a missing key, an empty value or an unknown string all
        // end as Public; two different strings both map to Private.
        appointment.setAppointmentClass(AppointmentClass.Public);
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            String appointmentClass = json.getString(ByteStringDecoder.decode(new byte[]{}));
            if (appointmentClass != null && !appointmentClass.isEmpty()) {
                if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(appointmentClass) || ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(appointmentClass)) {
                    appointment.setAppointmentClass(AppointmentClass.Private);
                } else if (ByteStringDecoder.decode(new byte[]{}).equalsIgnoreCase(appointmentClass)) {
                    appointment.setAppointmentClass(AppointmentClass.Confidential);
                } else {
                    appointment.setAppointmentClass(AppointmentClass.Public);
                }
            }
        }

        // A reminder is created only when the flag key exists and is true; the minutes value is
        // then read with getInt without its own presence check.
        if (json.containsKey(ByteStringDecoder.decode(new byte[]{})) && json.getBoolean(ByteStringDecoder.decode(new byte[]{}))) {
            AppointmentReminder reminder = new AppointmentReminder();
            // The minutes value is negated into the middle TimeSpan argument, so a stored 15
            // becomes a span of -15 in that position, and the trigger is built from it with a
            // second argument of 0.
            ReminderDuration duration = new ReminderDuration(new TimeSpan(0, -json.getInt(ByteStringDecoder.decode(new byte[]{})), 0));
            reminder.setTrigger(new ReminderTrigger(duration, 0));
            appointment.getReminders().add(reminder);
        }

        return appointment;
    }
}
