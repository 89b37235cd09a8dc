/*
 * Exports mail, calendar items and contacts from a provider into new PST files, and imports them
 * from an open PST back into the provider, with PstServiceBridge doing the item transfer. Each
 * method first checks the one capability its service needs: MAIL_READ to export mail, MAIL_SEND to
 * import it, and CALENDAR or CONTACTS in both directions. Exports create the storage, fill it and
 * return it to the caller. Checked exceptions are wrapped in a RuntimeException naming the path or
 * the kind of data, and runtime ones propagate.
 */
package com.aspose.email.services.unified;

import com.aspose.email.PersonalStorage;
import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.exception.UnsupportedCapabilityException;
import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.pst.PstServiceBridge;

public final class UnifiedPstClient {

    private final UnifiedMailProvider provider;

    /**
     * Built by UnifiedMailClient.pst, which admits the client with either MAIL_READ or MAIL_SEND;
     * each method below still requires its own specific capability.
     */
    UnifiedPstClient(UnifiedMailProvider provider) {
        this.provider = provider;
    }

    /**
     * The capability check comes before PersonalStorage.create, so a provider lacking MAIL_READ
     * causes no file to be created.
     */
    public PersonalStorage exportMessages(MailQueryFilter filter, String targetPath) {
        requireCapability(UnifiedCapability.MAIL_READ);
        try {
            PersonalStorage pst = PersonalStorage.create(targetPath, 0);
            PstServiceBridge.exportMessages(provider.getMailboxReader(), filter, pst);
            // The storage is neither closed nor disposed here, so the caller owns it from this
            // point.
            return pst;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to export messages to PST: " + targetPath, e);
        }
    }

    /**
     * Follows the same sequence as exportMessages, using the calendar service and the CALENDAR
     * capability.
     */
    public PersonalStorage exportCalendar(CalendarQueryFilter filter, String targetPath) {
        requireCapability(UnifiedCapability.CALENDAR);
        try {
            PersonalStorage pst = PersonalStorage.create(targetPath, 0);
            PstServiceBridge.exportCalendar(provider.getCalendarService(), filter, pst);
            return pst;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to export calendar to PST: " + targetPath, e);
        }
    }

    public PersonalStorage exportContacts(ContactQueryFilter filter, String targetPath) {
        requireCapability(UnifiedCapability.CONTACTS);
        try {
            PersonalStorage pst = PersonalStorage.create(targetPath, 0);
            PstServiceBridge.exportContacts(provider.getContactService(), filter, pst);
            return pst;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to export contacts to PST: " + targetPath, e);
        }
    }

    /**
     * The caller supplies a storage that is already open, and this method neither opens nor closes
     * it.
     */
    public void importMessages(PersonalStorage source) {
        requireCapability(UnifiedCapability.MAIL_SEND);
        try {
            PstServiceBridge.importMessages(source, provider.getMailSender());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to import messages from PST", e);
        }
    }

    /**
     * CALENDAR also guards import, because the calendar service is where the items are written.
     */
    public void importCalendar(PersonalStorage source) {
        requireCapability(UnifiedCapability.CALENDAR);
        try {
            PstServiceBridge.importCalendar(source, provider.getCalendarService());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to import calendar from PST", e);
        }
    }

    public void importContacts(PersonalStorage source) {
        requireCapability(UnifiedCapability.CONTACTS);
        try {
            PstServiceBridge.importContacts(source, provider.getContactService());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to import contacts from PST", e);
        }
    }

    /**
     * Reads the provider's capability set on each call, and the exception is unchecked, so it
     * reaches the caller unwrapped.
     */
    private void requireCapability(UnifiedCapability cap) {
        if (!provider.getCapabilities().contains(cap)) {
            throw new UnsupportedCapabilityException(cap);
        }
    }
}
