/*
 * Converts calendar data between JSON objects and the library's calendar and appointment types, in
 * both directions. The parse methods read calendar descriptions and events from JSON, and the
 * collection variants walk a response array and give each result an encoded GraphIdentifier. That
 * identifier copies type, flags and extra data from a caller-supplied template and adds the owner
 * and identifiers read from each element. serializeAppointment goes the other way and builds a
 * JSON object from an Appointment, writing a key only when the matching value is set. Helpers such
 * as formatUniversal, parseDateTime, readDateTime and readStringArray are called unqualified, so
 * they come from DateTimeHelper or its ancestors.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Arrays;
import java.util.Iterator;

class GraphAppointmentConverter
    extends DateTimeHelper
{
    /**
     * Builds a GraphCalendarInfo over a new empty MapiPropertyCollection and fills it from fixed
     * keys. The name is set only when its string is non-empty, so an absent or empty name leaves
     * whatever default GraphCalendarInfo has. The boolean flags are read unconditionally. Color
     * and default meeting provider strings go through the local lookup methods, so an unknown
     * color becomes -1 and an unknown provider becomes 0. The owner is set only when both the
     * owner object and its nested address object exist. A missing level just skips the owner and
     * does not fail.
     */
    static GraphCalendarInfo parseCalendarInfo(com.aspose.email.internal.json.JsonObject json) {
        GraphCalendarInfo calendarInfo = new GraphCalendarInfo(new MapiPropertyCollection());
        if (!StringHelper.isNullOrEmpty(json.getString(StringDecoder.decodeString(new byte[]{})))) {
            calendarInfo.setName(json.getString(StringDecoder.decodeString(new byte[]{})));
        }

        calendarInfo.canEdit(json.getBoolean(StringDecoder.decodeString(new byte[]{})));
        calendarInfo.canShare(json.getBoolean(StringDecoder.decodeString(new byte[]{})));
        calendarInfo.canViewPrivateItems(json.getBoolean(StringDecoder.decodeString(new byte[]{})));
        calendarInfo.setColor(parseCalendarColor(json.getString(StringDecoder.decodeString(new byte[]{}))));
        calendarInfo.setDefaultOnlineMeetingProvider(parseOnlineMeetingProvider(json.getString(StringDecoder.decodeString(new byte[]{}))));
        calendarInfo.setDefaultCalendar(json.getBoolean(StringDecoder.decodeString(new byte[]{})));
        calendarInfo.setRemovable(json.getBoolean(StringDecoder.decodeString(new byte[]{})));
        calendarInfo.setTallyingResponses(json.getBoolean(StringDecoder.decodeString(new byte[]{})));
        com.aspose.email.internal.json.JsonObject ownerObj = json.getObject(StringDecoder.decodeString(new byte[]{}));
        if (ownerObj != null) {
            com.aspose.email.internal.json.JsonObject emailObj = ownerObj.getObject(StringDecoder.decodeString(new byte[]{}));
            if (emailObj != null) {
                String name = emailObj.getString(StringDecoder.decodeString(new byte[]{}));
                String address = emailObj.getString(StringDecoder.decodeString(new byte[]{}));
                calendarInfo.setOwner(new MailAddress(name, address));
            }

        }

        return calendarInfo;
    }

    /**
     * Returns an empty collection when the array key is absent, so callers never get null. Each
     * element is parsed by parseCalendarInfo and then tagged with a fixed CONTAINER_CLASS value.
     * Its OBJECT_URI is set to an encoded GraphIdentifier built from the template's type, flags
     * and extra data, the element's own optional identifier string, a null second identifier and
     * the given owner.
     */
    static GraphCalendarInfoCollection parseCalendarInfoCollection(com.aspose.email.internal.json.JsonObject entitiesObject, GraphIdentifier graphIdentifier, String owner) {
        GraphCalendarInfoCollection calendars = new GraphCalendarInfoCollection();
        if (entitiesObject.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            // The double cast through raw Iterable lets the JSON array be walked as JsonObject
            // elements. An element of another type would fail with ClassCastException inside the
            // loop.
            for (com.aspose.email.internal.json.JsonObject entitiesObj : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) entitiesObject.getArray(StringDecoder.decodeString(new byte[]{}))) {
                GraphCalendarInfo calendarInfo = parseCalendarInfo(entitiesObj);
                // add is used for the container class but setProperty for the URI below, because
                // the property collection starts empty here and the URI entry is the one set by
                // key.
                calendarInfo.getProperties().add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decodeString(new byte[]{})));
                GraphIdentifier id = new GraphIdentifier(graphIdentifier.getType(), entitiesObj.getOptionalString(""), null, owner, graphIdentifier.getFlags(), graphIdentifier.getExtra());
                calendarInfo.getProperties().setProperty(KnownPropertyList.OBJECT_URI, id.encode());
                calendars.addItem(calendarInfo);
            }

        }

        return calendars;
    }

    /**
     * Maps a provider name to a code by case-insensitive comparison against three fixed names,
     * giving 1, 2 or 3. Any other value, including null, gives 0, because equalsIgnoreCase returns
     * false for a null argument.
     */
    private static int parseOnlineMeetingProvider(String provider) {
        if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(provider)) {
            return 1;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(provider)) {
            return 2;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(provider)) {
            return 3;
        }
        else {
            return 0;
        }
    }

    /**
     * Maps a color name to a code from 0 to 8 by comparing it case-insensitively against nine
     * fixed names in order. For example, a value matching the fourth name gives 3. Null or an
     * unlisted name gives -1, which sets it apart from the first color, 0.
     */
    private static int parseCalendarColor(String color) {
        if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 0;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 1;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 2;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 3;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 4;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 5;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 6;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 7;
        }
        else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(color)) {
            return 8;
        }
        else {
            return -1;
        }
    }

    /**
     * Works like parseCalendarInfoCollection but for events, and returns an empty collection when
     * the array key is missing. Here the identifier takes two optional strings from each element,
     * not one with null. The encoded result becomes the appointment's unique id, so a caller can
     * later locate the same event from that id alone.
     */
    static AppointmentCollection parseAppointmentCollection(com.aspose.email.internal.json.JsonObject entitiesObject, GraphIdentifier graphIdentifier, String owner) {
        AppointmentCollection appointments = new AppointmentCollection();
        if (entitiesObject.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            for (com.aspose.email.internal.json.JsonObject entitiesObj : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) entitiesObject.getArray(StringDecoder.decodeString(new byte[]{}))) {
                Appointment appointment = parseAppointment(entitiesObj);
                GraphIdentifier id = new GraphIdentifier(graphIdentifier.getType(), entitiesObj.getOptionalString(""), entitiesObj.getOptionalString(StringDecoder.decodeString(new byte[]{})), owner, graphIdentifier.getFlags(), graphIdentifier.getExtra());
                appointment.setUniqueId(id.encode());
                appointments.addItem(appointment);
            }

        }

        return appointments;
    }

    /**
     * Builds a new JSON object field by field and skips each value that is unset. An unset date is
     * one that is null or equal to DateTime.MinValue, and an unset string is one that is null or
     * empty. The result can therefore range from an empty object to a full event.
     */
    static com.aspose.email.internal.json.JsonObject serializeAppointment(Appointment appointment) {
        com.aspose.email.internal.json.JsonObject json = new com.aspose.email.internal.json.JsonObject();
        if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0) {
            // the attendee list is built here but not written to the output object
            com.aspose.email.internal.json.JsonArray attendees = new com.aspose.email.internal.json.JsonArray();
            Iterator iterator = appointment.getAttendees().iterator();
            while (iterator.hasNext()) {
                MailAddress address = (MailAddress) iterator.next();
                com.aspose.email.internal.json.JsonObject attendee = new com.aspose.email.internal.json.JsonObject();
                com.aspose.email.internal.json.JsonObject emailAddress = new com.aspose.email.internal.json.JsonObject();
                emailAddress.put(StringDecoder.decodeString(new byte[]{}), address.getAddress());
                emailAddress.put(StringDecoder.decodeString(new byte[]{}), address.getDisplayName());
                attendee.put(StringDecoder.decodeString(new byte[]{}), emailAddress);
                attendees.add(attendee);
            }

        }

        // The retained names list is copied into a JSON array of strings only when it has entries,
        // so an empty list writes no key at all.
        if (!appointment.names.isEmpty()) {
            com.aspose.email.internal.json.JsonArray retainedNames = new com.aspose.email.internal.json.JsonArray();
            Iterator iterator = appointment.names.iterator();
            while (iterator.hasNext()) {
                retainedNames.add((String) iterator.next());
            }

            json.put(StringDecoder.decodeString(new byte[]{}), retainedNames);
        }

        DateTime date = appointment.getLastModifiedDateTime();
        // MinValue is treated the same as null, so an appointment whose modification date was
        // never set does not send a bogus earliest-possible timestamp.
        if (date != null && DateTime.op_Inequality(date, DateTime.MinValue)) {
            json.put(StringDecoder.decodeString(new byte[]{}), formatUniversal(date));
        }

        date = appointment.getCreatedDateTime();
        if (date != null && DateTime.op_Inequality(date, DateTime.MinValue)) {
            json.put(StringDecoder.decodeString(new byte[]{}), formatUniversal(date));
        }

        // Start and end are written as nested objects holding the universal-format time. The
        // time-zone entry is added only when the appointment's zone string is non-empty.
        DateTime startTime = appointment.getStartDateTime();
        if (startTime != null && DateTime.op_Inequality(startTime, DateTime.MinValue)) {
            com.aspose.email.internal.json.JsonObject startTimeSerialized = new com.aspose.email.internal.json.JsonObject();
            startTimeSerialized.put(StringDecoder.decodeString(new byte[]{}), formatUniversal(startTime));
            if (!StringHelper.isNullOrEmpty(appointment.getStartTimeZone())) {
                startTimeSerialized.put(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            }

            json.put(StringDecoder.decodeString(new byte[]{}), startTimeSerialized);
        }

        DateTime endTime = appointment.getEndDateTime();
        if (endTime != null && DateTime.op_Inequality(endTime, DateTime.MinValue)) {
            com.aspose.email.internal.json.JsonObject endTimeSerialized = new com.aspose.email.internal.json.JsonObject();
            endTimeSerialized.put(StringDecoder.decodeString(new byte[]{}), formatUniversal(endTime));
            if (!StringHelper.isNullOrEmpty(appointment.getEndTimeZone())) {
                endTimeSerialized.put(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            }

            json.put(StringDecoder.decodeString(new byte[]{}), endTimeSerialized);
        }

        String location = appointment.getLocation();
        if (!StringHelper.isNullOrEmpty(location)) {
            com.aspose.email.internal.json.JsonObject locationObj = new com.aspose.email.internal.json.JsonObject();
            locationObj.put(StringDecoder.decodeString(new byte[]{}), location);
            json.put(StringDecoder.decodeString(new byte[]{}), locationObj);
        }

        String summary = appointment.getSummary();
        if (!StringHelper.isNullOrEmpty(summary)) {
            json.put(StringDecoder.decodeString(new byte[]{}), summary);
        }

        String body = appointment.getDescription();
        String htmlBody = appointment.getHtmlDescription();
        // The HTML description takes priority. The plain description goes into the body object
        // only when there is no HTML. Either way the body object carries a fixed content-type
        // entry beside the text.
        if (!StringHelper.isNullOrEmpty(htmlBody)) {
            com.aspose.email.internal.json.JsonObject bodyObj = new com.aspose.email.internal.json.JsonObject();
            bodyObj.put(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            bodyObj.put(StringDecoder.decodeString(new byte[]{}), htmlBody);
            json.put(StringDecoder.decodeString(new byte[]{}), bodyObj);
        }
        else if (!StringHelper.isNullOrEmpty(body)) {
            com.aspose.email.internal.json.JsonObject bodyObj = new com.aspose.email.internal.json.JsonObject();
            bodyObj.put(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            bodyObj.put(StringDecoder.decodeString(new byte[]{}), body);
            json.put(StringDecoder.decodeString(new byte[]{}), bodyObj);
        }

        // This top-level key gets the plain description whenever it is non-empty, separately from
        // the body object above. A plain description can therefore appear both here and inside the
        // body.
        if (!StringHelper.isNullOrEmpty(body)) {
            json.put(StringDecoder.decodeString(new byte[]{}), body);
        }

        // Only bit 1 of the flags is tested. The boolean is written as true when the bit is set
        // and omitted otherwise, never written as false.
        if ((appointment.getFlags() & 1) == 1) {
            json.put(StringDecoder.decodeString(new byte[]{}), Boolean.valueOf(true));
        }

        MailAddress organizer = appointment.getOrganizer();
        if (organizer != null) {
            com.aspose.email.internal.json.JsonObject organizerObj = new com.aspose.email.internal.json.JsonObject();
            com.aspose.email.internal.json.JsonObject emailObj = new com.aspose.email.internal.json.JsonObject();
            emailObj.put(StringDecoder.decodeString(new byte[]{}), organizer.getAddress());
            emailObj.put(StringDecoder.decodeString(new byte[]{}), organizer.getDisplayName());
            organizerObj.put(StringDecoder.decodeString(new byte[]{}), emailObj);
            json.put(StringDecoder.decodeString(new byte[]{}), organizerObj);
        }

        // The recurrence pattern is written by RecurrenceSerializer into a fresh object. The start
        // date is passed along because the serializer takes it together with the pattern.
        RecurrencePattern patern = appointment.getRecurrence();
        if (patern != null) {
            com.aspose.email.internal.json.JsonObject recurrenceObj = new com.aspose.email.internal.json.JsonObject();
            RecurrenceSerializer.writeRecurrence(patern, appointment.getStartDateTime(), recurrenceObj);
            json.put(StringDecoder.decodeString(new byte[]{}), recurrenceObj);
        }

        // Importance -1 means unset and writes nothing. The values 1, 0 and 2 map to three fixed
        // strings. Any other value leaves importance null, and the key is then written with a null
        // value.
        if (appointment.getMicrosoftImportance() != -1) {
            String importance = null;
            if (appointment.getMicrosoftImportance() == 1) {
                importance = StringDecoder.decodeString(new byte[]{});
            }
            else if (appointment.getMicrosoftImportance() == 0) {
                importance = StringDecoder.decodeString(new byte[]{});
            }
            else if (appointment.getMicrosoftImportance() == 2) {
                importance = StringDecoder.decodeString(new byte[]{});
            }

            json.put(StringDecoder.decodeString(new byte[]{}), importance);
        }

        // Class 0 writes nothing, and 1 and 2 map to fixed strings. As with importance, any other
        // value writes the key with null.
        if (appointment.getAppointmentClass() != 0) {
            String classValue = null;
            if (appointment.getAppointmentClass() == 1) {
                classValue = StringDecoder.decodeString(new byte[]{});
            }
            else if (appointment.getAppointmentClass() == 2) {
                classValue = StringDecoder.decodeString(new byte[]{});
            }

            json.put(StringDecoder.decodeString(new byte[]{}), classValue);
        }

        // Only the first reminder is serialized, and any further reminders are ignored.
        // getTotalMinutes returns a double, so a 15-minute span is written as 15.0. The duration
        // and trigger minutes are each written only when that part is non-null.
        if (!appointment.getReminders().isEmpty()) {
            json.put(StringDecoder.decodeString(new byte[]{}), Boolean.valueOf(true));
            if (appointment.getReminders().get(0).getDuration() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}), Double.valueOf(appointment.getReminders().get(0).getDuration().getTimeSpan().getTotalMinutes()));
            }

            if (appointment.getReminders().get(0).getTrigger() != null) {
                json.put(StringDecoder.decodeString(new byte[]{}), Double.valueOf(appointment.getReminders().get(0).getTrigger().getDuration().getTimeSpan().getTotalMinutes()));
            }

        }

        return json;
    }

    /**
     * Creates a new Appointment and reads each field from its fixed key, leaving missing fields at
     * the appointment's defaults. Attendees are always set to a new collection first, so callers
     * get an empty collection rather than null when no attendee array is present.
     */
    static Appointment parseAppointment(com.aspose.email.internal.json.JsonObject json) {
        com.aspose.email.internal.json.JsonObject bodyObject;
        String bodyContent;
        String bodyContentType;
        String sensitivity;
        Appointment appointment = new Appointment();
        appointment.setAttendees(new MailAddressCollection());
        com.aspose.email.internal.json.JsonArray attendees = json.getArray(StringDecoder.decodeString(new byte[]{}));
        if (attendees != null) {
            // Null entries and entries without the nested address object are skipped silently, so
            // a partly filled array still yields the attendees that can be read.
            for (int index = 0; index < attendees.size(); index++) {
                com.aspose.email.internal.json.JsonObject address = attendees.get(index);
                if (address != null) {
                    com.aspose.email.internal.json.JsonObject organizerObj = address.getObject(StringDecoder.decodeString(new byte[]{}));
                    if (organizerObj != null) {
                        String emailAddress = organizerObj.getString(StringDecoder.decodeString(new byte[]{}));
                        String displayName = organizerObj.getString(StringDecoder.decodeString(new byte[]{}));
                        appointment.getAttendees().addMailAddress(new MailAddress(emailAddress, displayName));
                    }

                }

            }

        }

        // Retained names are appended to the appointment's existing names list rather than
        // replacing it. A null or empty array adds nothing.
        String[] retainedNames = readStringArray(json, StringDecoder.decodeString(new byte[]{}));
        if (retainedNames != null && retainedNames.length > 0) {
            appointment.names.addAll(Arrays.asList(retainedNames));
        }

        if (json.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            appointment.setLastModifiedDateTime(parseDateTime(json, StringDecoder.decodeString(new byte[]{})));
        }

        // The created date and the date-time stamp are both read inside this one presence check,
        // so neither is set when the checked key is absent.
        if (json.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            appointment.setCreatedDateTime(parseDateTime(json, StringDecoder.decodeString(new byte[]{})));
            appointment.setDateTimeStampValue(parseDateTime(json, StringDecoder.decodeString(new byte[]{})));
        }

        // Each part of the end and start objects is read only when its own key exists. A time
        // without a zone, or a zone without a time, is accepted and sets just that part.
        com.aspose.email.internal.json.JsonObject endTimeObj = json.getObject(StringDecoder.decodeString(new byte[]{}));
        if (endTimeObj != null) {
            if (endTimeObj.hasKey(StringDecoder.decodeString(new byte[]{}))) {
                appointment.setEndDateTime(readDateTime(endTimeObj));
            }

            if (endTimeObj.hasKey(StringDecoder.decodeString(new byte[]{}))) {
                appointment.setEndTimeZone(endTimeObj.getOptionalString(StringDecoder.decodeString(new byte[]{})));
            }

        }

        com.aspose.email.internal.json.JsonObject startTimeObj = json.getObject(StringDecoder.decodeString(new byte[]{}));
        if (startTimeObj != null) {
            if (startTimeObj.hasKey(StringDecoder.decodeString(new byte[]{}))) {
                appointment.setStartDateTime(readDateTime(startTimeObj));
            }

            if (startTimeObj.hasKey(StringDecoder.decodeString(new byte[]{}))) {
                appointment.setStartTimeZone(startTimeObj.getOptionalString(StringDecoder.decodeString(new byte[]{})));
            }

        }

        com.aspose.email.internal.json.JsonObject locationObj = json.getObject(StringDecoder.decodeString(new byte[]{}));
        if (locationObj != null) {
            String location = locationObj.getString(StringDecoder.decodeString(new byte[]{}));
            appointment.setLocation(location);
        }

        // An empty summary string is treated like a missing one and leaves the summary unset.
        String content = json.getString(StringDecoder.decodeString(new byte[]{}));
        if (content != null && !content.isEmpty()) {
            appointment.setSummary(content);
        }

        if (json.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            bodyObject = json.getObject(StringDecoder.decodeString(new byte[]{}));
            if (bodyObject != null) {
                bodyContentType = bodyObject.getString(StringDecoder.decodeString(new byte[]{}));
                bodyContent = bodyObject.getString(StringDecoder.decodeString(new byte[]{}));
                // Body text goes to the HTML description when the content type matches a fixed
                // name case-insensitively, and to the plain description otherwise. A null content
                // type falls to the plain branch, and empty text sets nothing.
                if (bodyContent != null && !bodyContent.isEmpty()) {
                    if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(bodyContentType)) {
                        appointment.setHtmlDescription(bodyContent);
                    }
                    else {
                        appointment.setDescription(bodyContent);
                    }

                }

            }

        }

        // The fallback string fills the plain description only when it is still empty. That is the
        // case when the body was missing or was stored as HTML, so an HTML body leaves room for
        // this value.
        String localContent = json.getString(StringDecoder.decodeString(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(localContent) && StringHelper.isNullOrEmpty(appointment.getDescription())) {
            appointment.setDescription(localContent);
        }

        // The existing flags are OR-ed with bit 1, which keeps every other flag bit. A false or
        // missing value clears nothing.
        if (json.hasKey(StringDecoder.decodeString(new byte[]{})) && json.getBooleanValue(StringDecoder.decodeString(new byte[]{}))) {
            appointment.setFlags(appointment.getFlags() | 1);
        }

        com.aspose.email.internal.json.JsonObject organizerObj = json.getObject(StringDecoder.decodeString(new byte[]{}));
        if (organizerObj != null) {
            com.aspose.email.internal.json.JsonObject emailObj = organizerObj.getObject(StringDecoder.decodeString(new byte[]{}));
            if (emailObj != null) {
                String organizerAddress = emailObj.getString(StringDecoder.decodeString(new byte[]{}));
                String organizerName = emailObj.getString(StringDecoder.decodeString(new byte[]{}));
                appointment.setOrganizer(new MailAddress(organizerAddress, organizerName));
            }

        }

        com.aspose.email.internal.json.JsonObject recurrenceObj = json.getObject(StringDecoder.decodeString(new byte[]{}));
        if (recurrenceObj != null) {
            appointment.setRecurrence(RecurrenceSerializer.readRecurrence(recurrenceObj));
        }

        // An importance string that is non-empty but matches none of the three names sets -1,
        // which is the same unset marker that serializeAppointment skips. A missing or empty value
        // leaves importance untouched.
        if (json.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            String importance = json.getString(StringDecoder.decodeString(new byte[]{}));
            if (importance != null && !importance.isEmpty()) {
                if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(importance)) {
                    appointment.setMicrosoftImportance(1);
                }
                else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(importance)) {
                    appointment.setMicrosoftImportance(0);
                }
                else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(importance)) {
                    appointment.setMicrosoftImportance(2);
                }
                else {
                    appointment.setMicrosoftImportance( - 1);
                }

            }

        }

        // The class is reset to 0 first, so a missing or empty sensitivity value still ends at 0.
        // Two different strings both map to 1, and so a round trip through serializeAppointment
        // writes just one of them back.
        appointment.setAppointmentClass(0);
        if (json.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            sensitivity = json.getString(StringDecoder.decodeString(new byte[]{}));
            if (sensitivity != null && !sensitivity.isEmpty()) {
                if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(sensitivity) || StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(sensitivity)) {
                    appointment.setAppointmentClass(1);
                }
                else if (StringDecoder.decodeString(new byte[]{}).equalsIgnoreCase(sensitivity)) {
                    appointment.setAppointmentClass(2);
                }
                else {
                    appointment.setAppointmentClass(0);
                }

            }

        }

        // A reminder is added only when the flag key exists and its value is true. The minute
        // count is read with getInt and negated inside the TimeSpan, so a stored 15 becomes a
        // trigger of minus 15 minutes.
        if (json.hasKey(StringDecoder.decodeString(new byte[]{}))) {
            boolean hasReminder = json.getBoolean(StringDecoder.decodeString(new byte[]{}));
            if (hasReminder) {
                AppointmentReminder reminder = new AppointmentReminder();
                // the stored value is in minutes before the start
                ReminderDuration duration = new ReminderDuration(new TimeSpan(0,  - json.getInt(StringDecoder.decodeString(new byte[]{})), 0));
                reminder.setTrigger(new ReminderTrigger(duration, 0));
                appointment.getReminders().add(reminder);
            }

        }

        return appointment;
    }

}
