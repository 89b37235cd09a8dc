package com.aspose.email;

import com.aspose.email.internal.messages.ItemTarget;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import java.util.Iterator;

abstract class ExchangeOperations extends EWSClient {

	static final Dictionary cache = new Dictionary();

	/**
	 * Imports a PST folder into the given Exchange folder
	 */
	private void importFolder(PersonalStorage storage, FolderInfo folderInfo,
			ExchangeFolderInfo exchangeFolderInfo, int options,
			boolean recursive, BeforeItemCallback callback) {
		if (storage == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (folderInfo == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		// Call callback method to dirty proceed on Folder before
		// starting to proceed on sub folders and contents of this Folder
		if (callback != null) {
			callback.invoke(new ItemCallbackArgs(folderInfo));
		}

		FolderInfoCollection subFolders = folderInfo.getSubFolders();

		// Delete missing folders
		if ((options & 2) == 2) {
			deleteMissingFolders(subFolders,listSubFolders(exchangeFolderInfo.getUri()));
		}

		// Import the sub folders
		if (recursive
				|| ((options & 1) == 1)) {
			Iterator iterator = subFolders.iterator();
			while (iterator.hasNext()) {
				restoreFolderTo(storage, (FolderInfo) iterator.next(),
						exchangeFolderInfo.getUri(), options, callback);
			}
		}

		// Import the contents of this folder
		Iterable contents = folderInfo.getContents();

		// Get list of messages present on exchange server
		ExchangeMessageInfoCollection messagesOnExchange = listMessages(exchangeFolderInfo
				.getUri());
		for (Iterator messageEnum = contents.iterator(); messageEnum.hasNext();) {
			MessageInfo messageInfo = (MessageInfo) messageEnum.next();
			boolean foundMessage = false;
			MapiMessage msg = storage.extractMessage(messageInfo);

			for( ExchangeMessageInfo exchangeMessageInfo : messagesOnExchange ) {

				if (StringHelper.isEqual(exchangeMessageInfo.getSubject(), msg
						.getSubject())
						&& (DateTime.op_Equality(exchangeMessageInfo
								.getDateReceived().toUniversalTime(),
								msg.createDefaultNamedPropertyStorage()
										.toUniversalTime()) || DateTime
								.op_Equality(exchangeMessageInfo
										.getDateReceived(), DateTime.MinValue))) {
					foundMessage = true;
					break;
				}
			}

			MailConversionOptions mailOptions = new MailConversionOptions();
			mailOptions.setConvertAsTnef(true);

			if (!foundMessage) {

				MailMessage mailMessage = msg.toMailMessage(mailOptions);

				// Call callback method to dirty proceed on MailMessage before
				// appending into Exchange Server
				if (callback != null) {
					callback.invoke(new ItemCallbackArgs(mailMessage));
				}
				appendMessage(exchangeFolderInfo.getUri(), mailMessage);
			}
		}

		// Delete missing items
		if ((options & 4) == 4) {
			ExchangeMessageInfoCollection deletedMessages = new ExchangeMessageInfoCollection();
			for( ExchangeMessageInfo exchangeMessageInfo : messagesOnExchange ) {
				boolean foundMessage = false;
				for (Iterator messageEnum = contents.iterator(); messageEnum
						.hasNext();) {
					MessageInfo messageInfo = (MessageInfo) messageEnum.next();
					MapiMessage msg = storage.extractMessage(messageInfo);
					if (StringHelper.isEqual(exchangeMessageInfo.getSubject(),
							msg.getSubject())
							&& (DateTime
									.op_Equality(
											exchangeMessageInfo
													.getDateReceived()
													.toUniversalTime(),
											msg
													.createDefaultNamedPropertyStorage()
													.toUniversalTime()) || DateTime
									.op_Equality(exchangeMessageInfo
											.getDateReceived(),
											DateTime.MinValue))) {

						foundMessage = true;
						break;
					}
				}

				if (!foundMessage) {
					deletedMessages.addItem(exchangeMessageInfo);
				}
			}
			deleteMessages(deletedMessages);
		}
	}

	private void deleteMissingFolders(FolderInfoCollection localFolders,
			ExchangeFolderInfoCollection serverFolders) {
		ExchangeFolderInfoCollection deletedFolders = new ExchangeFolderInfoCollection();
		for( ExchangeFolderInfo serverFolder : serverFolders ) {
			boolean foundFolder = false;
			for ( FolderInfo localFolder : localFolders) {
				if ( StringHelper.isEqual (serverFolder.getDisplayName(), localFolder.getDisplayName() ))
				{
					foundFolder = true;
					break;
				}
			}
			if (!foundFolder)
				deletedFolders.addItem(serverFolder);
		}

		deleteFolders(deletedFolders, true);
	}

	/**
	 * Check availability of a user
	 * 
	 * @param users
	 *            user address
	 * @param window
	 *            availability window
	 * @return user's availability details
	 */
	public ExchangeUserAvailability checkUserAvailability(String users,
			DateRange window) {
		if (StringHelper.isNullOrEmpty(users)) {
			throw new AsposeArgumentException(
					beg.a(new byte[]{}), beg.a(new byte[]{}));
		}

		StringCollection userCollection = new StringCollection();
		userCollection.addItem(users);
		return checkUserAvailability(userCollection, window).get_Item(0);
	}

	/**
	 * Check availability of any user
	 * 
	 * @param users
	 * @param window
	 * @return user's availability list with their avilability details
	 */
	public ExchangeUserAvailabilityCollection checkUserAvailability(
			StringCollection users, DateRange window) {
		if (users == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (window == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (users.size() == 0) {
			return new ExchangeUserAvailabilityCollection();
		}

		GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
		request.setMailboxDataArray(new MailboxData[users.size()]);

		// Add each user mailbox to check
		for (int i = 0; i < users.size(); i++) {
			MailboxData mailBoxData = new MailboxData();
			request.getMailboxDataArray().add(mailBoxData);

			mailBoxData
					.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			mailBoxData.getEmail().setAddress(users.get_Item(i));
			mailBoxData.getEmail().setRoutingType(beg.a(new byte[]{}));
			mailBoxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}

		// Set Timezone
		request.setTimeZone(new SerializableTimeZone());
		request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		request.getTimeZone().getDaylightTime()
				.setTime(beg.a(new byte[]{}));
		request.getTimeZone().getDaylightTime()
				.setDayOfWeek(DayOfWeekType.SUNDAY);

		request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		request.getTimeZone().getStandardTime()
				.setTime(beg.a(new byte[]{}));
		request.getTimeZone().getStandardTime()
				.setDayOfWeek(DayOfWeekType.SUNDAY);

		// Set Viewing options
		request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		request.getFreeBusyViewOptions().setTimeWindow(toDuration(window));
		request.getFreeBusyViewOptions().getRequestedView()
				.add(beg.a(new byte[]{}));

		// Call web method
		GetUserAvailabilityResponseType result = createRequest()
				.getUserAvailability(request);
		if (result.getFreeBusyResponseArray() != null
				&& result.getFreeBusyResponseArray().size() > 0) {
			ItemTarget errors = null;
			ExchangeUserAvailabilityCollection userAvailabilities = new ExchangeUserAvailabilityCollection();
			for (int i = 0; i < result.getFreeBusyResponseArray().size(); i++) {
				FreeBusyResponseType freeBusyResponse = result
						.getFreeBusyResponseArray().getFreeBusyResponse()
						.get(i);

				if (freeBusyResponse == null) {
					continue;
				}

				if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
					if (errors == null) {
						errors = new ItemTarget(beg.a(new byte[]{}));
					}

					errors.addMessage(beg.a(new byte[]{}),
							new Object[]{ResponseCodeFormatter.format(freeBusyResponse
									.getResponseMessage().getResponseCode()),
							freeBusyResponse.getResponseMessage()
									.getMessageText()});
				} else {
					userAvailabilities.addItem(toUserAvailability(
							users.get_Item(i),
							freeBusyResponse.getFreeBusyView()));
				}
			}

			if (errors != null) {
				throw new ExchangeException(errors.toString());
			}

			return userAvailabilities;
		} else {
			throw new ExchangeException(
					beg.a(new byte[]{}));
		}
	}

	private ExchangeUserAvailability toUserAvailability(String user,
			FreeBusyView freeBusyResponse) {
		ExchangeUserAvailability userAvailability;
		userAvailability = new ExchangeUserAvailability();

		if (StringHelper.isNullOrEmpty(user)) {
			throw new AsposeArgumentException(
					beg.a(new byte[]{}), beg.a(new byte[]{}));
		}

		if (freeBusyResponse == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		userAvailability.setUser(user);

		if (freeBusyResponse.getCalendarEventArray() != null) {
			// Copy calendar events
			for (CalendarEvent calendarEvent : freeBusyResponse
					.getCalendarEventArray().getCalendarEvent()) {
				userAvailability.getCalendarAppointments().addItem(
						toCalendarEvent(calendarEvent));
			}
		}

		if (freeBusyResponse.getWorkingHours() != null) {
			SerializableTimeZone tz = freeBusyResponse.getWorkingHours()
					.getTimeZone();
			userAvailability.setEndZone(new TransitionRule(tz.getStandardTime()
					.getBias(), tz.getStandardTime().getTime(), tz
					.getStandardTime().getDayOrder(), tz.getStandardTime()
					.getMonth(), tz.getStandardTime().getDayOfWeek().value(),
					tz.getStandardTime().getYear()));

			userAvailability.setStartZone(new TransitionRule(tz
					.getDaylightTime().getBias(), tz.getDaylightTime().getTime(),
					tz.getDaylightTime().getDayOrder(), tz.getDaylightTime()
							.getMonth(), tz.getDaylightTime().getDayOfWeek()
							.value(), tz.getDaylightTime().getYear()));

			userAvailability.setOffsetMinutes(tz.getBias());

			// now working hours
			for (WorkingPeriod period : freeBusyResponse.getWorkingHours()
					.getWorkingPeriodArray().getWorkingPeriod()) {
				TimeSpan startTime = TimeSpan.fromMinutes(
						period.getStartTimeInMinutes()).Clone();
				TimeSpan endTime = TimeSpan.fromMinutes(
						period.getEndTimeInMinutes()).Clone();

				for (DayOfWeekType dayOfWeek : period.getDayOfWeek()) {
					switch (searchFieldNames.lookup(StringHelper.normalize(dayOfWeek.value()))) {
					case 0: {
						// Create working hour period from each day
						for (int i = 0; i <= 6; i++) {
							userAvailability.getWorkingHours().addItem(
									new ExchangeUserWorkingHours(i, startTime.Clone(),
											endTime.Clone()));
						}
						break;
					}
					case 1: {
						// Friday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(5, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 2: {
						// Monday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(1, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 3: {
						// Saturday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(6, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 4: {
						// Sunday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(0, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 5: {
						// Thursday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(4, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 6: {
						// Tuesday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(2, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 7: {
						// Wednesday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(3, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 8: {
						// Weekdays
						for (int i = 1; i < 6; i++) {
							userAvailability.getWorkingHours().addItem(
									new ExchangeUserWorkingHours(i, startTime.Clone(),
											endTime.Clone()));
						}
						break;
					}
					case 9: {
						// Weekend days
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(6, startTime.Clone(),
										endTime.Clone()));
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(0, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					}
				}
			}
		}

		return userAvailability;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent event) {
		if (event == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		ExchangeCalendarEvent calendarEvent;
		calendarEvent = new ExchangeCalendarEvent();
		calendarEvent.setDuration(new DateRange());
		calendarEvent.getDuration().setStartTime(
				DateTime.specifyKind(DateConverter.toDateTime(event.getStartTime()),
						1L).toLocalTime().Clone());

		calendarEvent.getDuration().setEndTime(
				DateTime.specifyKind(DateConverter.toDateTime(event.getEndTime()),
						1L).toLocalTime().Clone());
		calendarEvent.setBusyStatus(toBusyStatusCode(event.getBusyType()));

		if (event.getCalendarEventDetails() != null) {
			calendarEvent.setSubject(event.getCalendarEventDetails()
					.getSubject());
			calendarEvent.setLocation(event.getCalendarEventDetails()
					.getLocation());
		}

		return calendarEvent;
	}

	private int toBusyStatusCode(LegacyFreeBusyType type) {
		switch (type) {
		case FREE:
			return 1;
		case TENTATIVE:
			return 4;
		case BUSY:
			return 0;
		case OOF:
			return 3;
		case NO_DATA:
			return 2;
		case WORKING_ELSEWHERE:
			return 5;
		default:
			throw new AsposeException( StringHelper.format(
					beg.a(new byte[]{}),
					new Object[]{ResponseCodeFormatter.format(type)}));
		}
	}

	private Duration toDuration(DateRange dateRange) {
		Duration duration = new Duration();
		duration.setStartTime(DateConverter.toXmlDateTime(dateRange.getStart()
				.toUniversalTime().Clone()));
		duration.setEndTime(DateConverter.toXmlDateTime(dateRange.getEnd()
				.toUniversalTime().Clone()));
		return duration;
	}

	public ExchangePermissionCollection getFolderPermissions(
			String folderPath) {
		if (StringHelper.isNullOrEmpty(folderPath)) {
			throw new AsposeArgumentException( beg.a(new byte[]{}));
		}

		String folderUri = folderPath;
		ExchangePermissionCollection permissions = new ExchangePermissionCollection();
		// Create Request
		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[] { resolveFolderId(folderUri) });

		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(
				DefaultShapeNamesType.ALL_PROPERTIES);

		// Call Exchange Web method
		GetFolderResponseType response = createRequest()
				.getFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(
					beg.a(new byte[]{}),
					new Object[]{ResponseCodeFormatter.format(response.getResponseMessages()
							.getItems().get(0).getResponseCode()), response
							.getResponseMessages().getItems().get(0)
							.getMessageText()}));
		} else {
			FolderInfoResponseMessageType result = (FolderInfoResponseMessageType) response
					.getResponseMessages().getItems().get(0);
			if (result.getFolders() != null
					&& result.getFolders().size() != 0) {
				if (ResponseCodeFormatter.isInstance(result.getFolders().get(0), FolderType.class)
						|| ResponseCodeFormatter.isInstance(result.getFolders().get(0),
								ContactsFolderType.class)) {
					PermissionSetType items = null;
					if (ResponseCodeFormatter.isInstance(result.getFolders().get(0), FolderType.class)) {
						items = ((FolderType) ResponseCodeFormatter.castTo(result.getFolders().get(0), FolderType.class))
								.getPermissionSet();
					}

					if (items == null
							&& ResponseCodeFormatter.isInstance(result.getFolders().get(0),
									ContactsFolderType.class)) {
						items = ((ContactsFolderType) ResponseCodeFormatter.castTo(
								result.getFolders().get(0), ContactsFolderType.class))
								.getPermissionSet();
					}
					if (items != null && items.getPermissions() != null) {
						for (PermissionType permission : items
								.getPermissions().getPermission()) {
							permissions
									.addItem(toExchangeFolderPermission(permission));
						}
					}
				} else if (ResponseCodeFormatter.isInstance(result.getFolders().get(0),
						CalendarFolderType.class)
						&& (((CalendarFolderType) ResponseCodeFormatter.castTo(
								result.getFolders().get(0),
								CalendarFolderType.class)).getPermissionSet() != null && ((CalendarFolderType) ResponseCodeFormatter
								.castTo(result.getFolders().get(0), CalendarFolderType.class))
								.getPermissionSet().getCalendarPermissions() != null)) {
					for (CalendarPermissionType permission : ((CalendarFolderType) ResponseCodeFormatter
							.castTo(result.getFolders().get(0),
									CalendarFolderType.class))
							.getPermissionSet()
							.getCalendarPermissions()
							.getCalendarPermission()) {
						permissions
								.addItem(toExchangeCalendarPermission(permission));
					}
				}
			}
		}

		return permissions;
	}
}
