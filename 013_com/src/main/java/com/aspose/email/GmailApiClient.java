/*
 * Implements the calendar, access-rule, settings, free/busy, color, group and contact operations
 * of IGmailClient by handing each one to a dedicated request object built around this client. Each
 * request object is executed before its result is read through sendRequest(). A few operations
 * chain several requests: calendar creation and update handle the base calendar and then its
 * extended part, and contact creation may add a photo. Connection state lives in GmailClient, and
 * this class declares no fields of its own.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.o.SecureString;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GmailApiClient extends GmailClient implements IGmailClient {

	/**
	 * Each constructor only forwards its arguments unchanged to the matching GmailClient
	 * constructor.
	 */
	public GmailApiClient(String serverUrl, String userEmail) {
		super(serverUrl, userEmail);
	}

	public GmailApiClient(String serverUrl, SecureString secureString, String userEmail) {
		super(serverUrl, secureString, userEmail);
	}

	public GmailApiClient(String serverUrl, String anotherString, String anotherString1, String userEmail) {
		super(serverUrl, anotherString, anotherString1, userEmail);
	}

	public GmailApiClient(String serverUrl, String anotherString, String anotherString1, SecureString secureString,
			String userEmail) {
		super(serverUrl, anotherString, anotherString1, secureString, userEmail);
	}

	// Calendar
	@Override
	public ExtendedCalendar[] listCalendars() {
		// Defaults to a minimum access role of 0 and leaves hidden calendars out.
		return this.listCalendars(0, false);
	}

	@Override
	public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
		// The access-role filter and hidden flag are set on the request before execute() runs.
		ExtendedCalendarsRequest request = new ExtendedCalendarsRequest(this);
		request.setAccessRole(minAccessRole);
		request.setIncludeHidden(showHidden);
		request.execute();
		return request.sendRequest();

	}

	public ExtendedCalendar createExtendedCalendar(ExtendedCalendar calendar, boolean enableEdit) {

		ExtendedCalendarRequest extendedCalendarRequest = new ExtendedCalendarRequest(this, calendar, enableEdit);
		extendedCalendarRequest.execute();
		return extendedCalendarRequest.sendRequest();

	}

	public Calendar insertCalendar(Calendar calendar) {

		CalendarRequest request = new CalendarRequest(this, calendar);
		request.execute();
		return request.sendRequest();

	}

	@Override
	public final String createCalendar(Calendar calendar) {
		return this.createCalendar(calendar, false);

	}

	/**
	 * Inserts the base calendar first and writes the returned id back into the argument. When the
	 * argument is an ExtendedCalendar, it then creates the extended part, passing
	 * useColorRgbFormat as the enableEdit flag. The base id is returned.
	 */
	@Override
	public final String createCalendar(Calendar calendar, boolean useColorRgbFormat) {
		if (calendar == null) {
			ArgumentNullException e = new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
			throw e;
		}
		Calendar response = insertCalendar(calendar);
		// The id is copied into the caller's object before the extended step, because that step is
		// sent the same object and so carries the new id.
		calendar.setId(response.getId());

		ExtendedCalendar extendedCalendar = com.aspose.email.internal.hg.TypeCaster.<ExtendedCalendar>cast(calendar, ExtendedCalendar.class);
		if (extendedCalendar != null) {
			this.createExtendedCalendar(extendedCalendar, useColorRgbFormat);
		}
		return response.getId();

	}

	@Override
	public final void updateCalendar(Calendar calendar) {

		this.updateCalendar(calendar, false);
	}

	/**
	 * Patches the base calendar, then patches the extended part only for an ExtendedCalendar with
	 * at least one default reminder; with a null or empty reminder array, no extended settings are
	 * sent.
	 */
	@Override
	public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
		if (calendar == null) {
			ArgumentNullException e = new ArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
			throw e;
		}
		patchCalendar(calendar);

		ExtendedCalendar extendedCalendar = com.aspose.email.internal.hg.TypeCaster.<ExtendedCalendar>cast(calendar, ExtendedCalendar.class);
		if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null
				&& extendedCalendar.getDefaultReminders().length > 0)

			patchExtendedCalendar(extendedCalendar, useColorRgbFormat);

	}

	/**
	 * Returns the server's copy of the patched calendar, which updateCalendar ignores.
	 */
	public Calendar patchCalendar(Calendar calendar) {

		GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
		request.execute();
		return request.sendRequest();

	}

	public ExtendedCalendar patchExtendedCalendar(ExtendedCalendar extendedCalendar, boolean enableEdit) {

		GmailExtendedCalendarRequest extendedCalendarRequest = new GmailExtendedCalendarRequest(this, extendedCalendar,
				enableEdit);
		extendedCalendarRequest.execute();
		return extendedCalendarRequest.sendRequest();

	}

	@Override
	public final ExtendedCalendar fetchCalendar(String calendarId) {
		return retrieveCalendar(calendarId);
	}

	public ExtendedCalendar retrieveCalendar(String calendarId) {
		CalendarRequest2 request = new CalendarRequest2(this, calendarId);
		request.execute();
		return request.sendRequest();

	}

	public void purgeCalendar(String calendarId) {

		ImapEmptyListCommand r = new ImapEmptyListCommand(this, calendarId);

		r.execute();
	}

	public void deleteCalendarEntry(String calendarId) {
		ImapEmptyCommand r = new ImapEmptyCommand(this, calendarId);

		r.execute();
	}

	/**
	 * Deletion runs two commands in this order, purgeCalendar and then deleteCalendarEntry; if the
	 * first throws, the second never runs.
	 */
	@Override
	public final void deleteCalendar(String calendarId) {
		this.purgeCalendar(calendarId);
		this.deleteCalendarEntry(calendarId);

	}
	// Appointment


	@Override
	public void clearCalendar(String calendarId) {

		// Only executes; no result is read, so nothing from the server reaches the caller unless
		// execute() throws.
		GmailRequest clearCalendarRequest = new GmailRequest(this, calendarId);
		clearCalendarRequest.execute();

	}


	@Override
	public Appointment[] listAppointments(String calendarId) {

		AppointmentsRequest request = new AppointmentsRequest(this, calendarId);
		request.execute();
		return request.sendRequest();

	}

	@Override
	public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {

		CalendarAppointmentRequest request = new CalendarAppointmentRequest(this, calendarId, appointmentId);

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

		AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
		request.execute();
		return request.sendRequest();

	}


	@Override
	public Appointment fetchAppointment(String calendarId, String appointmentId) {

		AppointmentRequest3 request = new AppointmentRequest3(this, calendarId, appointmentId);
		request.execute();
		return request.sendRequest();

	}


	/**
	 * Passes null where the overload below passes its notification flag.
	 */
	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {

		AppointmentFetch appointmentFetchRequest = new AppointmentFetch(this, sourceCalendarId, destinationCalendarId,
				appointmentId, null);
		appointmentFetchRequest.execute();
		Appointment appointment = appointmentFetchRequest.sendRequest();
		return appointment;

	}


	/**
	 * Same move as the overload above, but sendNotifications is boxed and passed instead of null.
	 */
	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId,
			boolean sendNotifications) {

		AppointmentFetch appointmentFetchRequest = new AppointmentFetch(this, sourceCalendarId, destinationCalendarId,
				appointmentId, sendNotifications);
		appointmentFetchRequest.execute();
		Appointment appointment = appointmentFetchRequest.sendRequest();
		return appointment;

	}


	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment) {

		GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
		request.execute();
		return request.sendRequest();

	}


	@Override
	public void deleteAppointment(String calendarId, String appointmentId) {

		ImapUserCommand imapUserRequest = new ImapUserCommand(this, calendarId, appointmentId);
		imapUserRequest.execute();

	}

	// ACL Rule
	@Override
	public AccessControlRule createAccessRule(String calendarId, AccessControlRule role) {

		AclRuleRequest request = new AclRuleRequest(this, calendarId, role);

		request.execute();
		return request.sendRequest();

	}

	@Override
	public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role) {

		GmailAccessRuleRequest request = new GmailAccessRuleRequest(this, calendarId, role);
		request.execute();
		return request.sendRequest();

	}

	@Override
	public AccessControlRule fetchAccessRule(String calendarId, String roleId) {

		AccessControlRuleRequest request = new AccessControlRuleRequest(this, calendarId, roleId);
		request.execute();
		return request.sendRequest();

	}

	@Override
	public void deleteAccessRule(String calendarId, String roleId) {

		GmailRequest2 request = new GmailRequest2(this, calendarId, roleId);
		request.execute();

	}

	@Override
	public AccessControlRule[] listAccessRules(String calendarId) {

		AccessControlRulesRequest request = new AccessControlRulesRequest(this, calendarId);
		request.execute();
		return request.sendRequest();

	}

	//Settings
	@Override
	public Dictionary<String, String> getSettings() {

		GmailDictionaryRequest gmailDictonary = new GmailDictionaryRequest(this);
		gmailDictonary.execute();
		return gmailDictonary.sendRequest();

	}


	@Override
	public String getSetting(String setting) {

		GmailStringRequest gmailDictonary = new GmailStringRequest(this, setting);
		gmailDictonary.execute();
		return gmailDictonary.sendRequest();

	}

	// Freebusy Query
	@Override
	public FreebusyResponse getFreebusyInfo(FreebusyQuery query) {

		FreebusyRequest request = new FreebusyRequest(this, query);
		request.execute();
		return request.sendRequest();

	}

	// Colors
	@Override
	public ColorsInfo getColors() {

		ColorsRequest colorRequest = new ColorsRequest(this);
		colorRequest.execute();
		return colorRequest.sendRequest();

	}

	// Groups
	@Override
	public ContactGroupCollection getAllGroups() {
		GoogleContactGroupsRequest request = new GoogleContactGroupsRequest(this);
		request.execute();
		return request.sendRequest();

	}


	@Override
	public Contact getContact(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Fetches by the contact's Google id, so a contact without one is rejected by the string
		// overload as null or empty.
		return this.getContact(contact.getId().getGoogleId());
	}

	@Override
	public Contact getContact(String contactUri) {
		if (StringHelper.isNullOrEmpty(contactUri)) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		GoogleContactRequest request = new GoogleContactRequest(this, contactUri);
		request.execute();
		request.sendRequest();
		return request.sendRequest();



	}


	@Override
	public ContactPhoto getPhoto(ContactPhoto photo) {
		return null;
	}


	@Override
	public ContactPhoto getPhoto(String photoUri) {
		return null;
	}


	/**
	 * A null or empty group id is rejected; the contacts are then read through getContacts() on
	 * the request rather than through sendRequest().
	 */
	@Override
	public Contact[] getContactsFromGroup(String groupId) {
		if (StringHelper.isNullOrEmpty(groupId)) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
					StringDecoder.decode(new byte[]{}));
		}

		GoogleContactSearchRequest request = new GoogleContactSearchRequest(this, groupId);
		request.execute();
		return request.getContacts();
	}


	/**
	 * Repeats execute() on the same request until sendRequest() returns null or an empty string,
	 * then reads the contacts from the request object itself.
	 */
	@Override
	public Contact[] getAllContacts() {
		List<Contact> contacts = new List<Contact>();
		GoogleContactsBase request = new GoogleContactsBase(this);
		// the same request is executed again until it returns an empty value
		do {
			request.execute();
		} while (!StringHelper.isNullOrEmpty(request.sendRequest()));
		return request.getContacts();
	}


	/**
	 * Sends the contact under the client's default email; a null default throws
	 * AsposeArgumentNullException and an empty one throws AsposeArgumentException.
	 */
	@Override
	public String createContact(Contact contact) {
		if (this.getDefaultEmail() == null) {
			throw new AsposeArgumentNullException("Default email address is empty");
		}
		if (StringHelper.isEqual(this.getDefaultEmail(), StringHelper.Empty)) {
			throw new AsposeArgumentException("Default email address is empty");
		}

		ContactRequest request = new ContactRequest(this, contact,  this.getDefaultEmail());
		request.execute();
		// The Google id from the server's reply is written back into the caller's contact as well
		// as returned; unlike the two-argument overload, no photo upload follows.
		String googleId = request.sendRequest().getId().getGoogleId();
		contact.getId().setGoogleId(googleId);
		return googleId;
	}


	@Override
	public String createContact(Contact contact, String emailAddress) {
    	// Null and empty addresses are reported by different exception types, as in the
    	// default-email overload.
    	if (emailAddress == null) {
			throw new AsposeArgumentNullException("Email address is empty");
		}
		if (StringHelper.isEqual(emailAddress, StringHelper.Empty)) {
			throw new AsposeArgumentException("Email address is empty");
		}

		ContactRequest request = new ContactRequest(this, contact, emailAddress);
		request.execute();
		String googleId = request.sendRequest().getId().getGoogleId();
		contact.getId().setGoogleId(googleId);
		// A photo is uploaded only after the contact exists, since createContactPhoto takes the
		// new Google id from the contact; a photo with null or zero-length data is skipped.
		if (contact.getPhoto() != null && contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
			// createContactPhoto replaces the contact's photo with a new ContactPhoto, so the id
			// copy below targets that new object.
			ContactPhoto photo = this.createContactPhoto(contact, contact.getPhoto().getData());
			contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
		}
		return googleId;
	}

	/**
	 * Deletes by URI with one fallback. If the first attempt fails with a GoogleClientException
	 * whose message contains a fixed text, the contact is fetched by that URI and the delete is
	 * retried with its Google id. Any other failure is rethrown.
	 */
	@Override
	public final void deleteContact(String contactUri) {
		if (contactUri == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		if (StringHelper.isEqual(contactUri, StringHelper.Empty)) {
			throw new AsposeArgumentException("Parameter can not be null");
		}
		ImapQuotedCommand request = new ImapQuotedCommand(this, contactUri);

		try {
			request.execute();
		} catch (GoogleClientException ex) {
			if (StringHelper.contains(ex.getMessage(), StringDecoder.decode(new byte[]{}))) {
				Contact contact = this.getContact(contactUri);
				// An exception from this retry, or from getContact, propagates to the caller.
				request = new ImapQuotedCommand(this, contact.getId().getGoogleId());
				request.execute();

			} else {
				throw ex;
			}
		}

	}


	@Override
	public final Contact updateContact(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		// The contact request is executed before the photo step, but its result is read with
		// sendRequest() only after the photo update.
		GmailContactRequest request = new GmailContactRequest(this, contact);
		request.execute();

		if (contact.getPhoto() != null && contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0) {
			// The photo is keyed by the contact's Google id before upload, the same id
			// createContactPhoto assigns to new photos.
			contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
			this.updateContactPhoto(contact.getPhoto());
		}
		return request.sendRequest();
	}


	/**
	 * Deletion uses only the photo's Google id; the photo object itself is not changed.
	 */
	@Override
	public final void deleteContactPhoto(ContactPhoto contactPhoto) {
		String googleId = contactPhoto.getId().getGoogleId();
		ImapQuotedArgCommand request = new ImapQuotedArgCommand(this, googleId);
		request.execute();
	}


	/**
	 * Builds a new photo from imageData, keys it by the contact's Google id and uploads it. It
	 * then attaches the photo to the contact, replacing any photo the contact held.
	 */
	@Override
	public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
		ContactPhoto photo = new ContactPhoto();
		photo.setData(imageData);
		photo.setPhotoImageFormat(-1);
		photo.getId().setGoogleId(contact.getId().getGoogleId());

		ContactPhotoRequest request = new ContactPhotoRequest(this, photo);
		request.execute();
		// The photo is attached only after execute() returns, so a failed upload leaves the
		// contact's previous photo in place.
		contact.setPhoto(photo);
		return photo;
	}

	/**
	 * Sends the photo as given, with the request type used by createContactPhoto; updateContact
	 * sets its Google id first.
	 */
	@Override
	public final void updateContactPhoto(ContactPhoto contactPhoto) {
		ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);
		request.execute();
	}
}
