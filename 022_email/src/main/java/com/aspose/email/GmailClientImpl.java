/*
 * Carries out the client's calendar, appointment, access-rule, settings, free/busy, color and
 * contact operations by creating one request object per call with this client, running execute
 * and, where a result is expected, reading it back with sendRequest. Some operations chain several
 * requests: creating a calendar inserts it and then sends its extended fields, deleting a calendar
 * removes events before the record, and creating or updating a contact can also upload its photo.
 * Many methods check for null or empty arguments before any request is made.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.internal.auth.TokenProvider;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;



class GmailClientImpl extends GmailClient implements IGmailClient {
	/**
	 * Each constructor only forwards to GmailClient; the overloads differ in whether a client id
	 * and secret and a token provider are supplied.
	 */
	public GmailClientImpl(String userMail, String accessToken) {
		super(userMail, accessToken);
	}

	public GmailClientImpl(String userMail, TokenProvider tokenUpdater, String accessToken) {
		super(userMail, tokenUpdater, accessToken);
	}

	public GmailClientImpl(String clientId, String clientSecret, String userMail, String accessToken) {
		super(clientId, clientSecret, userMail, accessToken);
	}

	public GmailClientImpl(String clientId, String clientSecret, String userMail, TokenProvider tokenUpdater, String accessToken) {
		super(clientId, clientSecret, userMail, tokenUpdater, accessToken);
	}

	@Override
	public ExtendedCalendar[] listCalendars() {
		// Defaults to access role 0 with hidden calendars left out.
		return listCalendars(0, false);
	}

	@Override
	public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden) {
		ExtendedCalendarsRequest request = new ExtendedCalendarsRequest(this);
		request.setAccessRole(minAccessRole);
		request.setShowDeleted(showHidden);
		request.execute();
		return request.sendRequest();
	}

	public ExtendedCalendar createExtendedCalendar(ExtendedCalendar calendar, boolean setColorViaRgb) {
		ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, calendar, setColorViaRgb);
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
            // Two steps: insertCalendar creates the base calendar and its id is copied onto the
            // caller's object, so the follow-up extended request carries the new id; that second
            // request runs only when the object is an ExtendedCalendar. The id returned is the one
            // from the insert.
            if(calendar == null)
                throw new ArgumentNullException(StringDecoder.charset(new byte[]{}), StringDecoder.charset(new byte[]{}));

            Calendar insertedCalendar = insertCalendar(calendar);
            calendar.setId(insertedCalendar.getId());
            ExtendedCalendar extendedCalendar = TypeCaster.tryCast(calendar, ExtendedCalendar.class);
            if (extendedCalendar != null) {
                createExtendedCalendar(extendedCalendar, useColorRgbFormat);
            }
            return insertedCalendar.getId();
        }

	@Override
	public final void updateCalendar(Calendar calendar) {
		updateCalendar(calendar, false);
	}

	@Override
	public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat) {
		if (calendar == null) {
			throw new ArgumentNullException(StringDecoder.charset(new byte[]{}), StringDecoder.charset(new byte[]{}));
		}

		// The base fields are always patched; the extended patch runs only for an ExtendedCalendar
		// with at least one default reminder, so one with a null or zero-length reminder array
		// sends just the first request.
		patchCalendar(calendar);
		ExtendedCalendar extendedCalendar = TypeCaster.tryCast(calendar, ExtendedCalendar.class);
		if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null && extendedCalendar.getDefaultReminders().length > 0) {
			patchExtendedCalendar(extendedCalendar, useColorRgbFormat);
		}
	}

	public Calendar patchCalendar(Calendar calendar) {
		GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
		request.execute();
		return request.sendRequest();
	}

	public ExtendedCalendar patchExtendedCalendar(ExtendedCalendar calendar, boolean setColorViaRgb) {
		GmailExtendedCalendarRequest request = new GmailExtendedCalendarRequest(this, calendar, setColorViaRgb);
		request.execute();
		return request.sendRequest();
	}

        @Override
        public final ExtendedCalendar fetchCalendar(String calendarId) {
            // Same request as getCalendar.
            return getCalendar(calendarId);
        }

	public ExtendedCalendar getCalendar(String calendarId) {
		ExtendedCalendarRequest2 request = new ExtendedCalendarRequest2(this, calendarId);
		request.execute();
		return request.sendRequest();
	}

	public void deleteCalendarEvents(String calendarId) {
		GmailCommandRequest request = new GmailCommandRequest(this, calendarId);
		request.execute();
	}

	public void deleteCalendarRecord(String calendarId) {
		GmailEmptyRequest request = new GmailEmptyRequest(this, calendarId);
		request.execute();
	}

	@Override
	public final void deleteCalendar(String calendarId) {
		// Events are removed first, then the calendar record.
		deleteCalendarEvents(calendarId);
		deleteCalendarRecord(calendarId);
	}

	@Override
	public void clearCalendar(String calendarId) {
		GmailClientRequest request = new GmailClientRequest(this, calendarId);
		request.execute();
	}

	@Override
	public Appointment[] listAppointments(String calendarId) {
		AppointmentsRequest request = new AppointmentsRequest(this, calendarId);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Appointment[] listAppointmentInstances(String calendarId, String appointmentId) {
		UserAppointmentRequest request = new UserAppointmentRequest(this, calendarId, appointmentId);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Appointment createAppointment(String calendarId, Appointment appointment) {
		AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Appointment importAppointment(String calendarId, Appointment appointment) {
		ImportAppointmentRequest request = new ImportAppointmentRequest(this, calendarId, appointment);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Appointment fetchAppointment(String calendarId, String appointmentId) {
		AppointmentRequest2 request = new AppointmentRequest2(this, calendarId, appointmentId);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId) {
		// Passes null for sendNotifications, leaving the choice to the request; the overload below
		// passes the caller's flag.
		MoveAppointmentRequest request = new MoveAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications) {
		MoveAppointmentRequest request = new MoveAppointmentRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment) {
		GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public void deleteAppointment(String calendarId, String appointmentId) {
		GmailUserRequest request = new GmailUserRequest(this, calendarId, appointmentId);
		request.execute();
	}

	@Override
	public AccessControlRule createAccessRule(String calendarId, AccessControlRule role) {
		AccessControlRuleRequest request = new AccessControlRuleRequest(this, calendarId, role);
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
		AccessControlRuleRequest2 request = new AccessControlRuleRequest2(this, calendarId, roleId);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public void deleteAccessRule(String calendarId, String roleId) {
		GmailFormattedRequest request = new GmailFormattedRequest(this, calendarId, roleId);
		request.execute();
	}

	@Override
	public AccessControlRule[] listAccessRules(String calendarId) {
		AccessControlRulesRequest request = new AccessControlRulesRequest(this, calendarId);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Dictionary<String, String> getSettings() {
		// GetSettingsRequest follows continuation tokens itself, so the dictionary returned here
		// holds every page.
		GetSettingsRequest request = new GetSettingsRequest(this);
		request.execute();
		return request.sendRequest();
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
		ColorsInfoRequest request = new ColorsInfoRequest(this);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public ContactGroupCollection getAllGroups() {
		GmailContactGroupList request = new GmailContactGroupList(this);
		request.execute();
		return request.sendRequest();
	}

	@Override
	public Contact getContact(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		// Delegates to the string overload with the contact's Google id; a null contact throws
		// before any request.
		return getContact(contact.getId().getGoogleId());
	}

	@Override
	public Contact getContact(String contactUri) {
		// A null or empty URI is rejected before any request is made.
		if (StringUtil.isNullOrEmpty(contactUri)) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		GmailContactLoader request = new GmailContactLoader(this, contactUri);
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

	@Override
	public Contact[] getContactsFromGroup(String groupId) {
		// A null or empty group id is rejected before any request is made.
		if (StringUtil.isNullOrEmpty(groupId)) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.charset(new byte[]{}));
		}

		GmailContactListLoader request = new GmailContactListLoader(this, groupId);
		request.execute();
		return request.getContacts();
	}

	@Override
	public Contact[] getAllContacts() {
		List contacts = new List();
		GmailContactList request = new GmailContactList(this);
		do {

			// The same request object is executed repeatedly while sendRequest returns a non-empty
			// string; contacts are read from it once the loop ends.
			request.execute();
		}
		while (!StringUtil.isNullOrEmpty(request.sendRequest()));

		return request.getContacts();
	}

	@Override
	public String createContact(Contact contact) {
		// A null default email raises AsposeArgumentNullException and an empty one raises
		// AsposeArgumentException; otherwise it is passed to ContactRequest, and the new Google id
		// is written back onto the caller's contact.
		if (getDefaultEmail() == null) {
			throw new AsposeArgumentNullException("Default email address is empty");
		}
		if (StringUtil.areEqual(getDefaultEmail(), StringUtil.EMPTY)) {
			throw new AsposeArgumentException("Default email address is empty");
		}
		ContactRequest request = new ContactRequest(this, contact, getDefaultEmail());
		request.execute();
		String newGoogleId = request.sendRequest().getId().getGoogleId();
		contact.getId().setGoogleId(newGoogleId);
		return newGoogleId;
	}

	@Override
	public String createContact(Contact contact, String emailAddress) {
		// Null and empty addresses are told apart by exception type, as in the overload above.
		if (emailAddress == null) {
			throw new AsposeArgumentNullException("Email address is empty");
		}

		if (StringUtil.areEqual(emailAddress, StringUtil.EMPTY)) {
			throw new AsposeArgumentException("Email address is empty");
		}

		ContactRequest request = new ContactRequest(this, contact, emailAddress);
		{
			request.execute();

			String newGoogleId = request.sendRequest().getId().getGoogleId();
			contact.getId().setGoogleId(newGoogleId);

			// A photo is uploaded only if the contact has one with non-empty data;
			// createContactPhoto replaces the contact's photo with a new object whose id is the
			// contact's new Google id.
			if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
				ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
				contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
			}

			return newGoogleId;
		}

	}

	@Override
	public final void deleteContact(String contactUri) {
		// Null and empty URIs are told apart by exception type.
		if (contactUri == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (StringUtil.areEqual(contactUri, StringUtil.EMPTY)) {
			throw new AsposeArgumentException("Parameter can not be null");
		}
		GmailPathRequest request = new GmailPathRequest(this, contactUri);
		try {
			request.execute();
		}
		catch (GoogleClientException ex) {
			// Only a client error whose message contains the expected text triggers a second
			// attempt: the contact is loaded by the given URI and deleted again by its Google id,
			// and any failure there propagates; every other client error is rethrown.
			if (StringUtil.contains(ex.getMessage(), StringDecoder.charset(new byte[]{}))) {
				Contact cnt = getContact(contactUri);
				new GmailPathRequest(this, cnt.getId().getGoogleId()).execute();
			}
			else {
				throw ex;
			}
		}
	}

	@Override
	public final Contact updateContact(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		GmailContactRequest request = new GmailContactRequest(this, contact);
		request.execute();

		// The photo's id is set to the contact's id before upload, so the photo request targets
		// this contact; the contact result is read only after any photo update.
		if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
			contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
			updateContactPhoto(contact.getPhoto());
		}
		return request.sendRequest();
	}

	@Override
	public final void deleteContactPhoto(ContactPhoto contactPhoto) {
		// The photo is addressed by its Google id, so contactPhoto must be non-null and carry an
		// id.
		String googleId = contactPhoto.getId().getGoogleId();
		GmailKeyRequest request = new GmailKeyRequest(this, googleId);
		request.execute();
	}

	@Override
	public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData) {
		// The new photo gets format -1 and the contact's Google id, and it replaces whatever photo
		// the contact held before the upload.
		ContactPhoto cp = new ContactPhoto();
		cp.setData(imageData);
		cp.setPhotoImageFormat(-1);
		cp.getId().setGoogleId(contact.getId().getGoogleId());
		new ContactPhotoRequest(this, cp).execute();
		contact.setPhoto(cp);
		return cp;
	}

	@Override
	public final void updateContactPhoto(ContactPhoto contactPhoto) {
		// Uses the same request class as createContactPhoto, so the photo's Google id must already
		// be set.
		new ContactPhotoRequest(this, contactPhoto).execute();
	}

}
