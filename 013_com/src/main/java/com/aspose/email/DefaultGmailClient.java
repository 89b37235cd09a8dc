/*
 * Carries out the Gmail client operations for calendars, appointments, access rules, settings,
 * colors and contacts. Each call builds one request object bound to this client, runs execute on
 * it and then reads the result through sendRequest or getResult. Some operations chain requests.
 * createCalendar inserts the calendar, copies the server id onto the caller's object and then
 * sends colors for an ExtendedCalendar. deleteCalendar removes events before the calendar record,
 * and contact creation or update may be followed by a photo request. Caller-supplied Calendar and
 * Contact objects are changed in place with ids returned by the server.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.Credentials;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class DefaultGmailClient extends GmailClient implements IGmailClient
{

	/**
	 * Each constructor passes its arguments unchanged to GmailClient; this class declares no
	 * fields of its own.
	 */
	public DefaultGmailClient(String defaultEmail, String accessToken)
	{
		super(defaultEmail, accessToken);
	}

	public DefaultGmailClient(String defaultEmail, Credentials tokenCredential, String proxyHost)
	{
		super(defaultEmail, tokenCredential, proxyHost);
	}

	public DefaultGmailClient(String defaultEmail, String accessToken, String clientId, String clientSecret)
	{
		super(defaultEmail, accessToken, clientId, clientSecret);
	}

	public DefaultGmailClient(String defaultEmail, String accessToken, String clientId, Credentials tokenCredential,
			String clientSecret)
	{
		super(defaultEmail, accessToken, clientId, tokenCredential, clientSecret);
	}

    @Override
    public ExtendedCalendar[] listCalendars()
    {
        // Uses minimum access role 0 and leaves hidden calendars out.
        return listCalendars(0, false);
    }

    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden)
    {
        // The role and hidden filters are set before execute so that the executed request carries
        // them; the result is read only afterwards.
        CalendarsDownload gmailCalendarsDownload = new CalendarsDownload(this);
        gmailCalendarsDownload.setAccessRole(minAccessRole);
        gmailCalendarsDownload.setIncludeHidden(showHidden);
        gmailCalendarsDownload.execute();

        return gmailCalendarsDownload.sendRequest();
    }

	public ExtendedCalendar setExtendedCalendarColors(ExtendedCalendar extendedCalendar, boolean isPatched)
	{
		// When called from createCalendar, isPatched receives the caller's useColorRgbFormat flag.
		ExtendedCalendarRequest extendedCalendarRequest = new ExtendedCalendarRequest(this, extendedCalendar, isPatched);
		extendedCalendarRequest.execute();
		return extendedCalendarRequest.sendRequest();
    }

    public Calendar insertCalendar(Calendar calendar)
    {
        CalendarRequest calendarRequest = new CalendarRequest(this, calendar);
        calendarRequest.execute();

        return calendarRequest.sendRequest();
    }

	@Override
	public final String createCalendar(Calendar calendar)
	{
		// Uses false for useColorRgbFormat.
		return createCalendar(calendar, false);
    }

    @Override
    public final String createCalendar(Calendar calendar, boolean useColorRgbFormat)
    {
        // A null calendar is rejected before any request is built.
        if (calendar == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

        // The returned id is written onto the caller's calendar. The color request below is built
        // from that same object, so it carries the new id.
        Calendar calendarResult = this.insertCalendar(calendar);
        calendar.setId(calendarResult.getId());

        // tryCast yields null for a plain Calendar, which then gets only the insert.
        ExtendedCalendar extendedCalendar = TypeConverter.tryCast(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null)
            this.setExtendedCalendarColors(extendedCalendar, useColorRgbFormat);
        // The id comes from the server result, which is the same value just stored on the
        // argument.
        return calendarResult.getId();
    }

    @Override
    public final void updateCalendar(Calendar calendar)
    {
        // Uses false for useColorRgbFormat.
        updateCalendar(calendar, false);
    }

    @Override
    public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat)
    {
        if (calendar == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

	    // The base update always runs first. The extended update depends on the check below.
	    updateCalendarBase(calendar);

	    ExtendedCalendar extendedCalendar = TypeConverter.tryCast(calendar, ExtendedCalendar.class);
	    if (extendedCalendar != null)
		{
			// An ExtendedCalendar whose default reminders are null or zero-length gets only the
			// base update. Its extended fields are not sent here, even though createCalendar
			// always sends colors for one.
			if (extendedCalendar.getDefaultReminders() != null && extendedCalendar.getDefaultReminders().length > 0)
				updateExtendedCalendar(extendedCalendar, useColorRgbFormat);
	    }
	}

    public Calendar updateCalendarBase(Calendar calendar)
    {
        // Unlike the insert path, the result is read with getResult.
        GmailCalendarRequest calendarRequest = new GmailCalendarRequest(this, calendar);
        calendarRequest.execute();

        return calendarRequest.getResult();
    }

    public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar calendar, boolean isPatched)
    {
        GmailExtendedCalendarRequest extendedCalendarRequest = new GmailExtendedCalendarRequest(this, calendar, isPatched);
        extendedCalendarRequest.execute();
        return extendedCalendarRequest.getResult();
    }

	@Override
	public final ExtendedCalendar fetchCalendar(String calendarId)
	{
		// Same call as getExtendedCalendar; the result is typed as ExtendedCalendar even for a
		// plain calendar id.
		return getExtendedCalendar(calendarId);
    }

    public ExtendedCalendar getExtendedCalendar(String calendarId)
    {
        CalendarDownload calendarDownloadRequest = new CalendarDownload(this, calendarId);
        calendarDownloadRequest.execute();
        return calendarDownloadRequest.sendRequest();

    }

	public void removeCalendarEvents(String calendarId)
    {
        ImapNoopCommand gmailCalendarEventsDelete = new ImapNoopCommand(this, calendarId);
        gmailCalendarEventsDelete.execute();
	}

    public void removeCalendarRecord(String calendarId)
    {
        ImapCapabilityCommand2 gmailCalendarListDelete = new ImapCapabilityCommand2(this, calendarId);
        gmailCalendarListDelete.execute();

    }

    @Override
    public final void deleteCalendar(String calendarId)
    {
        // Events are removed before the calendar record. If the first execute throws, the record
        // request is never made.
        removeCalendarEvents(calendarId);
        removeCalendarRecord(calendarId);
    }

    @Override
    public void clearCalendar(String calendarId)
    {
        // One request keyed only by the calendar id, unlike deleteCalendar which issues two.
        GmailUrlRequest gmailClearCommand = new GmailUrlRequest(this, calendarId);
        gmailClearCommand.execute();
    }

    @Override
    public Appointment[] listAppointments(String calendarId)
    {
        AppointmentsPageDownload appointmentRequest = new AppointmentsPageDownload(this, calendarId);
        appointmentRequest.execute();
        return appointmentRequest.sendRequest();

    }

    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId)
    {
        // Takes both ids, so it lists instances of one appointment rather than a whole calendar.
        AppointmentListDownload appointmentInstancesDownload = new AppointmentListDownload(this, calendarId, appointmentId);
        appointmentInstancesDownload.execute();
        return appointmentInstancesDownload.getResult();

    }

    @Override
    public Appointment createAppointment(String calendarId, Appointment appointment)
    {
        AppointmentRequest appointmentRequest = new AppointmentRequest(this, calendarId, appointment);
        appointmentRequest.execute();

        return appointmentRequest.getResult();
    }

    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment)
    {
        // Importing uses a separate request class from createAppointment and reads its result
        // through sendRequest rather than getResult.
        GmailAppointmentRequest appointmentRequest = new GmailAppointmentRequest(this, calendarId, appointment);
        appointmentRequest.execute();
        return appointmentRequest.sendRequest();

    }

    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId)
    {
        AppointmentDownload appointmentDownload = new AppointmentDownload(this, calendarId, appointmentId);
        appointmentDownload.execute();

        return appointmentDownload.sendRequest();

    }

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId)
	{
		// Passes null as the notification argument, where the overload below passes the caller's
		// boolean.
		AppointmentMoveRequest gmailAppointmentMoveRequest = new AppointmentMoveRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
		gmailAppointmentMoveRequest.execute();
		return gmailAppointmentMoveRequest.sendRequest();
	}

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications)
    {
        AppointmentMoveRequest gmailAppointmentMoveRequest = new AppointmentMoveRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
        gmailAppointmentMoveRequest.execute();
        return gmailAppointmentMoveRequest.sendRequest();

    }

	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment)
    {
        // The calendar id and the appointment object are both passed; the request's result is
        // returned as the updated appointment.
        GmailAppointmentRequest2 appointmentRequest = new GmailAppointmentRequest2(this, calendarId, appointment);
        appointmentRequest.execute();
        return appointmentRequest.getResult();

	}

    @Override
    public void deleteAppointment(String calendarId, String appointmentId)
    {
        ImapLoginLocalPartCommand appointmentDelete = new ImapLoginLocalPartCommand(this, calendarId, appointmentId);
        appointmentDelete.execute();

    }

    @Override
    public AccessControlRule createAccessRule(String calendarId, AccessControlRule role)
    {
        // Inserts the rule and returns the server's version from sendRequest; the role argument
        // itself is not updated with any id.
        AclRuleRequest aclInsertRequest = new AclRuleRequest(this, calendarId, role);
        aclInsertRequest.execute();

        return aclInsertRequest.sendRequest();

	}

    @Override
    public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role)
    {
        GmailAccessRuleRequest gmailAccessRuleRequest = new GmailAccessRuleRequest(this, calendarId, role);
        gmailAccessRuleRequest.execute();
        return gmailAccessRuleRequest.getResult();

    }

    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String roleId)
    {
        GetAccessRuleRequest getAccessRuleRequest = new GetAccessRuleRequest(this, calendarId, roleId);
        getAccessRuleRequest.execute();
        return getAccessRuleRequest.getResult();

    }

    @Override
    public void deleteAccessRule(String calendarId, String roleId)
    {
        ImapLoginCommand gmailAclRuleRequest = new ImapLoginCommand(this, calendarId, roleId);
        gmailAclRuleRequest.execute();

    }

    @Override
    public AccessControlRule[] listAccessRules(String calendarId)
    {
        ListAccessRulesRequest listAccessRulesRequest = new ListAccessRulesRequest(this, calendarId);
        listAccessRulesRequest.execute();
        return listAccessRulesRequest.getResult();

    }

    @Override
    public Dictionary<String, String> getSettings()
    {
        // GetSettingsRequest asks for further pages while a continuation token remains, and its
        // dictionary collects entries from each page it processes.
        GetSettingsRequest gmailSettingsDownload = new GetSettingsRequest(this);
        gmailSettingsDownload.execute();
        return gmailSettingsDownload.sendRequest();

    }

    @Override
    public String getSetting(String setting)
    {
        // Returns a single setting, keyed by the setting name passed in.
        MailboxNameDownload mailboxNameRequest = new MailboxNameDownload(this, setting);
        mailboxNameRequest.execute();
        return mailboxNameRequest.sendRequest();

    }

    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query)
    {
        FreebusyDownload freebusyDownload = new FreebusyDownload(this, query);
        freebusyDownload.execute();
        return freebusyDownload.sendRequest();

    }

	/**
     * Gets the color palette.
	 * @return Returns the {@link ColorsInfo}
	 */
    @Override
    public ColorsInfo getColors()
	{
        ColorsInfoDownload colorsDownload = new ColorsInfoDownload(this);
		colorsDownload.execute();

        return colorsDownload.sendRequest();
    }

	/**
     * Gets all contact groups.
	 * @return Returns the {@link ContactGroupCollection}
	 */
    @Override
    public ContactGroupCollection getAllGroups()
	{
        GoogleContactGroupsRequest googleContactGroupsRequest = new GoogleContactGroupsRequest(this);
		googleContactGroupsRequest.execute();

        return googleContactGroupsRequest.sendRequest();
    }

	/**
     * Gets the contact by the Google id of the given contact.
	 * @param contact - the contact to fetch
	 * @return Returns the {@link Contact}
	 * @category Contacts Methods
	 */
    @Override
    public Contact getContact(Contact contact)
    {
        // Rejects a null contact before reading its id.
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // Delegates to the uri overload with the contact's Google id, so a null or empty Google id
        // makes that overload throw.
        return this.getContact(contact.getId().getGoogleId());
    }


	/**
     * Gets contact by its uri.
	 * @param contactUri - uri of contact
	 * @return Returns the {@link Contact}
	 * @category Contacts Methods
	 */
    @Override
    public Contact getContact(String contactUri)
	{
		// Null and empty uris both throw the same argument-null exception before any request.
		if (StringHelper.isNullOrEmpty(contactUri))
		{
			throw new AsposeArgumentNullException("Parameter can not be null");

		}

        GoogleContactRequest googleContactRequest = new GoogleContactRequest(this, contactUri);
		googleContactRequest.execute();
		googleContactRequest.sendRequest();

        return googleContactRequest.sendRequest();
	}

	/**
     * Always returns null.
	 * @category Contacts Methods
	 */
	@Override
	public ContactPhoto getPhoto(ContactPhoto photo)
    {
        return null;
	}

	/**
     * Always returns null.
	 * @category Contacts Methods
	 */
    @Override
    public ContactPhoto getPhoto(String photoUri)
    {
        return null;
	}

	/**
     * Gets contacts from a specific group.
	 * @param groupId - The id of the group.
	 * @return Returns the contacts of the group.
	 * @see GetAllContacts()
	 * @category Contacts Methods
	 */
    @Override
    public Contact[] getContactsFromGroup(String groupId)
	{
		// A null or empty group id is rejected before any request.
		if (StringHelper.isNullOrEmpty(groupId))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[] {}));
		}

        GoogleContactsByEmailRequest listGroupsRequest = new GoogleContactsByEmailRequest(this, groupId);
		listGroupsRequest.execute();
        // The contacts are read through getContacts, not sendRequest.
        return listGroupsRequest.getContacts();
	}

	/**
	 * Gets all contacts from an account(user).
	 * @return Returns all contacts of the account.
	 * @see GetContactsFromGroup(String)
	 * @category Contacts Methods
	 */
	@Override
	public Contact[] getAllContacts()
	{
		List<Contact> collection = new List<Contact>();
        GoogleContactsRequest listContactsRequest = new GoogleContactsRequest(this);
		// Request pages until no continuation token is returned
		do
		{
			// Because the test follows execute, at least one page is always requested. The same
			// request object is reused for every page, and getContacts is read from it once the
			// loop ends.
			listContactsRequest.execute();
        }
        while (!(StringHelper.isNullOrEmpty(listContactsRequest.sendRequest())));

        return listContactsRequest.getContacts();
    }

	/**
     * Creates contact in the account(user) contact list using the default email.
	 * @param contact - the {@link Contact} which instance is set up
	 * with appropriate data that should be sent to google.
	 * @return Returns - the string id of created contact.
	 * @category Contacts Methods
	 */
	@Override
	public String createContact(Contact contact)
	{
		// A null default email throws an argument-null exception and an empty one an argument
		// exception, both before any request.
		if (getDefaultEmail() == null)
			throw new AsposeArgumentNullException("Default email address is empty");

		if (StringHelper.areEqual(getDefaultEmail(), StringHelper.EMPTY))
			throw new AsposeArgumentException("Default email address is empty");

        // The account's default email is the address the contact is created under.
        ContactRequest contactRequest = new ContactRequest(this, contact, getDefaultEmail());
        contactRequest.execute();

		// The server-assigned Google id is copied onto the caller's contact. Unlike the overload
		// that takes an address, this one never uploads the contact's photo.
		String id = contactRequest.sendRequest().getId().getGoogleId();
        contact.getId().setGoogleId(id);
        return id;
    }

	/**
     * Creates contact in the account(user) contact list.
	 * @param contact - the {@link Contact} which instance is set up
	 * with appropriate data that should be sent to google.
	 * @param emailAddress - the email address used for the request
	 * @return Returns - the string id of created contact.
	 * @category Contacts Methods
	 */
	@Override
	public String createContact(Contact contact, String emailAddress)
	{
		// Null and empty addresses are rejected with different exception types before any request.
		if (emailAddress == null)
			throw new AsposeArgumentNullException("Email address is empty");

		if (StringHelper.areEqual(emailAddress, StringHelper.EMPTY))
			throw new AsposeArgumentException("Email address is empty");

        ContactRequest contactRequest = new ContactRequest(this, contact, emailAddress);
        contactRequest.execute();

		String id = contactRequest.sendRequest().getId().getGoogleId();
        contact.getId().setGoogleId(id);

		// The photo goes up only after the contact exists, because createContactPhoto reads the
		// Google id stored just above. A photo with null or zero-length data is skipped.
		if (contact.getPhoto() != null)
		{
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
				contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
			}
		}
        return id;
    }

    /**
    * Deletes the contact by uri.
    *
    * @param contactUri
    *           Global identifier of contact
    * @category Contacts Methods
    */
    @Override
    public final void deleteContact(String contactUri)
    {
        // Null throws an argument-null exception and empty throws an argument exception; both
        // happen before any request.
        if (contactUri == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

		if (StringHelper.areEqual(contactUri, StringHelper.EMPTY))
			throw new AsposeArgumentException("Parameter can not be null");

        // If the delete fails with a GoogleClientException whose message contains a fixed marker,
        // the contact is fetched by the same uri and the delete is retried once with its Google
        // id. Any other GoogleClientException is rethrown, and a failure in the retry propagates.
        ImapCreateCommand deleteRequest = new ImapCreateCommand(this, contactUri);
        try
        {
            deleteRequest.execute();
        }
        catch (GoogleClientException gex)
        {
            if (StringHelper.contains(gex.getMessage(), StringDecoder.decode(new byte[] {})))
            {
                // Retry with the Google id of the fetched contact
                Contact updatedContact = getContact(contactUri);
                ImapCreateCommand deleteRequest2 = new ImapCreateCommand(this, updatedContact.getId().getGoogleId());
                deleteRequest2.execute();
            }
			else
				throw gex;
        }
	}

	/**
     * Updates contact in the account(user) contact list.
	 * @param contact - the {@link Contact} which instance is set up
	 * with appropriate data that should be sent to google.
	 * @return Returns - the updated {@link Contact}.
	 * @category Contacts Methods
	 */
	@Override
	public final Contact updateContact(Contact contact)
	{
		if (contact == null)
			throw new AsposeArgumentNullException("Parameter can not be null");

        // The contact update runs before any photo update. The value returned at the end is read
        // from this request after the photo step.
        GmailContactRequest updateRequest = new GmailContactRequest(this, contact);
		updateRequest.execute();

		if (contact.getPhoto() != null)
		{
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				// The photo is keyed by the contact's Google id so that the photo request targets
				// this contact.
				contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
				updateContactPhoto(contact.getPhoto());
			}
		}
		return updateRequest.sendRequest();
	}

	/**
     * Deletes the photography of the contact.
	 * @param contactPhoto - instance of contact photography
	 * @category Contacts Methods
	 */
    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto)
	{
		// The photo's Google id selects what is deleted; a null contactPhoto fails here before any
		// request.
		String contactPhotoUri = contactPhoto.getId().getGoogleId();
        ImapDeleteCommand deletePhotoRequest = new ImapDeleteCommand(this, contactPhotoUri);
        deletePhotoRequest.execute();
    }

	/**
     * Creates the contact photography for certain contact.
	 * @param contact - the instance of {@link Contact}
	 * @param imageData - byte representation of photo for create photo request
	 * @return Returns the {@link ContactPhoto}.
	 * @category Contacts Methods
	 */
    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData)
	{
        ContactPhoto createRequest = new ContactPhoto();
        createRequest.setData(imageData);
        // The format is set to the fixed value -1 rather than taken from imageData.
        createRequest.setPhotoImageFormat(-1);
        // The photo is keyed by the contact's Google id, so the contact must already exist on the
        // server.
        createRequest.getId().setGoogleId(contact.getId().getGoogleId());

        new ContactPhotoRequest(this, createRequest).execute();
        // The contact's photo is replaced only after execute returns; if the request throws, the
        // contact keeps its old photo.
        contact.setPhoto(createRequest);

        return createRequest;
    }

	/**
	 * Updates the contact photography for certain contact.
	 * @param contactPhoto - the instance of {@link ContactPhoto}
	 * @category Contacts Methods
	 */
    @Override
    public final void updateContactPhoto(ContactPhoto contactPhoto)
	{
        // Uses the same request class as createContactPhoto. The photo's own Google id picks the
        // target, which updateContact sets to the contact's id beforehand.
        new ContactPhotoRequest(this, contactPhoto).execute();
	}
}
