/*
 * Implements the Gmail and Google calendar, event, access-rule, settings, free/busy, colour and
 * contact operations by building one request or command object per call, handing it this client,
 * executing it and returning what it collected. The constructors only forward credentials (an
 * access token, or a client id, secret and refresh token, each optionally with a proxy) to
 * GmailClient. A few operations chain several requests: creating or updating a calendar adds an
 * extended-calendar request for ExtendedCalendar input, deleting a calendar issues two commands in
 * a fixed order, and creating or updating a contact follows up with a photo request when photo
 * bytes are present.
 */
package com.aspose.email;

import com.aspose.email.internal.net.ProxyInfo;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Declares no fields of its own, so the only state every request shares is whatever the
 * GmailClient base holds, reached through the this reference passed to each request constructor.
 */
class GmailApiClient extends GmailClient implements IGmailClient {

    public GmailApiClient(String defaultEmail, String accessToken) {
        super(defaultEmail, accessToken);
    }

    public GmailApiClient(String defaultEmail, ProxyInfo proxy, String accessToken) {
        super(defaultEmail, proxy, accessToken);
    }

    public GmailApiClient(String defaultEmail, String clientId, String clientSecret, String refreshToken) {
        super(defaultEmail, clientId, clientSecret, refreshToken);
    }

    public GmailApiClient(String defaultEmail, String clientId, String clientSecret, ProxyInfo proxy, String refreshToken) {
        super(defaultEmail, clientId, clientSecret, proxy, refreshToken);
    }

    ///
    /// Calendar functions
    ///

    @Override
    public ExtendedCalendar[] listCalendars() {
        // The no-argument listing passes 0 as the access-role value and false for showing deleted
        // calendars.
        return listCalendars(0, false);
    }

    @Override
    public ExtendedCalendar[] listCalendars(int bit0, boolean bit1) {
        // Both filters must be set before execute, and getCalendars is read only after execute,
        // because it returns what that call produced.
        GmailCalendarListRequest request = new GmailCalendarListRequest(this);
        request.setAccessRole(bit0);
        request.setShowDeleted(bit1);
        request.execute();
        return request.getCalendars();
    }

    /**
     * Sends only the extended part of a calendar; includeTimeZone is passed through unchanged to
     * the request.
     */
    public ExtendedCalendar insertExtendedCalendar(ExtendedCalendar extendedCalendar, boolean includeTimeZone) {
        ExtendedCalendarRequest2 request = new ExtendedCalendarRequest2(this, extendedCalendar, includeTimeZone);
        request.execute();
        return request.getCalendar();
    }

    /**
     * The calendar returned here carries the server-assigned id that createCalendar copies back
     * onto the caller's object.
     */
    public Calendar insertCalendar(Calendar calendar) {
        CalendarRequest2 request = new CalendarRequest2(this, calendar);
        request.execute();
        return request.getCalendar();
    }

    @Override
    public final String createCalendar(Calendar calendar) {
        return createCalendar(calendar, false);
    }

    @Override
    public final String createCalendar(Calendar calendar, boolean includeTimeZone) {
        // The null check runs before any request is sent, so a null argument never causes a
        // partial create.
        if (calendar == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        Calendar newCalendar = insertCalendar(calendar);

        // The new id is written into the caller's object before the extended insert; that object
        // is the same one the cast below passes on, so the second request already holds the id of
        // the calendar just created.
        calendar.setId(newCalendar.getId());

        ExtendedCalendar extendedCalendar;
        // The extended insert runs only when the cast yields an ExtendedCalendar; a plain Calendar
        // stops after the first request.
        if ((extendedCalendar = (ExtendedCalendar) com.aspose.email.internal.types.TypeCast.cast(calendar, ExtendedCalendar.class)) != null) {
            insertExtendedCalendar(extendedCalendar, includeTimeZone);
        }

        // The id comes from the first insert, and the result of insertExtendedCalendar is
        // discarded.
        return newCalendar.getId();
    }

    @Override
    public final void updateCalendar(Calendar calendar) {
        updateCalendar(calendar, false);
    }

    @Override
    public final void updateCalendar(Calendar calendar, boolean includeTimeZone) {
        if (calendar == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        // The base calendar is always patched. The extended patch follows only for an
        // ExtendedCalendar with at least one default reminder, so an ExtendedCalendar with a null
        // or empty reminder array gets the base patch alone.
        patchCalendar(calendar);

        ExtendedCalendar extendedCalendar;
        if (
            (extendedCalendar = (ExtendedCalendar) com.aspose.email.internal.types.TypeCast.cast(calendar, ExtendedCalendar.class)) != null &&
            extendedCalendar.getDefaultReminders() != null && extendedCalendar.getDefaultReminders().length > 0
        ) {
            patchExtendedCalendar(extendedCalendar, includeTimeZone);
        }
    }

    public Calendar patchCalendar(Calendar calendar) {
        CalendarRequest request = new CalendarRequest(this, calendar);
        request.execute();
        return request.getCalendar();
    }

    public ExtendedCalendar patchExtendedCalendar(ExtendedCalendar extendedCalendar, boolean includeTimeZone) {
        ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, extendedCalendar, includeTimeZone);
        request.execute();
        return request.getCalendar();
    }

    @Override
    public final ExtendedCalendar fetchCalendar(String id) {
        // Fetching always goes through the extended request, so the result is typed as an
        // ExtendedCalendar even for calendars created as a plain Calendar.
        return fetchExtendedCalendar(id);
    }

    public ExtendedCalendar fetchExtendedCalendar(String id) {
        GmailCalendarRequest request = new GmailCalendarRequest(this, id);
        request.execute();
        return request.getCalendar();
    }

    public void deleteCalendarRecord(String id) {
        GmailTokenCommand command = new GmailTokenCommand(this, id);
        command.execute();
    }

    public void deleteCalendarSettings(String id) {
        GmailSessionCommand command = new GmailSessionCommand(this, id);
        command.execute();
    }

    /**
     * The record command runs before the settings command with the same id; if the first throws,
     * the second is never sent.
     */
    @Override
    public final void deleteCalendar(String id) {
        deleteCalendarRecord(id);
        deleteCalendarSettings(id);
    }

    @Override
    public void clearCalendar(String id) {
        // Clearing sends one request for the given calendar id and returns nothing, so any failure
        // can surface only as an exception from execute.
        ClientRequest request = new ClientRequest(this, id);
        request.execute();
    }

    ///
    /// Event functions
    ///

    @Override
    public Appointment[] listAppointments(String calendarId) {
        AppointmentListRequest request = new AppointmentListRequest(this, calendarId);
        request.execute();
        return request.getAppointments();
    }

    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String recurringEventId) {
        // Lists the occurrences of one recurring event inside the given calendar rather than every
        // event in it.
        AppointmentByEmailRequest request = new AppointmentByEmailRequest(
                this, calendarId, recurringEventId);
        request.execute();
        return request.getAppointments();
    }

    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment) {
        AppointmentRequest2 request = new AppointmentRequest2(this, calendarId, appointment);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        // Import uses a different request type from createAppointment, and its outcome is read
        // through getResult instead of getAppointment.
        GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.getResult();
    }

    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId) {
        AppointmentRequest3 request = new AppointmentRequest3(this, calendarId, appointmentId);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String calendarId, String appointmentId,
                                       String destCalendarId) {
        // Passes null for the notification choice, so the request is given no
        // attendee-notification value, unlike the overload below, which boxes the caller's
        // boolean.
        AppointmentMoveRequest request = new AppointmentMoveRequest(this, calendarId, appointmentId, destCalendarId, null);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String calendarId, String appointmentId,
                                       String destCalendarId, boolean notifyAttendees) {
        AppointmentMoveRequest request = new AppointmentMoveRequest(this, calendarId, appointmentId, destCalendarId, notifyAttendees);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment) {
        AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public void deleteAppointment(String calendarId, String appointmentId) {
        // Deletion needs both the calendar id and the appointment id; nothing is returned.
        GmailEmailRequest request = new GmailEmailRequest(this, calendarId, appointmentId);
        request.execute();
    }

    ///
    /// AccessControlRule functions
    ///

    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule rule) {
        // Each access-rule method targets one calendar and returns what its request parsed after
        // execute.
        AccessControlRequest request = new AccessControlRequest(this, calendarId, rule);
        request.execute();
        return request.getRule();
    }

    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule rule) {
        GmailAccessRuleRequest request = new GmailAccessRuleRequest(this, calendarId, rule);
        request.execute();
        return request.getRule();
    }

    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String ruleId) {
        AccessControlRuleRequest request = new AccessControlRuleRequest(this, calendarId, ruleId);
        request.execute();
        return request.getRule();
    }

    @Override
    public void deleteAccessRule(String calendarId, String ruleId) {
        GmailAuthRequest request = new GmailAuthRequest(this, calendarId, ruleId);
        request.execute();
    }

    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {
        AccessControlRuleListRequest request = new AccessControlRuleListRequest(this, calendarId);
        request.execute();
        return request.getRules();
    }

    ///
    /// Gmail Settings function
    ///Getting the  user's Gmail settings

    @Override
    public Dictionary getSettings() {
        // Returns every setting in one Dictionary, whereas getSetting below fetches a single named
        // setting.
        GmailPagedListRequest request;
        request = new GmailPagedListRequest(this);
        request.execute();
        return request.getItems();
    }

    ///Getting one of the user's Gmail setting

    @Override
    public String getSetting(String settingName) {
        GmailPageTokenRequest request;
        request = new GmailPageTokenRequest(this, settingName);
        request.execute();
        // The single setting value is returned through the request's getPageToken accessor.
        return request.getPageToken();
    }

    ///
    /// Free/Busy function
    ///

    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
        GmailFreeBusyRequest request = new GmailFreeBusyRequest(this, query);
        request.execute();
        return request.getResponse();
    }

    ///
    /// Other functions
    ///

    @Override
    public ColorsInfo getColors() {
        GmailColorsRequest request = new GmailColorsRequest(this);
        request.execute();
        return request.getColors();
    }

    @Override
    public ContactGroupCollection getAllGroups() {
        GoogleContactGroupsRequest request = new GoogleContactGroupsRequest(this);
        request.execute();
        return request.getGroups();
    }

    @Override
    public Contact getContact(Contact contact) {
        // A null contact is rejected here; otherwise the lookup is made with the contact's Google
        // id through the string overload.
        if (contact == null)
            throw new AsposeArgumentNullException(
                    "Parameter can not be null");
        return getContact(contact.getId().getGoogleId());
    }

    @Override
    public Contact getContact(String contactID) {

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contactID))
            throw new AsposeArgumentNullException(
                    "Parameter can not be null");
        GoogleContactRequest request = new GoogleContactRequest(this, contactID);
        request.execute();
        Contact contact = request.getContact();
        // When the fetched contact has a photo, a second request fetches the photo by that photo's
        // own id and replaces it on the contact.
        if (contact.getPhoto() != null) {
            ContactPhoto photo = getPhoto(contact.getPhoto());
            contact.setPhoto(photo);
        }
        return request.getContact();

    }

    @Override
    public ContactPhoto getPhoto(ContactPhoto photo) {

        if (photo == null)
            throw new AsposeArgumentNullException(
                    "Parameter can not be null");
        // The photo's Google id drives the lookup, and when a photo comes back, its bytes and
        // image format are copied into the caller's object. A null result leaves the caller's
        // photo unchanged and is returned as is.
        ContactPhoto gmailPhoto = getPhoto(photo.getId().getGoogleId());
        if (gmailPhoto != null) {
            photo.setData(gmailPhoto.getData());
            photo.setPhotoImageFormat(gmailPhoto.getPhotoImageFormat());
        }
        return gmailPhoto;
    }

    @Override
    public ContactPhoto getPhoto(String contactID) {

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contactID))
            throw new AsposeArgumentNullException(
                    "Parameter can not be null");
        GoogleContactPhotoRequest request = new GoogleContactPhotoRequest(this, contactID);
        request.execute();
        return request.getPhoto();

    }

    @Override
    public Contact[] getContactsFromGroup(String groupId) {
        // Rejects a null or empty group id before any request is built.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(groupId))
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null", XorStringDecoder.decode(new byte[]{}));

        GoogleContactsByQueryRequest request = new GoogleContactsByQueryRequest(this, groupId);
        request.execute();
        return request.getContacts();
    }

    @Override
    public Contact[] getAllContacts() {
        GoogleContactsRequest request = new GoogleContactsRequest(this);
        request.execute();
        return request.getContacts();
    }

    @Override
    public String createContact(Contact contact) {
        // A null default email raises the null-argument exception and an empty one raises the
        // plain argument exception, so the two cases stay distinguishable.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(getDefaultEmail())) {
            if (getDefaultEmail() == null) {
                throw new AsposeArgumentNullException(
                        "Default email address is empty");

            } else {
                throw new AsposeArgumentException(
                        "Default email address is empty");
            }
        }
        ContactRequest2 request = new ContactRequest2(this, contact, getDefaultEmail());
        request.execute();
        // The server's id is parsed back into the caller's contact identifier. This overload does
        // not upload photo bytes, unlike the overload that takes an email address.
        String id = request.getContact().getId().getGoogleId();
        contact.getId().parseContactId(id);

        return id;
    }

    @Override
    public String createContact(Contact contact, String defaultEmail) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(defaultEmail)) {
            if (defaultEmail == null) {
                throw new AsposeArgumentNullException(
                        "Email address is empty");

            } else {
                throw new AsposeArgumentException(
                        "Email address is empty");
            }
        }
        ContactRequest2 request = new ContactRequest2(this, contact, defaultEmail);
        request.execute();

        String id = request.getContact().getId().getGoogleId();
        contact.getId().parseContactId(id);

        // A photo is uploaded only when it has at least one byte of data, and its new id is then
        // stored on the contact's own photo identifier.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null
                && contact.getPhoto().getData().length > 0) {
            ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
            contact.getPhoto().getId().parseContactId(photo.getId().getGoogleId());
        }

        return id;
    }

    @Override
    public final void deleteContact(String contactID) {
        // As in createContact, null and empty ids are told apart by the exception type thrown.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contactID)) {
            if (contactID == null) {
                throw new AsposeArgumentNullException(
                        "Parameter can not be null");
            } else {
                throw new AsposeArgumentException(
                        "Parameter can not be null");
            }

        }
        ImapOAuthCommand command = new ImapOAuthCommand(this, contactID);
        try {
            command.execute();
        } catch (GoogleClientException ex) {
            // Only a GoogleClientException whose message contains a particular text is retried:
            // the contact is fetched and the delete is sent again with the Google id from the
            // fetched contact. Any other client error is rethrown unchanged.
            if (com.aspose.email.internal.util.StringUtils.contains(ex.getMessage(), XorStringDecoder.decode(new byte[]{}))) {
                Contact contact = getContact(contactID);
                command = new ImapOAuthCommand(this, contact.getId().getGoogleId());
                command.execute();
            } else {
                throw ex;
            }
        }
    }

    @Override
    public final Contact updateContact(Contact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException(
                    "Parameter can not be null");
        ContactRequest request = new ContactRequest(this, contact);
        request.execute();

        // Photo data is pushed after the contact update only when it is non-empty; a contact
        // without photo bytes gets the contact request alone.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null
                && contact.getPhoto().getData().length > 0) {
            updateContactPhoto(contact.getPhoto());
        }
        return request.getCreatedContact();
    }

    @Override
    public final void deleteContactPhoto(ContactPhoto photo) {
        // The photo is dereferenced without a null check, so a null argument or id fails before
        // any command is built.
        String id = photo.getId().getGoogleId();
        ImapSaslCommand command = new ImapSaslCommand(this, id);

        command.execute();
    }

    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] photo) {

        // The contact's stored id is parsed through ContactIdentifier, so userId is the id portion
        // without any length prefix or suffix.
        ContactIdentifier id = ContactIdentifier.fromGoogleId(contact.getId().getGoogleId());

        String userId = id.getGoogleId();
        String userName = null;
        String domain = null;
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(userId)) {
            // Several substrings are stripped before the split; the first part becomes the user
            // name and the second the domain, so the split must yield at least two parts.
            String[] arr = com.aspose.email.internal.util.StringUtils.split(com.aspose.email.internal.util.StringUtils.replace(
                    com.aspose.email.internal.util.StringUtils.replace(
                            com.aspose.email.internal.util.StringUtils.replace(userId,
                                    XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})),
                            XorStringDecoder.decode(new byte[]{}),
                            XorStringDecoder.decode(new byte[]{})), 									XorStringDecoder.decode(new byte[]{}), ""), new String[]{}, 0);
            userName = arr[0];
            domain = arr[1];
        }

        ContactPhoto contactPhoto = new ContactPhoto();
        contactPhoto.setData(photo);
        // The image format is set to -1 before upload; only the id below is updated from the
        // response.
        contactPhoto.setPhotoImageFormat(-1);
        // When userId is null or empty, userName and domain stay null and are formatted as such.
        String idString = com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{userName,
                domain});

        // The id is set before the request is built, so the upload can target this photo.
        contactPhoto.getId().parseContactId(idString);

        ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);
        request.execute();

        // After the upload, the id is rebuilt in canonical form, with idString as the Google id
        // and the response content type as the suffix.
        contactPhoto.getId().parseContactId(
                ContactIdentifier.format(new ContactIdentifier(idString, request.getContentType())));
        contact.setPhoto(contactPhoto);

        return contactPhoto;
    }

    @Override
    public final void updateContactPhoto(ContactPhoto photo) {
        ContactPhotoRequest request = new ContactPhotoRequest(this, photo);
        request.execute();
    }

}
