/*
 * Converts between JSON objects read through JsonReader and the library's calendar types: calendar
 * objects become GraphCalendarInfo values, event objects become Appointment values, and an
 * Appointment can be written back out as a JsonReader tree. readCalendarInfos and readAppointments
 * walk an array under one key, convert each element with readCalendarInfo or readAppointment, then
 * attach a URI built from the caller's EntryIdentifier plus per-element strings and the given
 * folder id. Every JSON key and enum name comes from ResourceStringDecoder, so each mapping works
 * only when those strings match the payload. Text enums become small ints: colour 0 to 8 or -1,
 * meeting provider 1 to 3 or 0, importance 0 to 2 or -1, class 0 to 2.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Arrays;

/**
 * The helpers called without qualification below (readStringArray, readUtcDate, readDateTime,
 * formatUniversal) are not declared here, so they come from ValueReader or its supertypes.
 */
class GraphAppointmentSerializer extends ValueReader
{
	/**
	 * Builds a GraphCalendarInfo over a fresh MapiPropertyCollection from one calendar object.
	 * Scalar keys are read with optString and optBoolean, so a sparse object still yields an info.
	 * The name is set only when the value is neither null nor empty.
	 */
	static GraphCalendarInfo readCalendarInfo(JsonReader reader)
	{
		GraphCalendarInfo info = new GraphCalendarInfo(new MapiPropertyCollection());
		if (!StringHelper.isNullOrEmpty(reader.optString(ResourceStringDecoder.decode(new byte[] {}))))
			info.setName(reader.optString(ResourceStringDecoder.decode(new byte[] {})));

		// Each boolean comes from optBoolean, so an absent key gives that method's default instead
		// of throwing.
		info.canEdit(reader.optBoolean(ResourceStringDecoder.decode(new byte[] {})));
		info.canShare(reader.optBoolean(ResourceStringDecoder.decode(new byte[] {})));		
		info.canViewPrivateItems(reader.optBoolean(ResourceStringDecoder.decode(new byte[] {})));

		// Colour and provider text go through parseColor and parseMeetingProvider. Unknown or
		// absent text gives -1 and 0 respectively.
		info.setColor(parseColor(reader.optString(ResourceStringDecoder.decode(new byte[] {}))));
		info.setDefaultOnlineMeetingProvider(parseMeetingProvider(reader.optString(ResourceStringDecoder.decode(new byte[] {}))));
		info.setDefaultCalendar(reader.optBoolean(ResourceStringDecoder.decode(new byte[] {})));
		info.setRemovable(reader.optBoolean(ResourceStringDecoder.decode(new byte[] {})));
		info.setTallyingResponses(reader.optBoolean(ResourceStringDecoder.decode(new byte[] {})));

		// The owner sits two objects deep. It is set only when both levels exist; otherwise the
		// info keeps no owner.
		JsonReader owner = reader.getObject(ResourceStringDecoder.decode(new byte[] {}));
		if (owner != null)
		{
			JsonReader ownerDetail = owner.getObject(ResourceStringDecoder.decode(new byte[] {}));
			if (ownerDetail != null)
			{
				String ownerName = ownerDetail.optString(ResourceStringDecoder.decode(new byte[] {}));
				String ownerAddress = ownerDetail.optString(ResourceStringDecoder.decode(new byte[] {}));
				info.setOwner(new MailAddress(ownerName, ownerAddress));
			}
		}
		return info;
	}

	/**
	 * Returns an empty collection when the array key is absent. Each element is converted, gets a
	 * container-class property, and gets an OBJECT_URI built from entryId's base URL, mailbox and
	 * API version together with a string read from the element and folderId.
	 */
	static GraphCalendarInfoCollection readCalendarInfos(JsonReader reader, EntryIdentifier entryId, String folderId)
	{
		GraphCalendarInfoCollection collection = new GraphCalendarInfoCollection();
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			// The raw double cast treats every array element as a JsonReader. An element of
			// another type would fail with ClassCastException during iteration.
			for (JsonReader item : (Iterable<JsonReader>) (Iterable) reader.getArray(ResourceStringDecoder.decode(new byte[] {})))
			{
				GraphCalendarInfo info = readCalendarInfo(item);
				info.getProperties().add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringDecoder.decode(new byte[] {})));
				// Passes null in the third position, where readAppointments passes a second string
				// read from the element.
				EntryIdentifier itemId = new EntryIdentifier(entryId.getBaseUrl(), item.getString(""), null, folderId, entryId.getMailbox(), entryId.getApiVersion());
				info.getProperties().setProperty(KnownPropertyList.OBJECT_URI, itemId.toUri());
				collection.addItem(info);
			}
		}
		return collection;
	}

	/**
	 * Compares case-insensitively against three decoded names and returns 1, 2 or 3 in that order.
	 * Any other text returns 0, and so does null, because equalsIgnoreCase(null) is false.
	 */
	private static int parseMeetingProvider(String value)
	{
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 1;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 2;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 3;
		}
		return 0;
	}

	/**
	 * Same pattern with nine names mapped to 0 through 8 in order. No match, null included, gives
	 * -1, so 0 is a real colour rather than the fallback.
	 */
	private static int parseColor(String value)
	{
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 0;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 1;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 2;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 3;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 4;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 5;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 6;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 7;
		}
		if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(value))
		{
			return 8;
		}
		return -1;
	}

	/**
	 * Mirrors readCalendarInfos for events. An absent array gives an empty collection. Each
	 * Appointment's unique id is the URI of an EntryIdentifier built from two strings read from
	 * the element, folderId, and entryId's base URL, mailbox and API version.
	 */
	static AppointmentCollection readAppointments(JsonReader reader, EntryIdentifier entryId, String folderId)
	{
		AppointmentCollection collection = new AppointmentCollection();

		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			for (JsonReader item : (Iterable<JsonReader>) (Iterable) reader.getArray(ResourceStringDecoder.decode(new byte[] {})))
			{
				Appointment appointment = readAppointment(item);
				appointment.setUniqueId(new EntryIdentifier(entryId.getBaseUrl(), item.getString(""), item.getString(ResourceStringDecoder.decode(new byte[] {})), folderId, entryId.getMailbox(), entryId.getApiVersion()).toUri());
				collection.addItem(appointment);
			}
		}
		return collection;
	}

	/**
	 * Builds the JSON for one appointment, adding a key only when its value is set: dates that are
	 * neither null nor DateTime.MinValue, non-empty strings, a non-null organizer or recurrence,
	 * importance other than -1, class other than 0, and a non-empty reminder list.
	 */
	static JsonReader writeAppointment(Appointment appointment)
	{
		JsonReader result = new JsonReader();
		if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0)
		{
			PropertyList attendeeList = new PropertyList();
			for (MailAddress address : appointment.getAttendees())
			{
				JsonReader attendeeNode = new JsonReader();
				JsonReader mailNode = new JsonReader();

				mailNode.put(ResourceStringDecoder.decode(new byte[] {}), address.getAddress());
				mailNode.put(ResourceStringDecoder.decode(new byte[] {}), address.getDisplayName());

				attendeeNode.put(ResourceStringDecoder.decode(new byte[] {}), mailNode);

				attendeeList.add(attendeeNode);
			}
		}
		// Categories go out as a plain string list in iteration order. An empty collection adds no
		// key.
		if (!appointment.categories.isEmpty())
		{
			PropertyList categoryList = new PropertyList();
			for (String categoryName : appointment.categories)
			{
				categoryList.add(categoryName);
			}
			result.put(ResourceStringDecoder.decode(new byte[] {}), categoryList);
		}

		DateTime lastModified = appointment.getLastModifiedDateTime();
		// DateTime.MinValue counts as unset, the same as null, so a default date is never written.
		// Set dates go through formatUniversal.
		if (lastModified != null && DateTime.op_Inequality(lastModified, DateTime.MinValue))
		{
			result.put(ResourceStringDecoder.decode(new byte[] {}), formatUniversal(lastModified));
		}

		DateTime created = appointment.getCreatedDateTime();
		if (created != null && DateTime.op_Inequality(created, DateTime.MinValue))
		{
			result.put(ResourceStringDecoder.decode(new byte[] {}), formatUniversal(created));
		}

		// Start and end each become a nested object holding the formatted time. A second entry is
		// added only when the matching time-zone string is non-empty.
		DateTime start = appointment.getStartDateTime();
		if (start != null && DateTime.op_Inequality(start, DateTime.MinValue))
		{
			JsonReader node = new JsonReader();
			node.put(ResourceStringDecoder.decode(new byte[] {}), formatUniversal(start));
			if (!StringHelper.isNullOrEmpty(appointment.getStartTimeZone()))
				node.put(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			result.put(ResourceStringDecoder.decode(new byte[] {}), node);
		}

		DateTime end = appointment.getEndDateTime();
		if (end != null && DateTime.op_Inequality(end, DateTime.MinValue))
		{
			JsonReader node = new JsonReader();
			node.put(ResourceStringDecoder.decode(new byte[] {}), formatUniversal(end));
			if (!StringHelper.isNullOrEmpty(appointment.getEndTimeZone()))
			{
				node.put(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			}

			result.put(ResourceStringDecoder.decode(new byte[] {}), node);
		}

		String location = appointment.getLocation();
		if (!StringHelper.isNullOrEmpty(location))
		{
			JsonReader node = new JsonReader();
			node.put(ResourceStringDecoder.decode(new byte[] {}), location);
			result.put(ResourceStringDecoder.decode(new byte[] {}), node);
		}

		String summary = appointment.getSummary();
		if (!StringHelper.isNullOrEmpty(summary))
		{
			result.put(ResourceStringDecoder.decode(new byte[] {}), summary);
		}

		// For the nested body object, the HTML description wins over the plain one. For example,
		// with both set, only the HTML text goes into the node, paired with a decoded type name.
		String description = appointment.getDescription();

		String htmlDescription = appointment.getHtmlDescription();
		if (!StringHelper.isNullOrEmpty(htmlDescription))
		{
			JsonReader node = new JsonReader();
			node.put(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			node.put(ResourceStringDecoder.decode(new byte[] {}), htmlDescription);
			result.put(ResourceStringDecoder.decode(new byte[] {}), node);
		}
		else if (!StringHelper.isNullOrEmpty(description))
		{
			JsonReader node = new JsonReader();
			node.put(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			node.put(ResourceStringDecoder.decode(new byte[] {}), description);
			result.put(ResourceStringDecoder.decode(new byte[] {}), node);
		}

		// The plain description is also written under a separate top-level key whenever it is
		// non-empty, whichever text filled the body node.
		if (!StringHelper.isNullOrEmpty(description))
		{
			result.put(ResourceStringDecoder.decode(new byte[] {}), description);
		}

		// Only bit 1 of the flags is tested. For example, flags 3 writes true and flags 2 writes
		// nothing; false is never written.
		if ((appointment.getFlags() & 1) == 1)
			result.put(ResourceStringDecoder.decode(new byte[] {}), Boolean.valueOf(true));

		MailAddress organizer = appointment.getOrganizer();
		if (organizer != null)
		{
			JsonReader node = new JsonReader();
			JsonReader mailNode = new JsonReader();

			mailNode.put(ResourceStringDecoder.decode(new byte[] {}), organizer.getAddress());
			mailNode.put(ResourceStringDecoder.decode(new byte[] {}), organizer.getDisplayName());

			node.put(ResourceStringDecoder.decode(new byte[] {}), mailNode);

			result.put(ResourceStringDecoder.decode(new byte[] {}), node);
		}
		// RecurrenceConverter fills its own node and receives the start date along with the
		// pattern.
		RecurrencePattern recurrence = appointment.getRecurrence();
		if (recurrence != null)
		{
			JsonReader node = new JsonReader();
			RecurrenceConverter.writeRecurrence(recurrence, appointment.getStartDateTime(), node);
			result.put(ResourceStringDecoder.decode(new byte[] {}), node);
		}

		// Importance values 1, 0 and 2 map to three decoded names. Any other value except -1
		// leaves importanceText null, and it is still passed to put.
		if (appointment.getMicrosoftImportance() != -1)
		{
			String importanceText = null;
			if (appointment.getMicrosoftImportance() == 1)
			{
				importanceText = ResourceStringDecoder.decode(new byte[] {});
			}
			else if (appointment.getMicrosoftImportance() == 0)
			{
				importanceText = ResourceStringDecoder.decode(new byte[] {});
			}
			else if (appointment.getMicrosoftImportance() == 2)
			{
				importanceText = ResourceStringDecoder.decode(new byte[] {});
			}
			result.put(ResourceStringDecoder.decode(new byte[] {}), importanceText);
		}

		// Class 1 and 2 map to decoded names. Any other non-zero class passes null to put.
		if (appointment.getAppointmentClass() != 0)
		{
			String classText = null;
			if (appointment.getAppointmentClass() == 1)
			{
				classText = ResourceStringDecoder.decode(new byte[] {});
			}
			else if (appointment.getAppointmentClass() == 2)
			{
				classText = ResourceStringDecoder.decode(new byte[] {});
			}
			result.put(ResourceStringDecoder.decode(new byte[] {}), classText);
		}

		// Only the first reminder is written: a true flag, then its duration and its trigger's
		// duration, each in total minutes as a Double with the sign kept. For example, a trigger
		// TimeSpan of minus 15 minutes writes -15.0.
		if (!appointment.getReminders().isEmpty())
		{
			result.put(ResourceStringDecoder.decode(new byte[] {}), Boolean.valueOf(true));
			if (appointment.getReminders().get(0).getDuration() != null)
				result.put(ResourceStringDecoder.decode(new byte[] {}), Double.valueOf(appointment.getReminders().get(0).getDuration().getTimeSpan().getTotalMinutes()));
			if (appointment.getReminders().get(0).getTrigger() != null)
				result.put(ResourceStringDecoder.decode(new byte[] {}), Double.valueOf(appointment.getReminders().get(0).getTrigger().getDuration().getTimeSpan().getTotalMinutes()));
		}

		return result;
	}

	/**
	 * Fills a new Appointment from one event object. Every section is optional, and an absent key
	 * leaves the Appointment's default. Two exceptions: attendees are always replaced by a new
	 * empty collection first, and the class is reset to 0 before parsing.
	 */
	static Appointment readAppointment(JsonReader reader)
	{
		Appointment appointment = new Appointment();
		appointment.setAttendees(new MailAddressCollection());

		// Null array entries, and entries without the nested address object, are skipped rather
		// than causing a failure. Each remaining entry adds one MailAddress.
		PropertyList attendeeList = reader.getArray(ResourceStringDecoder.decode(new byte[] {}));
		if (attendeeList != null)
		{
			for (int i = 0; i < attendeeList.size(); i++)
			{
				JsonReader attendeeNode = attendeeList.getObject(i);
				if (attendeeNode != null)
				{
					JsonReader mailNode = attendeeNode.getObject(ResourceStringDecoder.decode(new byte[] {}));
					if (mailNode != null)
					{
						String name = mailNode.optString(ResourceStringDecoder.decode(new byte[] {}));
						String address = mailNode.optString(ResourceStringDecoder.decode(new byte[] {}));
						appointment.getAttendees().addMailAddress(new MailAddress(name, address));
					}
				}
			}
		}

		// Categories are appended with addAll, so any already in the collection stay.
		String[] categories = readStringArray(reader, ResourceStringDecoder.decode(new byte[] {}));
		if (categories != null && categories.length > 0)
		{
			appointment.categories.addAll(Arrays.asList(categories));
		}

		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			appointment.setLastModifiedDateTime(readUtcDate(reader, ResourceStringDecoder.decode(new byte[] {})));
		}
		// When this key is present, both the created date and the date stamp are set, each through
		// readUtcDate.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			appointment.setCreatedDateTime(readUtcDate(reader, ResourceStringDecoder.decode(new byte[] {})));
			appointment.setDateStamp(readUtcDate(reader, ResourceStringDecoder.decode(new byte[] {})));
		}

		// End is read before start. Within each nested node, the date comes from readDateTime on
		// the node itself, and the time zone is read with getString only when its key exists.
		JsonReader endNode = reader.getObject(ResourceStringDecoder.decode(new byte[] {}));
		if (endNode != null)
		{
			if (endNode.has(ResourceStringDecoder.decode(new byte[] {})))
			{
				appointment.setEndDateTime(readDateTime(endNode));
			}

			if (endNode.has(ResourceStringDecoder.decode(new byte[] {})))
			{
				appointment.setEndTimeZone(endNode.getString(ResourceStringDecoder.decode(new byte[] {})));
			}
		}

		JsonReader startNode = reader.getObject(ResourceStringDecoder.decode(new byte[] {}));
		if (startNode != null)
		{
			if (startNode.has(ResourceStringDecoder.decode(new byte[] {})))
			{
				appointment.setStartDateTime(readDateTime(startNode));
			}

			if (startNode.has(ResourceStringDecoder.decode(new byte[] {})))
			{
				appointment.setStartTimeZone(startNode.getString(ResourceStringDecoder.decode(new byte[] {})));
			}
		}

		// Location is taken from a nested object. If that object is absent, the location is left
		// untouched.
		JsonReader locationNode = reader.getObject(ResourceStringDecoder.decode(new byte[] {}));
		if (locationNode != null)
		{
			appointment.setLocation(locationNode.optString(ResourceStringDecoder.decode(new byte[] {})));
		}

		String summary = reader.optString(ResourceStringDecoder.decode(new byte[] {}));
		if (summary != null && !summary.isEmpty())
			appointment.setSummary(summary);

		// The body text goes to HtmlDescription when its type matches the decoded name
		// case-insensitively, and to Description otherwise. Empty or missing text sets neither
		// field.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			JsonReader descNode = reader.getObject(ResourceStringDecoder.decode(new byte[] {}));
			if (descNode != null)
			{
				String descType = descNode.optString(ResourceStringDecoder.decode(new byte[] {}));
				String descValue = descNode.optString(ResourceStringDecoder.decode(new byte[] {}));
				if (descValue != null && !descValue.isEmpty())
					if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(descType))
					{
						appointment.setHtmlDescription(descValue);
					}
					else
					{
						appointment.setDescription(descValue);
					}
			}
		}

		// The top-level string fills Description only when the body step left it empty. For
		// example, an HTML body plus this string ends with both fields set.
		String description = reader.optString(ResourceStringDecoder.decode(new byte[] {}));
		if (!(StringHelper.isNullOrEmpty(description)))
		{
			if (StringHelper.isNullOrEmpty(appointment.getDescription()))
				appointment.setDescription(description);
		}

		// Bit 1 is OR-ed in only when the boolean is true. False leaves the existing flags as they
		// are and never clears the bit.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})))
				appointment.setFlags(appointment.getFlags() | 1);
		}

		JsonReader organizerNode = reader.getObject(ResourceStringDecoder.decode(new byte[] {}));
		if (organizerNode != null)
		{
			JsonReader organizerMail = organizerNode.getObject(ResourceStringDecoder.decode(new byte[] {}));
			if (organizerMail != null)
			{
				String organizerName = organizerMail.optString(ResourceStringDecoder.decode(new byte[] {}));
				String organizerAddress = organizerMail.optString(ResourceStringDecoder.decode(new byte[] {}));
				appointment.setOrganizer(new MailAddress(organizerName, organizerAddress));
			}
		}

		JsonReader recurrenceNode = reader.getObject(ResourceStringDecoder.decode(new byte[] {}));
		if (recurrenceNode != null)
		{
			appointment.setRecurrence(RecurrenceConverter.readRecurrence(recurrenceNode));
		}

		// Known names map to 1, 0 or 2, and any other non-empty text gives -1. Missing or empty
		// text leaves the default importance.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			String importanceText = reader.optString(ResourceStringDecoder.decode(new byte[] {}));
			if (importanceText != null && !importanceText.isEmpty())
			{
				if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(importanceText))
				{
					appointment.setMicrosoftImportance(1);
				}
				else if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(importanceText))
				{
					appointment.setMicrosoftImportance(0);
				}
				else if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(importanceText))
				{
					appointment.setMicrosoftImportance(2);
				}
				else
				{
					appointment.setMicrosoftImportance(-1);
				}
			}
		}

		// Two names map to class 1 and one maps to 2. Anything else, and an absent or empty value,
		// ends at 0.
		appointment.setAppointmentClass(0);
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			String classText = reader.optString(ResourceStringDecoder.decode(new byte[] {}));
			if (classText != null && !classText.isEmpty())
			{
				if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(classText) || ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(classText))
					appointment.setAppointmentClass(1);
				else if (ResourceStringDecoder.decode(new byte[] {}).equalsIgnoreCase(classText))
					appointment.setAppointmentClass(2);
				else
					appointment.setAppointmentClass(0);
			}
		}

		// A reminder is added only when the boolean is true. It is appended, so existing reminders
		// stay.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			if (reader.optBoolean(ResourceStringDecoder.decode(new byte[] {})))
			{
				AppointmentReminder reminder = new AppointmentReminder();
				// The stored reminder offset is in minutes before the start, hence the negation
				ReminderDuration duration = new ReminderDuration(new TimeSpan(0, -reader.getInt(ResourceStringDecoder.decode(new byte[] {})), 0));
				// For example, a stored 15 gives a TimeSpan of minus 15 minutes. The trigger's
				// second argument is 0.
				reminder.setTrigger(new ReminderTrigger(duration, 0));
				appointment.getReminders().add(reminder);
			}
		}
		return appointment;
	}
}
