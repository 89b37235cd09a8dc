package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.o.ClientCredentials;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the client used to connect to Google Calendars
 * 
 *
 */
class GoogleCalendarClient extends GmailClient implements IGmailClient {
    /**
     * Constructor which initializes a new instance
     * 
     * @param eMail - String with Email
     * @param password - String with Password
     */
    public GoogleCalendarClient(String eMail, String password) {
        super(eMail, password);
    
    }

    /**
     * Constructor which initializes a new instance
     * 
     * @param eMail - string with Email
     * @param credentials - credentials for non clear text authentication
     * @param clientId - client ID
     */
    public GoogleCalendarClient(String eMail, ClientCredentials credentials, String clientId) {
        super(eMail, credentials, clientId);
    
    }

    /**
     * Constructor which initializes a new instance
     * 
     * @param email - string with Email
     * @param password - string with Password
     * @param clientId - string with Client Id
     * @param clientSecret - string with Client Secret
     */
    public GoogleCalendarClient(String email, String password, String clientId, String clientSecret) {
        super(email, password, clientId, clientSecret);
    }

    /**
     * Constructor which initializes a new instance
     * 
     * @param host - host name
     * @param eMail - string with Email
     * @param clientId - string with Client Id
     * @param credentials - client credentials
     * @param clientSecret - string with Client Secret
     */
    public GoogleCalendarClient(String host, String eMail, String clientId, ClientCredentials credentials, String clientSecret) {
        super(host, eMail, clientId, credentials, clientSecret);
    }

    /**
     * Lists all visible calendars associated with current user
     * 
     * @return the list of calendars
     */
    @Override
    public ExtendedCalendar[] listCalendars() {
        return listCalendars(0, false);
    }

    /**
     * Lists calendars associated with current user
     * 
     * @param minAccessRole - minimum access role set to calendar associated
     *        with current one
     * @param showHidden - indicates whether to show hidden calendars
     * @return the list of calendars
     */
    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
        CalendarListRequest request = new CalendarListRequest(this);
        request.setAccessRole(minAccessRole);
        request.setIncludeHidden(showHidden);
        request.execute();

        return request.getCalendars();
    }

    /**
     * Creates an extended calendar on a service side
     * 
     * @param calendar - source calendar
     * @param useColorRgbFormat - indicates whether to the RGB color or
     *        google's identifiers to set calendar`s background and fonts
     * @return created calendar
     */
    public ExtendedCalendar createExtendedCalendar(ExtendedCalendar calendar, boolean useColorRgbFormat) {
        CalendarRequest2 request = new CalendarRequest2(this, calendar, useColorRgbFormat);
        request.execute();

        return request.getCalendar();
    }

    /**
     * Creates calendar in google mail service
     * 
     * @param calendar - calendar to create
     * @return newly created calendar
     */
    public Calendar createCalendarRemote(Calendar calendar) {
        CalendarRequest request = new CalendarRequest(this, calendar);
        request.execute();

        return request.getCalendar();
    }

    /**
     * Creates calendar in google mail service
     * 
     * @param calendar - calendar to create
     * @return created calendar
     */
    @Override
    public final String createCalendar(Calendar calendar) {
        return createCalendar(calendar, false);
    }

    /**
     * Creates calendar in google mail service
     * 
     * @param calendar - calendar to create
     * @param useColorRgbFormat - indicates whether to use google color
     *        identifier or RGB value
     * @return created calendar
     */
    @Override
    public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
        Calendar calendarParam = calendar;
        if (calendarParam == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        Calendar createdCalendar = createCalendarRemote(calendar);
        calendar.setId(createdCalendar.getId());
        ExtendedCalendar extendedCalendar = com.aspose.email.internal.hu.TypeCaster.as(calendar, ExtendedCalendar.class);

        if (extendedCalendar != null) {
            createExtendedCalendar(extendedCalendar, useColorRgbFormat);
        }
        return createdCalendar.getId();
    }

    /**
     * Updates calendar folder on google service side
     * 
     * @param calendar - calendar to handle
     */
    @Override
    public final void updateCalendar(Calendar calendar) {
        updateCalendar(calendar, false);
    }

    /**
     * Updates calendar folder on google service side
     * 
     * @param calendar - calendar to handle
     * @param useColorRgbFormat - indicates whether to use google color
     *        identifier or RGB value
     */
    @Override
    public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
        Calendar calendarParam = calendar;
        if (calendarParam == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        updateCalendarRemote(calendar);

        ExtendedCalendar extendedCalendar = com.aspose.email.internal.hu.TypeCaster.as(calendar, ExtendedCalendar.class);
        if ((extendedCalendar != null) && (extendedCalendar.getDefaultReminders() != null)) {
            if (extendedCalendar.getDefaultReminders().length > 0)
                updateExtendedCalendar(extendedCalendar, useColorRgbFormat);
        }
    }

    /**
     * Updates Calendar
     * 
     * @param calendar - calendar to handle
     * @return updated calendar
     */
    public Calendar updateCalendarRemote(Calendar calendar) {
        GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
        request.execute();

        return request.getCalendar();
    }

    /**
     * Updates Calendar
     * 
     * @param calendar - calendar to handle
     * @param useColorRgbFormat - if true the RGB color used instead google`s
     *        identifiers to set calendar`s background and fonts
     * @return updated calendar
     */
    public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar calendar, boolean useColorRgbFormat) {
        GmailExtendedCalendarRequest request = new GmailExtendedCalendarRequest(this, calendar, useColorRgbFormat);
        request.execute();

        return request.getCalendar();
    }

    /**
     * Gets calendar info form the service
     * 
     * @param calendarId - Calendar ID
     * @return Fetched calendar
     */
    @Override
    public final ExtendedCalendar fetchCalendar(String calendarId) {
        return getCalendarById(calendarId);
    }

    /**
     * Gets calendar info form the service
     * 
     * @param calendarId - unique identifier of calendar
     * @return calendar with a specified identifier
     */
    public ExtendedCalendar getCalendarById(String calendarId) {
        CalendarRequest3 request = new CalendarRequest3(this, calendarId);
        request.execute();

        return request.getCalendar();
    }

    /**
     * Executes the first removal request for the specified calendar
     * 
     * @param calendarId - identifier of calendar
     */
    public void removeCalendarData(String calendarId) {
        ImapNamespaceCommand2 command = new ImapNamespaceCommand2(this, calendarId);
        command.execute();
    }

    /**
     * Executes the second removal request for the specified calendar
     * 
     * @param calendarId - identifier of calendar
     */
    public void removeCalendarEntry(String calendarId) {
        ImapListFoldersCommand command = new ImapListFoldersCommand(this, calendarId);
        command.execute();
    }

    /**
     * Deletes the specified calendar
     * 
     * @param calendarId - identifier of calendar
     */
    @Override
    public final void deleteCalendar(String calendarId) {
        removeCalendarData(calendarId);
        removeCalendarEntry(calendarId);
    }

    /**
     * Clears the specified calendar
     * 
     * @param calendarId - Calendar ID
     */
    @Override
    public void clearCalendar(String calendarId) {
        GmailLabelTask request = new GmailLabelTask(this, calendarId);
        request.execute();
    }
    
    /**
     * Lists available appointments from the collection
     * 
     * @return the list of appointments
     * @param calendarId Calendar ID
     * 
     */
    @Override
    public Appointment[] listAppointments(String calendarId)
    {
        AppointmentListRequest request = new AppointmentListRequest(this, calendarId);
        request.execute();

        return request.getAppointments();
    }

    /**
     * Lists instances for the appointment
     * @param calendarId Calendar ID
     * @param appointmentId the appointment ID
     * 
     * @return the list of appointments
     */
    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId)
    {
        UserAppointmentListRequest request = new UserAppointmentListRequest(this, calendarId, appointmentId);
        request.execute();

        return request.getAppointments();
    }

    /**
     * Creates a new appointment
     * @param calendarId Calendar ID
     * @param appointment the appointment to create
     * 
     * @return the created appointment
     */
    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment)
    {
        AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
        request.execute();

        return request.getAppointment();
    }

    /**
     * Import an appointment
     * @param calendarId Calendar ID
     * @param appointment the appointment to import
     * 
     * @return the imported appointment
     */
    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {
        AppointmentImportRequest request = new AppointmentImportRequest(this, calendarId, appointment);
        request.execute();

        return request.getResult();
    }

    /**
     * Retrieves an appointment by its unique ID
     * @param calendarId Calendar ID
     * @param appointmentId the appointment ID
     * 
     * @return the appointment
     */
    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId)
    {
        SingleAppointmentRequest request = new SingleAppointmentRequest(this, calendarId, appointmentId);
        request.execute();

        return request.getAppointment();
    }

    /**
     * Move the appointment to the target calendar
     * @param sourceCalendarId Calendar ID
     * @param destinationCalendarId the target calendar
     * @param appointmentId the appointment ID
     * 
     * @return the moved appointment
     */
    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId)
    {
        GmailAppointmentRequest request = new GmailAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
        request.execute();

        return request.getAppointment();
    }

    /**
     * Move the appointment to the target calendar
     * @param sourceCalendarId Calendar ID
     * @param destinationCalendarId the target calendar
     * @param appointmentId the appointment ID
     * @param sendNotifications indicates whether or not to send notifications
     * 
     * @return the moved appointment
     */
    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications)
    {
        GmailAppointmentRequest request = new GmailAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId,
                sendNotifications);
        request.execute();

        return request.getAppointment();
    }

    /**
     * Updates the appointment
     * @param calendarId Calendar ID
     * @param appointment the appointment to update
     * 
     * @return the updated appointment
     */
    @Override
    public Appointment updateAppointment(String calendarId, Appointment appointment)
    {
        GmailAppointmentRequest2 request = new GmailAppointmentRequest2(this, calendarId, appointment);
        request.execute();

        return request.getAppointment();
    }

    /**
     * Deletes the appointment
     * @param calendarId Calendar ID
     * @param appointmentId the appointment ID
     */
    @Override
    public void deleteAppointment(String calendarId, String appointmentId)
    {
        ImapLoginByEmailCommand request = new ImapLoginByEmailCommand(this, calendarId, appointmentId);
        request.execute();
    }

    /**
     * Creates a new access control rule
     * @param calendarId Calendar ID
     * @param role the rule to create
     * 
     * @return newly created rule
     */
    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule role)
    {
        AccessRuleRequest request = new AccessRuleRequest(this, calendarId, role);
        request.execute();

        return request.getRule();
    }

    /**
     * Updates the specified rule
     * @param calendarId Calendar ID
     * @param role the rule to update
     * 
     * @return the updated rule
     */
    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role)
    {
        GmailAclRuleRequest request = new GmailAclRuleRequest(this, calendarId, role);
        request.execute();

        return request.getRule();
    }

    /**
     * Fetches the rule by its unique identifier
     * @param calendarId Calendar ID
     * @param roleId the rule ID
     * 
     * @return the retrieved rule
     */
    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String roleId)
    {
        AccessRuleRequest2 request = new AccessRuleRequest2(this, calendarId, roleId);
        request.execute();

        return request.getRule();
    }

    /**
     * Deletes the specified rule
     * @param calendarId Calendar ID
     * @param roleId the rule ID
     */
    @Override
    public void deleteAccessRule(String calendarId, String roleId)
    {
        ImapLoginCommand request = new ImapLoginCommand(this, calendarId, roleId);
        request.execute();
    }

    /**
     * Lists all the access rules
     * @param calendarId Calendar ID
     * 
     * @return the list of rules
     */
    @Override
    public AccessControlRule[] listAccessRules(String calendarId)
    {
        AccessRuleListRequest request = new AccessRuleListRequest(this, calendarId);
        request.execute();

        return request.getRules();
    }

    /**
     * Returns the current user settings
     * 
     * @return the settings
     */
    @Override
    public Dictionary<String, String> getSettings()
    {
        GmailSettingsReader request = new GmailSettingsReader(this);
        request.execute();

        return request.getSettings();
    }

    /**
     * Returns the value of the specified user setting
     * @param setting the setting name
     * 
     * @return The value of the setting.
     */
    @Override
    public String getSetting(String setting)
    {
        GmailTokenReader request = new GmailTokenReader(this, setting);
        request.execute();

        return request.getToken();
    }

    /**
     * Returns the list of busy\free times of the specified calendars 
     * @param query the query
     * 
     * @return the schedule
     */
    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query)
    {
        FreebusyRequest request = new FreebusyRequest(this, query);
        request.execute();

        return request.getResponse();
    }

    /**
     * Returns the available colors
     * 
     * @return the colors
     */
    @Override
    public ColorsInfo getColors()
    {
        ColorsRequest request = new ColorsRequest(this);
        request.execute();

        return request.getColors();
    }

    /**
     * Returns all the available groups
     * 
     * @return the groups
     */
    @Override
    public ContactGroupCollection getAllGroups()
    {
        ContactGroupsRequest request = new ContactGroupsRequest(this);
        request.execute();

        return request.getGroups();
    }

    /**
     * Gets the specified contact from the service 
     * 
     * @return Fetched contact
     * @param contact Current contact's object
     * 
     */
    @Override
    public Contact getContact(Contact contact)
    {
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        return getContact(contact.getId().getGoogleId());
    }

    /**
     * Gets the specified contact from the service 
     * 
     * @return Fetched contact
     * @param contactUri Contact's url
     * 
     */
    @Override
    public Contact getContact(String contactUri)
    {
        if (StringExtensions.isNullOrEmpty(contactUri))
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        GoogleContactFetchRequest request = new GoogleContactFetchRequest(this, contactUri);
        request.execute();
        request.getContact();
        return request.getContact();
    }

    /**
     * Always returns null.
     * 
     * @return null
     * @param photo Current photo's object
     * 
     */
    @Override
    public ContactPhoto getPhoto(ContactPhoto photo)
    {
        return null;
    }

    /**
     * Always returns null.
     * 
     * @return null
     * @param photoUri Photo's url
     * 
     */
    @Override
    public ContactPhoto getPhoto(String photoUri)
    {
        return null;
    }

    /**
     * Returns all the contacts from the specified group 
     * @param groupId identifier of the group
     * 
     * @return The list of contacts
     */
    @Override
    public Contact[] getContactsFromGroup(String groupId)
    {
        if (StringExtensions.isNullOrEmpty(groupId))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));
        }
        FilteredContactListRequest request = new FilteredContactListRequest(this, groupId);
        request.execute();

        return request.getContacts();
    }

    /**
     * Returns all the contacts 
     * 
     * @return The list of contacts
     */
    @Override
    public Contact[] getAllContacts()
    {
        List<Contact> list = new List<Contact>();
        ContactListRequest request = new ContactListRequest(this);
        do
        {
            request.execute();
        } while (!StringExtensions.isNullOrEmpty(request.getPageToken()));

        return request.getContacts();
    }

    /**
     * Creates the contact using the default email address
     * 
     * @param contact the contact to create
     * @return the identifier of the created contact
     */
    @Override
    public String createContact(Contact contact)
    {
        if (this.getDefaultEmail() == null)
        {
            throw new AsposeArgumentNullException("Default email address is empty");
        }
        if (com.aspose.email.internal.b.StringExtensions.equals(this.getDefaultEmail(), StringExtensions.EMPTY))
        {
            throw new AsposeArgumentException("Default email address is empty");
        }

        ContactFetchRequest request = new ContactFetchRequest(this, contact, this.getDefaultEmail());
        request.execute();

        String id = request.getResult().getId().getGoogleId();
        contact.getId().parse(id);
        return id;
    }

    @Override
    public String createContact(Contact contact, String emailAddress)
    {
        if (emailAddress == null)
        {
            throw new AsposeArgumentNullException("Email address is empty");
        }
        if (com.aspose.email.internal.b.StringExtensions.equals(emailAddress, StringExtensions.EMPTY))
        {
            throw new AsposeArgumentException("Email address is empty");
        }
        ContactFetchRequest request = new ContactFetchRequest(this, contact, emailAddress);
        request.execute();
        String id = request.getResult().getId().getGoogleId();
        contact.getId().parse(id);
        if (contact.getPhoto() != null)
        {
            if ((contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0))
            {
                ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
                contact.getPhoto().getId().parse(photo.getId().getGoogleId());
            }
        }
        return id;
    }

    /**
     * Delete current contact from the service 
     * 
     * @param contactUri Contact's url
     * 
     */
    @Override
    public final void deleteContact(String contactUri)
    {
        if (contactUri == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        if (com.aspose.email.internal.b.StringExtensions.equals(contactUri, StringExtensions.EMPTY))
        {
            throw new AsposeArgumentException("Parameter can not be null");
        }

        ImapCreateFolderCommand command = new ImapCreateFolderCommand(this, contactUri);
        try
        {
            command.execute();
        }
        catch (GoogleClientException exc)
        {
            if (!com.aspose.email.internal.b.StringExtensions.contains((exc.getMessage()), StringDecoder.decode(new byte[] {})))
            {
                throw exc;
            }
            Contact contactToFind = this.getContact(contactUri);
            command = new ImapCreateFolderCommand(this, contactToFind.getId().getGoogleId());
            command.execute();
        }

    }

    /**
     * Update current contact on the service 
     * 
     * @param contact Current contact's object
     * 
     */
    @Override
    public final Contact updateContact(Contact contact)
    {
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        GmailContactRequest request = new GmailContactRequest(this, contact);
        request.execute();

        if (contact.getPhoto() != null)
        {
            if ((contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0))
            {
                contact.getPhoto().getId().parse(contact.getId().getGoogleId());
                this.updateContactPhoto(contact.getPhoto());
            }
        }
        return request.getResultContact();
    }

    /**
     * Delete current photo from the contact.
     * 
     * @param contactPhoto Current photo's object
     * 
     */
    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto)
    {
        String entryUrl = contactPhoto.getId().getGoogleId();
        ImapNoResponseCommand command = new ImapNoResponseCommand(this, entryUrl);
        command.execute();
    }

    /**
     * Sets a photo to the specified contact.
     * 
     * @param contact Current contact's object
     * @param imageData Binary data
     * 
     * @return The newly created photo.
     */
    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData)
    {
        ContactPhoto photo;
        photo = new ContactPhoto();
        photo.setData(imageData);
        photo.setPhotoImageFormat(-1);
        photo.getId().parse(contact.getId().getGoogleId());

        ContactPhotoRequest request = new ContactPhotoRequest(this, photo);
        request.execute();
        contact.setPhoto(photo);
        return photo;
    }

    /**
     * Updates contact photo.
     * 
     * @param contactPhoto The photo to update.
     */
    @Override
    public final void updateContactPhoto(ContactPhoto contactPhoto)
    {
        ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);
        request.execute();
    }


}
