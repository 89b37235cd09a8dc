package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

abstract class AbstractExchangeClient extends EWSClient
{
	
	protected String userName;
	
	protected boolean useImpersonation;
	TimeZoneDefinitionType timeZone;
	
	/// <summary>
	/// Exports the specified Exchange folders to a stream.
	/// </summary>
	/// <param name="folders">Folders to export.</param>
	/// <param name="stream">Stream to place backup to. Stream must be writable.</param>
	/// <param name="options">Backup option flags.</param>
	public void exportFolders(ExchangeFolderInfoCollection folders, Stream stream, int options)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (stream == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(zbny.a(new byte[]{}));
		PersonalStorage storage = PersonalStorage.create(stream, 0);
		try
		{
			backupFolders(folders, storage, options);
		}
		finally
		{
			if (storage != null)
				storage.dispose();
		}
	}
	
	private void copyFolderToStorage(ExchangeFolderInfo folder, PersonalStorage storage, FolderInfo storageFolder, int options)
	{
		if (folder == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (storage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		StringCollection path = new StringCollection();
		if (storageFolder == null)
		{
			path.addItem(folder.getDisplayName());
			ExchangeFolderInfo current = folder;
			String rootUri = getMailboxInfo().getRootUri();
			while (!StringUtil.isNullOrEmpty(current.getParentUri()))
			{
				String lastUri = current.getParentUri();
				current = getFolderInfo(current.getParentUri());
				if (StringUtil.equals(rootUri, current.getUri()) || StringUtil.equals(current.getUri(), current.getParentUri()) || StringUtil.equals(lastUri, current.getParentUri()))
					break;
				path.addItem(current.getDisplayName());
			}
			storageFolder = storage.getRootFolder();
			for (int i = path.size() - 1; i >= 0; i--)
			{
				FolderInfo subfolder = storageFolder.getSubFolder(path.get_Item(i));
				if (subfolder == null)
					subfolder = storageFolder.addSubFolder(path.get_Item(i));
				storageFolder = subfolder;
			}
		}
		else
		{
			FolderInfo subfolder = storageFolder.getSubFolder(folder.getDisplayName());
			if (subfolder == null)
				subfolder = storageFolder.addSubFolder(folder.getDisplayName());
			storageFolder = subfolder;
		}
		
		int pageSize = 100;
		ExchangeMessagePageInfo page = listMessagesByPage(folder.getUri(), pageSize);
		do
		{
			if (page.getItems() != null && page.getItems().size() > 0)
			{
				for (MailMessage message : fetchMessagesFromInfos(page.getItems()))
				{
					storageFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
				}
			}
			if (page.getLastPage())
				break;
			page = listMessagesByPage(folder.getUri(), pageSize, page.getPageOffset() + 1);
		}
		while (true);
		// flag 1: include subfolders
		if ((options & 1) == 1)
		{
			for (ExchangeFolderInfo sub : listSubFolders(folder.getUri()))
			{
				copyFolderToStorage(sub, storage, storageFolder, options);
			}
		}
	}
	
	/// <summary>
	/// Determines whether the specified folder exists.
	/// </summary>
	/// <param name="parentFolderUri">URI of parent folder.</param>
	/// <param name="folderName">Name of folder to looking for.</param>
	/// <param name="folder">When method returns this parameter contains information about located folder
	/// or <c>null</c> if method returns <c>false</c>.</param>
	/// <returns><c>true</c> if the specified folder exists; otherwise, <c>false</c>.</returns>
	/// <exception cref="ArgumentException">Either <paramref name="parentFolderUri"/> or <paramref name="folderName"/> is <c>null</c> or empty.</exception>
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringUtil.isNullOrEmpty(parentFolderUri))
			throw new AsposeArgumentException(zbny.a(new byte[]{}));
		if (StringUtil.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(zbny.a(new byte[]{}));
		ExchangeFolderInfoCollection folders = listFolderChildren(parentFolderUri, folderName);
		folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
		return folders.size() > 0;
	}
	
	/// <summary>
	/// Restores Exchange server messages from a local personal storage.
	/// </summary>
	/// <param name="personalStorage">Source personal storage.</param>
	/// <param name="restoreSettings">Settings to perform restoring.</param>
	public void restore(PersonalStorage personalStorage, RestoreSettings restoreSettings)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (restoreSettings == null)
			restoreSettings = new RestoreSettings();
		if (restoreSettings.getFolders() != null)
		{
			for (ExchangeFolderInfo storageFolder : restoreSettings.getFolders())
			{
				restoreFolder(personalStorage, storageFolder, restoreSettings.getOptions(), restoreSettings.getBeforeItemCallback());
			}
		}
		else
		{
			for (FolderInfo folder : personalStorage.getRootFolder().getSubFolders())
			{
				if (!StringUtil.equals(folder.getDisplayName(), zbny.a(new byte[]{}), (short)5))
				{
					restoreFolderTo(personalStorage, folder, getMailboxInfo().getRootUri(), restoreSettings.getOptions(), restoreSettings.getBeforeItemCallback());
				}
			}
		}
	}
	
	private void restoreFolder(PersonalStorage personalStorage, ExchangeFolderInfo folder, int restoreOptions, BeforeItemCallback beforeItemCallback)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		StringCollection path = new StringCollection();
		path.addItem(folder.getDisplayName());
		ExchangeFolderInfo current = folder;
		String rootUri = getMailboxInfo().getRootUri();
		while (!StringUtil.isNullOrEmpty(current.getParentUri()))
		{
			current = getFolderInfo(current.getParentUri());
			if (StringUtil.equals(rootUri, current.getUri()))
				break;
			path.addItem(current.getDisplayName());
		}
		FolderInfo storageFolder = personalStorage.getRootFolder();
		for (int i = path.size() - 1; i >= 0; i--)
		{
			storageFolder = storageFolder.getSubFolder(path.get_Item(i));
			if (storageFolder == null)
				return;
		}
		restoreFolderItems(personalStorage, storageFolder, folder, restoreOptions, false, beforeItemCallback);
	}
	
	private void restoreFolderTo(PersonalStorage personalStorage, FolderInfo folder, String parentFolderUri, int options, BeforeItemCallback beforeItemCallback)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (folder == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		ExchangeFolderInfo[] serverFolderInfo = {null};
		boolean createFolder = !folderExists(parentFolderUri, folder.getDisplayName(), serverFolderInfo);
		ExchangeFolderInfo serverFolder = serverFolderInfo[0];
		if (createFolder)
		{
			createFolder(parentFolderUri, folder.getDisplayName());
			folderExists(parentFolderUri, folder.getDisplayName(), serverFolderInfo);
			serverFolder = serverFolderInfo[0];
		}
		restoreFolderItems(personalStorage, folder, serverFolder, options, true, beforeItemCallback);
	}
	
	private void restoreFolderItems(PersonalStorage personalStorage, FolderInfo storageFolder, ExchangeFolderInfo serverFolder, int restoreOptions, boolean restore, BeforeItemCallback beforeItemCallback)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (storageFolder == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (beforeItemCallback != null)
			beforeItemCallback.invoke(new ItemCallbackArgs(storageFolder));
		FolderInfoCollection storageSubfolders = storageFolder.getSubFolders();
		// flag 2: delete server subfolders that are missing in the storage
		if ((restoreOptions & 2) == 2)
		{
			deleteMissingFolders(storageSubfolders, listSubFolders(serverFolder.getUri()));
		}
		// flag 1: include subfolders
		if (restore || (restoreOptions & 1) == 1)
		{
			for (FolderInfo subfolder : storageSubfolders)
			{
				restoreFolderTo(personalStorage, subfolder, serverFolder.getUri(), restoreOptions, beforeItemCallback);
			}
		}
		
		Iterable<MessageInfo> messageInfos = storageFolder.getContents();
		Iterable<ExchangeMessageInfo> serverMessageInfos = listMessages(serverFolder.getUri());
		for (MessageInfo messageInfo : messageInfos)
		{
			boolean contains = false;
			MapiMessage message = personalStorage.extractMessage(messageInfo);
			for (ExchangeMessageInfo msg : serverMessageInfos)
			{
				if (StringUtil.equals(msg.getSubject(), message.getSubject()) && (DateTime.op_Equality(msg.getDateValue().toUniversalTime(), message.getDeliveryTimeValue().toUniversalTime()) || DateTime.op_Equality(msg.getDateValue(), DateTime.MinValue)))
				{
					contains = true;
					break;
				}
			}
			MailConversionOptions conversionOptions = new MailConversionOptions();
			conversionOptions.setConvertAsTnef(true);
			
			if (!contains)
			{
				MailMessage mailMessage = message.toMailMessage(conversionOptions);
				if (beforeItemCallback != null)
					beforeItemCallback.invoke(new ItemCallbackArgs(mailMessage));
				appendMessage(serverFolder.getUri(), mailMessage);
			}
		}
		// flag 4: delete server messages that are missing in the storage
		if ((restoreOptions & 4) == 4)
		{
			com.aspose.email.system.collections.generic.List<String> uniqueUris = new com.aspose.email.system.collections.generic.List<String>();
			for (ExchangeMessageInfo msg : serverMessageInfos)
			{
				boolean contains = false;
				for (MessageInfo messageInfo : messageInfos)
				{
					MapiMessage message = personalStorage.extractMessage(messageInfo);
					if (StringUtil.equals(msg.getSubject(), message.getSubject()) && (DateTime.op_Equality(msg.getDateValue().toUniversalTime(), message.getDeliveryTimeValue().toUniversalTime()) || DateTime.op_Equality(msg.getDateValue(), DateTime.MinValue)))
					{
						contains = true;
						break;
					}
				}
				if (!contains)
					uniqueUris.addItem(msg.getUniqueUri());
			}
			deleteItems(uniqueUris, DeletionOptions.getDefault());
		}
	}
	
	private void deleteMissingFolders(FolderInfoCollection localSubFolders, ExchangeFolderInfoCollection serverSubFolders)
	{
		ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
		for (ExchangeFolderInfo serverFolder : serverSubFolders)
		{
			boolean exists = false;
			for (FolderInfo localFolder : localSubFolders)
			{
				if (StringUtil.equals(serverFolder.getDisplayName(), localFolder.getDisplayName()))
				{
					exists = true;
					break;
				}
			}
			if (!exists)
			{
				foldersToDelete.addItem(serverFolder);
			}
		}
		deleteFolders(foldersToDelete, true);
	}
	
	/// <summary>
	/// Checks the user availability.
	/// </summary>
	/// <param name="userName">User email address.</param>
	/// <param name="timeWindow">Period to check availability for.</param>
	/// <returns><see cref="ExchangeUserAvailability"/> object containing the availability for specified period.</returns>
	/// <exception cref="ExchangeException">Response from Exchange Server contains errors.</exception>
	/// <exception cref="ArgumentException"><paramref name="userName"/> is <c>null</c> or empty.</exception>
	public ExchangeUserAvailability checkUserAvailability(String userName, DateRange timeWindow)
	{
		if (StringUtil.isNullOrEmpty(userName))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbny.a(new byte[]{}));
		StringCollection users = new StringCollection();
		users.addItem(userName);
		return checkUserAvailability(users, timeWindow).get_Item(0);
	}
	
	/// <summary>
	/// Retrieves user availability info for the specified period from Exchange Server.
	/// </summary>
	/// <param name="users">Collection of user email addresses.</param>
	/// <param name="timeWindow">Period for checking user availability.</param>
	/// <returns>Collection containing availability for the specified period.</returns>
	/// <exception cref="ExchangeException">Response from Exchange Server contains errors.</exception>
	/// <exception cref="ArgumentException"><paramref name="users"/> is <c>null</c>.</exception>
	/// <exception cref="ArgumentException"><paramref name="timeWindow"/> is <c>null</c>.</exception>
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow)
	{
		if (users == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (timeWindow == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (users.size() == 0)
			return new ExchangeUserAvailabilityCollection();
		GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
		request.setMailboxDataArray(new MailboxData[users.size()]);
		for (int i = 0; i < users.size(); i++)
		{
			MailboxData mailbox = new MailboxData();
			request.getMailboxDataArray().add(mailbox);
			mailbox.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			mailbox.getEmail().setAddress(users.get_Item(i));
			mailbox.getEmail().setRoutingType(zbny.a(new byte[]{}));
			mailbox.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}
		request.setTimeZone(new SerializableTimeZone());
		request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		request.getTimeZone().getDaylightTime().setTime(zbny.a(new byte[]{}));
		request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		request.getTimeZone().getStandardTime().setTime(zbny.a(new byte[]{}));
		request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
		request.getFreeBusyViewOptions().getRequestedView().add(zbny.a(new byte[]{}));
		GetUserAvailabilityResponseType response = createServiceBinding().sendMessage(request);
		if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
			throw new ExchangeException(zbny.a(new byte[]{}));
		TextBuilder errorBuilder = null;
		ExchangeUserAvailabilityCollection availabilities = new ExchangeUserAvailabilityCollection();
		for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
		{
			FreeBusyResponseType freeBusyResponse = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
			if (freeBusyResponse != null)
			{
				if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (errorBuilder == null)
						errorBuilder = new TextBuilder(zbny.a(new byte[]{}));
					errorBuilder.appendFormat(zbny.a(new byte[]{}), new Object[]{TypeCaster.cast(freeBusyResponse.getResponseMessage().getResponseCode()), freeBusyResponse.getResponseMessage().getMessageText()});
				}
				else
					availabilities.addItem(convertFreeBusyView(users.get_Item(i), freeBusyResponse.getFreeBusyView()));
			}
		}
		if (errorBuilder != null)
			throw new ExchangeException(errorBuilder.toString());
		return availabilities;
	}
	
	private ExchangeUserAvailability convertFreeBusyView(String userToConvert, FreeBusyView freeBusyView)
	{
		ExchangeUserAvailability userAvailability = new ExchangeUserAvailability();
		if (StringUtil.isNullOrEmpty(userToConvert))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbny.a(new byte[]{}));
		if (freeBusyView == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		userAvailability.setUser(userToConvert);
		if (freeBusyView.getCalendarEventArray() != null)
			for (CalendarEvent calEvent : freeBusyView.getCalendarEventArray().getCalendarEvent())
				userAvailability.getCalendarAppointments().addItem(convertCalendarEvent(calEvent));
		if (freeBusyView.getWorkingHours() != null)
		{
			SerializableTimeZone wHours = freeBusyView.getWorkingHours().getTimeZone();
			userAvailability.setDaylightRule(new TimeZoneRule(wHours.getStandardTime().getBias(), wHours.getStandardTime().getTime(), wHours.getStandardTime().getDayOrder(), wHours.getStandardTime().getMonth(), wHours.getStandardTime().getDayOfWeek().value(), wHours.getStandardTime().getYear()));
			userAvailability.setStandardRule(new TimeZoneRule(wHours.getDaylightTime().getBias(), wHours.getDaylightTime().getTime(), wHours.getDaylightTime().getDayOrder(), wHours.getDaylightTime().getMonth(), wHours.getDaylightTime().getDayOfWeek().value(), wHours.getDaylightTime().getYear()));
			userAvailability.setBias(wHours.getBias());
			for (WorkingPeriod it : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
			{
				TimeSpan start = TimeSpan.fromMinutes(it.getStartTimeInMinutes()).Clone();
				TimeSpan end = TimeSpan.fromMinutes(it.getEndTimeInMinutes()).Clone();
				for (DayOfWeekType days : it.getDayOfWeek())
				{
					String dayOfWeek = days.value();
					int index = ELEMENT_NAMES.lookup(StringUtil.normalize(dayOfWeek));
					switch (index)
					{
						case 0:
						{
							int x = 0;
							while (x <= 6)
							{
								userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(x, start.Clone(), end.Clone()));
								x++;
							}
							break;
						}
						case 1:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
							break;
						case 2:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
							break;
						case 3:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							break;
						case 4:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;
						case 5:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
							break;
						case 6:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
							break;
						case 7:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
							break;
						case 8:
							for (int x = 1; x < 6; x++)
							{
								userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(x, start.Clone(), end.Clone()));
							}
							break;
						case 9:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;

					}
				}
			}
		}
		
		return userAvailability;
	}
	
	private ExchangeCalendarEvent convertCalendarEvent(CalendarEvent calEvent)
	{
		if (calEvent == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		ExchangeCalendarEvent calendarEvent = new ExchangeCalendarEvent();
		calendarEvent.setDuration(new DateRange());
		calendarEvent.getDuration().setStart(DateTime.specifyKind(DateConverter.convert(calEvent.getStartTime()), 1L).toLocalTime().Clone());
		calendarEvent.getDuration().setEnd(DateTime.specifyKind(DateConverter.convert(calEvent.getEndTime()), 1L).toLocalTime().Clone());
		calendarEvent.setFreeBusyStatus(freeBusyStatusCode(calEvent.getBusyType()));
		if (calEvent.getCalendarEventDetails() != null)
		{
			calendarEvent.setSubject(calEvent.getCalendarEventDetails().getSubject());
			calendarEvent.setLocation(calEvent.getCalendarEventDetails().getLocation());
		}
		return calendarEvent;
	}
}
