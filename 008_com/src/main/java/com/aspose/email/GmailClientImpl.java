/*
 * Serves the Gmail client's calendar, appointment, access-rule, settings, free/busy, color and
 * contact operations. Most methods build one request or command object with this client, execute
 * it and return what it parsed. A few operations chain several requests. Creating or updating a
 * calendar runs a base request and then, for an ExtendedCalendar, an extended one, and deleting a
 * calendar runs two commands in sequence. Contact reads follow up with a photo fetch, and contact
 * creation or update may send photo data afterwards. Argument checks throw before any request is
 * made.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GmailClientImpl extends GmailClient implements IGmailClient {
    public GmailClientImpl(String login, String password) {
        super(login, password);
    }

    public GmailClientImpl(String login, StringUtil password, String accessToken) {
        super(login, password, accessToken);
    }

    public GmailClientImpl(String login, String password, String accessToken, String domain) {
        super(login, password, accessToken, domain);
    }

    public GmailClientImpl(String login, String password, String accessToken, StringUtil proxySettings, String domain) {
        super(login, password, accessToken, proxySettings, domain);
    }

    @Override 
    public ExtendedCalendar[] listCalendars() {
        // Delegates with minAccessRole 0 and hidden calendars excluded.
        return listCalendars(0, false);
    }

    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
        // minAccessRole and showHidden are only forwarded to the request, and the returned array
        // is whatever the request parsed.
        CalendarsRequest request = new CalendarsRequest(this);
        request.setRole(minAccessRole);
        request.setIncludeHidden(showHidden);
        request.execute();
        return request.getCalendars();
    }

    public ExtendedCalendar saveExtendedCalendar(ExtendedCalendar cal, boolean colorRgbFormat) {
        CalendarRequest request = new CalendarRequest(this, cal, colorRgbFormat);
        request.execute();
        return request.getResultCalendar();
    }

    public Calendar saveCalendar(Calendar cal) {
        CalendarUpdateRequest request = new CalendarUpdateRequest(this, cal);
        request.execute();
        return request.getCurrentCalendar();
    }

    @Override
    public final String createCalendar(Calendar cal, boolean colorRgbFormat) {
        if (cal == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        // The base save runs first and its returned id is copied onto cal, so a following extended
        // save carries that same id.
        Calendar created = saveCalendar(cal);
        cal.setId(created.getId());
        // When the cast helper yields null for cal, only the base calendar is saved and
        // colorRgbFormat goes unused.
        ExtendedCalendar cal2 = ResponseCodeFormatter.casByte(cal, ExtendedCalendar.class);
        if (cal2 != null) {
            saveExtendedCalendar(cal2, colorRgbFormat);
        }
        return created.getId();
    }

    @Override
    public final String createCalendar(Calendar cal) {
        return createCalendar(cal, false);
    }

    @Override
    public final void updateCalendar(Calendar cal, boolean colorRgbFormat) {
        if (cal == null)
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        patchCalendar(cal);
        ExtendedCalendar cal2 = ResponseCodeFormatter.casByte(cal, ExtendedCalendar.class);
        // Extended properties are patched only when the calendar has at least one default
        // reminder. With none, only the base patch runs and colorRgbFormat has no effect.
        if (cal2 != null && cal2.getDefaultReminders() != null && cal2.getDefaultReminders().length > 0) {
            patchExtendedCalendar(cal2, colorRgbFormat);
        }
    }

    @Override
    public final void updateCalendar(Calendar cal) {
        updateCalendar(cal, false);
    }

    public Calendar patchCalendar(Calendar cal) {
        GmailCalendarRequest request = new GmailCalendarRequest(this, cal);
        request.execute();
        return request.getCalendar();
    }

    public ExtendedCalendar patchExtendedCalendar(ExtendedCalendar cal, boolean colorRgbFormat) {
        GmailCalendarUpdateRequest req = new GmailCalendarUpdateRequest(this, cal, colorRgbFormat);
        req.execute();
        return req.getCalendar();
    }

    @Override
    public final ExtendedCalendar fetchCalendar(String calendarId) {
        return loadCalendar(calendarId);
    }

    public ExtendedCalendar loadCalendar(String calendarId) {
        CalendarFetchRequest calendarRequest = new CalendarFetchRequest(this, calendarId);
        calendarRequest.execute();
        return calendarRequest.getCalendar();
    }

    public void deleteCalendarEntry(String calendarId) {
        GmailListLabelsCommand command = new GmailListLabelsCommand(this, calendarId);
        command.execute();
    }

    public void removeFromCalendarList(String calendarId) {
        GmailListCommand command = new GmailListCommand(this, calendarId);
        command.execute();
    }

    @Override
    public final void deleteCalendar(String calendarId) {
        // The entry is deleted before the calendar-list removal, so if the first command throws,
        // the second never runs.
        deleteCalendarEntry(calendarId);
        removeFromCalendarList(calendarId);
    }

    @Override
    public void clearCalendar(String calendarId) {
        GmailLabelSource labelSource = new GmailLabelSource(this, calendarId);
        labelSource.execute();
    }

    @Override
    public Appointment[] listAppointments(String calendarId) {
        AppointmentsRequest request = new AppointmentsRequest(this, calendarId);
        request.execute();
        return request.getAppointments();
    }

    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {
        AppointmentByEmailRequest request = new AppointmentByEmailRequest(this, calendarId, appointmentId);
        request.execute();
        return request.getAppointments();
    }

    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment) {
        AppointmentUpdateRequest request = new AppointmentUpdateRequest(this, calendarId, appointment);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        AppointmentImportRequest request = new AppointmentImportRequest(this, calendarId, appointment);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment fetchAppointment(String calendarId, String eventId) {
        AppointmentFetchRequest request = new AppointmentFetchRequest(this, calendarId, eventId);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {
        // Passes null where the other overload passes sendNotifications.
        AppointmentRequest request = new AppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment moveAppointment(String srcCalendarId, String destCalendarId, String eventId, boolean sendNotifications) {
        AppointmentRequest request = new AppointmentRequest(this, srcCalendarId, destCalendarId, eventId, sendNotifications);
        request.execute();
        return request.getAppointment();
    }

    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment) {
        GmailEventRequest eventRequest = new GmailEventRequest(this, calendarId, appointment);
        eventRequest.execute();
        return eventRequest.getAppointment();
    }

    @Override
    public void deleteAppointment(String calendarId, String eventId) {
        GmailLabelAssignCommand assignCommand = new GmailLabelAssignCommand(this, calendarId, eventId);
        assignCommand.execute();
    }

    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule rule) {
        AclUpdateRequest request = new AclUpdateRequest(this, calendarId, rule);
        request.execute();
        return request.getCurrentRule();
    }

    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule rule) {
        GmailAclRequest aclRequest = new GmailAclRequest(this, calendarId, rule);
        aclRequest.execute();
        return aclRequest.getRule();
    }

    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String ruleId) {
        AccessRuleRequest ruleRequest = new AccessRuleRequest(this, calendarId, ruleId);
        ruleRequest.execute();
        return ruleRequest.getRule();
    }

    @Override
    public void deleteAccessRule(String calendarId, String ruleId) {
        GmailLabelCreateCommand createCommand = new GmailLabelCreateCommand(this, calendarId, ruleId);
        createCommand.execute();
    }

    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {
        AccessRulesListRequest rulesListRequest = new AccessRulesListRequest(this, calendarId);
        rulesListRequest.execute();
        return rulesListRequest.getRules();
    }

    @Override
    public Dictionary<String, String> getSettings() {
        GetSettingsTask request = new GetSettingsTask(this);
        request.execute();
        return request.getSettings();
    }

    @Override
    public String getSetting(String name) {
        GetSettingTask settingRequest = new GetSettingTask(this, name);
        settingRequest.execute();
        return settingRequest.getSettingValue();
    }

    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {
        FreeBusyRequest freebusyRequest = new FreeBusyRequest(this, query);
        freebusyRequest.execute();
        return freebusyRequest.getResponse();
    }

    @Override
    public ColorsInfo getColors() {
        ColorsRequest request = new ColorsRequest(this);
        request.execute();
        return request.getColors();
    }

    @Override
    public ContactGroupCollection getAllGroups() {
        GoogleContactGroupsRequest request = new GoogleContactGroupsRequest(this);
        request.execute();
        return request.getContactGroups();
    }

    @Override
    public Contact getContact(Contact contact) {
        // Only null is rejected here, and an empty id is rejected by the string overload this
        // delegates to.
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // Delegates by Google id, so contact.getId() must not be null.
        return getContact(contact.getId().getGoogleId());
    }

    @Override
    public Contact getContact(String contactId) {
        // Both null and empty ids are rejected before any fetch.
        if (StringHelper.isNullOrEmpty(contactId))
            throw new AsposeArgumentNullException("Parameter can not be null");

        GmailContactFetchRequest request = new GmailContactFetchRequest(this, contactId);
        request.execute();

        Contact c = request.getContact();
        // When the fetched contact has a photo, that reference is replaced by what
        // getPhoto(ContactPhoto) returns, which also copies the downloaded data and format into
        // the original photo object.
        if (c.getPhoto() != null)
            c.setPhoto(getPhoto(c.getPhoto()));
        return request.getContact();
    }

    @Override
    public ContactPhoto getPhoto(ContactPhoto contactPhoto) {
        if (contactPhoto == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        ContactPhoto photo = getPhoto(contactPhoto.getId().getGoogleId());
        // Data and format are copied into the caller's photo only when the fetch returns non-null.
        // The method returns the fetched object rather than its argument, so the result can be
        // null.
        if (photo != null) {
            contactPhoto.setData(photo.getData());
            contactPhoto.setPhotoImageFormat(photo.getPhotoImageFormat());
        }
        return photo;
    }

    @Override
    public ContactPhoto getPhoto(String contactId) {
        if (StringHelper.isNullOrEmpty(contactId))
            throw new AsposeArgumentNullException("Parameter can not be null");

        GmailPhotoRequest request = new GmailPhotoRequest(this, contactId);
        request.execute();
        return request.getPhoto();
    }

    @Override
    public Contact[] getContactsFromGroup(String groupId) {
        // A null or empty group id is rejected before the request is built.
        if (StringHelper.isNullOrEmpty(groupId))
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zbfb.a(new byte[]{}));

        GmailEmailRequest request = new GmailEmailRequest(this, groupId);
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
        // A null default email raises AsposeArgumentNullException and an empty one raises
        // AsposeArgumentException, both before any request.
        if (StringHelper.isNullOrEmpty(getDefaultEmail()))
            throw getDefaultEmail() != null ? new AsposeArgumentException("Default email address is empty") : new AsposeArgumentNullException("Default email address is empty");

        ContactUpdateRequest request = new ContactUpdateRequest(this, contact, getDefaultEmail());

        request.execute();
        //Get new contact

        String id = request.getParsedContact().getId().getGoogleId();
        // The Google id parsed from the response is written back into the caller's contact and
        // also returned.
        contact.getId().setGoogleId(id);

        return id;
    }

    @Override
    public String createContact(Contact contact, String email) {
        // Null and empty email are told apart: null gives AsposeArgumentNullException and empty
        // gives AsposeArgumentException.
        if (StringHelper.isNullOrEmpty(email))
            throw email != null ? new AsposeArgumentException("Email address is empty") : new AsposeArgumentNullException("Email address is empty");

        ContactUpdateRequest request = new ContactUpdateRequest(this, contact, email);

        request.execute();
        //Get new contact

        String id = request.getParsedContact().getId().getGoogleId();
        contact.getId().setGoogleId(id);

        // Unlike the default-email overload, this one also uploads a photo that has non-empty
        // data. Because createContactPhoto replaces the contact's photo with the uploaded object,
        // the id assignment that follows writes to that new object.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
            contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
        }

        return id;
    }

    @Override
    public final void deleteContact(String id) {
        // A null id raises AsposeArgumentNullException and an empty one raises
        // AsposeArgumentException.
        if (StringHelper.isNullOrEmpty(id))
            throw id != null ? new AsposeArgumentException("Parameter can not be null") : new AsposeArgumentNullException("Parameter can not be null");

        GmailContactDeleteRequest request = new GmailContactDeleteRequest(this, id);

        // Only one retry is made. A GoogleClientException whose message lacks the checked text is
        // rethrown unchanged, and a failure in getContact or in the second delete propagates.
        try {
            request.execute();
        } catch (GoogleClientException ex) {
            // Retry with the Google id of the fetched contact
            if (StringHelper.containsText(ex.getMessage(), zbfb.a(new byte[]{}))) {
                Contact contact = getContact(id);
                new GmailContactDeleteRequest(this, contact.getId().getGoogleId()).execute();
            } else {
                throw ex;
            }
        }
    }

    @Override
    public final Contact updateContact(Contact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        GmailContactRequest request = new GmailContactRequest(this, contact);

        request.execute();
        // The photo is sent only when it has non-empty data, and the returned contact is the one
        // fetched by the update request, not the argument.
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            updateContactPhoto(contact.getPhoto());

        return request.getFetchedContact();

    }

    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto) {
        // contactPhoto is not null-checked, so a null argument throws NullPointerException here.
        String uri = contactPhoto.getId().getGoogleId();
        ImapHeaderCommand request = new ImapHeaderCommand(this, uri);

        request.execute();
    }

    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] data) {
        // The contact's Google id is parsed as a ParameterizedValue and only its value part is
        // used.
        String contactId = ParameterizedValue.parse(contact.getId().getGoogleId()).getValue();

        String userNameDomainHash = null, contactGoogleId = null;
        // When that value is empty, both id parts stay null and are passed to format that way.
        if (!StringHelper.isNullOrEmpty(contactId)) {
            contactId = StringHelper.replace(contactId, zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
            contactId = StringHelper.replace(contactId, zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
            contactId = StringHelper.replace(contactId, zbfb.a(new byte[]{}), "");
            // The split must yield at least two parts: the first becomes userNameDomainHash, the
            // second contactGoogleId, and any further parts are ignored.
            String parts[] = StringHelper.split(contactId, new String[]{}, 0);
            userNameDomainHash = parts[0];
            contactGoogleId = parts[1];
        }

        ContactPhoto contactPhoto = new ContactPhoto();
        contactPhoto.setData(data);

        contactPhoto.setPhotoImageFormat(-1);

        // The photo id is built before the request, since ContactPhotoRequest receives
        // contactPhoto already carrying that id.
        String id = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{userNameDomainHash, contactGoogleId});

        contactPhoto.getId().setGoogleId(id);

        ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);

        // After execution, the photo's id is rewritten to combine the built id with the endpoint
        // the request reports.
        request.execute();

        // Replace with new
        contactPhoto.getId().setGoogleId(ParameterizedValue.format(new ParameterizedValue(id, request.getEndpoint())));

        // The contact's previous photo object, if any, is replaced rather than updated.
        contact.setPhoto(contactPhoto);
        return contactPhoto;
    }

    @Override
    public final void updateContactPhoto(ContactPhoto photo) {
        // Sends the photo as given, with no null or data checks.
        ContactPhotoRequest request = new ContactPhotoRequest(this, photo);
        request.execute();
    }
}
