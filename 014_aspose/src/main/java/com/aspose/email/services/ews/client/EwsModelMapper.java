/*
 * Turns EWS service objects (folders, items, messages, appointments, contacts, tasks, availability
 * results and inbox rules) into the public model types that the clients in this package return.
 * Each method reads one source property per try block. It collects the values either into local
 * variables passed to a constructor (folders, rules, availability) or into a builder that is built
 * at the end. A property that fails to read only drops that one field, so a mapped object can be
 * partly filled. The class holds no state, and the clients call its static methods after they
 * fetch, find or bind the server objects.
 */
package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsAppointment;
import com.aspose.email.services.ews.client.model.EwsAttendeeAvailability;
import com.aspose.email.services.ews.client.model.EwsContact;
import com.aspose.email.services.ews.client.model.EwsEmailAddress;
import com.aspose.email.services.ews.client.model.EwsFolder;
import com.aspose.email.services.ews.client.model.EwsFreeBusySlot;
import com.aspose.email.services.ews.client.model.EwsMessage;
import com.aspose.email.services.ews.client.model.EwsRule;
import com.aspose.email.services.ews.client.model.EwsTask;
import com.aspose.email.services.ews.core.enumeration.property.BodyType;
import com.aspose.email.services.ews.core.enumeration.property.EmailAddressKey;
import com.aspose.email.services.ews.core.enumeration.property.PhoneNumberKey;
import com.aspose.email.services.ews.core.response.AttendeeAvailability;
import com.aspose.email.services.ews.core.service.folder.Folder;
import com.aspose.email.services.ews.core.service.item.Appointment;
import com.aspose.email.services.ews.core.service.item.Contact;
import com.aspose.email.services.ews.core.service.item.EmailMessage;
import com.aspose.email.services.ews.core.service.item.Item;
import com.aspose.email.services.ews.core.service.item.Task;
import com.aspose.email.services.ews.misc.OutParam;
import com.aspose.email.services.ews.property.complex.Attendee;
import com.aspose.email.services.ews.property.complex.EmailAddress;
import com.aspose.email.services.ews.property.complex.EmailAddressCollection;
import com.aspose.email.services.ews.property.complex.EmailAddressDictionary;
import com.aspose.email.services.ews.property.complex.MessageBody;
import com.aspose.email.services.ews.property.complex.Rule;
import com.aspose.email.services.ews.property.complex.availability.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps internal Aspose EWS domain objects to the public {@code client.model.*} value types.
 *
 * <p>Every getter here is guarded; when one throws, the value is left {@code null} or at its
 * default.</p>
 */
final class EwsModelMapper {
    /**
     * The private constructor means the class is never instantiated; every member is static.
     */
    private EwsModelMapper() {
    }

    /**
     * The locals start at null and zero so that any count or name that cannot be read reaches the
     * EwsFolder constructor as that default. For example, a folder whose unread count throws still
     * maps, with unreadCount 0.
     */
    static EwsFolder toFolder(Folder folder) {
        String id = null;
        String displayName = null;
        int totalCount = 0;
        int unreadCount = 0;
        int childFolderCount = 0;
        try {
            // A null folder id gives a null id directly rather than failing inside getUniqueId().
            id = folder.getId() != null ? folder.getId().getUniqueId() : null;
        } catch (Exception ignored) {
        }
        try {
            displayName = folder.getDisplayName();
        } catch (Exception ignored) {
        }
        try {
            totalCount = folder.getTotalCount();
        } catch (Exception ignored) {
        }
        try {
            unreadCount = folder.getUnreadCount();
        } catch (Exception ignored) {
        }
        try {
            childFolderCount = folder.getChildFolderCount();
        } catch (Exception ignored) {
        }
        return new EwsFolder(id, displayName, totalCount, unreadCount, childFolderCount);
    }

    /**
     * Java picks the overload by the static type of the argument. The messages client's list and
     * sync pass an Item, so they always run this lighter variant, even when the object is an
     * EmailMessage at run time. That is why only id, subject, received time and attachment flag
     * are read for every item.
     */
    static EwsMessage toMessage(Item item) {
        EwsMessage.Builder builder = EwsMessage.builder();
        try {
            if (item.getId() != null) builder.id(item.getId().getUniqueId());
        } catch (Exception ignored) {
        }
        try {
            builder.subject(item.getSubject());
        } catch (Exception ignored) {
        }
        try {
            builder.receivedDateTime(item.getDateTimeReceived());
        } catch (Exception ignored) {
        }
        try {
            builder.hasAttachments(item.getHasAttachments());
        } catch (Exception ignored) {
        }
        // Sender and read state exist only on EmailMessage, so they are mapped only when the
        // run-time type matches; other item kinds keep the builder's defaults for both.
        if (item instanceof EmailMessage) {
            EmailMessage email = (EmailMessage) item;
            try {
                EmailAddress from = email.getFrom();
                if (from != null) {
                    builder.from(new EwsEmailAddress(from.getName(), from.getAddress()));
                }
            } catch (Exception ignored) {
            }
            try {
                Boolean isRead = email.getIsRead();
                // Boolean.TRUE.equals turns a null read state into false instead of unboxing null.
                builder.isRead(Boolean.TRUE.equals(isRead));
            } catch (Exception ignored) {
            }
        }
        return builder.build();
    }

    /**
     * This variant is chosen when the caller's static type is EmailMessage. Besides the common
     * fields it also maps sent time, body, body format and the To and Cc lists; Bcc recipients are
     * not read here.
     */
    static EwsMessage toMessage(EmailMessage message) {
        EwsMessage.Builder builder = EwsMessage.builder();
        try {
            if (message.getId() != null) builder.id(message.getId().getUniqueId());
        } catch (Exception ignored) {
        }
        try {
            builder.subject(message.getSubject());
        } catch (Exception ignored) {
        }
        try {
            builder.receivedDateTime(message.getDateTimeReceived());
        } catch (Exception ignored) {
        }
        try {
            builder.sentDateTime(message.getDateTimeSent());
        } catch (Exception ignored) {
        }
        try {
            builder.hasAttachments(message.getHasAttachments());
        } catch (Exception ignored) {
        }
        try {
            EmailAddress from = message.getFrom();
            if (from != null) {
                builder.from(new EwsEmailAddress(from.getName(), from.getAddress()));
            }
        } catch (Exception ignored) {
        }
        try {
            Boolean isRead = message.getIsRead();
            builder.isRead(Boolean.TRUE.equals(isRead));
        } catch (Exception ignored) {
        }
        try {
            // The body text and the HTML flag are set together from one body object. Any format
            // other than HTML, such as plain text, gives bodyHtml false.
            MessageBody body = message.getBody();
            if (body != null) {
                builder.body(MessageBody.getStringFromMessageBody(body));
                builder.bodyHtml(body.getBodyType() == BodyType.HTML);
            }
        } catch (Exception ignored) {
        }
        try {
            // The recipient list is handed to the builder only after toEmailAddresses finishes. If
            // one address throws, the whole To list is left unset rather than set partly.
            EmailAddressCollection to = message.getToRecipients();
            if (to != null) builder.to(toEmailAddresses(to));
        } catch (Exception ignored) {
        }
        try {
            EmailAddressCollection cc = message.getCcRecipients();
            if (cc != null) builder.cc(toEmailAddresses(cc));
        } catch (Exception ignored) {
        }
        return builder.build();
    }

    /**
     * This is the summary mapping for an appointment. It leaves organizer, attendees and body
     * unset, which toAppointmentWithAttendees fills in.
     */
    static EwsAppointment toAppointment(Appointment appointment) {
        EwsAppointment.Builder builder = EwsAppointment.builder();
        try {
            if (appointment.getId() != null) builder.id(appointment.getId().getUniqueId());
        } catch (Exception ignored) {
        }
        try {
            builder.subject(appointment.getSubject());
        } catch (Exception ignored) {
        }
        try {
            builder.start(appointment.getStart());
        } catch (Exception ignored) {
        }
        try {
            builder.end(appointment.getEnd());
        } catch (Exception ignored) {
        }
        try {
            builder.location(appointment.getLocation());
        } catch (Exception ignored) {
        }
        try {
            Boolean allDay = appointment.getIsAllDayEvent();
            builder.isAllDay(Boolean.TRUE.equals(allDay));
        } catch (Exception ignored) {
        }
        try {
            // Enum values are stored as their toString() text. A null status leaves the field
            // unset instead of storing the text "null".
            if (appointment.getLegacyFreeBusyStatus() != null) {
                builder.freeBusyStatus(appointment.getLegacyFreeBusyStatus().toString());
            }
        } catch (Exception ignored) {
        }
        try {
            if (appointment.getAppointmentType() != null) {
                builder.appointmentType(appointment.getAppointmentType().toString());
            }
        } catch (Exception ignored) {
        }
        return builder.build();
    }

    /**
     * Map a full appointment, populating organizer, attendees and body.
     */
    static EwsAppointment toAppointmentWithAttendees(Appointment appointment) {
        // The first eight reads repeat toAppointment field for field. A change to the common
        // fields has to be made in both methods to keep the two mappings consistent.
        EwsAppointment.Builder builder = EwsAppointment.builder();
        try {
            if (appointment.getId() != null) builder.id(appointment.getId().getUniqueId());
        } catch (Exception ignored) {
        }
        try {
            builder.subject(appointment.getSubject());
        } catch (Exception ignored) {
        }
        try {
            builder.start(appointment.getStart());
        } catch (Exception ignored) {
        }
        try {
            builder.end(appointment.getEnd());
        } catch (Exception ignored) {
        }
        try {
            builder.location(appointment.getLocation());
        } catch (Exception ignored) {
        }
        try {
            Boolean allDay = appointment.getIsAllDayEvent();
            builder.isAllDay(Boolean.TRUE.equals(allDay));
        } catch (Exception ignored) {
        }
        try {
            if (appointment.getLegacyFreeBusyStatus() != null) {
                builder.freeBusyStatus(appointment.getLegacyFreeBusyStatus().toString());
            }
        } catch (Exception ignored) {
        }
        try {
            if (appointment.getAppointmentType() != null) {
                builder.appointmentType(appointment.getAppointmentType().toString());
            }
        } catch (Exception ignored) {
        }
        try {
            EmailAddress organizer = appointment.getOrganizer();
            if (organizer != null) {
                builder.organizer(new EwsEmailAddress(organizer.getName(), organizer.getAddress()));
            }
        } catch (Exception ignored) {
        }
        try {
            // Each attendee list is built completely before it is passed on. A null attendee
            // collection or one failing attendee leaves that list unset rather than exposing a
            // shortened list.
            List<EwsEmailAddress> required = new ArrayList<>();
            for (Attendee attendee : appointment.getRequiredAttendees().getItems()) {
                required.add(new EwsEmailAddress(attendee.getName(), attendee.getAddress()));
            }
            builder.requiredAttendees(required);
        } catch (Exception ignored) {
        }
        try {
            List<EwsEmailAddress> optional = new ArrayList<>();
            for (Attendee attendee : appointment.getOptionalAttendees().getItems()) {
                optional.add(new EwsEmailAddress(attendee.getName(), attendee.getAddress()));
            }
            builder.optionalAttendees(optional);
        } catch (Exception ignored) {
        }
        try {
            MessageBody body = appointment.getBody();
            if (body != null) {
                builder.body(MessageBody.getStringFromMessageBody(body));
                builder.bodyHtml(body.getBodyType() == BodyType.HTML);
            }
        } catch (Exception ignored) {
        }
        return builder.build();
    }

    /**
     * A contact maps to one primary email address and two phone numbers. Other dictionary entries
     * are not read.
     */
    static EwsContact toContact(Contact contact) {
        EwsContact.Builder builder = EwsContact.builder();
        try {
            if (contact.getId() != null) builder.id(contact.getId().getUniqueId());
        } catch (Exception ignored) {
        }
        try {
            builder.displayName(contact.getDisplayName());
        } catch (Exception ignored) {
        }
        try {
            builder.givenName(contact.getGivenName());
        } catch (Exception ignored) {
        }
        try {
            builder.surname(contact.getSurname());
        } catch (Exception ignored) {
        }
        try {
            builder.companyName(contact.getCompanyName());
        } catch (Exception ignored) {
        }
        try {
            builder.jobTitle(contact.getJobTitle());
        } catch (Exception ignored) {
        }
        try {
            // Only the EmailAddress1 key is looked up. If tryGetValue returns false or leaves the
            // out parameter null, no address is set.
            EmailAddressDictionary emails = contact.getEmailAddresses();
            if (emails != null) {
                OutParam<EmailAddress> primary = new OutParam<>();
                if (emails.tryGetValue(EmailAddressKey.EmailAddress1, primary)) {
                    if (primary.getParam() != null) {
                        builder.emailAddress(primary.getParam().getAddress());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // A null phone-number dictionary throws here and leaves the phone unset. Business and
            // mobile phones are read separately, so one failing does not affect the other.
            builder.businessPhone(contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.BusinessPhone));
        } catch (Exception ignored) {
        }
        try {
            builder.mobilePhone(contact.getPhoneNumbers().getPhoneNumber(PhoneNumberKey.MobilePhone));
        } catch (Exception ignored) {
        }
        return builder.build();
    }

    /**
     * Task status goes out as text, and percent complete is copied only when present. A null
     * completion flag becomes false, the same as in the message read-state mapping.
     */
    static EwsTask toTask(Task task) {
        EwsTask.Builder builder = EwsTask.builder();
        try {
            if (task.getId() != null) builder.id(task.getId().getUniqueId());
        } catch (Exception ignored) {
        }
        try {
            builder.subject(task.getSubject());
        } catch (Exception ignored) {
        }
        try {
            if (task.getStatus() != null) builder.status(task.getStatus().toString());
        } catch (Exception ignored) {
        }
        try {
            Double percent = task.getPercentComplete();
            // Only a non-null percentage reaches the builder, so an absent value keeps the
            // builder's default.
            if (percent != null) builder.percentComplete(percent);
        } catch (Exception ignored) {
        }
        try {
            builder.startDate(task.getStartDate());
        } catch (Exception ignored) {
        }
        try {
            builder.dueDate(task.getDueDate());
        } catch (Exception ignored) {
        }
        try {
            builder.completeDate(task.getCompleteDate());
        } catch (Exception ignored) {
        }
        try {
            Boolean isComplete = task.getIsComplete();
            builder.isComplete(Boolean.TRUE.equals(isComplete));
        } catch (Exception ignored) {
        }
        try {
            MessageBody body = task.getBody();
            if (body != null) {
                builder.body(MessageBody.getStringFromMessageBody(body));
                builder.bodyHtml(body.getBodyType() == BodyType.HTML);
            }
        } catch (Exception ignored) {
        }
        return builder.build();
    }

    /**
     * One try block surrounds the whole event loop. If an event throws, the slots already
     * collected are kept and the remaining events are dropped. For example, with three events
     * where the second fails, the result holds one slot. A null event list gives an empty slot
     * list, and the address is passed through unchanged.
     */
    static EwsAttendeeAvailability toAttendeeAvailability(String smtpAddress, AttendeeAvailability availability) {
        List<EwsFreeBusySlot> slots = new ArrayList<>();
        try {
            for (CalendarEvent event : availability.getCalendarEvents()) {
                // An event with no free/busy status is reported with the text "NoData" instead of
                // null.
                String status = event.getFreeBusyStatus() != null
                        ? event.getFreeBusyStatus().toString()
                        : "NoData";
                slots.add(new EwsFreeBusySlot(event.getStartTime(), event.getEndTime(), status));
            }
        } catch (Exception ignored) {
        }
        return new EwsAttendeeAvailability(smtpAddress, slots);
    }

    static EwsRule toRule(Rule rule) {
        // The defaults (null, 0, false, false) are what a rule carries for any property that
        // cannot be read. So a rule that fails every read maps as disabled and not in error.
        String id = null;
        String displayName = null;
        int priority = 0;
        boolean isEnabled = false;
        boolean isInError = false;
        try {
            id = rule.getId();
        } catch (Exception ignored) {
        }
        try {
            displayName = rule.getDisplayName();
        } catch (Exception ignored) {
        }
        try {
            priority = rule.getPriority();
        } catch (Exception ignored) {
        }
        try {
            isEnabled = rule.getIsEnabled();
        } catch (Exception ignored) {
        }
        try {
            isInError = rule.getIsInError();
        } catch (Exception ignored) {
        }
        return new EwsRule(id, displayName, priority, isEnabled, isInError);
    }

    /**
     * Unlike the public mappers, this helper has no guard of its own. An exception from any
     * address propagates to the caller's try block, which then skips the whole list. An empty
     * collection gives an empty list.
     */
    private static List<EwsEmailAddress> toEmailAddresses(EmailAddressCollection collection) {
        List<EwsEmailAddress> result = new ArrayList<>();
        for (EmailAddress address : collection.getItems()) {
            result.add(new EwsEmailAddress(address.getName(), address.getAddress()));
        }
        return result;
    }
}
