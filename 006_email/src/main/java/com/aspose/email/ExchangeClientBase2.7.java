package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient
{
	static final Dictionary dictionary = new Dictionary();
	protected boolean enabled;
	TimeZoneDefinitionType timeZone;

	private void importFolder(PersonalStorage storage, FolderInfo folder, ExchangeFolderInfo exchangeFolder, int flags,
			boolean recursive, BeforeItemCallback callback)
	{
		if (storage == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}

		if (folder == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}

		if (callback != null)
		{
			callback.invoke(new ItemCallbackArgs(folder));
		}

		FolderInfoCollection subFolders = folder.getSubFolders();

		// remove server folders that have no local counterpart
		if ((flags & 2) == 2)
		{
			this.deleteUnmatchedFolders(subFolders, this.listSubFolders(exchangeFolder.getUri()));
		}

		// import sub folder
		if (recursive || (flags & 1) == 1)
		{
			Iterator subFolderIterator = subFolders.iterator();

			while (subFolderIterator.hasNext())
			{
				FolderInfo subFolder = (FolderInfo) subFolderIterator.next();
				this.importSubFolder(storage, subFolder, exchangeFolder.getUri(), flags, callback);
			}
		}

		Iterable contents = folder.getContents();
		ExchangeMessageInfoCollection serverMessages = this.listMessages(exchangeFolder.getUri());

		// append local messages that are not yet on the server
		Iterator contentIterator = contents.iterator();
		while (contentIterator.hasNext())
		{
			MessageInfo messageInfo = (MessageInfo) contentIterator.next();
			boolean found = false;
			MapiMessage message = storage.extractMessage(messageInfo);

			Iterator serverIterator = serverMessages.iterator();
			while (serverIterator.hasNext())
			{
				ExchangeMessageInfo serverMessage = (ExchangeMessageInfo) serverIterator.next();
				if (StringUtils.areEqual(serverMessage.getSubject(), message.getSubject())
						&& (DateTime.op_Equality(serverMessage.getMessageDate().toUniversalTime(),
								message.getMessageDate().toUniversalTime())
								|| DateTime.op_Equality(serverMessage.getMessageDate(), DateTime.MinValue)))
				{
					found = true;
					break;
				}
			}
			MailConversionOptions conversionOptions;
			if (!found)
			{
				(conversionOptions = new MailConversionOptions()).setConvertAsTnef(true);
				MailMessage mailMessage = message.toMailMessage(conversionOptions);
				if (callback != null)
				{
					callback.invoke(new ItemCallbackArgs(mailMessage));
				}

				this.appendMessage(exchangeFolder.getUri(), mailMessage);
			}
		}

		// remove server messages that have no local counterpart
		if ((flags & 4) == 4)
		{
			ExchangeMessageInfoCollection toDelete = new ExchangeMessageInfoCollection();

			Iterator serverIterator = serverMessages.iterator();

			while (serverIterator.hasNext())
			{
				ExchangeMessageInfo serverMessage = (ExchangeMessageInfo) serverIterator.next();
				boolean found = false;
				Iterator localIterator = contents.iterator();

				while (localIterator.hasNext())
				{
					MessageInfo messageInfo = (MessageInfo) localIterator.next();
					MapiMessage message = storage.extractMessage(messageInfo);

					if (StringUtils.areEqual(serverMessage.getSubject(), message.getSubject())
							&& (DateTime.op_Equality(serverMessage.getMessageDate().toUniversalTime(),
									message.getMessageDate().toUniversalTime())
									|| DateTime.op_Equality(serverMessage.getMessageDate(), DateTime.MinValue)))
					{
						found = true;
						break;
					}
				}

				if (!found)
				{
					toDelete.addItem(serverMessage);
				}
			}

			this.deleteMessages(toDelete);
		}
	}

	private void deleteUnmatchedFolders(FolderInfoCollection localFolders, ExchangeFolderInfoCollection serverFolders)
	{
		ExchangeFolderInfoCollection toDelete = new ExchangeFolderInfoCollection();
		Iterator serverIterator = serverFolders.iterator();

		while (serverIterator.hasNext())
		{
			ExchangeFolderInfo serverFolder = (ExchangeFolderInfo) serverIterator.next();
			boolean found = false;
			Iterator localIterator = localFolders.iterator();

			while (localIterator.hasNext())
			{
				FolderInfo localFolder = (FolderInfo) localIterator.next();
				if (StringUtils.areEqual(serverFolder.getDisplayName(), localFolder.getDisplayName()))
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				toDelete.addItem(serverFolder);
			}
		}

		this.deleteFolders(toDelete, true);
	}

	public ExchangeUserAvailability checkUserAvailability(String user, DateRange range)
	{
		if (StringUtils.isNullOrEmpty(user))
		{
			throw new AsposeArgumentException(Pattern.decode(new byte[]{}), Pattern.decode(new byte[]{}));
		}
		else
		{
			StringCollection users;
			(users = new StringCollection()).addItem(user);
			return (ExchangeUserAvailability) this.checkUserAvailability(users, range).get_Item(0);
		}
	}

	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange range)
	{
		if (users == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}
		else
		{
			if (range != null)
			{
				if (users.size() == 0)
				{
					return new ExchangeUserAvailabilityCollection();
				}
				else
				{
					GetUserAvailabilityRequestType request;
					(request = new GetUserAvailabilityRequestType())
							.setMailboxDataArray(new MailboxData[users.size()]);

					for (int index = 0; index < users.size(); ++index)
					{
						MailboxData mailboxData;
						(mailboxData = new MailboxData()).setEmail(
								new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
						mailboxData.getEmail().setAddress(users.get_Item(index));
						mailboxData.getEmail().setRoutingType(Pattern.decode(new byte[]{}));
						mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
						request.getMailboxDataArray().add(mailboxData);
					}

					request.setTimeZone(new SerializableTimeZone());
					request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
					request.getTimeZone().getDaylightTime().setTime(Pattern.decode(new byte[]{}));
					request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
					request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
					request.getTimeZone().getStandardTime().setTime(Pattern.decode(new byte[]{}));
					request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
					request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
					request.getFreeBusyViewOptions().setTimeWindow(this.toDuration(range));
					request.getFreeBusyViewOptions().getRequestedView().add(Pattern.decode(new byte[]{}));

					GetUserAvailabilityResponseType response;
					if ((response = this.buildRequestContext().getUserAvailability(request))
							.getFreeBusyResponseArray() != null
							&& response.getFreeBusyResponseArray().size() > 0)
					{
						MessageBuilder errors = null;
						ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();

						for (int index = 0; index < response.getFreeBusyResponseArray().size(); ++index)
						{
							FreeBusyResponseType freeBusyResponse;
							if ((freeBusyResponse = (FreeBusyResponseType) response.getFreeBusyResponseArray()
									.getFreeBusyResponse().get(index)) != null)
							{
								if (freeBusyResponse.getResponseMessage()
										.getResponseClass() != ResponseClassType.SUCCESS)
								{
									if (errors == null)
									{
										errors = new MessageBuilder(Pattern.decode(new byte[]{}));
									}

									errors.appendFormat(Pattern.decode(new byte[]{}), new Object[]
										{Operators.box(freeBusyResponse.getResponseMessage().getResponseCode()),
											freeBusyResponse.getResponseMessage().getMessageText()});
								}
								else
								{
									result.addItem(this.toUserAvailability(users.get_Item(index),
											freeBusyResponse.getFreeBusyView()));
								}
							}
						}

						if (errors != null)
						{
							throw new ExchangeException(errors.toString());
						}
						else
						{
							return result;
						}
					}
					else
					{
						throw new ExchangeException(Pattern.decode(new byte[]{}));
					}
				}
			}
			else
			{
				throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
			}
		}
	}

	private ExchangeUserAvailability toUserAvailability(String user, FreeBusyView view)
	{
		ExchangeUserAvailability availability = new ExchangeUserAvailability();
		if (StringUtils.isNullOrEmpty(user))
		{
			throw new AsposeArgumentException(Pattern.decode(new byte[]{}), Pattern.decode(new byte[]{}));
		}
		else if (view == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}
		else
		{
			availability.setUser(user);
			CalendarEvent calendarEvent;
			if (view.getCalendarEventArray() != null)
			{
				for (Iterator eventIterator = view.getCalendarEventArray().getCalendarEvent().iterator(); eventIterator
						.hasNext(); availability.getCalendarAppointments().addItem(this.toCalendarEvent(calendarEvent)))
				{
					calendarEvent = (CalendarEvent) eventIterator.next();
				}
			}

			if (view.getWorkingHours() != null)
			{
				SerializableTimeZone workingTimeZone = view.getWorkingHours().getTimeZone();

				WorkingPeriod period;
				Iterator periodIterator;
				String dayName;
				availability.setDaylightEnd(new TransitionRule(workingTimeZone.getStandardTime().getBias(),
						workingTimeZone.getStandardTime().getTime(),
						workingTimeZone.getStandardTime().getDayOrder(),
						workingTimeZone.getStandardTime().getMonth(),
						workingTimeZone.getStandardTime().getDayOfWeek().value(),
						workingTimeZone.getStandardTime().getYear()));

				availability.setDaylightStart(new TransitionRule(workingTimeZone.getDaylightTime().getBias(),
						workingTimeZone.getDaylightTime().getTime(),
						workingTimeZone.getDaylightTime().getDayOrder(),
						workingTimeZone.getDaylightTime().getMonth(),
						workingTimeZone.getDaylightTime().getDayOfWeek().value(),
						workingTimeZone.getDaylightTime().getYear()));

				availability.setOffsetMinutes(workingTimeZone.getBias());
				periodIterator = view.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod().iterator();

				while (periodIterator.hasNext())
				{
					period = (WorkingPeriod) periodIterator.next();
					TimeSpan start = TimeSpan.fromMinutes(period.getStartTimeInMinutes()).Clone();
					TimeSpan end = TimeSpan.fromMinutes(period.getEndTimeInMinutes()).Clone();
					Iterator dayIterator = period.getDayOfWeek().iterator();

					while (dayIterator.hasNext())
					{
						DayOfWeekType day = (DayOfWeekType) dayIterator.next();
						dayName = day.value();
						// day indexes run from 0 (Sunday) to 6 (Saturday)
						switch (DAY_NAMES.indexOf(StringUtils.normalize(dayName)))
						{
							case 0:
								int dayIndex = 0;

								while (dayIndex <= 6)
								{
									availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
											dayIndex, start.Clone(), end.Clone()));
									dayIndex++;
								}
								break;
							case 1:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										5, start.Clone(), end.Clone()));
								break;
							case 2:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										1, start.Clone(), end.Clone()));
								break;
							case 3:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										6, start.Clone(), end.Clone()));
								break;
							case 4:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										0, start.Clone(), end.Clone()));
								break;
							case 5:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										4, start.Clone(), end.Clone()));
								break;
							case 6:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										2, start.Clone(), end.Clone()));
								break;
							case 7:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										3, start.Clone(), end.Clone()));
								break;
							case 8:
								for (int weekday = 1; weekday < 6; ++weekday)
								{
									availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
											weekday, start.Clone(), end.Clone()));
								}
								break;
							case 9:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										6, start.Clone(), end.Clone()));
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										0, start.Clone(), end.Clone()));
						}
					}
				}
			}
		}

		return availability;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent)
	{
		if (calendarEvent == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}
		else
		{
			ExchangeCalendarEvent result;
			(result = new ExchangeCalendarEvent()).setDuration(new DateRange());
			result.getDuration()
					.setStart(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()), 1L)
							.toLocalTime().Clone());
			result.getDuration()
					.setEnd(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()), 1L)
							.toLocalTime().Clone());
			result.setBusyType(this.getBusyTypeCode(calendarEvent.getBusyType()));
			if (calendarEvent.getCalendarEventDetails() != null)
			{
				result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
				result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
			}

			return result;
		}
	}

	private int getBusyTypeCode(LegacyFreeBusyType busyType)
	{
		switch (busyType)
		{
			case BUSY:
				return 0;
			case FREE:
				return 1;
			case NO_DATA:
				return 2;
			case OOF:
				return 3;
			case TENTATIVE:
				return 4;
			case WORKING_ELSEWHERE:
				return 5;
			default:
				throw new AsposeException(StringUtils.format(Pattern.decode(new byte[]{}), new Object[]
					{Operators.box(busyType)}));
		}
	}

	private Duration toDuration(DateRange range)
	{
		Duration duration;
		(duration = new Duration()).setStartTime(DateTimeConverter.fromDateTime(range.getStart().toUniversalTime().Clone()));
		duration.setEndTime(DateTimeConverter.fromDateTime(range.getEnd().toUniversalTime().Clone()));
		return duration;
	}

	public ExchangePermissionCollection getFolderPermissions(String folderUri)
	{
		if (StringUtils.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(Pattern.decode(new byte[]{}));
		}
		else
		{
			ExchangePermissionCollection permissions = new ExchangePermissionCollection();
			BaseFolderIdType folderId;
			GetFolderType request;
			(request = new GetFolderType()).setFolderIds(new BaseFolderIdType[]
			{
				folderId = this.parseFolderId(folderUri)
			});

			request.setFolderShape(new FolderResponseShapeType());
			request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			GetFolderResponseType response;
			if (((ResponseMessageType) (response = this.buildRequestContext().getFolder(request))
					.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(
						StringUtils.format(Pattern.decode(new byte[]{}),
								new Object[]
						{Operators.box(((ResponseMessageType) response.getResponseMessages().getItems()
								.get(0)).getResponseCode()),
					((ResponseMessageType) response.getResponseMessages().getItems().get(0))
							.getMessageText()
						}));
			}
			FolderInfoResponseMessageType folderResponse;
			if ((folderResponse = (FolderInfoResponseMessageType) response.getResponseMessages().getItems()
					.get(0)).getFolders() != null
					&& folderResponse.getFolders().size() != 0)
			{
				if (Operators.is(folderResponse.getFolders().get(0), FolderType.class)
						|| Operators.is(folderResponse.getFolders().get(0), ContactsFolderType.class))
				{
					PermissionSetType permissionSet = null;

					if (Operators.is(folderResponse.getFolders().get(0), FolderType.class))
					{
						permissionSet = ((FolderType) Operators.as(folderResponse.getFolders().get(0),
								FolderType.class)).getPermissionSet();
					}

					if (permissionSet == null
							&& Operators.is(folderResponse.getFolders().get(0), ContactsFolderType.class))
					{
						permissionSet = ((ContactsFolderType) Operators.as(folderResponse.getFolders().get(0),
								ContactsFolderType.class)).getPermissionSet();
					}

					if (permissionSet != null && permissionSet.getPermissions() != null)
					{
						Iterator permissionIterator = permissionSet.getPermissions().getPermission().iterator();

						while (permissionIterator.hasNext())
						{
							PermissionType permission = (PermissionType) permissionIterator.next();
							permissions.addItem(this.toFolderPermission(permission));
						}
					}
				}
				else if (Operators.is(folderResponse.getFolders().get(0),
						CalendarFolderType.class))
				{
					CalendarPermissionSetType calendarPermissionSet;
					if ((calendarPermissionSet = ((CalendarFolderType) Operators.as(folderResponse.getFolders()
							.get(0), CalendarFolderType.class)).getPermissionSet()) != null
							&& calendarPermissionSet.getCalendarPermissions() != null)
					{
						Iterator permissionIterator = calendarPermissionSet.getCalendarPermissions()
								.getCalendarPermission().iterator();

						while (permissionIterator.hasNext())
						{
							CalendarPermissionType permission = (CalendarPermissionType) permissionIterator.next();
							permissions.addItem(this.toCalendarPermission(permission));
						}
					}
				}

				return permissions;
			}
			else
			{
				return permissions;
			}
		}
	}
}
