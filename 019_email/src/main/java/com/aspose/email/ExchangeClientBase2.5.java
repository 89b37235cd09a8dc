/*
 * Copies mailbox content between an Exchange account and PST storage, and reads users' free/busy
 * data through EWS. Export walks each folder's messages page by page into a matching PST folder
 * path. Restore goes the other way: it finds or creates Exchange folders by display name and
 * appends PST messages that have no match there. The bit flags in options steer both directions: 1
 * includes subfolders, 2 deletes Exchange subfolders absent from the PST and 4 deletes Exchange
 * items absent from it. Availability requests are built for all given users in one call, and each
 * successful reply is mapped to appointments and working hours.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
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
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient
{
	// Fields
	protected String mailbox;
	protected boolean isSecure;
	TimeZoneDefinitionType timeZone;

	/**
	 * Exports the specified folders from Exchange server to a PST stream.
	 * @param folders The folders to export.
	 * @param pstStream The stream of PST file.
	 * @param options Options for export.
	 */
	public void exportFolders(ExchangeFolderInfoCollection folders, Stream pstStream, int options)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		if (pstStream == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		if (!pstStream.canWrite())
			throw new NotSupportedException(zblm.a(new byte[]{}));

		// The second argument is passed through as 0. The try/finally disposes the storage even
		// when the export throws, so the stream's PST is closed on every path.
		PersonalStorage personalStorage = PersonalStorage.create(pstStream, 0);
		try
		{
			exportFoldersToStorage(folders, personalStorage, options);
		}
		finally
		{
			if (personalStorage != null)
			{
				personalStorage.dispose();
			}
		}
	}

	private void exportFolder(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo parentFolder, int options)
	{
		if (folder == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		if (pst == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));

		FolderInfo pstFolder;
		// A null parent marks a top-level export: the whole folder path under the mailbox root
		// must be rebuilt in the PST. Recursive calls pass the PST folder already made for the
		// parent, so only one level is added.
		if (parentFolder == null)
		{
			StringCollection parentFolders = new StringCollection();
			parentFolders.addItem(folder.getDisplayName());
			ExchangeFolderInfo currentFolder = folder;
			String rootUri = this.getMailboxInfo().getRootUri();
			// Collects display names from the folder upward, leaf first. For example,
			// Inbox/Projects/A under the root gives [A, Projects, Inbox]; the root folder's own
			// name is never added.
			while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
			{
				String parentUri = currentFolder.getParentUri();
				currentFolder = this.getFolderInfo(currentFolder.getParentUri());
				if (StringHelper.areEqual(rootUri, currentFolder.getUri()))
				{
					break;
				}

				// Stops the climb if a folder names itself as parent, or if the parent URI did not
				// change after fetching. Without this a self-referencing or repeating parent link
				// would loop forever.
				if (StringHelper.areEqual(currentFolder.getUri(), currentFolder.getParentUri()) || StringHelper.areEqual(parentUri, currentFolder.getParentUri()))
				{
					break;
				}

				parentFolders.addItem(currentFolder.getDisplayName());
			}

			pstFolder = pst.getRootFolder();
			// Walks the collected names in reverse, from the top level down to the leaf, reusing
			// any PST subfolder with that name and creating only the missing ones. Repeated
			// exports therefore merge into the same PST folders.
			for (int i = parentFolders.size() - 1; i >= 0; i--)
			{
				FolderInfo subFolder = pstFolder.getSubFolder(parentFolders.get_Item(i));
				if (subFolder == null)
				{
					subFolder = pstFolder.addSubFolder(parentFolders.get_Item(i));
				}

				pstFolder = subFolder;
			}

		}
		else
		{
			pstFolder = parentFolder.getSubFolder(folder.getDisplayName());
			if (pstFolder == null)
			{
				pstFolder = parentFolder.addSubFolder(folder.getDisplayName());
			}

		}

		// Messages are listed 100 at a time, so a large folder is never fetched as one list. Each
		// page's items are fetched in full and converted to Unicode MAPI messages before being
		// added.
		int pageSize = 100;
		ExchangeMessagePageInfo messagesPageInfo = this.listMessagesByPage(folder.getUri(), pageSize);
		while (true)
		{
			if (messagesPageInfo.getItems() != null && messagesPageInfo.getItems().size() > 0)
			{
				Iterator iterator = fetchMessages(messagesPageInfo.getItems()).iterator();
				while (iterator.hasNext())
				{
					pstFolder.addMessage(MapiMessage.fromMailMessage((MailMessage)iterator.next(), MapiConversionOptions.getUnicodeFormat()));
				}
			}

			// The loop ends only when the server reports the last page; otherwise the next request
			// asks for the page after the current offset.
			if (messagesPageInfo.getLastPage())
			{
				break;
			}

			messagesPageInfo = this.listMessagesByPage(folder.getUri(), pageSize, messagesPageInfo.getPageOffset() + 1);
		}

		// include subfolders
		if ((options & 1) == 1)
		{
			// Each subfolder is exported with the current PST folder as its parent, so the
			// Exchange tree shape is copied below it.
			for (ExchangeFolderInfo i : this.listSubFolders(folder.getUri()))
			{
				this.exportFolder(i, pst, pstFolder, options);
			}

		}

	}

	/**
	 * Checks if a specified folder exists.
	 * @param parentFolderUri URI of the parent folder.
	 * @param folderName Name of the folder to check.
	 * @param folder An outgoing parameter representing the folder.
	 * @return Returns true if the folder exists; otherwise, false.
	 */
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
			throw new AsposeArgumentException(zblm.a(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(zblm.a(new byte[]{}));

		// Only the first folder returned by the search is handed back through the one-element
		// array; when none is found the slot is set to null and false is returned.
		ExchangeFolderInfoCollection collection = this.findFolders(parentFolderUri, folderName);
		folder[0] = collection.size() == 0 ? null : collection.get_Item(0);
		return collection.size() > 0;
	}

	/**
	 * Restores folders specified in PST into Exchange server.
	 * @param pst Defines the PST file.
	 * @param settings Specifies which folders should be restored.
	 */
	public void restore(PersonalStorage pst, RestoreSettings settings)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));

		// A null settings object is replaced by defaults, so the rest of the method never checks
		// it again.
		if (settings == null)
		{
			settings = new RestoreSettings();
		}

		// With an explicit folder list each Exchange folder is matched to a PST folder by path.
		// Without one, every top-level PST subfolder is restored under the mailbox root instead.
		if (settings.getFolders() != null)
		{
			for (ExchangeFolderInfo i : settings.getFolders())
			{
				this.restoreFolder(pst, i, settings.getOptions(), settings.getBeforeItemCallback());
			}

		}
		else
		{
			for (FolderInfo i : pst.getRootFolder().getSubFolders())
			{
				// Skips a top-level PST folder whose display name equals a fixed name, using
				// comparison mode 5.
				if (!StringHelper.areEqualWithComparison(i.getDisplayName(), zblm.a(new byte[]{}), (short) 5))
				{
					this.restoreFolderInto(pst, i, this.getMailboxInfo().getRootUri(), settings.getOptions(), settings.getBeforeItemCallback());
				}

			}

		}

	}

	/**
	 * Restores into an existing Exchange folder from the PST folder at the same display-name path.
	 * It passes recursion as false, so subfolders are included only when option bit 1 is set.
	 */
	private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo exchangeFolderInfo, int options, BeforeItemCallback progressCallback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));

		StringCollection parentFolders = new StringCollection();
		parentFolders.addItem(exchangeFolderInfo.getDisplayName());
		ExchangeFolderInfo currentFolder = exchangeFolderInfo;
		String rootUri = this.getMailboxInfo().getRootUri();
		// Builds the leaf-first list of names up to, but not including, the mailbox root. This
		// climb has no self-parent guard, unlike the one used for export.
		while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
		{
			currentFolder = this.getFolderInfo(currentFolder.getParentUri());
			if (StringHelper.areEqual(rootUri, currentFolder.getUri()))
			{
				break;
			}

			parentFolders.addItem(currentFolder.getDisplayName());
		}

		FolderInfo pstFolder = pst.getRootFolder();
		for (int i = parentFolders.size() - 1; i >= 0; i--)
		{
			// If any level of the path is missing in the PST the method returns quietly, and
			// nothing is restored for that folder.
			pstFolder = pstFolder.getSubFolder(parentFolders.get_Item(i));
			if (pstFolder == null)
			{
				return;
			}

		}

		this.restoreFolderContents(pst, pstFolder, exchangeFolderInfo, options, false, progressCallback);
	}

	private void restoreFolderInto(PersonalStorage pst, FolderInfo pstFolderInfo, String destinationFolderUri, int options, BeforeItemCallback progressCallback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		if (pstFolderInfo == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));

		// retrieve/create folder in Exchange
		ExchangeFolderInfo[] folderRef = { null };
		// folderExists fills folderRef with the matching Exchange folder, or with null when none
		// exists.
		boolean shouldCreate = !this.folderExists(destinationFolderUri, pstFolderInfo.getDisplayName(), folderRef);
		ExchangeFolderInfo exchangeFolderInfo = folderRef[0];

		if (shouldCreate)
		{
			this.createFolder(destinationFolderUri, pstFolderInfo.getDisplayName());
			// After creating the folder, the same lookup runs again to get the new folder's
			// information, including its URI. Later steps need that URI to append messages and
			// list subfolders.
			folderRef[0] = exchangeFolderInfo;
			this.folderExists(destinationFolderUri, pstFolderInfo.getDisplayName(), folderRef);
			exchangeFolderInfo = folderRef[0];
		}

		// Recursion is true here, so every PST subfolder below this point is restored whatever
		// option bit 1 says.
		this.restoreFolderContents(pst, pstFolderInfo, exchangeFolderInfo, options, true, progressCallback);
	}

	private void restoreFolderContents(PersonalStorage pst, FolderInfo pstFolder, ExchangeFolderInfo exchangeFolderInfo, int options, boolean recursion, BeforeItemCallback progressCallback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		if (pstFolder == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));

		// The callback sees the folder before any of its subfolders or messages, so progress
		// reports follow a depth-first, folder-first order.
		if (progressCallback != null)
		{
			progressCallback.invoke(new ItemCallbackArgs(pstFolder));
		}

		FolderInfoCollection pstSubFolders = pstFolder.getSubFolders();
		// remove Exchange subfolders that are not in the PST folder
		if ((options & 2) == 2)
		{
			this.deleteMissingFolders(pstSubFolders, this.listSubFolders(exchangeFolderInfo.getUri()));
		}

		// include subfolders
		if (recursion || (options & 1) == 1)
		{
			// Subfolders are restored before this folder's own messages, and each goes through
			// restoreFolderInto, so missing Exchange folders are created on the way down.
			for (FolderInfo i : pstSubFolders)
			{
				this.restoreFolderInto(pst, i, exchangeFolderInfo.getUri(), options, progressCallback);
			}

		}

		Iterable pstMails = pstFolder.getContents();
		// The Exchange list is taken once, before any message is appended. Messages added by this
		// call are therefore not in it and can never be picked for deletion by option 4 below.
		Iterable exchangeMails = this.listMessages(exchangeFolderInfo.getUri());
		for (MessageInfo j : (Iterable<MessageInfo>)pstMails)
		{
			boolean messageExists = false;
			MapiMessage pstMapiMessage = pst.extractMessage(j);
			for (ExchangeMessageInfo k : (Iterable<ExchangeMessageInfo>)exchangeMails)
			{
				// A PST message counts as present when an Exchange item has the same subject and
				// the same UTC date. An Exchange item whose date is MinValue matches on subject
				// alone. For example, two items both titled "Report" on different dates do not
				// match unless the Exchange date is unset.
				if (StringHelper.areEqual(k.getSubject(), pstMapiMessage.getSubject()) && (DateTime.op_Equality(k.getDateValue().toUniversalTime(), pstMapiMessage.getMessageDate().toUniversalTime()) || DateTime.op_Equality(k.getDateValue(), DateTime.MinValue)))
				{
					messageExists = true;
					break;
				}

			}

			MailConversionOptions options2 = new MailConversionOptions();
			// The PST message is converted with TNEF conversion turned on before it is appended to
			// the folder.
			options2.setConvertAsTnef(true);

			if (!messageExists)
			{
				MailMessage mailMessage = pstMapiMessage.toMailMessage(options2);
				if (progressCallback != null)
				{
					// The callback receives the converted MailMessage just before it is appended,
					// and it is called only for messages that are actually added.
					progressCallback.invoke(new ItemCallbackArgs(mailMessage));
				}

				this.appendMessage(exchangeFolderInfo.getUri(), mailMessage);
			}

		}

		// remove Exchange items that are not in the PST folder
		if ((options & 4) == 4)
		{
			com.aspose.email.system.collections.generic.List itemsToDelete = new com.aspose.email.system.collections.generic.List<>();
			for (ExchangeMessageInfo i : (Iterable<ExchangeMessageInfo>)exchangeMails)
			{
				boolean exists = false;
				for (MessageInfo j : (Iterable<MessageInfo>)pstMails)
				{
					MapiMessage pstMapiMessage = pst.extractMessage(j);
					if (StringHelper.areEqual(i.getSubject(), pstMapiMessage.getSubject()) && (DateTime.op_Equality(i.getDateValue().toUniversalTime(), pstMapiMessage.getMessageDate().toUniversalTime()) || DateTime.op_Equality(i.getDateValue(), DateTime.MinValue)))
					{
						exists = true;
						break;
					}

				}

				if (exists == false)
				{
					itemsToDelete.addItem(i.getUniqueUri());
				}

			}

			// All unmatched items are removed in one call, using their unique URIs and the default
			// deletion options.
			this.deleteItems(itemsToDelete, DeletionOptions.getDefault());
		}

	}

	/**
	 * Exchange subfolders are compared with PST subfolders by exact display name. Every Exchange
	 * subfolder with no PST counterpart is collected and removed in one deleteFolders call.
	 */
	private void deleteMissingFolders(FolderInfoCollection pstSubFolders, ExchangeFolderInfoCollection exchangeSubFolders)
	{
		ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
		for (ExchangeFolderInfo i : exchangeSubFolders)
		{
			boolean exists = false;
			for (FolderInfo j : pstSubFolders)
			{
				if (StringHelper.areEqual(i.getDisplayName(), j.getDisplayName()))
				{
					exists = true;
					break;
				}

			}

			if (exists == false)
			{
				foldersToDelete.addItem(i);
			}

		}

		this.deleteFolders(foldersToDelete, true);
	}

	/**
	 * Returns information about user free/busy status for the specified time window.
	 * @param emailAddress User e-mail address.
	 * @param timeWindow The date range.
	 * @return Information about user free/busy status.
	 */
	public ExchangeUserAvailability checkUserAvailability(String emailAddress, DateRange timeWindow)
	{
		if (StringHelper.isNullOrEmpty(emailAddress))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zblm.a(new byte[]{}));

		// Wraps the one address in a collection and returns the first result. If that user's reply
		// failed, the collection method has already thrown an ExchangeException.
		StringCollection users = new StringCollection();
		users.addItem(emailAddress);
		return this.checkUserAvailability(users, timeWindow).get_Item(0);
	}

	/**
	 * Returns information about users free/busy status for the specified time window.
	 * @param users The array of user email addresses.
	 * @param timeWindow The date range.
	 */
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow)
	{
		if (users == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		if (timeWindow == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));

		// An empty user list returns an empty collection without sending any request.
		if (users.size() == 0)
		{
			return new ExchangeUserAvailabilityCollection();
		}

		// create EWS request
		GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
		request.setMailboxDataArray(new MailboxData[users.size()]);
		// One MailboxData entry per address, in the same order as users. The response loop relies
		// on this order to pair reply i with address i.
		for (int i = 0; i < users.size(); i++)
		{
			MailboxData mailData = new MailboxData();
			request.getMailboxDataArray().add(mailData);
			mailData.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			mailData.getEmail().setAddress(users.get_Item(i));
			mailData.getEmail().setRoutingType(zblm.a(new byte[]{}));
			mailData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}

		// The request time zone is built from fixed values, with both daylight and standard
		// transitions set to Sunday. It does not use the timeZone field.
		request.setTimeZone(new SerializableTimeZone());
		request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		request.getTimeZone().getDaylightTime().setTime(zblm.a(new byte[]{}));
		request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		request.getTimeZone().getStandardTime().setTime(zblm.a(new byte[]{}));
		request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		request.getFreeBusyViewOptions().setTimeWindow(rangeToDuration(timeWindow));
		request.getFreeBusyViewOptions().getRequestedView().add(zblm.a(new byte[]{}));

		// execute EWS request
		GetUserAvailabilityResponseType response = this.createServiceBinding().getUserAvailability(request);

		// process response
		if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
		{
			throw new ExchangeException(zblm.a(new byte[]{}));
		}

		com.aspose.email.internal.text.TextBuilder errBuilder = null;
		ExchangeUserAvailabilityCollection availabilityInfos = new ExchangeUserAvailabilityCollection();
		// Failed replies do not stop the loop. Their code names and texts are gathered into one
		// message and thrown after all replies are read, so one failure discards every successful
		// result. Null entries are skipped silently, so a result can hold fewer items than users.
		for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
		{
			FreeBusyResponseType freeBusyResponse = (FreeBusyResponseType)response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
			if (freeBusyResponse != null)
			{
				if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (errBuilder == null)
					{
						errBuilder = new com.aspose.email.internal.text.TextBuilder(zblm.a(new byte[]{}));
					}

					errBuilder.appendFormat(zblm.a(new byte[]{}), new Object[] { com.aspose.email.internal.conversion.TypeHelper.getName(freeBusyResponse.getResponseMessage().getResponseCode()), freeBusyResponse.getResponseMessage().getMessageText() });
				}
				else
				{
					availabilityInfos.addItem(this.toUserAvailability(users.get_Item(i), freeBusyResponse.getFreeBusyView()));
				}

			}

		}

		if (errBuilder != null)
		{
			throw new ExchangeException(errBuilder.toString());
		}

		return availabilityInfos;
	}

	private ExchangeUserAvailability toUserAvailability(String emailAddress, FreeBusyView freeBusyView)
	{
		ExchangeUserAvailability userAvailability = new ExchangeUserAvailability();
		// The address is checked even though the caller passes users' entries by index, so an
		// empty entry in users fails here.
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zblm.a(new byte[]{}));
		}

		if (freeBusyView == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}

		userAvailability.setUser(emailAddress);
		// obtain calendar items
		if (freeBusyView.getCalendarEventArray() != null)
		{
			// Every calendar event in the view is converted to an ExchangeCalendarEvent and added
			// to the user's appointments.
			for (CalendarEvent event : freeBusyView.getCalendarEventArray().getCalendarEvent())
			{
				userAvailability.getCalendarAppointments().addItem(this.toCalendarEvent(event));
			}

		}

		// obtain working hours time zone rules
		if (freeBusyView.getWorkingHours() != null)
		{
			SerializableTimeZone origTimeZone = freeBusyView.getWorkingHours().getTimeZone();
			userAvailability.setDaylightTime(new TimeZoneRule(origTimeZone.getStandardTime().getBias(), origTimeZone.getStandardTime().getTime(), origTimeZone.getStandardTime().getDayOrder(), origTimeZone.getStandardTime().getMonth(), origTimeZone.getStandardTime().getDayOfWeek().value(), origTimeZone.getStandardTime().getYear()));
			userAvailability.setStandardTime(new TimeZoneRule(origTimeZone.getDaylightTime().getBias(), origTimeZone.getDaylightTime().getTime(), origTimeZone.getDaylightTime().getDayOrder(), origTimeZone.getDaylightTime().getMonth(), origTimeZone.getDaylightTime().getDayOfWeek().value(), origTimeZone.getDaylightTime().getYear()));
			// The base bias of the working-hours time zone is stored as the minute offset.
			userAvailability.setMinuteOffset(origTimeZone.getBias());
			// obtain working hours days and time spans
			for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
			{
				TimeSpan startTime = TimeSpan.fromMinutes(workingPeriod.getStartTimeInMinutes()).Clone();
				TimeSpan endTime = TimeSpan.fromMinutes(workingPeriod.getEndTimeInMinutes()).Clone();
				for (DayOfWeekType day : workingPeriod.getDayOfWeek())
				{
					String dayOfWeek = day.value();
					// The lower-cased day value is mapped to an index through DAY_NAME_SWITCH.
					// Indexes 0, 8 and 9 expand to several entries: 0 adds day numbers 0 through
					// 6, 8 adds 1 through 5, and 9 adds 6 and 0. Every other known index adds
					// exactly one day number, and unknown values add nothing.
					switch (DAY_NAME_SWITCH.getIndex(StringHelper.toLowerInvariant(dayOfWeek)))
					{
						case 0:
							for (int j = 0; j <= 6; j++)
							{
								// Each entry gets its own Clone of the start and end TimeSpans,
								// not the shared startTime and endTime instances.
								userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(j, startTime.Clone(), endTime.Clone()));
							}

							break;
						case 8:
							for (int j = 1; j < 6; j++)
							{
								userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(j, startTime.Clone(), endTime.Clone()));
							}

							break;
						case 9:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
							break;
						case 1:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, startTime.Clone(), endTime.Clone()));
							break;
						case 2:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, startTime.Clone(), endTime.Clone()));
							break;
						case 3:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
							break;
						case 4:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
							break;
						case 5:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, startTime.Clone(), endTime.Clone()));
							break;
						case 6:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, startTime.Clone(), endTime.Clone()));
							break;
						case 7:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, startTime.Clone(), endTime.Clone()));
							break;
						default:
							break;
					}

				}

			}

		}

		return userAvailability;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent)
	{
		if (calendarEvent == null)
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		ExchangeCalendarEvent calEvent = new ExchangeCalendarEvent();
		calEvent.setDuration(new DateRange());
		// The server times are converted, marked with kind 1 and then turned into local time
		// before being stored in the event's range.
		calEvent.getDuration().setStart(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()), 1L).toLocalTime().Clone());
		calEvent.getDuration().setEnd(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()), 1L).toLocalTime().Clone());
		calEvent.setFreeBusyStatus(this.freeBusyTypeToCode(calendarEvent.getBusyType()));
		// Subject and location are set only when the server sent event details. Without them only
		// the time range and free/busy status are filled in.
		if (calendarEvent.getCalendarEventDetails() != null)
		{
			calEvent.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
			calEvent.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
		}

		return calEvent;
	}
}
