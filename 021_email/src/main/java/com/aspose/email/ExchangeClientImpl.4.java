package com.aspose.email;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.AttendeeType;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.DailyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.DailyRegeneratingPatternType;
import com.microsoft.schemas.exchange.services._2006.types.DayOfWeekIndexType;
import com.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.microsoft.schemas.exchange.services._2006.types.MonthNamesType;
import com.microsoft.schemas.exchange.services._2006.types.MonthlyRegeneratingPatternType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttendeesType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.microsoft.schemas.exchange.services._2006.types.RegeneratingPatternBaseType;
import com.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.TimeZoneType;
import com.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.WeeklyRegeneratingPatternType;
import com.microsoft.schemas.exchange.services._2006.types.YearlyRegeneratingPatternType;

import javax.xml.bind.JAXBElement;

class ExchangeClientImpl extends EWSClient implements IEWSClient
{
	protected String serviceUrl;
	protected Object lock = new Object();

	// Recurrence Pattern Helpers
	RecurrencePatternBaseType toRecurrencePattern(CalendarRecurrencePattern p) {
		RecurrencePatternBaseType result;
		// The first matching type wins. Unmatched subclasses throw.
		if (ObjectConverter.isInstanceOf(p, YearlyRecurrencePattern.class))
			result = toYearlyPattern((YearlyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, MonthlyRecurrencePattern.class))
			result = toMonthlyPattern((MonthlyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, WeeklyRecurrencePattern.class))
			result = toWeeklyPattern((WeeklyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, DailyRecurrencePattern.class))
			result = toDailyPattern((DailyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, TaskRegeneratingPattern.class))
			result = toRegeneratingPattern((TaskRegeneratingPattern)p);
		else
			throw new AsposeException("Unknown recurrence pattern");
		return result;
	}

	RecurrencePatternBaseType toDailyPattern(DailyRecurrencePattern p) {
		DailyRecurrencePatternType dp = new DailyRecurrencePatternType();
		int i = p.getInterval();
		// -1 means unset and is sent as 1. Every other value, including 0, passes through
		// unchanged.
		dp.setInterval(i != -1 ? p.getInterval() : 1);
		return dp;
	}

	DayOfWeekType toDayOfWeek(int type)
	{
		// Codes 1 to 10 are accepted, and anything else, including 0, throws. Relative patterns
		// rely on this for their start day.
		switch (type)
		{
		case 0x0001: return DayOfWeekType.MONDAY;
		case 0x0002: return DayOfWeekType.TUESDAY;
		case 0x0003: return DayOfWeekType.WEDNESDAY;
		case 0x0004: return DayOfWeekType.THURSDAY;
		case 0x0005: return DayOfWeekType.FRIDAY;
		case 0x0006: return DayOfWeekType.SATURDAY;
		case 0x0007: return DayOfWeekType.SUNDAY;
		case 0x0008: return DayOfWeekType.DAY;
		case 0x0009: return DayOfWeekType.WEEKDAY;
		case 0x000A: return DayOfWeekType.WEEKEND_DAY;
		}

		throw new IllegalArgumentException("type");
	}

	RecurrencePatternBaseType toMonthlyPattern(MonthlyRecurrencePattern p) {
		int i;

		// A start offset of 0 means a relative "nth weekday" pattern. Any other value is sent as
		// the day of the month.
		if (p.getStartOffset() == 0) {
			// relative monthly pattern
			RelativeMonthlyRecurrencePatternType rp = new RelativeMonthlyRecurrencePatternType();
			i = p.getInterval();
			rp.setInterval(i != -1 ? p.getInterval() : 1);
			if (p.getStartPosition() != -1)
				rp.setDayOfWeekIndex(DayOfWeekIndexType.values()[p.getStartPosition() - 1]);
			if (p.getStartDay() != -1)
				rp.setDaysOfWeek(toDayOfWeek(p.getStartDay()));
			return rp;
		}
		else {
			// absolute monthly pattern
			AbsoluteMonthlyRecurrencePatternType ap = new AbsoluteMonthlyRecurrencePatternType();
			i = p.getInterval();
			ap.setInterval(i != -1 ? p.getInterval() : 1);
			ap.setDayOfMonth(p.getStartOffset());
			return ap;
		}

	}

	RecurrencePatternBaseType toWeeklyPattern(WeeklyRecurrencePattern p) {
		int i;
		WeeklyRecurrencePatternType wp = new WeeklyRecurrencePatternType();
		i = p.getInterval();
		wp.setInterval(i != -1 ? p.getInterval() : 1);
		if (p.getWeekStart() != -1)
			for (int e : p.getStartDays())
				wp.getDaysOfWeek().add(toDayOfWeek(e));
		return wp;
	}

	RecurrencePatternBaseType toYearlyPattern(YearlyRecurrencePattern p) {
		if (p.getStartOffset() == 0) {
			// relative yearly pattern
			RelativeYearlyRecurrencePatternType ry = new RelativeYearlyRecurrencePatternType();
			if (p.getStartPosition() != -1)
				ry.setDayOfWeekIndex(DayOfWeekIndexType.values()[p.getStartPosition() - 1]);
			if (p.getStartDay() != -1)
				ry.setDaysOfWeek(toDayOfWeek(p.getStartDay()));
			// Relative yearly still needs a start month. Month 1 selects the first constant, and 0
			// or anything above the enum size throws.
			ry.setMonth(MonthNamesType.values()[p.getStartMonth() - 1]);
			return ry;
		}
		else {
			// absolute yearly pattern
			AbsoluteYearlyRecurrencePatternType yp = new AbsoluteYearlyRecurrencePatternType();
			yp.setDayOfMonth(p.getStartOffset());
			yp.setMonth(MonthNamesType.values()[p.getStartMonth() - 1]);
			return yp;
		}
	}

	RecurrencePatternBaseType toRegeneratingPattern(TaskRegeneratingPattern p)
	{
		RegeneratingPatternBaseType result = null;
		switch (p.getRegeneratingType())
		{
		case 0: result = new DailyRegeneratingPatternType(); break;
		case 1: result = new WeeklyRegeneratingPatternType(); break;
		case 2: result = new MonthlyRegeneratingPatternType(); break;
		case 3: result = new YearlyRegeneratingPatternType(); break;
		// Unknown regenerating types return null instead of throwing, so toRecurrencePattern can
		// return null too.
		default: return null;
		}

		result.setInterval(p.getInterval());
		return result;

	}

	void createAppointment2(AttachmentCollection attachments, Appointment a, String subject, String
			body, BodyTypeType bodyType)
	{
		if (a == null) {
			throw new ArgumentNullException("appointment");
		}

		if (a.getOrganizer() == null) {
			throw new ArgumentException("appointment.Organizer");
		}

		CustomTimeZone zone = a.getTimeZoneInternal();
		if (zone == null) {
			zone = TimeZoneRegistry.getLocalTimeZone();
		}

		// compute meeting time zone
		DateTime start = new DateTime(a.getStartDateInternal().getTicks(), a.getStartDateInternal().getKind() == 1 ? (long)1 : (long)2);
		DateTime end = new DateTime(a.getEndDateInternal().getTicks(), a.getEndDateInternal().getKind() == 1 ? (long)1 : (long)2);

		DateTime utcDate = zone.toUniversalTime(start.Clone()).Clone();
		// Offset of the zone at the appointment start, taken as local start minus UTC. For
		// example, 10:00 local in a UTC+2 zone gives 08:00 UTC and a base offset of +2h.
		TimeSpan baseOffset = DateTime.op_Subtraction(a.getStartDateInternal(), utcDate).Clone();

		// create calendar item
		CalendarItemType c = new CalendarItemType();
		c.setItemClass("IPM.Appointment");
		c.setSubject(subject);
		c.setBody(new BodyType());
		c.getBody().setValue(body);
		c.getBody().setBodyType(bodyType);
		c.setStart(EwsUtils.convertToXmlCalendar(start, zone));
		c.setEnd(EwsUtils.convertToXmlCalendar(end, zone));
		c.setMeetingTimeZone(new TimeZoneType());
		c.getMeetingTimeZone().setBaseOffset(EwsUtils.toDuration(baseOffset, true));
		c.getMeetingTimeZone().setTimeZoneName(zone.getName());
		c.setLocation(a.getLocation());

		// set IsAllDayEvent property
		if ((a.getFlags() & 1) == 1) {
			c.setIsAllDayEvent(true);
		}

		// The generated id is written back to the appointment, so the caller sees the same UID
		// that is encoded below.
		a.setUniqueId(StringHelper.isNullOrEmpty(a.getUniqueId()) ? Guid.newGuid().toString() : a.getUniqueId());

		// GlobalAppointmentId
		String val = a.getUniqueId();

		ExtendedPropertyType ep = new ExtendedPropertyType();
		PathToExtendedFieldType pep = new PathToExtendedFieldType();
		pep.setPropertyId(3);
		pep.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
		pep.setPropertyType(MapiPropertyTypeType.BINARY);
		ep.setExtendedFieldURI(pep);
		ep.setValue(buildCalendarFolderId(val)); //encode UID
		// add extended property
		c.getExtendedProperty().add(ep);

		NonEmptyArrayOfAttendeesType attendees = new NonEmptyArrayOfAttendeesType();
		// All attendees are sent as required. An appointment without attendees still gets an empty
		// array.
		c.setRequiredAttendees(attendees);

		// fill required attendees info
		for (MailAddress address : a.getAttendees()) {
			AttendeeType at = new AttendeeType();
			at.setMailbox(new EmailAddressType());
			at.getMailbox().setEmailAddress(address.getAddress());
			attendees.getAttendee().add(at);
		}

		// fill recurrence info
		if (a.getRecurrencePattern() != null) {
			c.setRecurrence(toRecurrence(a));
		}

		// fill post request
		CreateItemType request = new CreateItemType();
		request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		request.setSavedItemFolderId(new TargetFolderIdType());
		DistinguishedFolderIdType df = new DistinguishedFolderIdType();
		df.setId(DistinguishedFolderIdNameType.CALENDAR);
		request.getSavedItemFolderId().setDistinguishedFolderId(df);
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().getItemOrMessageOrCalendarItem().add(c);

		// With attachments, the item is only saved and no invitations go out at creation. The
		// attachments are added next and then updateAppointment2 runs, so this replaces the value
		// set above.
		request.setSendMeetingInvitations(attachments == null || attachments.size() == 0 ?
				CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY :
				CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
		request.setMessageDisposition(attachments == null || attachments.size() == 0 ?
				MessageDispositionType.SEND_AND_SAVE_COPY :
				MessageDispositionType.SAVE_ONLY);
		CreateItemResponseType response = createRequestContext().createItem(request);

		// Only the first response message is checked, which matches the single item in the
		// request.
		if (EwsUtils.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
			throw new ExchangeException(EwsUtils.getResponseMessage(response, 0).getMessageText());
		}

		// Add and update attachments in appoinment.
		if (attachments != null && attachments.size() != 0) {

			// Use new item id.
			ItemInfoResponseMessageType createResponse = (ItemInfoResponseMessageType) EwsUtils.getResponseMessage(response, 0);

			ItemIdType itemType = new ItemIdType();
			// Id and change key of the new item are needed to attach files to it.
			itemType.setId(((ItemType) createResponse.getItems().getItemOrMessageOrCalendarItem().get(0))
					.getItemId().getId());
			itemType.setChangeKey(((ItemType) createResponse.getItems().getItemOrMessageOrCalendarItem().get(0))
					.getItemId().getChangeKey());

			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setParentItemId(itemType);

			com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType attachmentType =
					new NonEmptyArrayOfAttachmentsType();
			createAttachment.setAttachments(attachmentType);

			// Create request for each attachment.
			for (Attachment attachment : attachments) {
				FileAttachmentType att = new FileAttachmentType();
				MemoryStream memoryStream = new MemoryStream();
				// The stream is disposed even if writeTo throws.
				try {
					attachment.writeTo(memoryStream);
					memoryStream.seek(0L, 0);
					att.setContent(memoryStream.toArray());
				} finally {
					if (memoryStream != null) {
						memoryStream.dispose();
					}
				}
				att.setName(attachment.getName());
				attachmentType.getItemAttachmentOrFileAttachment().add(att);
			}

			// Add attachments to posted request.
			CreateAttachmentResponseType responseAtt = createRequestContext().createAttachment(createAttachment);

			if (EwsUtils.getResponseMessage(responseAtt, 0).getResponseClass() == ResponseClassType.ERROR) {
				throw new ExchangeException(EwsUtils.getResponseMessage(responseAtt, 0).getMessageText());
			}

			// Update appoinment with attachment id.
			updateAppointment2(a, null, null);
		}
	}

	void deleteFolderWithDisposal(String folderUri, DisposalType deleteType) {
		// Null and empty URIs are both rejected before any request is built.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new ArgumentNullException("folderUri", "Folder is not specified");
		}

		StringCollection folderUris = new StringCollection();
		folderUris.addItem(folderUri);

		deleteFoldersWithDisposal(folderUris, deleteType);
	}

	void deleteFoldersWithDisposal(StringCollection folderUris, DisposalType deleteType) {
		// An empty collection is not rejected here. The public overloads return early on empty
		// input instead.
		if (folderUris == null) {
			throw new ArgumentNullException("folderUris", "folderUri should not be null or emtpy.");
		}

		DeleteFolderType df = new DeleteFolderType();
		df.setDeleteType(deleteType);
		NonEmptyArrayOfBaseFolderIdsType am = new NonEmptyArrayOfBaseFolderIdsType();
		df.setFolderIds(am);

		for (int i = 0; i < folderUris.size(); i++) {
			am.getFolderIdOrDistinguishedFolderId().add(parseFolderIdUri(folderUris.get_Item(i)));
		}

		for (JAXBElement<?> item : createRequestContext().deleteFolder(df).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType r = (ResponseMessageType) item.getValue();
			// Anything but SUCCESS throws, so a WARNING response also fails the call. The first
			// failing folder stops the loop and reports its code and text.
			if (r.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format("Delete folder failed. Response Code: {0}, MessageText: {1}",
						new Object[]{ObjectConverter.toStringValue(r.getResponseCode()), r.getMessageText()}));
			}
		}
	}

	// Deletes a folder with a soft delete.
	@Override
	public void deleteFolder(String folderUri) {
		deleteFolderWithDisposal(folderUri, DisposalType.SOFT_DELETE);
	}

	// Deletes a folder. It can delete permanently if last parameter is set.
	@Override
	public void deleteFolder(String folderUri, boolean deletePermanently) {
		// The false branch moves the folder to Deleted Items. It differs from the one-argument
		// overload, which uses SOFT_DELETE.
		deleteFolderWithDisposal(folderUri, deletePermanently ?
				DisposalType.HARD_DELETE :
				DisposalType.MOVE_TO_DELETED_ITEMS);
	}

	// Deletes the given folders with a soft delete.
	@Override
	public void deleteFolders(ExchangeFolderInfoCollection folders) {
		if (folders == null) {
			throw new ArgumentNullException("folders");
		}

		// Empty input returns without contacting the server.
		if (folders.size() == 0) {
			return;
		}

		StringCollection uriCollection = new StringCollection();
		for (ExchangeFolderInfo exchangeFolderInfo : folders)
		{
			uriCollection.addItem(exchangeFolderInfo.getUri());
		}

		deleteFolders(uriCollection);
	}

	// Deletes folders with uri collection with a soft delete.
	@Override
	public void deleteFolders(StringCollection folderUris) {
		if (folderUris == null) {
			throw new ArgumentNullException("folderUris");
		}

		if (folderUris.size() == 0) {
			return;
		}

		deleteFoldersWithDisposal(folderUris, DisposalType.SOFT_DELETE);
	}

	// Deletes the given folders. It will move folders to deleted
	// items if last parameter is not set, otherwise folders will be deleted
	// permanently.
	@Override
	public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
		if (folders == null) {
			throw new ArgumentNullException("folders");
		}

		if (folders.size() == 0) {
			return;
		}

		StringCollection uriCollection = new StringCollection();
		for (ExchangeFolderInfo exchangeFolderInfo : folders)
		{
			uriCollection.addItem(exchangeFolderInfo.getUri());
		}

		deleteFolders(uriCollection, deletePermanently);
	}

	// Deletes a set of Folder from server with the specified uris.
	// Depending on the last parameter, the deleted folder system
	// will move the folder to the Deleted Items folder, or delete
	// folder permanently.
	@Override
	public void deleteFolders(StringCollection folderUris, boolean deletePermanently) {
		if (folderUris == null) {
			throw new ArgumentNullException("folderUris");
		}

		if (folderUris.size() == 0) {
			return;
		}

		deleteFoldersWithDisposal(folderUris, deletePermanently ?
				DisposalType.HARD_DELETE :
				DisposalType.MOVE_TO_DELETED_ITEMS);
	}

	// Deletes message from exchange server
	@Override
	public void deleteMessage(String messageUri) {
		// Defaults to a non-permanent delete.
		deleteMessage(messageUri, false);
	}

	// Deletes a message from server with the specified uri.
	// Depending on the last parameter, the deleted message system
	// will move the message to the Deleted Items folder, or delete
	// message permanently.
	@Override
	public void deleteMessage(String messageUri, boolean deletePermanently) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new ArgumentNullException("messageUri", "messageUri should not be null or emtpy.");
		}

		StringCollection messageUris = new StringCollection();
		messageUris.addItem(messageUri);

		deleteMessages(messageUris, deletePermanently);
	}

	// Deletes messages from exchange server
	@Override
	public void deleteMessages(ExchangeMessageInfoCollection messages) {
		deleteMessages(messages, false);
	}

	// Deletes a set of Messages from server with the specified uris
	// without deleting them permanently.
	@Override
	public void deleteMessages(StringCollection messageUris) {
		deleteMessages(messageUris, false);
	}

	// Deletes a set of Messages from server with the specified uris.
	// Depending on last parameter, deleted message system
	// will move message to deleted items folder or delete
	// message permanently.
	@Override
	public void deleteMessages(ExchangeMessageInfoCollection messages, boolean deletePermanently) {
		if (messages == null) {
			throw new ArgumentNullException("messages");
		}

		StringCollection uriCollection = new StringCollection();

		for (ExchangeMessageInfo exchangeMessageInfo : messages)
		{
			// Every element must be a MessageInfoImpl or the cast throws. There is no
			// empty-collection check here, so a collection with every message skipped is passed on
			// empty.
			MessageInfoImpl messageInfoImpl = (MessageInfoImpl) exchangeMessageInfo;
			// messages in state 4 are skipped
			if (messageInfoImpl.getItemState() == 4)
				continue;
			uriCollection.addItem(messageInfoImpl.getUniqueUri());
		}

		deleteMessages(uriCollection, deletePermanently);
	}

	// Deletes messages
	@Override
	public void deleteMessages(StringCollection messageUris, boolean deletePermanently) {
		deleteMessages(messageUris, deletePermanently, 0);
	}
}
