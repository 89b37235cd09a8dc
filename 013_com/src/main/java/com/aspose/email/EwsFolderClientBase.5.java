package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

abstract class EwsFolderClientBase extends EWSClient
{
	protected String name;
	protected boolean flag;
	protected String value;

	protected Dictionary<String, String> properties = new Dictionary<>();

	public void exportFolders(ExchangeFolderInfoCollection folders, Stream output, int options)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}
		if (output == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}
		if (!output.canWrite())
		{
			throw new NotSupportedException(zbmn.a(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.create(output, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
				pst.dispose(); //Dispose it.
		}

	}

	private void exportFolder(ExchangeFolderInfo folder, PersonalStorage output, FolderInfo parent, int options)
	{
		if (folder == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}
		if (output == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}

		ExchangeFolderInfo currentFolder;
		FolderInfo currentFolderInfo = null;
		StringCollection folderNames = new StringCollection();
		if (parent != null)
		{
			currentFolderInfo = parent.getSubFolder(folder.getDisplayName());
			if (currentFolderInfo == null)
				currentFolderInfo = parent.addSubFolder(folder.getDisplayName());
		}
		else
		{
			folderNames.addItem(folder.getDisplayName());//add leaf folder name

			currentFolder = folder;
			String rootUri = getMailboxInfo().getRootUri();

			while (true)
			{
				if (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
				{
					String previousUri = currentFolder.getParentUri();
					currentFolder = getFolderInfo(currentFolder.getParentUri());
					if (StringHelper.equals(rootUri, currentFolder.getUri()) ||
							StringHelper.equals(currentFolder.getUri(), currentFolder.getParentUri()) ||
							StringHelper.equals(previousUri, currentFolder.getParentUri())
							)
						break;
					folderNames.addItem(currentFolder.getDisplayName());
				}
				else
				{
					break;
				}
			}

			// now that we have all the folder names, create the parent ones.
			FolderInfo fi = output.getRootFolder();
			for (int i = folderNames.size() - 1; i >= 0; i--)
			{
				FolderInfo newFolderInfo = fi.getSubFolder(folderNames.get_Item(i));
				if (newFolderInfo == null)
					newFolderInfo = fi.addSubFolder(folderNames.get_Item(i));
				fi = newFolderInfo;
			}
			currentFolderInfo = fi;
		}

		final int MAX_FETCH = 100;
		ExchangeMessagePageInfo results =
				listMessagesByPage(folder.getUri(), MAX_FETCH);
		while (true)
		{
			if (results.getItems() != null && results.getItems().size() > 0)
			{
				//Process the results.
				for (MailMessage msg : fetchMessagesByInfo(results.getItems()))
				{
					currentFolderInfo.addMessage(MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat()));
				}
			}
			if (results.getLastPage()) break;

			results = listMessagesByPage(folder.getUri(), MAX_FETCH, results.getPageOffset() + 1);
		}

		if ((options & 1) == 1)
		{
			// if options specifies recursive search then backup all subfolders
			for (ExchangeFolderInfo efi : listSubFolders(folder.getUri()))
			{
				exportFolder(efi, output, currentFolderInfo, options);
			}
		}
	}

	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
			throw new AsposeArgumentException(zbmn.a(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(zbmn.a(new byte[]{}));

		ExchangeFolderInfoCollection folders = findFoldersByName(parentFolderUri, folderName);
		folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
		return folders.size() > 0;
	}

	/***
	 * Restores the exchange server folders.
	 * @param pst The PST to restore from
	 * @param settings Decides which folders are restored and how; default settings are used when null
	 */
	public void restore(PersonalStorage pst, RestoreSettings settings)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		if (settings == null) settings = new RestoreSettings();

		if (settings.getFolders() != null)
		{
			//restore only specified folders
			for (ExchangeFolderInfo folder : settings.getFolders())
			{
				restoreFolder(pst, folder, settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
		else
		{
			//restore all top level folders
			for (FolderInfo folder : pst.getRootFolder().getSubFolders())
			{
				if (StringHelper.equals(folder.getDisplayName(), zbmn.a(new byte[]{}),
						(short) 5))
					continue;
				restoreToFolderUri(pst, folder, getMailboxInfo().getRootUri(),
						settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
	}

	private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folder, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		FolderInfo fi;
		StringCollection folderNames = new StringCollection();

		folderNames.addItem(folder.getDisplayName());

		ExchangeFolderInfo currentFolder = folder;
		String rootUri = getMailboxInfo().getRootUri();

		while (true)
		{
			if (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
			{
				currentFolder = getFolderInfo(currentFolder.getParentUri());
				if (StringHelper.equals(rootUri, currentFolder.getUri())) break;
				folderNames.addItem(currentFolder.getDisplayName());
			}
			else
			{
				break;
			}
		}

		fi = pst.getRootFolder();
		for (int i = folderNames.size() - 1; i >= 0; i--)
		{
			fi = fi.getSubFolder(folderNames.get_Item(i));
			if (fi == null) return;//specified folder doesn't exist in the PST.
		}
		restoreFolderContents(pst, fi, folder, options, false, callback);
	}

	private void restoreToFolderUri(PersonalStorage pst, FolderInfo folder,
									String parentUri, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		if (folder == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		ExchangeFolderInfo[] outFolder = new ExchangeFolderInfo[]{null};
		boolean isSearched = folderExists(parentUri, folder.getDisplayName(), outFolder);

		ExchangeFolderInfo futureFolder = outFolder[0];
		if (!isSearched)
		{//Create it.
			createFolder(parentUri, folder.getDisplayName());
			folderExists(parentUri, folder.getDisplayName(), outFolder);
			futureFolder = outFolder[0];
		}
		//we have futureFolder
		restoreFolderContents(pst, folder, futureFolder, options, true, callback);
	}

	private void restoreFolderContents(PersonalStorage pst, FolderInfo sourceFolder, ExchangeFolderInfo futureFolder,
									   int options, boolean recursive, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		if (sourceFolder == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		if (callback != null)
		{
			callback.invoke(new ItemCallbackArgs(sourceFolder));
		}

		FolderInfoCollection subFolders = sourceFolder.getSubFolders();
		if ((options & 2) == 2)
		{//delete missing folders
			deleteMissingFolders(subFolders, listSubFolders(futureFolder.getUri()));
		}

		if (recursive || (options & 1) == 1)
		{
			//recursively restore subfolders
			for (FolderInfo subFolder : subFolders)
			{
				restoreToFolderUri(pst, subFolder, futureFolder.getUri(), options, callback);
			}
		}
		Iterable<MessageInfo> pstMessages = sourceFolder.getContents();
		Iterable<ExchangeMessageInfo> onlineMessages = listMessages(futureFolder.getUri());

		//check which messages from sourceFolder are present on the server
		//and add only those missing on the Exchange server
		for (MessageInfo sourceMsgInfo : pstMessages)
		{
			//try to find equivalent message on the server
			boolean exists = false;
			MapiMessage pstMessage = pst.extractMessage(sourceMsgInfo);//fetch it's counterpart data from the PST
			for (ExchangeMessageInfo msgInfo : onlineMessages)
			{
				if (StringHelper.equals(msgInfo.getSubject(), pstMessage.getSubject()))
				{
					if (DateTime.op_Equality(msgInfo.getDateTime().toUniversalTime(), pstMessage.hasBodyData().toUniversalTime())
							|| DateTime.op_Equality(msgInfo.getDateTime(), DateTime.MinValue)
							)
					{
						exists = true;
						break;
					}
				}
			}

			if (!exists)
			{
				MailConversionOptions convOpt = new MailConversionOptions();
				convOpt.setConvertAsTnef(true);
				MailMessage messageToAdd = pstMessage.toMailMessage(convOpt);
				if (callback != null)
					callback.invoke(new ItemCallbackArgs(messageToAdd));
				appendMessage(futureFolder.getUri(), messageToAdd);
			}
		}

		if ((options & 4) == 4)
		{//delete missing items
			com.aspose.email.system.collections.generic.List<String> urisToDelete = new com.aspose.email.system.collections.generic.List<String>();

			for (ExchangeMessageInfo msgInfo : onlineMessages)
			{

				boolean exists = false;
				for (MessageInfo pstMsgInfo : pstMessages)
				{
					MapiMessage pstMessage = pst.extractMessage(pstMsgInfo);

					if (StringHelper.equals(msgInfo.getSubject(), pstMessage.getSubject())
							&& (DateTime.op_Equality(msgInfo.getDateTime().toUniversalTime(), pstMessage.hasBodyData().toUniversalTime())
							|| DateTime.op_Equality(msgInfo.getDateTime(), DateTime.MinValue))
							)
					{
						exists = true;
						break;
					}
				}

				if (!exists) urisToDelete.addItem(msgInfo.getUniqueUri());
			}
			deleteItems(urisToDelete, DeletionOptions.getDefault());
		}
	}

	private void deleteMissingFolders(FolderInfoCollection pstSubfolders, ExchangeFolderInfoCollection onlineSubFolders)
	{
		ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
		for (ExchangeFolderInfo onlineSubFolder : onlineSubFolders)
		{

			boolean exists = false;
			for (FolderInfo pstSubFolder : pstSubfolders)
			{
				if (StringHelper.equals(onlineSubFolder.getDisplayName(), pstSubFolder.getDisplayName()))
				{
					exists = true;
					break;
				}
			}

			if (!exists) foldersToDelete.addItem(onlineSubFolder);
		}

		deleteFolders(foldersToDelete, true);
	}

	/// <summary>
	/// Determines the availability of a user or resource or group of resources and users within a specific time window.
	/// </summary>
	/// <param name="user">The email to check availability.</param>
	/// <param name="timeWindow">The time window within which the avialability of the user or resource is to be determined.</param>
	/// <returns>An <see cref="ExchangeUserAvailability"/> containing data about the availability of the user or resource. </returns>
	public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow)
	{
		if (StringHelper.isNullOrEmpty(user))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbmn.a(new byte[]{}));

		StringCollection emails = new StringCollection();
		emails.addItem(user);
		return checkUserAvailability(emails, timeWindow).get_Item(0);
	}

	/// <summary>
	/// Determines the availability of a user or resource or group of resources and users within a specific time window.
	/// </summary>
	/// <param name="users">The list of email adresses to check availability.</param>
	/// <param name="timeWindow">The time window within which the avialability of the user or resource is to be determined.</param>
	/// <returns>An <see cref="ExchangeUserAvailability"/> object containing data about the availability of the user or resource. </returns>
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users,
																	DateRange timeWindow)
	{
		if (users == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		if (timeWindow == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		if (users.size() == 0) return new ExchangeUserAvailabilityCollection();

		GetUserAvailabilityRequestType request =
				new GetUserAvailabilityRequestType();
		request.setMailboxDataArray(new MailboxData[users.size()]);

		for (int i = 0; i < users.size(); i++)
		{
			// add the request item
			MailboxData requestItem = new MailboxData();
			request.getMailboxDataArray().add(requestItem);
			requestItem.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			requestItem.getEmail().setAddress(users.get_Item(i));
			requestItem.getEmail().setRoutingType(zbmn.a(new byte[]{}));
			requestItem.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}

		//populate the rest of the request
		request.setTimeZone(new SerializableTimeZone());
		request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		request.getTimeZone().getDaylightTime().setTime(zbmn.a(new byte[]{}));
		request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		request.getTimeZone().getStandardTime().setTime(zbmn.a(new byte[]{}));
		request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

		request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));

		request.getFreeBusyViewOptions().getRequestedView().add(zbmn.a(new byte[]{}));

		SoapMessageProcessor smp = createServiceBinding();
		GetUserAvailabilityResponseType response = smp.sendRequest(request);

		if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
		{
			throw new ExchangeException(zbmn.a(new byte[]{}));
		}

		com.aspose.email.internal.text.MessageBuilder sb = null;
		ExchangeUserAvailabilityCollection eu = new ExchangeUserAvailabilityCollection();

		for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
		{
			FreeBusyResponseType resp = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
			if (resp != null)
			{
				if (resp.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (sb == null) sb = new com.aspose.email.internal.text.MessageBuilder(zbmn.a(new byte[]{}));

					sb.append(zbmn.a(new byte[]{}), new Object[]{com.aspose.email.internal.conversion.TypeCaster.convert(resp.getResponseMessage().getResponseCode()), resp.getResponseMessage().getMessageText()});
				}
				else
				{
					ExchangeUserAvailability userAv = toUserAvailability(users.get_Item(i), resp.getFreeBusyView());
					eu.addItem(userAv);
				}
			}
		}

		if (sb != null) throw new ExchangeException(sb.toString());
		else
			return eu;
	}

	private ExchangeUserAvailability toUserAvailability(String email, FreeBusyView freeBusyView)
	{
		ExchangeUserAvailability userAvail = new ExchangeUserAvailability();
		if (StringHelper.isNullOrEmpty(email))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbmn.a(new byte[]{}));

		if (freeBusyView == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		userAvail.setUser(email);
		// add calendar events
		if (freeBusyView.getCalendarEventArray() != null)
		{
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent calEvent : freeBusyView.getCalendarEventArray().getCalendarEvent())
			{
				userAvail.getCalendarAppointments().addItem(toCalendarEvent(calEvent));
			}
		}
		if (freeBusyView.getWorkingHours() != null)
		{
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone tz =
					freeBusyView.getWorkingHours().getTimeZone();
			userAvail.setDstEndRule(new TimeZoneTransitionRule(
					tz.getStandardTime().getBias(),
					tz.getStandardTime().getTime(),
					tz.getStandardTime().getDayOrder(),
					tz.getStandardTime().getMonth(),
					tz.getStandardTime().getDayOfWeek().value(),
					tz.getStandardTime().getYear()
			));
			userAvail.setDstStartRule(new TimeZoneTransitionRule(
					tz.getDaylightTime().getBias(),
					tz.getDaylightTime().getTime(),
					tz.getDaylightTime().getDayOrder(),
					tz.getDaylightTime().getMonth(),
					tz.getDaylightTime().getDayOfWeek().value(),
					tz.getDaylightTime().getYear()
			));
			userAvail.setBias(tz.getBias());
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod wp : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
			{
				TimeSpan start = TimeSpan.fromMinutes(wp.getStartTimeInMinutes()).Clone();
				TimeSpan end = TimeSpan.fromMinutes(wp.getEndTimeInMinutes()).Clone();
				for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType dt : wp.getDayOfWeek())
				{
					String strDay = dt.value();
					// each case adds the matching working days (0 = Sunday ... 6 = Saturday)
					switch (dayOfWeekNames.indexOf(StringHelper.normalize(strDay)))
					{
						case 0:
							for (int i = 0; i <= 6; i++)
								userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
							break;
						case 1:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
							break;
						case 2:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
							break;
						case 3:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							break;
						case 4:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;
						case 5:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
							break;
						case 6:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
							break;
						case 7:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
							break;
						case 8:
							for (int i = 1; i < 6; i++)
								userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
							break;
						case 9:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;
						default:
							break;
					}
				}

			}

		}
		return userAvail;
	}

	private ExchangeCalendarEvent toCalendarEvent(com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent calEvent)
	{
		if (calEvent == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		ExchangeCalendarEvent ce = new ExchangeCalendarEvent();
		ce.setDuration(new DateRange());
		// the event times are marked as UTC (kind 1) and converted to local time
		ce.getDuration().setStart(DateTime.specifyKind(DateConverter2.toDateTime(calEvent.getStartTime()), 1L).toLocalTime().Clone());
		ce.getDuration().setEnd(DateTime.specifyKind(DateConverter2.toDateTime(calEvent.getEndTime()), 1L).toLocalTime().Clone());
		ce.setBusyType(toBusyType(calEvent.getBusyType()));
		if (calEvent.getCalendarEventDetails() != null)
		{
			ce.setSubject(calEvent.getCalendarEventDetails().getSubject());
			ce.setLocation(calEvent.getCalendarEventDetails().getLocation());
		}

		return ce;
	}
}
