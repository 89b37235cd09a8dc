/*
 * Implements the client's calendar, appointment, access-rule, settings, free/busy, color and
 * contact operations. Each call builds one request or command object bound to this client,
 * executes it, and returns what its sendRequest or getter yields. Composite operations chain
 * several requests in a fixed order: createCalendar inserts the base calendar before sending
 * extended data under the new id, updateCalendar patches and then may send extended data,
 * deleteCalendar runs two commands, and contact creation or update may follow with a photo
 * request. Where arguments are checked, the check runs before any request is built.
 */
package com.aspose.email;

import com.aspose.email.internal.auth.TokenProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GmailClientImpl extends GmailClient implements IGmailClient
{
	/**
	 * Each constructor only forwards its arguments to the matching GmailClient constructor.
	 */
	public GmailClientImpl(String accountEmail, String accessToken)
	{
		super(accountEmail, accessToken);
	}

	public GmailClientImpl(String serviceEndpoint, TokenProvider tokenProvider, String defaultEmail)
	{
		super(serviceEndpoint, tokenProvider, defaultEmail);
	}

	public GmailClientImpl(String serviceEndpoint, String defaultEmail, String proxyServer, String proxyType)
	{
		super(serviceEndpoint, defaultEmail, proxyServer, proxyType);
	}

	public GmailClientImpl(String serviceEndpoint, String defaultEmail, String proxyServer, TokenProvider tokenProvider,
			String proxyType)
	{
		super(serviceEndpoint, defaultEmail, proxyServer, tokenProvider, proxyType);
	}

	@Override
	public ExtendedCalendar[] listCalendars()
	{
		// Delegates with a minimum access role of 0 and showHidden false.
		return listCalendars(0, false);
	}

	@Override
	public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden)
	{
		CalendarListRequest2 request = new CalendarListRequest2(this);
		request.setAccessRole(minAccessRole);
		request.setOffline(showHidden);

		request.execute();

		return request.sendRequest();
	}

	public ExtendedCalendar createExtendedCalendar(ExtendedCalendar calendar, boolean useColorRgbFormat)
	{
		ExtendedCalendarRequest request = new ExtendedCalendarRequest(this, calendar, useColorRgbFormat);
		request.execute();

		return request.sendRequest();
	}

	/**
	 * Sends only the base calendar. createCalendar pairs it with the extended request when the
	 * object is an ExtendedCalendar.
	 */
	public Calendar insertCalendar(Calendar calendar)
	{
		CalendarRequest2 request = new CalendarRequest2(this, calendar);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public final String createCalendar(Calendar calendar)
	{
		return createCalendar(calendar, false);
	}

	@Override
	public final String createCalendar(Calendar calendar, boolean useColorRgbFormat)
	{
		// A null calendar is rejected before any request is built.
		if (calendar == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}

		// The id comes from the calendar returned by the insert. Copying it onto the caller's
		// object lets the extended request below address the same calendar, and leaves the caller
		// holding the id.
		Calendar createdCalendar = insertCalendar(calendar);
		calendar.setId(createdCalendar.getId());

		// tryCast yields null for a plain Calendar, so only ExtendedCalendar instances trigger the
		// second request. Its return value is not used here.
		ExtendedCalendar extendedCalendar = TypeHelper.tryCast(calendar, ExtendedCalendar.class);
		if (extendedCalendar != null)
		{
			createExtendedCalendar(extendedCalendar, useColorRgbFormat);
		}

		return createdCalendar.getId();
	}

	@Override
	public final void updateCalendar(Calendar calendar)
	{
		updateCalendar(calendar, false);
	}

	@Override
	public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat)
	{
		if (calendar == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}

		// The base patch always runs first.
		patchCalendar(calendar);
		ExtendedCalendar extendedCalendar = TypeHelper.tryCast(calendar, ExtendedCalendar.class);
		// The extended patch is sent only when at least one default reminder exists. An
		// ExtendedCalendar with null or empty reminders gets the base patch alone.
		if (extendedCalendar != null && extendedCalendar.getDefaultReminders() != null
				&& extendedCalendar.getDefaultReminders().length > 0)
		{
			patchExtendedCalendar(extendedCalendar, useColorRgbFormat);
		}
	}

	/**
	 * Patches the base fields only. updateCalendar decides whether the extended patch follows.
	 */
	public Calendar patchCalendar(Calendar calendar)
	{
		GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
		request.execute();

		return request.sendRequest();
	}

	public ExtendedCalendar patchExtendedCalendar(ExtendedCalendar extendedCalendar, boolean useColorRgbFormat)
	{
		GmailExtendedCalendarRequest request = new GmailExtendedCalendarRequest(this, extendedCalendar, useColorRgbFormat);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public final ExtendedCalendar fetchCalendar(String calendarId)
	{
		// Delegates to getExtendedCalendar, so the result is always read as an ExtendedCalendar.
		return getExtendedCalendar(calendarId);
	}

	public ExtendedCalendar getExtendedCalendar(String calendarId)
	{
		CalendarRequest3 request = new CalendarRequest3(this, calendarId);
		request.execute();

		return request.sendRequest();
	}

	public void removeCalendar(String calendarId)
	{
		new GmailFallbackCommand(this, calendarId).execute();
	}

	public void removeCalendarData(String calendarId)
	{
		new GmailDefaultCommand(this, calendarId).execute();
	}

	@Override
	public final void deleteCalendar(String calendarId)
	{
		// The two commands run in this order. If the first throws, the second is not attempted.
		removeCalendar(calendarId);
		removeCalendarData(calendarId);
	}

	@Override
	public void clearCalendar(String calendarId)
	{
		new GmailRequest(this, calendarId).execute();
	}

	@Override
	public Appointment[] listAppointments(String calendarId)
	{

		AppointmentArrayRequest request = new AppointmentArrayRequest(this, calendarId);

		request.execute();

		return request.sendRequest();
	}

	@Override
	public Appointment[] listAppointmentInstances(String calendarId, String appointmentId)
	{
		AppointmentsByUserRequest request = new AppointmentsByUserRequest(this, calendarId, appointmentId);

		request.execute();

		return request.sendRequest();
	}

	@Override
	public Appointment createAppointment(String calendarId, Appointment appointment)
	{
		AppointmentRequest request = new AppointmentRequest(this, calendarId, appointment);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public Appointment importAppointment(String calendarId, Appointment appointment)
	{
		AppointmentImportRequest request = new AppointmentImportRequest(this, calendarId, appointment);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public Appointment fetchAppointment(String calendarId, String appointmentId)
	{
		AppointmentGetRequest request = new AppointmentGetRequest(this, calendarId, appointmentId);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId)
	{
		// Passes null for the notification argument, unlike the overload below, which passes the
		// caller's boolean.
		AppointmentMoveRequest request = new AppointmentMoveRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId,
			boolean sendNotifications)
	{
		AppointmentMoveRequest request = new AppointmentMoveRequest(this, sourceCalendarId, destinationCalendarId,
				appointmentId, sendNotifications);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment)
	{
		GmailAppointmentRequest request = new GmailAppointmentRequest(this, calendarId, appointment);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public void deleteAppointment(String calendarId, String appointmentId)
	{
		new GmailUserCommand(this, calendarId, appointmentId).execute();
	}

	@Override
	public AccessControlRule createAccessRule(String calendarId, AccessControlRule role)
	{
		AccessRuleUpdateRequest request = new AccessRuleUpdateRequest(this, calendarId, role);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role)
	{
		GmailAccessRuleRequest request = new GmailAccessRuleRequest(this, calendarId, role);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public AccessControlRule fetchAccessRule(String calendarId, String roleId)
	{
		AccessRuleReader request = new AccessRuleReader(this, calendarId, roleId);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public void deleteAccessRule(String calendarId, String roleId)
	{
		new GmailLabelCommand(this, calendarId, roleId).execute();
	}

	@Override
	public AccessControlRule[] listAccessRules(String calendarId)
	{
		AccessRulePageReader request = new AccessRulePageReader(this, calendarId);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public Dictionary<String, String> getSettings()
	{
		GetSettingsRequest request = new GetSettingsRequest(this);
		// GetSettingsRequest reads every page inside execute, following continuation tokens.
		// sendRequest then returns the dictionary filled across all pages, so it must come after
		// execute.
		request.execute();

		return request.sendRequest();
	}

	@Override
	public String getSetting(String setting)
	{
		GmailStringRequest request = new GmailStringRequest(this, setting);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public FreebusyResponse getFreebusyInfo(FreebusyQuery query)
	{
		FreebusyRequest request = new FreebusyRequest(this, query);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public ColorsInfo getColors()
	{
		ColorsInfoRequest request = new ColorsInfoRequest(this);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public ContactGroupCollection getAllGroups()
	{
		GoogleContactGroupsRequest request = new GoogleContactGroupsRequest(this);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public Contact getContact(Contact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		// Looks the contact up by the Google id held in the contact's id object.
		return getContact(contact.getId().getGoogleId());
	}

	@Override
	public Contact getContact(String contactUri)
	{
		// Null and empty uris are both rejected with the same exception type.
		if (StringHelper.isNullOrEmpty(contactUri))
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		ContactFetchCommand request = new ContactFetchCommand(this, contactUri);
		request.execute();
		request.sendRequest();

		return request.sendRequest();
	}

	@Override
	public ContactPhoto getPhoto(ContactPhoto photo)
	{
		return null;
	}

	@Override
	public ContactPhoto getPhoto(String photoUri)
	{
		return null;
	}

	@Override
	public Contact[] getContactsFromGroup(String groupId)
	{
		if (StringHelper.isNullOrEmpty(groupId))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[] {}));
		}

		ContactGroupCommand command = new ContactGroupCommand(this, groupId);
		command.execute();

		// This command's result is read through getContacts rather than sendRequest.
		return command.getContacts();
	}

	@Override
	public Contact[] getAllContacts()
	{
		List<Contact> contacts = new List<Contact>();

		GoogleContactsRequest request = new GoogleContactsRequest(this);
		// The do-while always executes at least once, then repeats on the same request object
		// until sendRequest returns null or empty. The contacts are read only after the loop ends.
		do
		{
			request.execute();
		}
		while (!StringHelper.isNullOrEmpty(request.sendRequest()));

		return request.getContacts();
	}

	@Override
	public String createContact(Contact contact)
	{
		// A null default address and an empty one are rejected with different exception types.
		// Unlike the overload taking an address, this path uploads no photo.
		if (getDefaultEmail() == null)
		{
			throw new AsposeArgumentNullException("Default email address is empty");
		}
		if (StringHelper.areEqual(getDefaultEmail(), StringHelper.EMPTY))
		{
			throw new AsposeArgumentException("Default email address is empty");
		}

		ContactRequest commonRequest = new ContactRequest(this, contact, this.getDefaultEmail());
		commonRequest.execute();
		// The Google id from the response is written back onto the caller's contact, so later
		// requests built from the contact can address it.
		String id = commonRequest.sendRequest().getId().getGoogleId();
		contact.getId().setGoogleId(id);

		return id;
	}

	@Override
	public String createContact(Contact contact, String emailAddress)
	{
		if (emailAddress == null)
		{
			throw new AsposeArgumentNullException("Email address is empty");
		}
		if (StringHelper.areEqual(emailAddress, StringHelper.EMPTY))
		{
			throw new AsposeArgumentException("Email address is empty");
		}

		ContactRequest commonRequest = new ContactRequest(this, contact, emailAddress);
		commonRequest.execute();
		String id = commonRequest.sendRequest().getId().getGoogleId();
		contact.getId().setGoogleId(id);

		// A photo is uploaded only when it has non-empty image data. createContactPhoto installs a
		// new photo object on the contact, so getPhoto on the next line refers to that new object.
		if (contact.getPhoto() != null && contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0)
		{
			ContactPhoto photo = createContactPhoto(contact, contact.getPhoto().getData());
			contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
		}

		return id;
	}

	@Override
	public final void deleteContact(String contactUri)
	{
		// A null uri and an empty one throw different exception types.
		if (contactUri == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		if (StringHelper.areEqual(contactUri, StringHelper.EMPTY))
		{
			throw new AsposeArgumentException("Parameter can not be null");
		}

		ImapCreateFolderCommand commonRequest = new ImapCreateFolderCommand(this, contactUri);
		try
		{
			commonRequest.execute();
		}
		catch (GoogleClientException gex)
		{
			// When the exception message contains the given text, the contact is fetched by the
			// same uri and the command is retried once with the Google id from the fetched
			// contact. Any other GoogleClientException is rethrown unchanged.
			if (StringHelper.contains(gex.getMessage(),
					StringDecoder.decodeString(new byte[] {})))
			{
				Contact c = getContact(contactUri);
				ImapCreateFolderCommand lastCommonRequest = new ImapCreateFolderCommand(this, c.getId().getGoogleId());
				lastCommonRequest.execute();
			}
			else
			{
				throw gex;
			}
		}
	}

	@Override
	public final Contact updateContact(Contact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		GmailContactRequest commonRequest = new GmailContactRequest(this, contact);
		// The contact request runs before the photo request. The returned contact comes from it,
		// not from the photo update.
		commonRequest.execute();

		if (contact.getPhoto() != null && contact.getPhoto().getData() != null
				&& contact.getPhoto().getData().length > 0)
		{
			// The photo takes the contact's Google id, so the photo request addresses this
			// contact.
			contact.getPhoto().getId().setGoogleId(contact.getId().getGoogleId());
			updateContactPhoto(contact.getPhoto());
		}

		return commonRequest.sendRequest();
	}

	@Override
	public final void deleteContactPhoto(ContactPhoto contactPhoto)
	{
		// The photo's Google id is passed to the command as its url argument.
		String url = contactPhoto.getId().getGoogleId();
		new ImapSubscribeCommand(this, url).execute();
	}

	@Override
	public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData)
	{
		ContactPhoto photo = new ContactPhoto();
		photo.setData(imageData);
		photo.setPhotoImageFormat(-1);
		// The new photo's Google id is copied from the contact, so the contact must already carry
		// one, as createContact ensures by setting it before calling here.
		photo.getId().setGoogleId(contact.getId().getGoogleId());

		ContactPhotoRequest gcr = new ContactPhotoRequest(this, photo);
		gcr.execute();
		// The contact's photo is replaced only after the request executes. If execute throws, the
		// contact keeps its old photo.
		contact.setPhoto(photo);

		return photo;
	}

	@Override
	public final void updateContactPhoto(ContactPhoto contactPhoto)
	{
		ContactPhotoRequest gcpr = new ContactPhotoRequest(this, contactPhoto);
		gcpr.execute();
	}
}
