/*
 * Copies mail between Exchange mailbox folders and a personal storage file in both directions, and
 * asks the server for users' free/busy availability. Backup runs through restoreFolderTree. It
 * rebuilds the server folder's display-name path under the storage root, pages through its
 * messages and stores each one as a MAPI message. Restore runs restore → restoreFolderByInfo or
 * restoreToFolder → restoreFolderContents, and the last two call each other once per subfolder.
 * Both directions read an int option mask: bit 1 turns on recursion; during restore, bit 2 prunes
 * destination subfolders and bit 4 prunes destination messages that the source lacks. Availability
 * requests send one mailbox entry per user through a new service binding and turn each successful
 * free/busy view into calendar events and per-day working hours.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.util.convert.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.FreeBusyResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.messages.GetUserAvailabilityResponse;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DayOfWeek;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.CalendarEvent;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.EmailAddress;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.BusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.AttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.specialized.StringList;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;

abstract class AbstractExchangeClient extends EWSClient 
{
	protected boolean connected;
	
	private ExchangeImpersonation bindingState;		
			
	
	/**
	 * Copies one server folder into dstPst, and its whole subtree when option bit 1 is set. With a
	 * null parent, the storage path is rebuilt from display names up to the mailbox root. With a
	 * parent, only one level is matched by display name, so two server siblings with the same name
	 * end up in one storage folder.
	 */
	private void restoreFolderTree(ExchangeFolderInfo srcFolder, PersonalStorage dstPst, FolderInfo parent, int options)
	{
		if(srcFolder == null)
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		
		if(dstPst == null)
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		
		FolderInfo pstFolder = null;
		StringList namePath = new StringList();
		
		if(parent == null)
		{
			namePath.addItem(srcFolder.getDisplayName());

			ExchangeFolderInfo folder = srcFolder;
			String rootFolderId = getMailboxInfo().getRootUri();

			// Collect the folder's path up to the mailbox root
			while(!InternalStrings.isNullOrEmpty(folder.getParentUri()))
			{
				String prevId = folder.getParentUri();
				folder = getFolderInfo(folder.getParentUri());

				// Stops climbing at the mailbox root, or at a folder that names itself as parent
				// (by its returned uri or by the id used to fetch it), so a self-referencing chain
				// cannot loop forever. The name of the stopping folder is not added.
				if((InternalStrings.equalsNullSafe(rootFolderId, folder.getUri())) 
						|| (InternalStrings.equalsNullSafe(folder.getUri(), folder.getParentUri())) 
						|| (InternalStrings.equalsNullSafe(prevId, folder.getParentUri())))
				{
					break;
				}

				namePath.addItem(folder.getDisplayName());
			}

			FolderInfo curPstFolder = dstPst.getRootFolder();
			// namePath is leaf-first, so it is walked backwards. For example, Inbox/Projects/A
			// gives [A, Projects, Inbox]: index 2 finds or creates Inbox under the storage root,
			// then Projects, then A, which leaves pstFolder at A.
			for(int index = namePath.size() - 1; index >= 0; index--)
			{
				FolderInfo destChildFolder = curPstFolder.getSubFolder(namePath.get_Item(index));
				if(destChildFolder == null)
				{
					destChildFolder = curPstFolder.addSubFolder(namePath.get_Item(index));
				}

				pstFolder = destChildFolder;
				curPstFolder = destChildFolder;
			}
		}
		else
		{
			pstFolder = parent.getSubFolder(srcFolder.getDisplayName());
			if(pstFolder == null)
			{
				pstFolder = parent.addSubFolder(srcFolder.getDisplayName());
			}
		}

		// Pages are read 100 messages at a time. Subfolders are visited only once the last page is
		// reached, so each folder's messages are written before its children are.
		int pageSize = 100;
		
		ExchangeMessagePageInfo pageInfo = listMessagesByPage(srcFolder.getUri(), pageSize);
		do
        {
			// An empty page is skipped but still checked for being the last one, so a folder with
			// no messages still ends the loop and still recurses.
			if((pageInfo.getItems() != null) && (pageInfo.getItems().size() > 0))
			{
				for(MailMessage message : fetchMessagesByInfo(pageInfo.getItems()))
				{
					pstFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
				}			
			}

			if(pageInfo.getLastPage())
            {
                if((options & 1) == 1)
                {
                    for(ExchangeFolderInfo subfolder : listSubFolders(srcFolder.getUri()))
                    {
                        restoreFolderTree(subfolder, dstPst, pstFolder, options);
                    }
                }
                break;
            }

            // Requests the page after the current offset; the loop ends only through the
            // getLastPage branch.
            pageInfo = listMessagesByPage(srcFolder.getUri(), pageSize, pageInfo.getPageOffset() + 1);
        }	
		while (true);
	}	
	
	/**
	 * Looks up a direct child of parentFolderId by name and returns the first match through
	 * folderInfo[0], so the caller must pass an array with at least one slot. With no match, null
	 * is written there and false is returned. Empty ids throw before any server call.
	 */
	public boolean folderExists(String parentFolderId, String folderName, ExchangeFolderInfo[] folderInfo)
	{
		if(InternalStrings.isNullOrEmpty(parentFolderId))
		{
			throw new AsposeArgumentException(zbno.a(new byte[]{}));
		}

		if(InternalStrings.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(zbno.a(new byte[]{}));
		}

		ExchangeFolderInfoCollection result = listSubFoldersInMailbox(parentFolderId, folderName);
		folderInfo[0] = result.size() == 0 ? null : result.get_Item(0);
		return result.size() > 0;
	}	
	
	/**
	 * A null restoreSettings is replaced with defaults. If folders are named, each one is found in
	 * srcPst by its server path and restored in place. Otherwise every top-level storage folder is
	 * restored under the mailbox root, except one whose name matches the fixed string, and server
	 * folders are created as needed.
	 */
	public void restore(PersonalStorage srcPst, RestoreSettings restoreSettings)
	{
		if(srcPst == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		if(restoreSettings == null)
		{
			restoreSettings = new RestoreSettings();
		}

		if(restoreSettings.getFolders() != null)
		{
			for(ExchangeFolderInfo folder : restoreSettings.getFolders())
			{
				restoreFolderByInfo(srcPst, folder, restoreSettings.getOptions(), restoreSettings.getBeforeItemCallback());
			}
		}
		else
		{
			for(FolderInfo folder : srcPst.getRootFolder().getSubFolders())
			{
				if(InternalStrings.equalsComparison(folder.getDisplayName(), zbno.a(new byte[]{}), (short)5))
				{
					continue;
				}

				restoreToFolder(srcPst, folder, getMailboxInfo().getRootUri(), restoreSettings.getOptions(), restoreSettings.getBeforeItemCallback());
			}
		}
	}	
	
	/**
	 * Finds the storage folder at the same display-name path as folderInfo and restores it into
	 * folderInfo itself. Here the climb stops only at the mailbox root or an empty parent id.
	 * recurse is false, so subfolders are restored only when option bit 1 is set.
	 */
	private void restoreFolderByInfo(
			PersonalStorage srcPst, 
			ExchangeFolderInfo folderInfo, 
			int options, 
			BeforeItemCallback beforeItemCallback)
	{
		if(srcPst == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		StringList fullName = new StringList();
		fullName.addItem(folderInfo.getDisplayName());

		ExchangeFolderInfo folder = folderInfo;
		String rootFolderId = getMailboxInfo().getRootUri();

		while(!InternalStrings.isNullOrEmpty(folder.getParentUri()))
		{
			folder = getFolderInfo(folder.getParentUri());
			if (InternalStrings.equalsNullSafe(rootFolderId, folder.getUri()))
			{
				break;
			}
			fullName.addItem(folder.getDisplayName());
		}

		FolderInfo currentFolder = srcPst.getRootFolder();
		// Walks from the top-most name down to the leaf. If any level is absent from srcPst, the
		// method returns without restoring anything.
		for(int index = fullName.size() - 1; index >= 0; index--)            
		{
			currentFolder = currentFolder.getSubFolder(fullName.get_Item(index));
			if(currentFolder == null)
			{
				return;
			}
		}
		
		restoreFolderContents(srcPst, currentFolder, folderInfo, options, false, beforeItemCallback);
	}
	
	/**
	 * Matches srcFolder to a server child of destParentId by display name and creates that child
	 * if it is missing. Contents are then restored with recurse true, so the whole storage subtree
	 * below is copied whatever option bit 1 says.
	 */
	private void restoreToFolder(
			PersonalStorage srcPst, 
			FolderInfo srcFolder, 
			String destParentId, 
			int options, 
			BeforeItemCallback beforeItemCallback)
	{
		if(srcPst == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		if(srcFolder == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		ExchangeFolderInfo[] destFolder = new ExchangeFolderInfo[] { null };

		if(!folderExists(destParentId, srcFolder.getDisplayName(), destFolder))
		{
			ExchangeFolderInfo destFolder2 = destFolder[0];
			createFolder(destParentId, srcFolder.getDisplayName());
			destFolder = new ExchangeFolderInfo[] { destFolder2 };
			// The second lookup fills destFolder[0] with the new folder's info, whose uri is
			// needed by restoreFolderContents.
			folderExists(destParentId, srcFolder.getDisplayName(), destFolder);
		}

		restoreFolderContents(srcPst, srcFolder, destFolder[0], options, true, beforeItemCallback);
	}
	
	/**
	 * Order of steps: the callback sees the folder first, then stale server subfolders are pruned
	 * (bit 2), then subfolders are restored, then messages are appended and optionally pruned (bit
	 * 4). The prune list is taken before recursion creates anything, so folders made by this call
	 * are never candidates for deletion.
	 */
	private void restoreFolderContents(
			PersonalStorage srcPst, 
			FolderInfo srcFolder, 
			ExchangeFolderInfo destFolder, 
			int options, 
			boolean recurse,
			BeforeItemCallback beforeItemCallback)
	{
		if(srcPst == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		if(srcFolder == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		if(beforeItemCallback != null)
		{
			// The callback runs once per folder with the storage folder, and again for each
			// message that is about to be appended, with the converted message.
			beforeItemCallback.invoke(new ItemCallbackArgs(srcFolder));
		}

		FolderInfoCollection srcSubfolders = srcFolder.getSubFolders();

		// Remove destination subfolders that the source folder does not have
		if((options & 2) == 2)
		{
			ExchangeFolderInfoCollection listSubfolders = listSubFolders(destFolder.getUri());
			deleteMissingFolders(srcSubfolders, listSubfolders);
		}

		if(recurse || (options & 1) == 1)
		{
			for(FolderInfo subfolder : srcSubfolders)
			{
				restoreToFolder(srcPst, subfolder, destFolder.getUri(), options, beforeItemCallback);
			}
		}

		MessageInfoCollection messages = srcFolder.getContents();
		// The server listing is taken once, before any append. Messages appended in this call are
		// therefore neither matched against later source messages nor considered for deletion. Two
		// source messages with the same subject and date are both appended.
		ExchangeMessageInfoCollection messageInfoItems = listMessages(destFolder.getUri());
		boolean itemExists;

		for(MessageInfo item : messages)
		{
			itemExists = false;
			MapiMessage pstMessage = srcPst.extractMessage(item);

			// A message counts as present when subject and date match, or the server item has no date
			for(ExchangeMessageInfo itemInfo : messageInfoItems)
			{
				if (InternalStrings.equalsNullSafe(itemInfo.getSubject(), pstMessage.getSubject())
						&& (DateTimeValue.equals(itemInfo.getDateValue().getValue(), pstMessage.getDateValue().getValue())
								|| DateTimeValue.equals(itemInfo.getDateValue(), DateTimeValue.minValue)))
				{
					itemExists = true;
					break;
				}
			}

			// Messages are converted as TNEF. A new options object is built on every pass, but it
			// is used only when the item is missing on the server.
			MailConversionOptions conversionOptions = new MailConversionOptions();
			conversionOptions.setConvertAsTnef(true);
			MailMessage message;

			if(!itemExists)
			{
				message = pstMessage.toMailMessage(conversionOptions);
				if(beforeItemCallback != null)
				{
					beforeItemCallback.invoke(new ItemCallbackArgs(message));
				}

				appendMessage(destFolder.getUri(), message);
			}
		}

		// Delete destination messages that the source folder does not have
		if((options & 4) == 4)
		{
			GenericList<String> missingMessageIds = new GenericList<String>();

			for(ExchangeMessageInfo itemInfo : messageInfoItems)
			{
				itemExists = false;
				for(MessageInfo mi : messages)
				{
					MapiMessage message = srcPst.extractMessage(mi);

					if (InternalStrings.equalsNullSafe(itemInfo.getSubject(), message.getSubject())
							&& (DateTimeValue.equals(itemInfo.getDateValue().getValue(), message.getDateValue().getValue()) 
									|| DateTimeValue.equals(itemInfo.getDateValue(), DateTimeValue.minValue)))
					{
						itemExists = true;
						break;
					}
				}

				if(!itemExists)
				{
					missingMessageIds.addItem(itemInfo.getUniqueUri());
				}
			}

			deleteItems(missingMessageIds, DeletionOptions.getDefault());
		}
	}
	
	/**
	 * Collects every destination subfolder whose display name matches no source subfolder and
	 * deletes them in one deleteFolders call. For example, source {A, B} and destination {A, C}
	 * deletes only C.
	 */
	private void deleteMissingFolders(FolderInfoCollection srcFolders, ExchangeFolderInfoCollection destSubfolders)
	{
		ExchangeFolderInfoCollection mappedFolders = new ExchangeFolderInfoCollection();
		for(ExchangeFolderInfo destFolder : destSubfolders)
		{
			boolean folderExists = false;
			for(FolderInfo srcFolder : srcFolders)
			{
				if(InternalStrings.equalsNullSafe(destFolder.getDisplayName(), srcFolder.getDisplayName()))
				{
					folderExists = true;
					break;
				}
			}

			if(!folderExists)
			{
				mappedFolders.addItem(destFolder);
			}
		}

		deleteFolders(mappedFolders, true);
	}

	/**
	 * Single-user form: wraps the name in a list and returns the first result. An error response
	 * for that user surfaces as an ExchangeException from the list form.
	 */
	public ExchangeUserAvailability checkUserAvailability(String userName, DateRange timeWindow)
	{
		if(InternalStrings.isNullOrEmpty(userName))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbno.a(new byte[]{}));
		}

		StringList users = new StringList();
		users.addItem(userName);

		return checkUserAvailability(users, timeWindow).get_Item(0);
	}
	
	/**
	 * An empty name list returns an empty collection without contacting the server. Every user
	 * becomes a mailbox entry in list order, with attendee type ORGANIZER and a fixed routing
	 * type. Responses are read by position, and a successful response takes its user name from
	 * userNames at the same index, so results depend on the server answering in request order.
	 */
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringList userNames, DateRange timeWindow) 
	{
		if(userNames == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		if(timeWindow == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		if(userNames.size() == 0)
		{
			return new ExchangeUserAvailabilityCollection();
		}

		GetUserAvailabilityRequest availabilityRequest = new GetUserAvailabilityRequest();
		availabilityRequest.setMailboxDataArray(new MailboxData[userNames.size()]);

		for(int index = 0; index < userNames.size(); index++)
		{
			MailboxData mailbox = new MailboxData();
			availabilityRequest.getMailboxDataArray().add(mailbox);

			mailbox.setEmail(new EmailAddress());
			mailbox.getEmail().setAddress(userNames.get_Item(index));
			mailbox.getEmail().setRoutingType(zbno.a(new byte[]{}));
			mailbox.setAttendeeType(AttendeeType.ORGANIZER);
		}

		// Both the daylight and standard transition rules get Sunday and a fixed time; no other
		// time-zone field is set here.
		availabilityRequest.setTimeZone(new SerializableTimeZone());
		availabilityRequest.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		availabilityRequest.getTimeZone().getDaylightTime().setTime(zbno.a(new byte[]{}));
		availabilityRequest.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeek.SUNDAY);
		availabilityRequest.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		availabilityRequest.getTimeZone().getStandardTime().setTime(zbno.a(new byte[]{}));
		availabilityRequest.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeek.SUNDAY);

		availabilityRequest.setFreeBusyViewOptions(new FreeBusyViewOptions());
		availabilityRequest.getFreeBusyViewOptions().setTimeWindow(toTimeWindowRequest(timeWindow));
		availabilityRequest.getFreeBusyViewOptions().getRequestedView().add(zbno.a(new byte[]{}));

		ExchangeServiceBinding binding = createServiceBinding();
		GetUserAvailabilityResponse response = binding.getUserAvailability(availabilityRequest);

		// A missing or empty response list is treated as a failure of the whole call.
		if((response.getResponseMessages() == null) || (response.getResponseMessages().size() < 1))
		{
			throw new ExchangeException(zbno.a(new byte[]{}));
		}

		TextBuffer value = null;
		ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();

		for(int index = 0; index < response.getResponseMessages().size(); index++)
		{
			FreeBusyResponse resp = (FreeBusyResponse) response.getResponseMessages().getItems().get(index);
			if(resp == null)
			{
				continue;
			}

			// Each failed response adds its error code and text to one buffer, created on the
			// first failure. After the loop, any failure throws and discards the successful
			// results gathered so far.
			if(resp.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
			{
				if(value == null)
				{
					value = new TextBuffer(zbno.a(new byte[]{}));
				}

				value.appendEntry(zbno.a(new byte[]{}), 
						NumericConverter.convert(resp.getResponseMessage().getErrorCode()), 
						resp.getResponseMessage().getMessageText());
			}
			else
			{
				result.addItem(buildUserAvailability(userNames.get_Item(index), resp.getFreeBusyView()));
			}
		}

		if(value != null)
		{
			throw new ExchangeException(value.toString());
		}

		return result;
	}
	
	/**
	 * Builds one user's result: each calendar event is converted, the working-hours time zone is
	 * copied, and each working period is expanded into one ExchangeUserWorkingHours entry per day
	 * index it covers. Calendar events are optional, and without working hours the result carries
	 * only the user and events.
	 */
	private ExchangeUserAvailability buildUserAvailability(String userName, FreeBusyView freeBusyView)
	{
		ExchangeUserAvailability availability = new ExchangeUserAvailability();

		if(InternalStrings.isNullOrEmpty(userName))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbno.a(new byte[]{}));
		}

		if(freeBusyView == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		availability.setUser(userName);

		if(freeBusyView.getCalendarEvents() != null)
		{
			for(CalendarEvent calEvent : freeBusyView.getCalendarEvents().getEvents())
			{
				availability.getCalendarAppointments().addItem(buildCalendarEvent(calEvent));
			}
		}

		if(freeBusyView.getWorkingHours() != null)
		{
			SerializableTimeZone tz = freeBusyView.getWorkingHours().getTimeZone();

			// Standard and daylight rules are copied field by field; the day of week is passed as
			// the enum's string value.
			availability.setStandardTimeZone(new ExchangeTimeZone(
					tz.getStandardTime().getBias(), 
					tz.getStandardTime().getTime(), 
					tz.getStandardTime().getDayOrder(), 
					tz.getStandardTime().getMonth(),
					tz.getStandardTime().getDayOfWeek().value(), 
					tz.getStandardTime().getYear()));

			availability.setDaylightTimeZone(new ExchangeTimeZone(
					tz.getDaylightTime().getBias(),
					tz.getDaylightTime().getTime(), 
					tz.getDaylightTime().getDayOrder(), 
					tz.getDaylightTime().getMonth(),
					tz.getDaylightTime().getDayOfWeek().value(), 
					tz.getDaylightTime().getYear()));

			availability.setBias(tz.getBias());

			for(WorkingPeriod period : freeBusyView.getWorkingHours().getWorkingPeriods().getPeriodArray())
			{
				// Period bounds are given in minutes since midnight. For example, 540 and 1020
				// become normalized spans of 9:00 and 17:00, and these are shared by every day the
				// period lists.
				TimeSpanOffset startTime = TimeSpanOffset.fromMinutes(period.getStartTimeInMinutes()).normalize();
				TimeSpanOffset endTime = TimeSpanOffset.fromMinutes(period.getEndTimeInMinutes()).normalize();

				for(DayOfWeek workDay : period.getDayOfWeek())
				{
					String workDayStr = workDay.value();
					// Map the day name to the day indexes it covers
					switch(DAY_NAME_INDEX.indexOf(InternalStrings.toLowerInvariant(workDayStr)))
					{
					case 0:
					{
						for(int index = 0; index <= 6; index++)
						{
							availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(index, startTime.normalize(), endTime.normalize()));
						}
						break;
					}
					case 1:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, startTime.normalize(), endTime.normalize()));
						break;
					}
					case 2:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, startTime.normalize(), endTime.normalize()));
						break;
					}
					case 3:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.normalize(), endTime.normalize()));
						break;
					}
					case 4:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.normalize(), endTime.normalize()));
						break;
					}
					case 5:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, startTime.normalize(), endTime.normalize()));
						break;
					}
					case 6:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, startTime.normalize(), endTime.normalize()));
						break;
					}
					case 7:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, startTime.normalize(), endTime.normalize()));
						break;
					}
					case 8:
					{
						for(int index = 1; index < 6; index++)
						{
							availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(index, startTime.normalize(), endTime.normalize()));
						}
						break;
					}
					case 9:
					{
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.normalize(), endTime.normalize()));
						availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.normalize(), endTime.normalize()));
						break;
					}
					}
				}
			}
		}

		return availability;
	}
	
	/**
	 * Converts one free/busy event. Start and end go from XML calendar values through
	 * DateTimeValue to tick counts stored on the duration. Subject and location are set only when
	 * the server sent event details; otherwise they stay unset.
	 */
	private ExchangeCalendarEvent buildCalendarEvent(CalendarEvent calEvent)
	{
		if(calEvent == null)
		{
			throw new AsposeArgumentNullException(zbno.a(new byte[]{}));
		}

		ExchangeCalendarEvent ev = new ExchangeCalendarEvent();
		ev.setPeriod(new DateRange());

		ev.getDuration().setStart(DateTimeValue.fromDate(DateTimeConverter.fromXmlCalendar(calEvent.getStartTime()), 1L).toTimeSpan().getTicks());
		ev.getDuration().setEnd(DateTimeValue.fromDate(DateTimeConverter.fromXmlCalendar(calEvent.getEndTime()), 1L).toTimeSpan().getTicks());

		ev.setBusyStatus(toBusyStatus(calEvent.getBusyType()));

		if(calEvent.getCalendarEventDetails() != null)
		{
			ev.setSubject(calEvent.getCalendarEventDetails().getSubject());
			ev.setLocation(calEvent.getCalendarEventDetails().getLocation());
		}

		return ev;
	}
	
	/**
	 * Maps the six busy types, in the order BUSY, FREE, NO_DATA, OOF, TENTATIVE,
	 * WORKING_ELSEWHERE, to codes 0 to 5. Any other value reaches the throw with the value
	 * formatted into its message. A null status fails in the switch itself with a
	 * NullPointerException.
	 */
	private int toBusyStatus(BusyType status)
	{
		switch(status)
		{
		case BUSY:
		{
			return 0;
		}
		case FREE:
		{
			return 1;
		}
		case NO_DATA:
		{
			return 2;
		}
		case OOF:
		{
			return 3;
		}
		case TENTATIVE:
		{
			return 4;
		}
		case WORKING_ELSEWHERE:
		{
			return 5;
		}
		}

		throw new AsposeException(InternalStrings.format(zbno.a(new byte[]{}), new Object[]{NumericConverter.convert(status)}));
	}
	
	/**
	 * Turns the caller's DateRange into the request window by converting the start and end tick
	 * counts to XML calendar values; both ends must carry a value.
	 */
	private Duration2 toTimeWindowRequest(DateRange timeWindow)
	{
		Duration2 duration = new Duration2();

		duration.setStartTime(DateTimeConverter.dateToXmlCalendar(timeWindow.getStart().getValue().getTicks()));
		duration.setEndTime(DateTimeConverter.dateToXmlCalendar(timeWindow.getEnd().getValue().getTicks()));

		return duration;
	}
}
