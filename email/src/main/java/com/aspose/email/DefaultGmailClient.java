/*
 * Carries out calendar, access-rule, settings, free/busy, colour and contact operations against
 * Gmail, each by building a dedicated request object from this client and the arguments. Most
 * methods follow one pattern: construct the request, call execute, then take the result from a
 * getter or from sendRequest. Some operations chain several requests. Creating a calendar inserts
 * the base calendar and then its extended part. Deleting a calendar removes it from the list
 * before deleting the entry. Creating or updating a contact also sends its photo data.
 * Credentials, proxy and default email go to the GmailClient base constructors.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

class DefaultGmailClient extends GmailClient implements IGmailClient
{
	/// <summary>
	/// Creates client with access token
	/// </summary>
	/// <param name="accessToken">Access token</param>
	/// <param name="defaultEmail">Default email address for all requests</param>
	public DefaultGmailClient(String accessToken, String defaultEmail)
	{
		// Each constructor only forwards to the matching GmailClient constructor. The defaultEmail
		// set here is what createContact(Contact) later requires.
		super (accessToken, defaultEmail);
	}
/// <summary>
	/// Creates client with access token
	/// </summary>
	/// <param name="accessToken">Access token</param>
	public DefaultGmailClient(String accessToken, WebProxy proxy, String defaultEmail)
	{
		super(accessToken, proxy, defaultEmail);
	}
/// <summary>
	/// Creates client with Client Id, Client Secret and Refresh Token.
	/// </summary>
	/// <param name="clientId">Identifier of client</param>
	/// <param name="clientSecret">Client secret</param>
	/// <param name="refreshToken">Refresh token</param>
	/// <param name="defaultEmail">Default email address for all requests</param>
	public DefaultGmailClient(String clientId, String clientSecret, String refreshToken, String defaultEmail)
	{
		super(clientId, clientSecret, refreshToken, defaultEmail);
	}
/// <summary>
	/// Creates client with Client Id, Client Secret and Refresh Token.
	/// </summary>
	/// <param name="clientId">Identifier of client</param>
	/// <param name="clientSecret">Client secret</param>
	/// <param name="refreshToken">Refresh token</param>
	public DefaultGmailClient(String clientId, String clientSecret, String refreshToken, WebProxy proxy, String defaultEmail)
	{
		super(clientId, clientSecret, refreshToken, proxy, defaultEmail);
	}
/// <summary>
	/// Retrieves list of calendars
	/// </summary>
	/// <returns>List of calendars</returns>
	@Override
	public ExtendedCalendar[] listCalendars()
	{
		// Uses minimum access role 0 and leaves hidden calendars out.
		return this.listCalendars(0, false);
	}

	/// <summary>
	/// Retrieves list of calendars
	/// </summary>
	/// <param name="minAccessRole">Minimum access role</param>
	/// <param name="showHidden">Whether hidden calendars are listed</param>
	/// <returns>List of calendars</returns>
	@Override
	public ExtendedCalendar[] listCalendars(int minAccessRole, boolean showHidden)
	{
		CalendarListRequest request = new CalendarListRequest(this);

		request.setAccessRole(minAccessRole);
		// showHidden goes into the request's show-deleted option.
		request.setShowDeleted(showHidden);

		request.execute();

		return request.getCalendars();
	}
	
	/// <summary>
	/// Creates new calendar
	/// </summary>
	/// <param name="calendar">Calendar</param>
	/// <returns>Created calendar</returns>
	public ExtendedCalendar insertExtendedCalendar(ExtendedCalendar calendar, boolean useRgb)
	{
		// useRgb is handed to the request unchanged.
		CalendarRequest2 request = new CalendarRequest2(this, calendar, useRgb);
		request.execute();

		return request.getCalendar();
	}

	/// <summary>
	/// Creates new calendar
	/// </summary>
	/// <param name="calendar">Calendar</param>
	/// <returns>Created calendar</returns>
	public Calendar insertCalendar(Calendar calendar)
	{
		CalendarRequest request = new CalendarRequest(this, calendar);
		request.execute();

		// The calendar returned by sendRequest is the one whose id createCalendar copies back.
		return request.sendRequest();
	}
	
	@Override
	public final String createCalendar(Calendar calendar)
	{
		return this.createCalendar(calendar, false);
	}

	@Override
	public final String createCalendar(Calendar calendar, boolean useColorRgbFormat)
	{
		// A null calendar fails before any request is sent.
		if (calendar == null)
		{
			throw new ArgumentNullException( ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
		}
		// The base insert runs first so that its server id can be copied onto the caller's object
		// before the extended part is sent. The caller's calendar is changed in place.
		Calendar basic = this.insertCalendar(calendar);
		calendar.setId(basic.getId());
		// tryCast gives null for a plain Calendar, so only an ExtendedCalendar gets the second
		// insert with the colour-format flag.
		ExtendedCalendar ex = com.aspose.email.internal.lang.TypeCast.tryCast(calendar, ExtendedCalendar.class);
		if (ex != null)
		{
			this.insertExtendedCalendar(ex, useColorRgbFormat);
		}
		
		// The returned id comes from the base insert.
		return basic.getId();
	}
	
	@Override
	public final void updateCalendar(Calendar calendar)
	{
		this.updateCalendar(calendar, false);
	}

	@Override
	public final void updateCalendar(Calendar calendar, boolean useColorRgbFormat)
	{
		if (calendar == null)
		{
			throw new ArgumentNullException( ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
		}

		// The base update runs every time. The extended update follows only for an
		// ExtendedCalendar whose default reminder array is non-null and non-empty.
		this.updateCalendarBase(calendar);
		
		ExtendedCalendar ex = com.aspose.email.internal.lang.TypeCast.tryCast(calendar, ExtendedCalendar.class);
		if (ex != null && ex.getDefaultReminders() != null && ex.getDefaultReminders().length > 0)
		{
			this.updateExtendedCalendar(ex, useColorRgbFormat);
		}

	}

	public Calendar updateCalendarBase(Calendar calendar)
	{
		GmailCalendarRequest request = new GmailCalendarRequest(this, calendar);
		request.execute();

		return request.sendRequest();
	}

	public ExtendedCalendar updateExtendedCalendar(ExtendedCalendar calendar, boolean useRgb)
	{
		GmailExtendedCalendarRequest request = new GmailExtendedCalendarRequest(this, calendar, useRgb);
		request.execute();

		return request.getCalendar();
	}
	
	@Override
	public final ExtendedCalendar fetchCalendar(String calendarId)
	{		
		// The calendar always comes back in its extended form.
		return this.getExtendedCalendar(calendarId);
	}

	public ExtendedCalendar getExtendedCalendar(String calendarId)
	{
		CalendarRequest3 request = new CalendarRequest3(this, calendarId);
		request.execute();

		return request.getCalendar();
	}

	/// <summary>
	/// Deletes calendar from list
	/// </summary>
	/// <param name="calendarId">Calendar Id</param>
	public void removeCalendarFromList(String calendarId)
	{
		GmailNoArgCommand request = new GmailNoArgCommand(this, calendarId);
		request.execute();
	}

	/// <summary>
	/// Deletes calendar
	/// </summary>
	/// <param name="calendarId">Calendar Id</param>
	public void deleteCalendarEntry(String calendarId)
	{
		GmailListCommand request = new GmailListCommand(this, calendarId);
		request.execute();
	}
	
	@Override
	public final void deleteCalendar(String calendarId)
	{
		// Removal from the list runs before the entry is deleted. If the first request throws, the
		// second is never sent.
		this.removeCalendarFromList(calendarId);
		this.deleteCalendarEntry(calendarId);
	}
	
	@Override
	public void clearCalendar(String calendarId)
	{
		// Only the calendar id is given to the request. Nothing is returned.
		GmailClientRequest request = new GmailClientRequest(this, calendarId);
		request.execute();
	}
	

	/// <summary>
	/// Retrieves list of calendar's events
	/// </summary>
	/// <param name="calendarId">Calendar Id</param>
	/// <returns>List of calendar's events</returns>
	@Override
	public Appointment[] listAppointments(String calendarId)
	{
		// Returns the events the request reads for the given calendar.
		AppointmentsRequest request = new AppointmentsRequest(this, calendarId);
		request.execute();

		return request.getAppointments();
	}

	/// <summary>
	/// Loads instances of recurrence event
	/// </summary>
	/// <param name="calendarId">Calendar Id where recurrence event located</param>
	/// <param name="appointmentId">Identified of recurrence event to load</param>
	/// <returns>Collection of instances</returns>
	@Override
	public Appointment[] listAppointmentInstances(String calendarId, String appointmentId)
	{
		AppointmentListDownload request = new AppointmentListDownload(this, calendarId, appointmentId);
		request.execute();

		return request.sendRequest();
	}

	/// <summary>
	/// Creates new event in the calendar
	/// </summary>
	/// <param name="calendarId">Calendar Id</param>
	/// <param name="appointment">Event to save</param>
	/// <returns>Saved event</returns>
	@Override
	public Appointment createAppointment(String calendarId, Appointment appointment)
	{
		AppointmentUpdateRequest request = new AppointmentUpdateRequest(this, calendarId, appointment);
		request.execute();

		return request.getAppointment();
	}

	/// <summary>
	/// Imports an event to the calendar
	/// </summary>
	/// <param name="calendarId">Calendar Id</param>
	/// <param name="appointment">Event to import</param>
	/// <returns>Imported event</returns>
	@Override
	public Appointment importAppointment(String calendarId, Appointment appointment)
	{
		// Builds the same request with the same arguments as createAppointment.
		AppointmentUpdateRequest request = new AppointmentUpdateRequest(this, calendarId, appointment);
		request.execute();

		return request.getAppointment();
	}

	/// <summary>
	/// Fetches calendar's event
	/// </summary>
	/// <param name="calendarId">Calendar identifier</param>
	/// <param name="appointmentId">Calendar event identifier</param>
	/// <returns>Calendar event</returns>
	@Override
	public Appointment fetchAppointment(String calendarId, String appointmentId)
	{
		AppointmentRequest2 request = new AppointmentRequest2(this, calendarId, appointmentId);
		request.execute();

		return request.getAppointment();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId)
	{
		// Passes null as the notification option, unlike the overload that takes
		// sendNotifications.
		ClientRequest request = new ClientRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, null);
		request.execute();

		return request.getAppointment();
	}

	@Override
	public Appointment moveAppointment(String sourceCalendarId, String destinationCalendarId, String appointmentId, boolean sendNotifications)
	{
		// The boolean is boxed, so this overload always hands the request a non-null notification
		// option.
		ClientRequest request = new ClientRequest(this, sourceCalendarId, destinationCalendarId, appointmentId, sendNotifications);
		request.execute();

		return request.getAppointment();
	}
	
	/// <summary>
	/// Updates calendar's event
	/// </summary>
	/// <param name="calendarId">Calendar identifier</param>
	/// <param name="appointment">Calendar event</param>
	/// <returns>Updated event</returns>
	@Override
	public Appointment updateAppointment(String calendarId, Appointment appointment)
	{
		GmailAppointmentUpdate request = new GmailAppointmentUpdate(this, calendarId, appointment);
		request.execute();

		return request.getAppointment();
	}

	/// <summary>
	/// Deletes calendar's event
	/// </summary>
	/// <param name="calendarId">Calendar identifier</param>
	/// <param name="appointmentId">Calendar event identifier</param>
	@Override
	public void deleteAppointment(String calendarId, String appointmentId)
	{
		GmailSplitNameCommand request = new GmailSplitNameCommand(this, calendarId, appointmentId);
		request.execute();
	}
	
	@Override
	public AccessControlRule createAccessRule(String calendarId, AccessControlRule role)
	{
		AccessControlRuleRequest request = new AccessControlRuleRequest(this, calendarId, role);
		request.execute();

		// Returns the rule the request reads back after execute.
		return request.getRule();
	}

	@Override
	public AccessControlRule updateAccessRule(String calendarId, AccessControlRule role)
	{
		GmailAclRuleRequest request = new GmailAclRuleRequest(this, calendarId, role);
		request.execute();

		return request.sendRequest();
	}

	@Override
	public AccessControlRule fetchAccessRule(String calendarId, String roleId)
	{
		AccessControlRuleRequest2 request = new AccessControlRuleRequest2(this, calendarId, roleId);
		request.execute();
		
		return request.getRule();
	}

	@Override
	public void deleteAccessRule(String calendarId, String roleId)
	{
		GmailPairCommand request = new GmailPairCommand(this, calendarId, roleId);
		request.execute();
	}

	@Override
	public AccessControlRule[] listAccessRules(String calendarId)
	{
		AclRuleListRequest request = new AclRuleListRequest(this, calendarId);
		request.execute();

		return request.getRules();
	}
	
	@Override
	public Dictionary<String, String> getSettings()
	{
		// GetSettingsRequest keeps fetching pages while the server returns a page token and adds
		// each page to one dictionary.
		GetSettingsRequest request = new GetSettingsRequest(this);
		request.execute();

		return request.getSettings();
	}

	@Override
	public String getSetting(String setting)
	{
		// The setting name is handed to the request, and the value read from its response is
		// returned.
		GetSettingRequest request = new GetSettingRequest(this, setting);
		request.execute();

		return request.getValue();
	}
	
	@Override
	public FreebusyResponse getFreebusyInfo(FreebusyQuery query)
	{
		FreeBusyRequest request = new FreeBusyRequest(this, query);
		request.execute();

		return request.getResponse();
	}
	
	@Override
	public ColorsInfo getColors()
	{
		ColorsRequest request = new ColorsRequest(this);
		request.execute();

		return request.getColorsInfo();
	}
	
	@Override
	public ContactGroupCollection getAllGroups()
	{
		ContactGroupsRequest request = new ContactGroupsRequest(this);
		request.execute();
		
		return request.getGroups();
	}

	@Override
	public Contact getContact(Contact contact)
	{
		if (contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		// Looks the contact up by its server id through the string overload.
		return this.getContact(contact.getId().getGoogleId());
	}
	
	@Override
	public Contact getContact(String contactUri)
	{
		// Null and empty URIs both raise the null-argument exception here.
		if (StringHelper.isNullOrEmpty(contactUri))
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		GmailContactLoader request = new GmailContactLoader(this, contactUri);
		request.execute();
		Contact contact = request.sendRequest();
		// When the contact refers to a photo, a second request fetches the image. The string-based
		// getPhoto runs that request, and the object-based overload copies the image data and
		// format into the photo object.
		if(contact.getPhoto()!= null)
		{
			contact.setPhoto(this.getPhoto(contact.getPhoto()));
		}
		return request.sendRequest();
	}

	@Override
	public ContactPhoto getPhoto(ContactPhoto contactPhoto)
	{
		if(contactPhoto == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");			
		}
		
		// Fetches by the photo's server id. When a photo is found, its data and format are copied
		// into the caller's photo, while the fetched object is what gets returned.
		ContactPhoto photo = this.getPhoto(contactPhoto.getId().getGoogleId());
		if(photo != null)
		{
			contactPhoto.setData(photo.getData());
			contactPhoto.setPhotoImageFormat(photo.getPhotoImageFormat());
		}
		
		return photo;		
	}
	
	@Override
	public ContactPhoto getPhoto(String photoUri)
	{
		if (StringHelper.isNullOrEmpty(photoUri))
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		
		ContactPhotoFetchCommand request = new ContactPhotoFetchCommand(this, photoUri);
		request.execute();

		return request.getPhoto();
	}

	@Override
	public Contact[] getContactsFromGroup(String groupId)
	{
		if (StringHelper.isNullOrEmpty(groupId))
		{
			// The message has a {0} placeholder, and the decoded parameter name is passed as a
			// separate argument.
			throw new AsposeArgumentNullException(
				"Parameter '{0}' can not be null"
				, ResourceStringDecoder.decode(new byte[] { }));
		}
		
		FilteredContactListRequest request = new FilteredContactListRequest(this, groupId);
		request.execute();

		return request.getContacts();
	}

	@Override
	public Contact[] getAllContacts()
	{
		ContactListRequest request = new ContactListRequest(this);
		request.execute();

		return request.getContacts();
	}
	
	@Override
	public String createContact(Contact contact)
	{
		// A null default email raises the null-argument exception, while an empty one raises the
		// plain argument exception.
		if (StringHelper.isNullOrEmpty(this.getDefaultEmail()))
		{
			throw this.getDefaultEmail() != null
				? new AsposeArgumentException("Default email address is empty")
				: new AsposeArgumentNullException("Default email address is empty");
		}
		
		ContactRequest request = new ContactRequest(this, contact, this.getDefaultEmail());		
		request.execute();
		
		// The new server id is written back onto the caller's contact and also returned.
		String id = request.sendRequest().getId().getGoogleId();
		contact.getId().setGoogleId(id);
		
		return id;
	}
	
	@Override
	public String createContact(Contact contact, String emailAddress)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			// A null address raises the null-argument exception, while an empty one raises the
			// plain argument exception.
			throw emailAddress != null
				? new AsposeArgumentException("Email address is empty")
				: new AsposeArgumentNullException("Email address is empty");
		}

		ContactRequest request = new ContactRequest(this, contact, emailAddress);
		request.execute();

		String id = request.sendRequest().getId().getGoogleId();
		contact.getId().setGoogleId(id);
		// The photo is uploaded only after the contact exists, because createContactPhoto builds
		// the photo URI from the contact's server id. Missing or zero-length photo data skips the
		// upload.
		if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
		{
			ContactPhoto photo = this.createContactPhoto(contact, contact.getPhoto().getData());
			contact.getPhoto().getId().setGoogleId(photo.getId().getGoogleId());
		}
		return id;
	}
	
	@Override
	public final void deleteContact(String contactUri)
	{
		if(StringHelper.isNullOrEmpty(contactUri))
		{
			// A null URI raises the null-argument exception, while an empty one raises the plain
			// argument exception.
			throw contactUri != null
					? new AsposeArgumentException("Parameter can not be null")
					: new AsposeArgumentNullException("Parameter can not be null");		
		}
		
		GmailUserCommand request = new GmailUserCommand(this, contactUri);
		try
		{
			// If deletion fails with a GoogleClientException whose message contains a certain
			// decoded text, the contact is fetched by the URI and deletion is retried once with
			// its server id. Any other such exception is rethrown, and exceptions of other types
			// pass straight out.
			request.execute();
		}
		catch (GoogleClientException exc)
		{
			if (StringHelper.contains(exc.getMessage(), ResourceStringDecoder.decode(new byte[] { })))
			{
				Contact contact = this.getContact(contactUri);
				request = new GmailUserCommand(this, contact.getId().getGoogleId());
				request.execute();
			}
			else
			{
				throw exc;
			}
		}
	}
	
	@Override
	public final Contact updateContact(Contact contact)
	{
		if(contact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");			
		}
		
		GmailContactCommand request = new GmailContactCommand(this, contact);
		request.execute();
		// The photo is updated after the contact request executes, and the result of sendRequest
		// is returned after both.
		if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
		{
			this.updateContactPhoto(contact.getPhoto());
		}
		
		return request.sendRequest();
	}
	
	@Override
	public final void deleteContactPhoto(ContactPhoto contactPhoto)
	{
		// contactPhoto and its id must be non-null, because nothing here checks them.
		String id = contactPhoto.getId().getGoogleId();
		GmailOptionCommand command = new GmailOptionCommand(this, id);
		command.execute();
	}
	
	@Override
	public final ContactPhoto createContactPhoto(Contact contact, byte[] imageData)
	{		
		// The contact's server id is parsed into a ContactIdentifier, and its id part is read back
		// out.
		ContactIdentifier field = ContactIdentifier.fromGoogleId(contact.getId().getGoogleId());
		String serverId = field.getGoogleId();
		String photoId = null;
		String userId = null;
		// A non-empty id goes through three decoded replacements and is then split, giving the
		// user id from the first part and the photo id from the second. A result with fewer than
		// two parts throws ArrayIndexOutOfBoundsException. With an empty id, both values stay
		// null.
		if (!StringHelper.isNullOrEmpty(serverId))
		{
			String uri = StringHelper.replace(serverId, ResourceStringDecoder.decode(new byte[] { })
						,ResourceStringDecoder.decode(new byte[] { }));
			
			uri = StringHelper.replace(uri, ResourceStringDecoder.decode(new byte[] { })
			,ResourceStringDecoder.decode(new byte[] { }));
			
			uri = StringHelper.replace(uri, ResourceStringDecoder.decode(new byte[] { })
			,"");
			
			String[] parts = StringHelper.split(uri, new String[] { }
			,0);

			userId = parts[0];
			photoId = parts[1];
		}

		ContactPhoto photo = new ContactPhoto();
		photo.setData(imageData);
		// The format stays at -1 for the upload. The content type the request reports is folded
		// into the id afterwards.
		photo.setPhotoImageFormat(-1);

		String newUri = StringHelper.format(ResourceStringDecoder.decode(new byte[] { }), new Object[] { userId, photoId });

		photo.getId().setGoogleId(newUri);

		ContactPhotoRequest request = new ContactPhotoRequest(this, photo);
		request.execute();

		// The final id joins the new URI with the response content type through
		// ContactIdentifier.format. This photo then replaces the contact's current photo.
		ContactIdentifier newField = new ContactIdentifier(newUri, request.getContentType());
		
		photo.getId().setGoogleId(ContactIdentifier.format(newField));
		contact.setPhoto(photo);
		
		return photo;
	}
	
	@Override
	public final void updateContactPhoto(ContactPhoto contactPhoto)
	{
		// Sends the photo as it is, with no argument or id check.
		ContactPhotoRequest request = new ContactPhotoRequest(this, contactPhoto);
		request.execute();
	}
}
