package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 The Gmail client class to work with Google Calendar and Google Contacts
*/
class GmailCalendarClient extends GmailClient implements IGmailClient {
    // #region Constructors

    /** 
     Creates an instance of the client

     @param email Email
     @param consumerKey Consumer key
    */
    public GmailCalendarClient(String email, String consumerKey) {
        super(email, consumerKey);
    }

    public GmailCalendarClient(String email, com.aspose.email.system.WebProxy proxy, String consumerKey) {
        super(email, proxy, consumerKey);
    }

    /** 
     Creates an instance of the client

     @param customerKey Consumer
     @param customerSecret Consumer secret
     @param accessToken Access token
     @param secretToken Secret token
    */
    public GmailCalendarClient(String customerKey, String customerSecret, String accessToken, String secretToken) {
        super(customerKey, customerSecret, accessToken, secretToken);
    }

    /** 
     Creates an instance of the client

     @param customerKey Consumer
     @param customerSecret Consumer secret
     @param accessToken Access token
     @param secretToken Secret token
     @param proxy A connection proxy.
    */
    public GmailCalendarClient(String customerKey, String customerSecret, String accessToken, com.aspose.email.system.WebProxy proxy, String secretToken) {
        super(customerKey, customerSecret, accessToken, proxy, secretToken);
    }
    // #endregion

    /** 
     This method allows you to retrieve the calendars accessible on the given Google account

     @return List of calendars
    */
    @Override
    public ExtendedCalendar[] listCalendars() {
        return listCalendars(0, false);
    }

    /** 
     This method allows you to retrieve the calendars accessible on the given Google account

     @param role minimum access role for user in the returned entries.
     @param showHidden whether to show hidden entries.
     @return List of calendars
    */
    @Override
    public ExtendedCalendar[] listCalendars(int role, boolean showHidden) {
        CalendarListRequest request = new CalendarListRequest(this);
        request.setAccessRole(role);
        request.setForceRefresh(showHidden);
        request.execute();
        return request.getCalendars();
    }

    public ExtendedCalendar createExtendedCalendar(ExtendedCalendar calendar, boolean overwrite) {
        ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, calendar, overwrite);
        request.execute();
        return request.getResultCalendar();
    }

    public Calendar insertCalendar(Calendar calendar) {
        CalendarRequest request = new CalendarRequest(this, calendar);
        request.execute();
        return request.getResultCalendar();
    }

    // Create a Calendar
    @Override
    public final String createCalendar(Calendar calendar) {
        return createCalendar(calendar, false /*overwrite*/);
    }

    @Override
    public final String createCalendar(Calendar calendar, boolean overwrite) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        Calendar resultCalendar = this.insertCalendar(calendar);
        calendar.setId(resultCalendar.getId());

        // Create extended calendar to apply overwrite
        ExtendedCalendar extendedCalendar = (ExtendedCalendar) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null) {
            createExtendedCalendar(extendedCalendar, overwrite);
        }

        return resultCalendar.getId();
    }

    // Update a Calendar
    @Override
    public final void updateCalendar(Calendar calendar) {
        updateCalendar(calendar, false /*overwrite*/);
    }

    @Override
    public final void updateCalendar(Calendar calendar, boolean overwrite) {
        if (calendar == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        this.patchCalendar(calendar);
        ExtendedCalendar extendedCalendar = (ExtendedCalendar) com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null && extendedCalendar.getDefaultReminders().length > 0) {
            patchExtendedCalendar(extendedCalendar, overwrite);
        }
    }

    public Calendar patchCalendar(Calendar calendar) {
        UpdateCalendarRequest request = new UpdateCalendarRequest(this, calendar);
        request.execute();
        return request.getResultCalendar();
    }

    public ExtendedCalendar patchExtendedCalendar(ExtendedCalendar calendar, boolean overwrite) {
        PatchExtendedCalendarRequest request = new PatchExtendedCalendarRequest(this, calendar, overwrite);
        request.execute();
        return request.getResultCalendar();
    }

    // Fetch a Calendar
    @Override
    public final ExtendedCalendar fetchCalendar(String id) {
        return getExtendedCalendar(id);
    }

    // Fetch a Calendar
    public ExtendedCalendar getExtendedCalendar(String id) {
        CalendarRequest2 request = new CalendarRequest2(this, id);
        request.execute();
        return request.getCalendar();
    }


    public void removeCalendar(String id) {
        DeleteCalendarRequest request = new DeleteCalendarRequest(this, id);
        request.execute();
    }

    public void deleteCalendarLink(String id) {
        DeleteCalendarLinkRequest request = new DeleteCalendarLinkRequest(this, id);
        request.execute();
    }

    // Delete a Calendar
    @Override
    public final void deleteCalendar(String id) {
        removeCalendar(id);
        deleteCalendarLink(id);
    }

    // #region Calendar Methods

    /** 
     Clear a Calendar
    */
    @Override
    public void clearCalendar(String calendarId) {
        GmailClientRequest request = new GmailClientRequest(this, calendarId);
        request.execute();
    }

    /** 
     Lists the Appointments in the specified Calendar

     @param calendarId Calendar ID

     @return Appointments array
    */
    @Override
    public Appointment[] listAppointments(String calendarId) {
        GmailAppointmentsArrayRequest request = new GmailAppointmentsArrayRequest(this, calendarId);
        request.execute();
        return request.getAppointments();
    }


    /** 
     Lists the Appointment instances of the given recurring appointment

     @param calendarId Calendar ID
     @param recurringAppointmentId The Recurring appointment ID

     @return A Set of Appointment instances
    */
    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String recurringAppointmentId) {
        GmailAppointmentsRequest request = new GmailAppointmentsRequest(this, calendarId, recurringAppointmentId);
        request.execute();

        return request.getAppointments();
    }

    /** 
     Create an Appointment in the destination Calendar with given info

     @param appointment Appointmen to create

     @return Appointment
    */
    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment) {
        AppointmentRequest2 request = new AppointmentRequest2(this, calendarId, appointment);
        request.execute();
        return request.getAppointment();
    }

    /** 
     Imports an appointment into the calendar

     @param calendarId ID of the calendar in which to import the event
     @param appointment Event that you want to import

     @return Appointment which was imported
    */
    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
        request.execute();

        return request.getAppointment();
    }

    /** 
     Fetch the event from the calendar

     @param calendarId ID of calendar where event is present
     @param appointmentId ID of event to be fetched

     @return Appointment
    */
    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId) {
        GmailAppointmentRequest2 request = new GmailAppointmentRequest2(this, calendarId, appointmentId);
        request.execute();

        return request.getAppointment();
    }

    /** 
     Moves an event to another calendar, i.e. changes an events organizer

     @param calendarId The ID from which to move events.
     @param appointmentId The ID of the event to move.
     @param eventDestination The ID of the calendar to move the event to.
     @return The moved appointment
    */
    @Override
    public Appointment moveAppointment(String calendarId, String appointmentId, String eventDestination) {
        CalendarEventRequest request = new CalendarEventRequest(this, calendarId, appointmentId, eventDestination, null);
        request.execute();

        return request.getAppointment();
    }

    /** 
     Move event within user's calendars

     @param calendarId The ID from which to move an event
     @param appointmentId The ID of the event to move
     @param eventDestination The ID of the calendar to move the event to
     @param sendNotifications Send notifications flag
     @return The moved appointment
    */
    @Override
    public Appointment moveAppointment(String calendarId, String appointmentId, String eventDestination, boolean sendNotifications) {
        CalendarEventRequest request = new CalendarEventRequest(this, calendarId, appointmentId, eventDestination, sendNotifications);
        request.execute();

        return request.getAppointment();
    }

    /** 
     Update an appointment

     @param calendarId The ID of calendar
     @param appointment Appointment to update

     @return Appointment
    */
    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment) {
        GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
        request.execute();

        return request.getAppointment();
    }

    /** 
     Delete an appointment from user's calendar

     @param calendarId The ID of the calendar
     @param appointmentId The ID of the event to delete
    */
    @Override
    public void deleteAppointment(String calendarId, String appointmentId) {
        DeleteAppointmentRequest request = new DeleteAppointmentRequest(this, calendarId, appointmentId);
        request.execute();
    }

    /** 
     Create an access rule for the specified calendar

     @param calendarId The ID of calendar
     @param rule The access rule to create

     @return Created access rule
    */
    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule rule) {
        AccessControlRequest request = new AccessControlRequest(this, calendarId, rule);
        request.execute();

        return request.getResultRule();
    }

    /** 
     Update an access rule of the calendar

     @param calendarId The ID of calendar
     @param rule The access rule to update

     @return Updated access rule
    */
    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule rule) {
        GmailAccessControlRuleRequest request = new GmailAccessControlRuleRequest(this, calendarId, rule);
        request.execute();

        return request.getResultRule();
    }

    /** 
     Fetch access rule of the calendar

     @param calendarId The ID of calendar
     @param accessControlId The access rule ID to fetch

     @return Access rule
    */
    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String accessControlId) {
        GmailAccessControlRuleRequest2 request = new GmailAccessControlRuleRequest2(this, calendarId, accessControlId);
        request.execute();

        return request.getRule();
    }

    /** 
     Delete rule of the specified calendar

     @param calendarId The ID of calendar
     @param accessControlId The rule ID to delete
    */
    @Override
    public void deleteAccessRule(String calendarId, String accessControlId) {
        DeleteAccessRuleRequest request = new DeleteAccessRuleRequest(this, calendarId, accessControlId);
        request.execute();
    }

    /** 
     Rules of the specified calendar

     @param calendarId The ID of calendar

     @return List of calendar's access rules
    */
    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {
        GmailAccessControlRulesRequest request = new GmailAccessControlRulesRequest(this, calendarId);
        request.execute();

        return request.getRules();
    }

    // #endregion

    /** 
     Gets user default settings

     @return Dictionary of user settings
    */
    @Override
    public Dictionary getSettings() {
        DictionaryResponseTask task = new DictionaryResponseTask(this);
        task.execute();
        return task.getDictionary();
    }

    /** 
     Gets user setting

     @param settingName Setting name
     @return Setting value
    */
    @Override
    public String getSetting(String settingName) {
        StringValueTask task = new StringValueTask(this, settingName);
        task.execute();
        return task.getValue();
    }

    /** 
     Determines free busy information between a group of calendars

     @param fbQuery Free busy query
    */
    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery fbQuery) {
        FreebusyRequest request = new FreebusyRequest(this, fbQuery);
        request.execute();
        return request.getFreebusyResponse();
    }

    /** 
     Gets color definitions for calendars and events used by this user

     @return Colors information
    */
    @Override
    public ColorsInfo getColors() {
        ColorsInfoRequest request = new ColorsInfoRequest(this);
        request.execute();
        return request.getColorsInfo();
    }

    /** 
     Get contact groups

     @return Contact group collection
    */
    @Override
    public ContactGroupCollection getAllGroups() {
        ContactGroupsRequest request = new ContactGroupsRequest(this);
        request.execute();
        return request.getContactGroups();
    }

    /** 
     Gets a contact information

     @param contact Contact whose information should be fetched
     @return Contact with additional information
    */
    @Override
    public Contact getContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return getContact(contact.getId().getGoogleId());
    }

    /** 
     Gets a contact information

     @param id Contact id
     @return Contact
    */
    @Override
    public Contact getContact(String id) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(id)) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        ContactRequest2 request = new ContactRequest2(this, id);
        request.execute();

        Contact contact = request.getContact();
        if (contact.getPhoto() != null) {
            contact.setPhoto(getPhoto(contact.getPhoto()));
        }

        return request.getContact();
    }

    /** 
     Gets the photo data of the given contact

     @param contactPhoto The contact information of which to update with photo data
     @return The contact photo with data loaded
    */
    @Override
    public ContactPhoto getPhoto(ContactPhoto contactPhoto) {
        if (contactPhoto == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        ContactPhoto photo = getPhoto(contactPhoto.getId().getGoogleId());
        if (photo != null) {
            contactPhoto.setData(photo.getData());
            contactPhoto.setPhotoImageFormat(photo.getPhotoImageFormat());
        }

        return photo;
    }

    /** 
     Gets the photo of the specified contact

     @param contactId The contact Id for which get the photos
     @return The contact photo information
    */
    @Override
    public ContactPhoto getPhoto(String contactId) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(contactId)) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        ContactPhotoRequest request = new ContactPhotoRequest(this, contactId);
        request.execute();
        return request.getPhoto();
    }

    /** 
     Gets contacts from a specified group

     @param containerId Contact group id
     @return Contact collection
    */
    @Override
    public Contact[] getContactsFromGroup(String containerId) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(containerId)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[]{}));
        }

        ContactsByQueryRequest request = new ContactsByQueryRequest(this, containerId);
        request.execute();
        return request.getContacts();
    }

    /** 
     Gets all the available contacts for Google apps client

     @return All contacts of the client
    */
    @Override
    public Contact[] getAllContacts() {
        ContactsRequest request = new ContactsRequest(this);
        request.execute();

        return request.getContacts();
    }

    /** 
     Creates a contact

     @param contact The contact to create
     @return Created contact id
    */
    @Override
    public String createContact(Contact contact) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(getDefaultEmail())) {
            throw (getDefaultEmail() != null) ? new AsposeArgumentException("Default email address is empty")
                    : new AsposeArgumentNullException("Default email address is empty");
        }

        ContactRequest request = new ContactRequest(this, contact, getDefaultEmail());
        request.execute();

        String resultId = request.getResultContact().getId().getGoogleId();
        contact.getId().setGoogleId(resultId);

        return resultId;
    }

    /** 
     Creates a contact

     @param contact Contact to add
     @param email Default email
     @return Added contact id
    */
    @Override
    public String createContact(Contact contact, String email) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(email)) {
            throw (email != null) ? new AsposeArgumentException("Email address is empty")
                    : new AsposeArgumentNullException("Email address is empty");
        }

        ContactRequest request = new ContactRequest(this, contact, email);
        request.execute();

        String resultId = request.getResultContact().getId().getGoogleId();
        contact.getId().setGoogleId(resultId);

        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            ContactPhoto photo = this.createContactPhoto(contact, contact.getPhoto().getData());
            contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
        }

        return resultId;
    }

    /** 
     Deletes a contact

     @param id Identifier of the contact to delete
    */
    @Override
    public final void deleteContact(String id) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(id)) {
            throw (id != null) ? new AsposeArgumentException("Parameter can not be null")
                    : new AsposeArgumentNullException("Parameter can not be null");
        }

        DeleteContactRequest request = new DeleteContactRequest(this, id);
        try {
            request.execute();
        } catch (GoogleClientException x) {
            if (com.aspose.ms.System.StringHelper.contains(x.getMessage(), StringDecoder.decode(new byte[]{})))
            {
                // get contact ID using get contacts API call then try to delete using contact id
                Contact contact = getContact(id);
                request = new DeleteContactRequest(this, contact.getId().getGoogleId());
                request.execute();
            } else {
                throw x;
            }
        }
    }

    /** 
     Updates a contact

     @param contact Contact to update
     @return Updated contact
    */
    @Override
    public final Contact updateContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        UpdateContactRequest request = new UpdateContactRequest(this, contact);
        request.execute();
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
            this.updateContactPhoto(contact.getPhoto());
        }

        return request.getResultContact();
    }

    /** 
     Deletes a contact photo

     @param photo The contact photo to delete
    */
    @Override
    public final void deleteContactPhoto(ContactPhoto photo) {
        String id = photo.getId().getGoogleId();
        DeleteContactPhotoRequest request = new DeleteContactPhotoRequest(this, id);
        request.execute();
    }

    /** 
     Create or update contact photo

     @param contact The contact for which to create or update photo
     @param photoData The image data
     @return The contact photo information
    */
    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] photoData) {
        String contactId = null;
        String contactBoundaryId = null;

        CompositeId compoId = CompositeId.fromString(contact.getId().getGoogleId());
        String primaryPart = compoId.getPrimaryPart();
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(primaryPart)) {
            primaryPart = com.aspose.ms.System.StringHelper.replace(primaryPart, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            primaryPart = com.aspose.ms.System.StringHelper.replace(primaryPart, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            String[] parts = com.aspose.ms.System.StringHelper.split(com.aspose.ms.System.StringHelper.replace(primaryPart, StringDecoder.decode(new byte[]{}), ""), new String[]{}, 0);

            contactId = parts[0];
            contactBoundaryId = parts[1];
        }

        ContactPhoto cp = new ContactPhoto();
        cp.setData(photoData);
        cp.setPhotoImageFormat(-1);

        String photoUrl = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{contactId, contactBoundaryId});

        cp.getId().setGoogleId(photoUrl);
        CreateContactPhotoRequest request = new CreateContactPhotoRequest(this, cp);
        request.execute();

        cp.getId().setGoogleId(CompositeId.toKey(new CompositeId(photoUrl, request.getResponseId())));
        contact.setPhoto(cp);

        return cp;
    }


    /** 
     Update contact photo

     @param photo The contact photo to update
    */
    @Override
    public final void updateContactPhoto(ContactPhoto photo) {
        CreateContactPhotoRequest request = new CreateContactPhotoRequest(this, photo);
        request.execute();
    }
}
