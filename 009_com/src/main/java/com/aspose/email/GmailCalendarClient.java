/*
 * A Google calendar and contacts client built on GmailClient. Most operations wrap their arguments
 * in a request object constructed with this client and call execute. Operations that return data
 * then read the result from sendHttpRequest, or from sendViaClient for the group and full contact
 * lists. Several operations chain requests in a set order: calendar create and update handle the
 * basic part before the extended part, deleteCalendar removes the entry before the settings, and
 * contact create and update follow up with a photo request when the contact has photo data.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.o.s;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.e;

/// <summary>
/// Provides support to Google Calendar
/// </summary>
class GmailCalendarClient extends GmailClient implements IGmailClient {
	/// <summary>
	/// Initializes a new instance of a GmailCalendarClient class.
	/// </summary>
	/// <param name="userName">User name</param>
	/// <param name="accessToken">Access token</param>
	public GmailCalendarClient(String userName, String accessToken) {
        // Each constructor only forwards its arguments unchanged to GmailClient and sets nothing
        // else.
        super(userName, accessToken);
	}

    /// <summary>
    /// Initializes a new instance of a GmailCalendarClient class.
    /// </summary>
    /// <param name="userId">User ID (email address)</param>
    /// <param name="clientCredentials">Google client credentials</param>
    /// <param name="domain">Domain name</param>
    public GmailCalendarClient(String userId, s clientCredentials, String domain)
	{
        super(userId, clientCredentials, domain);
	}

    /// <summary>
    /// Initializes a new instance of a GmailCalendarClient class.
    /// </summary>
    /// <param name="userName">User name</param>
    /// <param name="accessToken">Access token</param>
    /// <param name="defaultEmail">Default email address</param>
    /// <param name="domain">Domain name</param>
    public GmailCalendarClient(String userName, String accessToken, String defaultEmail, String domain) {
        super(userName, accessToken, defaultEmail, domain);
	}

    /// <summary>
    /// Initializes a new instance of a GmailCalendarClient class.
    /// </summary>
    /// <param name="userName">User name</param>
    /// <param name="userId">User ID</param>
    /// <param name="defaultEmail">Default email address</param>
    /// <param name="clientCredentials">Google Client Credentials</param>
    /// <param name="domain">Domain name</param>
    public GmailCalendarClient(String userName, String userId, String defaultEmail, s clientCredentials,
                               String domain) {
        super(userName, userId, defaultEmail, clientCredentials, domain);
	}

	@Override
	public ExtendedCalendar[] listCalendars() {
        // This overload uses 0 for the minimum access role and false for showHidden.
        return listCalendars(0, false);
	}

    @Override
    public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
        // minAccessRole goes to setAccessRole and showHidden to setWithDetails, and both are
        // applied before execute.
        ExtendedCalendarListRequest request = new ExtendedCalendarListRequest(this);
        request.setAccessRole(minAccessRole);
        request.setWithDetails(showHidden);
        // execute runs before sendHttpRequest supplies the return value; most data-returning
        // methods below follow this same execute-then-read order.
        request.execute();

        return request.sendHttpRequest();
	}

    public ExtendedCalendar createExtendedCalendar(ExtendedCalendar calendar, boolean isDetailErrorShown) {

        // isDetailErrorShown is passed into the request constructor unchanged.
        GmailExtendedCalendarRequest2 request = new GmailExtendedCalendarRequest2(this, calendar, isDetailErrorShown);
        request.execute();

        return request.sendHttpRequest();
	}

    public Calendar createBasicCalendar(Calendar calendar) {

        GmailCalendarRequest2 request = new GmailCalendarRequest2(this, calendar);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public final String createCalendar(Calendar calendar) {
        // The one-argument overload passes false for useColorRgbFormat.
        return createCalendar(calendar, false);
	}

    @Override
    public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {

        // A null calendar is rejected with e before any request is built.
        if (calendar == null) {
    		throw new e(StringDecoder.decode(new byte[]{}),
    				StringDecoder.decode(new byte[]{}));
		}

        // The basic calendar is created first and its new id is copied into the caller's calendar,
        // so the id is already present when b.a is applied to that calendar below.
        Calendar newCalendar = createBasicCalendar(calendar);
		calendar.setId(newCalendar.getId());

        // b.a yields an ExtendedCalendar or null, and only a non-null result sends the second
        // request, with useColorRgbFormat as its isDetailErrorShown argument; the returned id
        // comes from the basic calendar either way.
        ExtendedCalendar extendedCalendar = b.a(calendar, ExtendedCalendar.class);
        if (extendedCalendar != null) createExtendedCalendar(extendedCalendar, useColorRgbFormat);
		return newCalendar.getId();
	}

    @Override
    public final void updateCalendar(Calendar calendar) {
        updateCalendar(calendar, false);
	}

    @Override
    public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {

        if (calendar == null) {
    		throw new e(StringDecoder.decode(new byte[]{}),
    				StringDecoder.decode(new byte[]{}));
		}
		
		// The basic update always runs first and its returned calendar is discarded.
		this.updateBasicCalendar(calendar);
		
        ExtendedCalendar extendedCalendar = b.a(calendar, ExtendedCalendar.class);
        // The extended update runs only when b.a yields non-null and its default reminders array
        // is non-null and non-empty; a calendar with zero reminders therefore gets just the basic
        // update.
        if (extendedCalendar != null &&
			(extendedCalendar.getDefaultReminders()!= null && extendedCalendar.getDefaultReminders().length > 0)){
			this.updateExtendedCalendar(extendedCalendar, useColorRgbFormat);
		}
	}

    public Calendar updateBasicCalendar(Calendar calendar) {
        GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
        request.execute();

        return request.sendHttpRequest();
	}

    public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar extendedCalendar, boolean isDetailErrorShown) {
        GmailExtendedCalendarRequest request = new GmailExtendedCalendarRequest(this, extendedCalendar, isDetailErrorShown);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public final ExtendedCalendar fetchCalendar(String calendarId) {
        // fetchCalendar always returns the extended form through retrieveExtendedCalendar.
        return retrieveExtendedCalendar(calendarId);
	}

    public ExtendedCalendar retrieveExtendedCalendar(String calendarId) {
        ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, calendarId);
        request.execute();

        return request.sendHttpRequest();
	}

    public void deleteCalendarEntry(String calendarId) {

        GmailEmptyRequest request = new GmailEmptyRequest(this, calendarId);
        request.execute();
	}

    public void deleteCalendarSettings(String calendarId) {

        GmailListRequest request = new GmailListRequest(this, calendarId);
        request.execute();
	}

    @Override
    public final void deleteCalendar(String calendarId) {
        // Two requests run in order, entry then settings; if the first throws, the settings
        // request is never sent.
        deleteCalendarEntry(calendarId);
        deleteCalendarSettings(calendarId);
	}

    @Override
    public void clearCalendar(String calendarId) {

        // A single request is executed and no result is read back.
        GmailUrlRequest request = new GmailUrlRequest(this, calendarId);
        request.execute();
	}

	@Override
	public Appointment[] listAppointments(String calendarId) {
        // Lists appointments for calendarId through one request; the array comes from
        // sendHttpRequest after execute.
        AppointmentListRequest request = new AppointmentListRequest(this, calendarId);
        request.execute();

        return request.sendHttpRequest();

	}

    @Override
    public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {

        UserAppointmentListRequest request = new UserAppointmentListRequest(this, calendarId, appointmentId);
        request.execute();

        return request.sendHttpRequest();
	}

    /// <summary>
    /// Creates an appointment in gmail calendar
    /// </summary>
    /// <param name="calendarId">Calendar identifier</param>
    /// <param name="appointment">Appointment</param>
    /// <returns>Created appointment</returns>
	@Override
	public Appointment createAppointment(String calendarId, Appointment appointment) {

        GmailAppointmentRequest2 request = new GmailAppointmentRequest2(this, calendarId, appointment);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public Appointment importAppointment(String calendarId, Appointment appointment) {

        GmailAppointmentBase request = new GmailAppointmentBase(this, calendarId, appointment);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public Appointment fetchAppointment(String calendarId, String appointmentId) {

        UserAppointmentRequest request = new UserAppointmentRequest(this, calendarId, appointmentId);
        request.execute();

        return request.sendHttpRequest();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {

        // This overload passes null for the notification argument, where the overload below passes
        // sendNotifications.
        MoveAppointmentRequest request = new MoveAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId,
            boolean sendNotifications) {

        MoveAppointmentRequest request = new MoveAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
        request.execute();

        return request.sendHttpRequest();
	}

    /// <summary>
    /// Updates an appointment in gmail calendar
    /// </summary>
    /// <param name="calendarId">Calendar identifier</param>
    /// <param name="appointment">A changed appointment object</param>
    /// <returns>Updated appointment object.</returns>
	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment) {

        GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
        request.execute();

        return request.sendHttpRequest();
	}

	/// <summary>
	/// Deletes an appointment in gmail calendar
	/// </summary>
	/// <param name="calendarId">Calendar identifier</param>
	/// <param name="appointmentId">Appointment id</param>
	@Override
	public void deleteAppointment(String calendarId, String appointmentId) {

        // The delete runs execute only and reads nothing back.
        GmailAccountRequest request = new GmailAccountRequest(this, calendarId, appointmentId);
        request.execute();
	}

	/// <summary>
	/// Creates the access rule (share calendar with a user).
	/// </summary>
	/// <param name="calendarId">Calendar id</param>
	/// <param name="role">Rule description</param>
	/// <returns>Created rule</returns>
	@Override
	public AccessControlRule createAccessRule(String calendarId, AccessControlRule role) {

        GmailAccessRuleRequest request = new GmailAccessRuleRequest(this, calendarId, role);
        request.execute();

        return request.sendHttpRequest();
	}

	/// <summary>
	/// Updates access rule.
	/// </summary>
	/// <param name="calendarId">Calendar id</param>
	/// <param name="role">Rule description.</param>
	/// <returns>Updated rule</returns>
	@Override
	public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role) {

        GmailAclRuleRequest request = new GmailAclRuleRequest(this, calendarId, role);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public AccessControlRule fetchAccessRule(String calendarId, String roleId) {

        AccessControlRuleRequest request = new AccessControlRuleRequest(this, calendarId, roleId);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public void deleteAccessRule(String calendarId, String roleId) {
        // As with the other deletes, no result is read after execute.
        GmailLabelRequest request = new GmailLabelRequest(this, calendarId, roleId);
        request.execute();
	}

    @Override
    public AccessControlRule[] listAccessRules(String calendarId) {

        AccessControlRuleListRequest request = new AccessControlRuleListRequest(this, calendarId);
        request.execute();

        return request.sendHttpRequest();
	}

	/// <summary>
	/// Loads user's settings
	/// </summary>
	/// <returns>All user's settings as dictionary.</returns>
	@Override
	public a_2<String, String> getSettings() {

        // The settings map is built by the request and returned as a_2 of String to String.
        GmailPagedListRequest request = new GmailPagedListRequest(this);
        request.execute();

        return request.sendHttpRequest();
	}

	/// <summary>
	/// Returns value for setting
	/// </summary>
	/// <param name="setting">Setting name</param>
	/// <returns>Setting value</returns>
	@Override
	public String getSetting(String setting) {

        GmailSyncRequest request = new GmailSyncRequest(this, setting);
        request.execute();

        return request.sendHttpRequest();
	}

    @Override
    public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {

        FreebusyRequest request = new FreebusyRequest(this, query);
        request.execute();

        return request.sendHttpRequest();
	}

	/// <summary>
	/// Reads information about color identifiers and available colors for
	/// calendars and events.
	/// </summary>
	/// <returns>Information about available color identifiers.</returns>
	@Override
	public ColorsInfo getColors() {

        ColorsInfoRequest request = new ColorsInfoRequest(this);
        request.execute();

        return request.sendHttpRequest();
	}

	/// <summary>
	/// Get Contact groups
	/// </summary>
	@Override
	public ContactGroupCollection getAllGroups() {

        GmailContactGroupsRequest request = new GmailContactGroupsRequest(this);
        request.execute();

        return request.sendHttpRequest();
	}

	/// <summary>
	/// Gets the contact.
	/// </summary>
	/// <param name="contact">The contact.</param>
	@Override
	public Contact getContact(Contact contact) {
		// A null contact is rejected, and otherwise the call is delegated using the Google id of
		// the contact's id.
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		return getContact(contact.getId().getGoogleId());
	}

	/// <summary>
	/// Gets the contact.
	/// </summary>
	/// <param name="contactUri">The contact URI.</param>
	@Override
	public Contact getContact(String contactUri) {
		// The URI is rejected with AsposeArgumentNullException whenever r.a is true for it.
		if (r.a(contactUri)) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

        GmailContactFetchRequest request = new GmailContactFetchRequest(this, contactUri);
        request.execute();

        request.sendHttpRequest();

		return request.sendHttpRequest();
	}

    @Override
    public ContactPhoto getPhoto(ContactPhoto photo) {
        return null;
    }

    @Override
    public ContactPhoto getPhoto(String photoUri) {
        return null;
    }

    /// <summary>
	/// Get contacts from group
	/// </summary>
	/// <param name="groupId">Group identifier</param>
	@Override
	public Contact[] getContactsFromGroup(String groupId) {
		// The message template is filled with a decoded argument when r.a is true for groupId.
		if (r.a(groupId)) {
			throw new AsposeArgumentNullException(
					"Parameter '{0}' can not be null",
                StringDecoder.decode(new byte[]{}));
		}

        GmailContactsByEmailRequest request = new GmailContactsByEmailRequest(this, groupId);
        request.execute();

        // The contacts come from sendViaClient, not from sendHttpRequest.
        return request.sendViaClient();
	}

    /// <summary>
	/// Get all contacts
	/// </summary>
	@Override
	public Contact[] getAllContacts() {

		new i<Contact>();

        GmailContactsRequest request = new GmailContactsRequest(this);
		// The request is executed again after each pass where r.a of sendHttpRequest's result is
		// false; once it is true, sendViaClient returns the gathered contacts.
		do {
			request.execute();
        } while (!r.a(request.sendHttpRequest()));

        return request.sendViaClient();
	}

    /// <summary>
	/// Creates a contact using the default email address
	/// </summary>
	/// <param name="contact">The contact.</param>
	/// <returns>Google identifier of the created contact</returns>
	@Override
	public String createContact(Contact contact) {
		// Null and r.e-matching default emails are rejected with different exception types but the
		// same message.
		if (getDefaultEmail() ==null) {
			throw new AsposeArgumentNullException(
					"Default email address is empty");
		}
		if (r.e(getDefaultEmail(), r.a)) {
			throw new AsposeArgumentException(
					"Default email address is empty");
		}

        // Unlike the overload that takes an address, this one sends no photo request after
        // creating the contact.
        GmailContactRequest2 request = new GmailContactRequest2(this, contact, getDefaultEmail());
        request.execute();

        // The created contact's Google id is written back into the caller's contact and also
        // returned.
        Contact createdContact = request.sendHttpRequest();
		String googleId = createdContact.getId().getGoogleId();
		contact.getId().setGoogleId(googleId);

        return googleId;
	}

    /// <summary>
	/// Creates a contact using the given email address
	/// </summary>
	/// <param name="contact">The contact.</param>
	/// <param name="emailAddress">Email address</param>
	/// <returns>Google identifier of the created contact</returns>
	@Override
	public String createContact(Contact contact, String emailAddress) {
		// A null address raises AsposeArgumentNullException; an address for which r.e with r.a is
		// true raises AsposeArgumentException.
		if (emailAddress == null) {
			throw new AsposeArgumentNullException("Email address is empty");
		}
		if (r.e(emailAddress, r.a)) {
			throw new AsposeArgumentException("Email address is empty");
		}

        GmailContactRequest2 request = new GmailContactRequest2(this, contact, emailAddress);
        request.execute();

        Contact createdContact = request.sendHttpRequest();
		String googleId = createdContact.getId().getGoogleId();
		contact.getId().setGoogleId(googleId);

		// The photo step runs only when the photo and its data are non-null and the data is
		// non-empty; the Google id must be set first because createContactPhoto copies it from the
		// contact.
		if (contact.getPhoto() != null
				&& contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
            ContactPhoto contactPhoto = createContactPhoto(contact, contact.getPhoto().getData());
			// createContactPhoto has already replaced the contact's photo with the returned
			// object, so this writes that object's own Google id back onto itself.
			contact.getPhoto().getId().setGoogleId(contactPhoto.getId().getGoogleId());
		}

        return googleId;
	}

    /// <summary>
	/// Delete contact by uri
	/// </summary>
	/// <param name="contactUri">The uri.</param>
	@Override
	public final void deleteContact(String contactUri) {
		// Null and r.e-matching URIs both fail before any command runs.
		if (contactUri == null) {
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		}
		if (r.e(contactUri, r.a)) {
			throw new AsposeArgumentException(
					"Parameter can not be null");
		}

        // A GoogleClientException whose message passes the r.j test triggers the retry below; any
        // other GoogleClientException is rethrown unchanged, and exceptions raised by the retry
        // are not caught here.
        ImapCreateCommand command = new ImapCreateCommand(this, contactUri);
		try {
            command.execute();
        } catch (GoogleClientException ex) {
            // on this error the contact is fetched and deleted by its google id
            if (r.j(ex.getMessage(), StringDecoder.decode(new byte[]{}))) {
                Contact contact = getContact(contactUri);
                ImapCreateCommand command2 = new ImapCreateCommand(this, contact.getId().getGoogleId());

                command2.execute();
            } else {
				throw ex;
			}
		}
	}

    @Override
    public final Contact updateContact(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException(
					"Parameter can not be null");
		}
        // The contact update is executed before any photo update, and its result is read only
        // after the photo request has run.
        GmailContactRequest contactRequest = new GmailContactRequest(this, contact);
		contactRequest.execute();
		if (contact.getPhoto() != null
				&& contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
			// The photo takes the contact's Google id before updateContactPhoto sends it.
			contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
			updateContactPhoto(contact.getPhoto());
		}

        return contactRequest.sendHttpRequest();
	}

    @Override
    public final void deleteContactPhoto(ContactPhoto contactPhoto) {
        // The photo's Google id serves as the URI of the delete command.
        String uri = contactPhoto.getId().getGoogleId();
        ImapDeleteCommand deleteRequest = new ImapDeleteCommand(this, uri);

        deleteRequest.execute();
	}

    @Override
    public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
        // A new photo holds the given bytes, size -1 and the contact's Google id, so the contact
        // must already have that id; it replaces the contact's photo after execute, and the
        // request result is never read.
        ContactPhoto photo = new ContactPhoto();
        photo.setData(imageData);
        photo.setSize(-1);
        photo.getId().setGoogleId(contact.getId().getGoogleId());

        GmailContactPhotoRequest request = new GmailContactPhotoRequest(this, photo);
        request.execute();

        contact.setPhoto(photo);
        return photo;
	}

    @Override
    public final void updateContactPhoto(ContactPhoto contactPhoto) {

        // The given photo is sent as is and nothing is read back.
        GmailContactPhotoRequest request = new GmailContactPhotoRequest(this, contactPhoto);
        request.execute();
	}
}
