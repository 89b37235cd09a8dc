/*
 * Carries out calendar, appointment, access-rule, settings, free/busy, color and contact
 * operations against the Google services, building one request object per call with this client as
 * its connection. Most methods follow the same order: construct the request, call execute, then
 * read the parsed result with sendRequest. A few calls chain requests: createCalendar inserts the
 * base calendar and then its extended part, deleteCalendar unlists and then deletes, and the
 * contact methods write the server-assigned Google id back into the caller's objects. No state is
 * kept here beyond what the GmailClient base holds.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class DefaultGmailClient extends GmailClient implements IGmailClient {
    /**
     * Authorizes with a client id, secret and code, sending traffic through the given proxy.
     */
    public DefaultGmailClient(String clientId, String clientSecret, String code, ProxySettings proxySettings, String defaultEmail) {
        super(clientId, clientSecret, code, proxySettings, defaultEmail);
    }

    public DefaultGmailClient(String clientId, String clientSecret, String code, String defaultEmail) {
        super(clientId, clientSecret, code, defaultEmail);
    }

    /**
     * Uses an access token that was obtained earlier instead of exchanging a code.
     */
    public DefaultGmailClient(String accessToken, ProxySettings proxySettings, String defaultEmail) {
        super(accessToken, proxySettings, defaultEmail);
    }

    public DefaultGmailClient(String accessToken, String defaultEmail) {
        super(accessToken, defaultEmail);
    }


    @Override
    public ExtendedCalendar[] listCalendars() {
        // Uses a minimum access role of 0 and leaves hidden calendars out.
        return listCalendars(0, false);
    }

    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
        CalendarListRequest request = new CalendarListRequest(this);
        request.setAccessRole(minAccessRole);
        request.setIncludeHidden(showHidden);
        // The result is read with sendRequest only after execute has run; every request-backed
        // method below keeps this order.
        request.execute();
        return request.sendRequest();
    }

    public ExtendedCalendar insertExtendedCalendar(ExtendedCalendar extendedCalendar, boolean useColorRgbFormat) {
        ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, extendedCalendar, useColorRgbFormat);
        request.execute();
        return request.sendRequest();
    }

    public Calendar insertCalendar(Calendar calendar) {
        CalendarRequest request = new CalendarRequest(this, calendar);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public final String createCalendar(Calendar calendar) {
        return createCalendar(calendar, false);
    }

    @Override
    public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
        // The null check runs before any request is sent, so nothing reaches the server for a null
        // calendar.
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        Calendar createdCalendar = insertCalendar(calendar);
        // The server-assigned id is copied into the caller's calendar before the extended insert,
        // so the extended request, which works on the same object, carries that id.
        calendar.setId(createdCalendar.getId());

        // castAs yields null for a plain Calendar, so only ExtendedCalendar instances get a second
        // request; the returned id always comes from the first insert.
        ExtendedCalendar extendedCalendar = TypeHelper.castAs(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null) {
            insertExtendedCalendar(extendedCalendar, useColorRgbFormat);
        }

        return createdCalendar.getId();
    }

    @Override
    public final void updateCalendar(Calendar calendar) {
        updateCalendar(calendar, false);
    }

    @Override
    public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Base fields are always patched; the extended patch is sent only for an ExtendedCalendar
        // that has at least one default reminder, so its other extended fields are not sent when
        // reminders are null or empty.
        patchCalendar(calendar);
        ExtendedCalendar extendedCalendar = TypeHelper.castAs(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null && extendedCalendar.getDefaultReminders().length > 0) {
            patchExtendedCalendar(extendedCalendar, useColorRgbFormat);
        }
    }

    public Calendar patchCalendar(Calendar calendar) {
        GmailCalendarUpdate request = new GmailCalendarUpdate(this, calendar);
        request.execute();
        return request.sendRequest();
    }

    public ExtendedCalendar patchExtendedCalendar(ExtendedCalendar extendedCalendar, boolean useColorRgbFormat) {
        GmailExtendedCalendarUpdate request = new GmailExtendedCalendarUpdate(this, extendedCalendar, useColorRgbFormat);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public final ExtendedCalendar fetchCalendar(String calendarId) {
        return getCalendarById(calendarId);
    }

    public ExtendedCalendar getCalendarById(String calendarId) {
        CalendarRequest2 request = new CalendarRequest2(this, calendarId);
        request.execute();
        return request.sendRequest();
    }

    public void unlistCalendar(String calendarId) {
        new GmailEmptyRequest(this, calendarId).execute();
    }

    public void deleteCalendarData(String calendarId) {
        new GmailDefaultRequest(this, calendarId).execute();
    }

    @Override
    public final void deleteCalendar(String calendarId) {
        // Unlisting runs first; if it throws, the request that deletes the calendar data is never
        // sent.
        unlistCalendar(calendarId);
        deleteCalendarData(calendarId);
    }

    @Override
    public void clearCalendar(String calendarId) {
        new ClearCalendarRequest(this, calendarId).execute();
    }

    @Override
    public Appointment[] listAppointments(String calendarId) {
        AppointmentListRequest request = new AppointmentListRequest(this, calendarId);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {
        AppointmentsByEmailRequest request = new AppointmentsByEmailRequest(this, calendarId, appointmentId);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment) {
        AppointmentRequest2 request = new AppointmentRequest2(this, calendarId, appointment);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId) {
        AppointmentRequest3 request = new AppointmentRequest3(this, calendarId, appointmentId);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {
        // Passes null where the other overload passes the boxed flag, leaving the notification
        // choice to AppointmentRequest.
        AppointmentRequest request = new AppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications) {
        AppointmentRequest request = new AppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment) {
        GmailAppointmentUpdate request = new GmailAppointmentUpdate(this, calendarId, appointment);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public void deleteAppointment(String calendarId, String appointmentId) {
        // Only execute is called, so nothing from the reply is returned.
        new GmailLocalPartRequest(this, calendarId, appointmentId).execute();
    }

    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule role) {
        AccessRuleRequest request = new AccessRuleRequest(this, calendarId, role);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role) {
        GmailAccessControlUpdate request = new GmailAccessControlUpdate(this, calendarId, role);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String roleId) {
        GmailAclRequest request = new GmailAclRequest(this, calendarId, roleId);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public void deleteAccessRule(String calendarId, String roleId) {
        new GmailLoginRequest(this, calendarId, roleId).execute();
    }

    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {
        AccessRuleListRequest request = new AccessRuleListRequest(this, calendarId);
        request.execute();
        return request.sendRequest();
    }


    @Override
    public Dictionary<String, String> getSettings() {
        GetSettingsRequest settingsRequest = new GetSettingsRequest(this);
        settingsRequest.execute();
        return settingsRequest.sendRequest();
    }

    @Override
    public String getSetting(String setting) {
        GetSettingRequest request = new GetSettingRequest(this, setting);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
        FreebusyRequest2 request = new FreebusyRequest2(this, query);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public ColorsInfo getColors() {
        ColorsRequest request = new ColorsRequest(this);
        request.execute();
        return request.sendRequest();
    }

    @Override
    public ContactGroupCollection getAllGroups() {
        GoogleContactGroupsResponse groups = new GoogleContactGroupsResponse(this);
        groups.execute();
        return groups.sendRequest();
    }

    @Override
    public Contact getContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // The contact is looked up by its Google id; a null contact is rejected before any
        // request.
        return getContact(contact.getId().getGoogleId());
    }

    @Override
    public Contact getContact(String contactUri) {
        if (StringHelper.isNullOrEmpty(contactUri)) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        ContactLoader loader = new ContactLoader(this, contactUri);
        loader.execute();
        loader.sendRequest();
        return loader.sendRequest();
    }

    @Override
    public ContactPhoto getPhoto(ContactPhoto photo) {
        return null;
    }

    @Override
    public ContactPhoto getPhoto(String photoUri) {
        return null;
    }


    @Override
    public Contact[] getContactsFromGroup(String groupId) {
        if (StringHelper.isNullOrEmpty(groupId)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));

        }
        ContactsByEmailLoader loader = new ContactsByEmailLoader(this, groupId);
        loader.execute();
        // The result is read through i() rather than sendRequest.
        return loader.i();
    }

    @Override
    public Contact[] getAllContacts() {
        List<Contact> all = new List<Contact>();
        GoogleContactsResponse contactsResponse = new GoogleContactsResponse(this);
        // Each pass runs execute again on the same response object; the loop stops as soon as
        // sendRequest returns null or an empty string, and only then is getContacts read.
        do {
            contactsResponse.execute();
        } while (!StringHelper.isNullOrEmpty(contactsResponse.sendRequest()));

        return contactsResponse.getContacts();
    }

    @Override
    public String createContact(Contact contact) {
        // A null default address raises AsposeArgumentNullException and an empty one raises
        // AsposeArgumentException; unlike the overload that takes an address, this one never
        // uploads a photo.
        if (this.getDefaultEmail() == null) {
            throw new AsposeArgumentNullException("Default email address is empty");
        }

        if (StringHelper.areEqual(this.getDefaultEmail(), StringHelper.EMPTY)) {
            throw new AsposeArgumentException("Default email address is empty");
        }

        ContactRequest loader = new ContactRequest(this, contact, this.getDefaultEmail());
        loader.execute();
        Contact gContact = loader.sendRequest();

        String uid = gContact.getId().getGoogleId();
        // The server's id is written back into the caller's contact so later update and delete
        // calls can address it.
        contact.getId().setGoogleId(uid);


        return uid;
    }

    @Override
    public String createContact(Contact contact, String emailAddress) {
        if (emailAddress == null) {
            throw new AsposeArgumentNullException("Email address is empty");
        }

        if (StringHelper.areEqual(emailAddress, StringHelper.EMPTY)) {
            throw new AsposeArgumentException("Email address is empty");
        }

        ContactRequest loader = new ContactRequest(this, contact, emailAddress);
        loader.execute();
        Contact gContact = loader.sendRequest();

        String uid = gContact.getId().getGoogleId();
        contact.getId().setGoogleId(uid);

        // A photo is uploaded only when it holds at least one byte; createContactPhoto gives the
        // new photo the contact's Google id, so uid must be written into the contact first.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            ContactPhoto cp = createContactPhoto(contact, contact.getPhoto().getData());
            contact.getPhoto().getId().setGoogleId(cp.getId().getGoogleId());
        }

        return uid;
    }

    @Override
    public final void deleteContact(String contactUri) {
        if (contactUri == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        if (StringHelper.areEqual(contactUri, StringHelper.EMPTY)) {
            throw new AsposeArgumentException("Parameter can not be null");
        }
        ImapNamespaceRequest loader = new ImapNamespaceRequest(this, contactUri);
        try {
            // A GoogleClientException whose message contains the decoded text is recovered by
            // loading the contact from contactUri and deleting again by its Google id; any other
            // message is rethrown.
            loader.execute();
        } catch (GoogleClientException e) {
            if (!StringHelper.contains(e.getMessage(), StringDecoder.decode(new byte[]{}))) {
                throw e;
            }
            Contact contact = this.getContact(contactUri);
            new ImapNamespaceRequest(this, contact.getId().getGoogleId()).execute();
        }
    }

    @Override
    public final Contact updateContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        GmailContactCommand cmd = new GmailContactCommand(this, contact);
        // The contact command runs first, and the photo is then sent with the contact's Google id
        // as its own id; the command's result is read only after the photo update.
        cmd.execute();

        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
            this.updateContactPhoto(contact.getPhoto());
        }
        return cmd.sendRequest();
    }

    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto) {
        String uid = contactPhoto.getId().getGoogleId();
        ImapNamespaceAltRequest loader = new ImapNamespaceAltRequest(this, uid);
        loader.execute();
    }

    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
        ContactPhoto contactPhoto = new ContactPhoto();
        contactPhoto.setData(imageData);
        contactPhoto.setPhotoImageFormat(-1);
        // The photo is addressed by the owning contact's Google id, so the contact must already
        // have one.
        contactPhoto.getId().setGoogleId(contact.getId().getGoogleId());

        new ContactPhotoRequest(this, contactPhoto).execute();
        contact.setPhoto(contactPhoto);
        return contactPhoto;
    }

    @Override
    public final void updateContactPhoto(ContactPhoto contactPhoto) {
        // Creation and update both go through ContactPhotoRequest; the update sends whatever id
        // and data the photo already holds.
        new ContactPhotoRequest(this, contactPhoto).execute();
    }
}
