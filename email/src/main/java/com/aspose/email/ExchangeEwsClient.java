/*
 * Maps calls on the EWS client onto Exchange Web Services request objects and maps the server's
 * answers back into the library's own model types. Nearly every public operation follows the same
 * path: check its arguments, refuse servers whose reported version has a major number of 14 or
 * less and a minor number below 1 when the operation needs it, fill a request through a build… or
 * to… helper, send it through the context returned by createRequestContext, and raise
 * ExchangeException when the response class is not a success. Paired converters, such as
 * toRulePredicates with toRulePredicatesType and toUserConfigurationType with toUserConfiguration,
 * translate in each direction and mark absent values with -1, zero or DateTime.MinValue. The class
 * declares no fields, so connection settings, the server version and the default time zone all
 * come from the base class it extends.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.primitives.BooleanHelper;
import com.aspose.email.internal.primitives.ByteHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.primitives.Int32Helper;
import com.aspose.email.internal.primitives.Int64Helper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.primitives.UInt32Helper;
import com.aspose.email.internal.primitives.UInt64Helper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteDateTransitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRuleOperationsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfTransitionsGroupsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfTransitionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttendeesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPeriodsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PeriodType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringDayTransitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TransitionTargetKindType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TransitionTargetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TransitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

import javax.xml.bind.JAXBElement;
import com.aspose.email.system.DateTimeKind;

/// EWSClient helper class.
class ExchangeEwsClient extends ExchangeClientImpl implements IEWSClient {


    /**
     * Hands every connection setting to the base class unchanged: URI, credentials, proxy,
     * autodiscovery flag, impersonated mailbox, assumed server version and cookie container.
     * Nothing else is stored here.
     */
    public ExchangeEwsClient(String uri, NetworkCredentials credentials, ProxySettings proxy, boolean autoDiscover,
                             String impersonatedMailbox, ServerVersionInfo version, ExchangeCookieContainer cookies) {
        super(uri, credentials, proxy, autoDiscover, impersonatedMailbox, version, cookies);
    }

    /**
     * Deletes attachments by id with one DeleteAttachment call. The ids are first gathered into a
     * new request list, so an enumerable that yields nothing leads to no server call at all.
     */
    @Override
    void deleteAttachments(IGenericEnumerable<RequestAttachmentIdType> attachmentIds) {
        DeleteAttachmentType request = new DeleteAttachmentType();
        // puts the empty attachment list to the request
        request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        // adds all attachment ids to the request
        for (RequestAttachmentIdType attachmentId : attachmentIds) {
            // Ids are added in the order the caller's enumerable yields them, and that order is
            // the order the server receives.
            request.getAttachmentIds().getAttachmentId().add(attachmentId);
        }

        // The request is sent only when at least one id was gathered; with zero ids the method
        // returns without contacting the server.
        if (request.getAttachmentIds() != null && request.getAttachmentIds().getAttachmentId().size() != 0) {
            DeleteAttachmentResponseType response = createRequestContext().deleteAttachment(request);
            // Only the first response message decides the outcome. Any class other than SUCCESS, a
            // warning included, becomes an ExchangeException that carries the server's response
            // code and message text.
            if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format("Deletion of the contact photo or other attachments failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /**
     * Uploads a contact's photo and its file attachments to an item already saved on the server,
     * named by parentItemId, in a single CreateAttachment request. Nothing is sent when the
     * contact has neither photo bytes nor at least one attachment, so the method can be called for
     * every saved contact without a check beforehand.
     */
    @Override
    void bindItemId(ItemIdType parentItemId, Contact contact) {
        //creates the attachments to the contact item
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0 || contact.getAttachments() != null && contact.getAttachments().size() > 0) {
            // The photo, when present, goes into this list first and the other attachments follow
            // in collection order; the server receives them in that order.
            List<FileAttachmentType> photoAndAttachments = new List<FileAttachmentType>();

            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                // The attachment name starts as "ContactPicture" and gets an extension from the
                // photo format code: 0 jpg, 1 gif, 2 wmf, 3 bmp, 4 tiff. Any other code leaves the
                // name without an extension, so code 7 sends just "ContactPicture".
                String photoFileName = "ContactPicture";
                switch (contact.getPhoto().getPhotoImageFormat()) {
                    case 0:
                        photoFileName += ".jpg";
                        break;
                    case 1:
                        photoFileName += ".gif";
                        break;
                    case 2:
                        photoFileName += ".wmf";
                        break;
                    case 3:
                        photoFileName += ".bmp";
                        break;
                    case 4:
                        photoFileName += ".tiff";
                        break;
                    default:
                        break;
                }

                FileAttachmentType photo = new FileAttachmentType();
                // The contact-photo flag is what sets this attachment apart from the ordinary file
                // attachments added below, which are created without it.
                photo.setIsContactPhoto(true);
                photo.setContent(contact.getPhoto().getData());
                // The MIME type comes from the same format code that chose the file extension
                // above, so name and content type are derived from one value.
                photo.setContentType(MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat()));
                photo.setName(photoFileName);
                photoAndAttachments.addItem(photo);
            }

            if (contact.getAttachments() != null && contact.getAttachments().size() > 0) {
                for (Attachment attachment : contact.getAttachments()) {
                    FileAttachmentType fileAttachment = new FileAttachmentType();
                    // Content is read by casting the attachment stream to MemoryStream and taking
                    // all its bytes, so every contact attachment must be backed by a MemoryStream;
                    // any other stream type fails the cast before a request is sent.
                    fileAttachment.setContent(((MemoryStream) attachment.getStream()).toArray());
                    fileAttachment.setName(attachment.getName());
                    // Only the media type is taken from the attachment's content type.
                    fileAttachment.setContentType(attachment.getContentType().getMediaType());
                    photoAndAttachments.addItem(fileAttachment);
                }
            }

            CreateAttachmentType request = new CreateAttachmentType();
            // adds the empty attachments to the request object
            request.setAttachments(new NonEmptyArrayOfAttachmentsType());
            // adds the photo (if present) and the other attachments
            request.getAttachments().getItemAttachmentOrFileAttachment().addAll(photoAndAttachments);
            // The parent id must identify the saved contact item, since all attachments are
            // created under it.
            request.setParentItemId(parentItemId);

            CreateAttachmentResponseType response = createRequestContext().createAttachment(request);
            // As with deletion, only the first response message is checked, and any class other
            // than SUCCESS throws with the server's code and text.
            if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format("Creation of the contact photo or other attachments failed. Response Code: {0}, MessageText: {1}",
                        new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /**
     * Shorthand that passes a null folderUri, so the appointment is saved in the Calendar
     * distinguished folder.
     */
    @Override
    void createAppointment2(AttachmentCollection attachments, Appointment appointment, String subject, String notes, BodyTypeType bodyType) {
        createAppointment2(attachments, appointment, subject, notes, bodyType, null);
    }

    /**
     * As above, in the folder (the Calendar folder when folderUri is null).
     */
    @Override
    void createAppointment2(AttachmentCollection attachments, Appointment appointment, String subject, String notes, BodyTypeType bodyType, String folderUri) {
        // A null appointment is refused before any time zone or request work is done.
        if (appointment == null) {
            throw new ArgumentNullException("appointment");
        }

        // An appointment without an organizer is refused with an ArgumentException naming that
        // field.
        if (appointment.getOrganizer() == null) {
            throw new ArgumentException("appointment.Organizer");
        }

        // The start zone falls back to TimeZoneRegistry's local zone when the appointment has
        // none; the end zone below falls back on its own, so an appointment with only an end zone
        // still gets a start zone.
        TimeZoneInfo appointmentDefinitionTimeZone = appointment.getStartTimeZoneInfo();
        if (appointmentDefinitionTimeZone == null) {
            appointmentDefinitionTimeZone = TimeZoneRegistry.getLocalZone();
        }

        TimeZoneInfo endTimeZone = appointment.getEndTimeZoneInfo();
        if (endTimeZone == null) {
            endTimeZone = TimeZoneRegistry.getLocalZone();
        }

        // gets appointment start time - in appointment specified timezone (kind 1 is kept, any other kind becomes 2)
        DateTime appointmentStart = new DateTime(appointment.getStartDateTime().getTicks(),
                appointment.getStartDateTime().getKind() == DateTimeKind.Utc ? DateTimeKind.Utc : DateTimeKind.Local);
        // gets appointment end time - in appointment specified timezone
        DateTime appointmentEnd = new DateTime(appointment.getEndDateTime().getTicks(),
                appointment.getEndDateTime().getKind() == DateTimeKind.Utc ? DateTimeKind.Utc : DateTimeKind.Local);
        // The UTC forms of start and end are used only to choose which zone rule applies at each
        // moment when buildTimeZoneDefinition describes the zones; the item itself carries the
        // zone-local times built below.
        DateTime startInUtc = appointmentDefinitionTimeZone.toUtc(appointmentStart.Clone()).Clone();
        DateTime endInUtc = endTimeZone.toUtc(appointmentEnd.Clone()).Clone();

        // creates the calendar (appointment) item
        CalendarItemType calendarItem = new CalendarItemType();
        // The item class is fixed to IPM.Appointment, and subject and body text come from the
        // arguments rather than from the appointment object.
        calendarItem.setItemClass("IPM.Appointment");
        calendarItem.setSubject(subject);
        calendarItem.setBody(new BodyType());
        calendarItem.getBody().setValue(notes);
        calendarItem.getBody().setBodyType(bodyType);
        // Start and end are serialized each with its own zone, so an appointment that starts in
        // one zone and ends in another keeps both.
        calendarItem.setStart(ExchangeUtils.convertToXmlCalendar(appointmentStart, appointmentDefinitionTimeZone));
        calendarItem.setEnd(ExchangeUtils.convertToXmlCalendar(appointmentEnd, endTimeZone));
        // Each zone definition is built for the instant it describes, the start zone at the UTC
        // start and the end zone at the UTC end, so a zone whose rules differ between the two
        // dates is described with the rule in force at each end.
        calendarItem.setStartTimeZone(buildTimeZoneDefinition(appointmentDefinitionTimeZone, startInUtc.Clone()));
        calendarItem.setEndTimeZone(buildTimeZoneDefinition(endTimeZone, endInUtc.Clone()));
        calendarItem.setLocation(appointment.getLocation());

        // Bit 1 of the appointment flags marks an all-day event; when it is clear the all-day
        // property is left unset rather than sent as false.
        if ((appointment.getFlags() & 1) == 1)
            calendarItem.setIsAllDayEvent(true);

        // sets the unique identifier
        String uniqueId = StringHelper.isNullOrEmpty(appointment.getUniqueId()) ? Guid.newGuid().toString() : appointment.getUniqueId();
        // saves the unique identifier to the appointment object
        appointment.setUniqueId(uniqueId);
        // The id written to the item is the same value stored back on the appointment just above,
        // so the caller's object carries the id that identifies the item on the server, even when
        // a new Guid was generated.
        calendarItem.setUID(uniqueId);

        // adds all required attendees
        calendarItem.setRequiredAttendees(new NonEmptyArrayOfAttendeesType());
        // Every attendee becomes a required attendee carrying only its email address; display
        // names are not sent and no optional or resource attendees are produced.
        for (MailAddress attendee : appointment.getAttendees()) {
            AttendeeType attendeeImpl = new AttendeeType();
            attendeeImpl.setMailbox(new EmailAddressType());
            attendeeImpl.getMailbox().setEmailAddress(attendee.getAddress());
            calendarItem.getRequiredAttendees().getAttendee().add(attendeeImpl);
        }

        // sets the recurring pattern
        if (toCalendarPattern(appointment.getRecurrence()) != null)
            calendarItem.setRecurrence(toRecurrence(appointment));

        // creates the Exchange create item request
        CreateItemType createItemRequest = new CreateItemType();
        // This first invitation setting is replaced further down, where the choice depends on
        // whether attachments are present.
        createItemRequest.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        createItemRequest.setSavedItemFolderId(new TargetFolderIdType());
        createItemRequest.getSavedItemFolderId().setDistinguishedFolderId(new DistinguishedFolderIdType());
        createItemRequest.getSavedItemFolderId().getDistinguishedFolderId().setId(DistinguishedFolderIdNameType.CALENDAR);
        // With a folderUri the distinguished Calendar id is cleared and the parsed folder id is
        // used instead, so the target element holds exactly one kind of folder id.
        if (folderUri != null) {
            createItemRequest.getSavedItemFolderId().setDistinguishedFolderId(null);
            createItemRequest.getSavedItemFolderId().setFolderId(parseFolderIdUri(folderUri));
        }

        createItemRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createItemRequest.getItems().getItemOrMessageOrCalendarItem().add(calendarItem);

        // if attachments are present then the invitations
        // should not be sent yet (until the attachments are uploaded)
        createItemRequest.setSendMeetingInvitations(attachments == null || attachments.size() == 0 ? CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY : CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
        // The disposition follows the same test as the invitations: with no attachments the item
        // is sent and a copy saved, with attachments it is only saved, so no recipient gets the
        // item before its attachments exist.
        createItemRequest.setMessageDisposition(attachments == null || attachments.size() == 0 ? MessageDispositionType.SEND_AND_SAVE_COPY : MessageDispositionType.SAVE_ONLY);

        // invokes the request and saves the response 
        CreateItemResponseType response = createRequestContext().createItem(createItemRequest);
        // Only an ERROR class aborts here; a WARNING response is treated as a created item and the
        // method goes on.
        if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(ExchangeUtils.getResponseMessage(response, 0).getMessageText());
        }

        // if there are some attachments -
        // create them, then update the appointment
        if (attachments != null && attachments.size() != 0) {
            // The first response message is cast to ItemInfoResponseMessageType and its first item
            // is read, so a successful create is expected to return the saved item together with
            // its id.
            ItemInfoResponseMessageType itemsResponse = (ItemInfoResponseMessageType) ExchangeUtils.getResponseMessage(response, 0);

            // copies the ids of the saved item to the appointment instance
            ItemIdType newItemId = new ItemIdType();
            // Both the id and the change key of the saved item are copied into a new ItemIdType,
            // which becomes the parent of the attachments created below.
            newItemId.setId(itemsResponse.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getId());
            newItemId.setChangeKey(itemsResponse.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());

            // creates the attachments of the saved appointment
            {
                CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
                createAttachmentRequest.setParentItemId(newItemId);
                createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
                for (Attachment attachment : attachments) {
                    FileAttachmentType fileAttachment = new FileAttachmentType();
                    {
                        // Each attachment is written through saveTo into its own MemoryStream,
                        // which is disposed in the finally block even when saveTo throws.
                        MemoryStream stream = new MemoryStream();
                        try {
                            attachment.saveTo(stream);
                            // The stream is rewound to position 0 before its bytes are copied into
                            // the attachment content.
                            stream.seek(0L, 0);

                            fileAttachment.setContent(stream.toArray());
                        } finally {
                            if (stream != null) {
                                stream.dispose();
                            }
                        }
                    }
                    // Only name and content are set for these attachments; unlike the contact
                    // attachments, no content type is sent.
                    fileAttachment.setName(attachment.getName());
                    createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment().add(fileAttachment);
                }

                // All attachments travel in one CreateAttachment request. If it reports ERROR the
                // appointment stays saved on the server without them, and the exception carries
                // the server's text.
                CreateAttachmentResponseType createAttachmentResponse = createRequestContext().createAttachment(createAttachmentRequest);
                if (ExchangeUtils.getResponseMessage(createAttachmentResponse, 0).getResponseClass() == ResponseClassType.ERROR) {
                    throw new ExchangeException(ExchangeUtils.getResponseMessage(createAttachmentResponse, 0).getMessageText());
                }
            }

            // updates the appointment data on the server
            updateAppointment2(appointment, null, null);
        }
    }

    /**
     * Builds a time zone definition for the zone as it stands at one instant. The zone rule in
     * force at time selects a named set of daylight rules, the rules active in time's year become
     * periods, and one transitions group links them; with no such rules a single Standard period
     * reached through an absolute transition is produced. Period ids and the group id created here
     * are referenced by the transitions, so ids and references must change together.
     */
    static TimeZoneDefinitionType buildTimeZoneDefinition(TimeZoneInfo definition, DateTime time) {
        // gets the current rule for the specified date
        ZoneRule2 currentRule = null;
        // A UTC time is compared with the rules' UTC start instants; a time of any other kind is
        // compared with their local end times.
        boolean isUtc = time.getKind() == DateTimeKind.Utc;

        for (int i = 0; i < definition.getRules().size(); i++) {
            ZoneRule2 rule = definition.getRules().get_Item(i);

            DateTime baseTransitionTime = isUtc ? rule.getStart().getUtcStart() : rule.getStart().getLocalEnd().Clone();
            DateTime nextTransitionTime = isUtc ? rule.getEnd().getUtcStart() : rule.getEnd().getLocalEnd().Clone();

            // The match is half-open: a time equal to a rule's start belongs to that rule, a time
            // equal to its end belongs to the next one. The first matching rule wins and ends the
            // search.
            if (DateTime.op_GreaterThanOrEqual(time, baseTransitionTime) && DateTime.op_LessThan(time, nextTransitionTime)) {
                currentRule = rule;
                break;
            }
        }

        List<DaylightRule> transitionRules;
        // Daylight rules are looked up by the display name of the matching zone rule. An unknown
        // name, or no matching zone rule, gives an empty list, which leads to the
        // single-Standard-period branch below.
        if (currentRule != null && TimeZoneRegistry.getRuleSets().containsKey(currentRule.getDisplayName()))
            transitionRules = TimeZoneRegistry.getRuleSets().get_Item(currentRule.getDisplayName());
        else
            transitionRules = new List<DaylightRule>();

        // This filtered list drives both the period loop and the transition loop, so every
        // transition finds the id of a period built from the same rule in periodIds.
        List<DaylightRule> rules = new List<DaylightRule>();
        for (DaylightRule rule : transitionRules) {
            // The year test takes both ends, as the zone rule years do: a rule with FromYear 10
            // and ToYear 20 applies to years 10 to 20. Only rules that pass this test produce periods and
            // transitions.
            if (time.getYear() >= rule.getFromYear() && time.getYear() <= rule.getToYear())
                rules.addItem(rule);
        }

        TimeZoneDefinitionType timeZone = new TimeZoneDefinitionType();
        timeZone.setId(definition.getTimeZoneId());
        // Name is the zone id formatted on its own, so Id and Name carry the same text.
        timeZone.setName(StringHelper.format("{0}", new Object[]{definition.getTimeZoneId()}));

        Dictionary<DaylightRule, String> periodIds;
        periodIds = new Dictionary<DaylightRule, String>();

        // creates the periods
        if (rules.size() > 0) {
            timeZone.setPeriods(new NonEmptyArrayOfPeriodsType());
            for (int i1 = 0; i1 < rules.size(); i1++) {
                DaylightRule rule1 = rules.get_Item(i1);
                PeriodType period = new PeriodType();
                timeZone.getPeriods().getPeriod().add(period);

                // A rule with a positive save amount becomes a Daylight period, any other a
                // Standard period. For a zone id Z and a one-hour save the id is "Z (Daylight)";
                // two rules whose saves have the same sign therefore get the same period id.
                period.setName(TimeSpan.op_GreaterThan(rule1.getSave(), TimeSpan.Zero) ? "Daylight" : "Standard");
                period.setId(StringHelper.format("{0} ({1})", new Object[]{definition.getTimeZoneId(), period.getName()}));
                // The bias is the zone rule's base offset plus the daylight rule's save amount,
                // converted with the flag true: a one-hour offset and a one-hour save give a
                // two-hour span. Transition offsets below are converted with the flag false.
                period.setBias(ExchangeUtils.toDuration(TimeSpan.op_Addition(currentRule.getOffset(), rule1.getSave()).Clone(), true));

                // The rule object itself is the key, so each transition below finds the id of the
                // period built from the same rule.
                periodIds.addItem(rule1, period.getId());
            }
        } else {
            timeZone.setPeriods(new NonEmptyArrayOfPeriodsType());
            PeriodType period2 = new PeriodType();
            timeZone.getPeriods().getPeriod().add(period2);
            period2.setName("Standard");
            period2.setId(StringHelper.format("{0} ({1})", new Object[]{definition.getTimeZoneId(), period2.getName()}));
            // Without daylight rules the only period is Standard with the base offset of the zone
            // rule in force; this branch reads currentRule and so relies on a zone rule having
            // matched time.
            period2.setBias(ExchangeUtils.toDuration(currentRule.getOffset().Clone(), true));
        }

        // The group id "0" is both the id of the only transitions group and the target of the
        // single top-level transition added at the end.
        String groupId = "0";
        // adds the only transition group
        if (rules.size() > 0) {
            timeZone.setTransitionsGroups(new ArrayOfTransitionsGroupsType());
            ArrayOfTransitionsType transitionsGroups = new ArrayOfTransitionsType();
            timeZone.getTransitionsGroups().getTransitionsGroup().add(transitionsGroups);
            transitionsGroups.setId(groupId);

            for (int i2 = 0; i2 < rules.size(); i2++) {
                DaylightRule rule2 = rules.get_Item(i2);
                RecurringDayTransitionType day = new RecurringDayTransitionType();
                transitionsGroups.getTransition().add(Factory.createRecurringDayTransition(day));

                day.setTo(new TransitionTargetType());
                // Each recurring transition targets, by period id, the period that was built from
                // the same rule.
                day.getTo().setKind(TransitionTargetKindType.PERIOD);
                day.getTo().setValue(periodIds.get_Item(rule2));
                // The time of day of the switch comes from the rule's offset and the month from
                // the rule's month.
                day.setTimeOffset(ExchangeUtils.toDuration(rule2.getOffset().Clone(), false));
                day.setMonth(rule2.getMonth());

                // The current date is only a starting value: the cases that read baseDate assign
                // it first, and the last-weekday case never reads it.
                DateTime baseDate = DateTime.getNow().Clone();

                // The operator picks how the day of the switch is found: 0 takes the named day of
                // the month as it is, 2 walks forward from the named day to the wanted weekday, 3
                // walks backward, and 1 means the last such weekday of the month. Any other
                // operator leaves day of week and occurrence unset.
                switch (rule2.getByDay().getOperator()) {
                    case 0:
                    case 2:
                    case 3:
                        if (rule2.getByDay().getOperator() == 0) {
                            // the rule names the exact day of month
                            baseDate = new DateTime(time.getYear(), rule2.getMonth(), rule2.getByDay().getDay());
                        } else {
                            // sets the base date by day of month
                            if (rule2.getByDay().getDay() > 0)
                                baseDate = new DateTime(time.getYear(), rule2.getMonth(), rule2.getByDay().getDay());
                            else {
                                // A day that is not positive counts back from the end of the
                                // month: the first of the next month plus that day, so -1 gives
                                // the last day of the month and -7 the day one week before the
                                // next month begins. The result is copied into baseDate before the
                                // weekday walk.
                                new DateTime(time.getYear(), rule2.getMonth(), 1).addMonths(1).addDays(rule2.getByDay().getDay()).CloneTo(baseDate);
                            }

                            // moves base date to fit day of week
                            while (baseDate.getDayOfWeek() != rule2.getByDay().getWeekday())
                                baseDate.addDays(rule2.getByDay().getOperator() == 2 ? 1.0 : -1.0).CloneTo(baseDate);
                        }

                        // Week numbers come from the current culture's calendar, and the weekday
                        // passed as the start of a week is the base date's own weekday.
                        Calendar calendar = CultureInfo.getCurrentCulture().getCalendar();

                        // gets the day of week
                        int dayOfWeek = baseDate.getDayOfWeek();
                        DateTime firstMonthDay = new DateTime(time.getYear(), rule2.getMonth(), 1);

                        // gets the occurrence
                        int occurrence = calendar.getWeekOfYear(baseDate.Clone(), 0, dayOfWeek) - calendar.getWeekOfYear(firstMonthDay.Clone(), 0, dayOfWeek);
                        // The occurrence is the difference between the week numbers of the base
                        // date and of the first of the month. A difference of 0, when both fall in
                        // the same week, is raised to 1, so the weekday on the first of the month
                        // counts as occurrence 1.
                        if (occurrence == 0) occurrence++;

                        day.setDayOfWeek(toDayOfWeekType(dayOfWeek));
                        // Occurrences 1 to 4 are sent as they are; 5 or more is sent as -1, the
                        // same value the last-weekday case below uses.
                        day.setOccurrence(occurrence < 5 ? occurrence : -1);
                        break;

                    case 1:
                        // The last-weekday case uses the rule's weekday directly and always sends
                        // occurrence -1.
                        day.setDayOfWeek(toDayOfWeekType(rule2.getByDay().getWeekday()));
                        day.setOccurrence(-1);
                        break;

                    default:
                        break;
                }
            }
        }
        // adds the absolute date recurrence if there are no rules
        else {
            timeZone.setTransitionsGroups(new ArrayOfTransitionsGroupsType());
            ArrayOfTransitionsType transitionsGroup = new ArrayOfTransitionsType();
            timeZone.getTransitionsGroups().getTransitionsGroup().add(transitionsGroup);
            transitionsGroup.setId(groupId);
            AbsoluteDateTransitionType absolute = new AbsoluteDateTransitionType();
            transitionsGroup.getTransition().add(Factory.createAbsoluteDateTransition(absolute));
            absolute.setTo(new TransitionTargetType());
            absolute.getTo().setKind(TransitionTargetKindType.PERIOD);
            absolute.getTo().setValue(timeZone.getPeriods().getPeriod().get(0).getId());
            // The absolute transition takes the UTC start of the zone rule in force, or the
            // current time when that rule has no start, and targets the only period, which the
            // else branch above created.
            absolute.setDateTime(ExchangeUtils.toXmlCalendar(currentRule.getStart() == null ? DateTime.getNow() : currentRule.getStart().getUtcStart().Clone()));
        }

        // adds the transitions
        timeZone.setTransitions(new ArrayOfTransitionsType());
        // The top-level transitions list has one entry, and it points to group "0", so the whole
        // definition uses the single group built above.
        timeZone.getTransitions().setId("0");
        TransitionType groupTransition = new TransitionType();
        timeZone.getTransitions().getTransition().add(Factory.createTransition(groupTransition));
        groupTransition.setTo(new TransitionTargetType());
        groupTransition.getTo().setKind(TransitionTargetKindType.GROUP);
        groupTransition.getTo().setValue(groupId);

        return timeZone;
    }

    /**
     * Maps 0 to Sunday through 6 to Saturday, the numbering read from DateTime.getDayOfWeek and
     * from the rules' weekday; any other number throws IllegalArgumentException.
     */
    static DayOfWeekType toDayOfWeekType(int dayOfWeek) {
        switch (dayOfWeek) {
            case 0:
                return DayOfWeekType.SUNDAY;
            case 1:
                return DayOfWeekType.MONDAY;
            case 2:
                return DayOfWeekType.TUESDAY;
            case 3:
                return DayOfWeekType.WEDNESDAY;
            case 4:
                return DayOfWeekType.THURSDAY;
            case 5:
                return DayOfWeekType.FRIDAY;
            case 6:
                return DayOfWeekType.SATURDAY;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    @Override
    public void emptyFolder(String uri, int options) {
        // A null or empty folder uri is refused before the server version is looked at.
        if (StringHelper.isNullOrEmpty(uri)) {
            throw new ArgumentException("Folder should be specified", "folderUri");
        }

        // The operation is refused when the reported major version is 14 or lower and the minor
        // version is below 1: 14.0 throws, while 14.1 and 15.0 go through. A missing major or
        // minor part skips the refusal.
        if (getServerVersion().getMajorVersion() != null &&
                getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersion() != null &&
                getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        EmptyFolderType request = new EmptyFolderType();
        request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        // The uri is converted by toBaseFolderId, and exactly one folder is emptied per call.
        request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toBaseFolderId(uri));
        // bit 1 deletes the sub folders, bit 2 deletes the items permanently
        if ((options & 1) > 0)
            request.setDeleteSubFolders(true);
        // Bit 2 of options picks hard deletion; otherwise items move to Deleted Items. Options 3
        // deletes subfolders and hard-deletes, options 0 only moves the items.
        request.setDeleteType((options & 2) > 0 ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        EmptyFolderResponseType response = createRequestContext().emptyFolder(request);

        // A response that carries no messages is taken as success; only when a first message
        // exists is its class checked.
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {
            if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format("EmptyFolder failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    @Override
    public void deleteInboxRule(String ruleId, String impersonatedUserId) {
        // A missing rule id, null or empty, is reported as ArgumentNullException before the
        // version check.
        if (StringHelper.isNullOrEmpty(ruleId)) {
            throw new ArgumentNullException("ruleId");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null &&
                getServerVersion().getMajorVersion().intValue() <= 14 && getServerVersion().getMinorVersion() != null &&
                getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The request holds exactly one delete operation; with an empty impersonatedUserId no
        // mailbox address is set and the rules of the connected mailbox are addressed.
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        // Every UpdateInboxRules request built in this class sets the remove-rule-blob flag to
        // true.
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(impersonatedUserId)) {
            request.setMailboxSmtpAddress(impersonatedUserId);
        }
        request.setOperations(new ArrayOfRuleOperationsType());

        DeleteRuleOperationType operation = new DeleteRuleOperationType();
        request.getOperations().getCreateRuleOperationOrSetRuleOperationOrDeleteRuleOperation().add(operation);
        operation.setRuleId(ruleId);

        // getRuleErrorMessage returns null when the server lists no failed operations, so only a
        // non-empty message throws.
        String errors = getRuleErrorMessage(createRequestContext().updateInboxRules(request));
        if (!StringHelper.isNullOrEmpty(errors)) {
            throw new ExchangeException(errors);
        }
    }

    @Override
    public InboxRule[] getInboxRules(String impersonatedUserId) {
        // Same version gate as the other operations here; a null server version, or a missing
        // part, skips it.
        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        GetInboxRulesRequestType request = new GetInboxRulesRequestType();
        if (!StringHelper.isNullOrEmpty(impersonatedUserId)) {
            request.setMailboxSmtpAddress(impersonatedUserId);
        }

        // GetInboxRules answers with a single message, so its class, code and text are read from
        // the response object directly.
        GetInboxRulesResponseType response = createRequestContext().getInboxRules(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("GetInboxRules failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }
        // A mailbox without rules yields an empty array rather than null.
        if (response.getInboxRules() == null) return new InboxRule[0];

        // The result keeps the server's rule order, each rule converted by toInboxRule.
        InboxRule[] result = new InboxRule[response.getInboxRules().getRule().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = toInboxRule(response.getInboxRules().getRule().get(i));
        }

        return result;
    }

    /**
     * Converts a server rule into an InboxRule. Actions, conditions and exceptions are converted
     * only when present and otherwise keep whatever a new InboxRule holds.
     */
    InboxRule toInboxRule(RuleType rule) {
        if (rule == null) {
            throw new ArgumentNullException("rule");
        }

        InboxRule result = new InboxRule();

        if (rule.getActions() != null) result.setActions(toRuleActions(rule.getActions()));

        if (rule.getConditions() != null) result.setConditions(toRulePredicates(rule.getConditions()));

        result.setDisplayName(rule.getDisplayName());

        if (rule.getExceptions() != null) result.setExceptions(toRulePredicates(rule.getExceptions()));

        result.setEnabled(rule.isIsEnabled());
        // Missing in-error and not-supported markers are read as false; priority and rule id are
        // copied as given.
        result.setInError(rule.isIsInError() == null ? false : rule.isIsInError());
        result.setNotSupported(rule.isIsNotSupported() == null ? false : rule.isIsNotSupported());
        result.setPriority(rule.getPriority());
        result.setRuleId(rule.getRuleId());

        return result;
    }

    /**
     * Converts the server's rule predicates into RulePredicates. String lists and addresses are
     * appended to the collections the new object exposes, enumerations become small integers with
     * -1 for absent, and each nullable boolean test sets one of two bits in the predicate flags.
     */
    RulePredicates toRulePredicates(RulePredicatesType rulePredicates) {
        if (rulePredicates == null) {
            throw new ArgumentNullException("rulePredicates");
        }

        RulePredicates result = new RulePredicates();
        if (rulePredicates.getCategories() != null) {
            // addRange appends to the collection that RulePredicates exposes, so the converted
            // list holds the server strings in their order.
            result.getCategories().addRange(rulePredicates.getCategories().getString().toArray(new String[0]));
        }

        if (rulePredicates.getContainsBodyStrings() != null) {
            result.containsBodyStrings().addRange(rulePredicates.getContainsBodyStrings().getString().toArray(new String[0]));
        }

        if (rulePredicates.getContainsHeaderStrings() != null) {
            result.containsHeaderStrings().addRange(rulePredicates.getContainsHeaderStrings().getString().toArray(new String[0]));
        }

        if (rulePredicates.getContainsRecipientStrings() != null) {
            result.containsRecipientStrings().addRange(rulePredicates.getContainsRecipientStrings().getString().toArray(new String[0]));
        }

        if (rulePredicates.getContainsSenderStrings() != null) {
            result.containsSenderStrings().addRange(rulePredicates.getContainsSenderStrings().getString().toArray(new String[0]));
        }

        if (rulePredicates.getContainsSubjectOrBodyStrings() != null) {
            result.containsSubjectOrBodyStrings().addRange(rulePredicates.getContainsSubjectOrBodyStrings().getString().toArray(new String[0]));
        }

        if (rulePredicates.getContainsSubjectStrings() != null) {
            result.containsSubjectStrings().addRange(rulePredicates.getContainsSubjectStrings().getString().toArray(new String[0]));
        }

        if (rulePredicates.getFromConnectedAccounts() != null) {
            result.getFromConnectedAccounts().addRange(rulePredicates.getFromConnectedAccounts().getString().toArray(new String[0]));
        }

        if (rulePredicates.getItemClasses() != null) {
            result.getItemClasses().addRange(rulePredicates.getItemClasses().getString().toArray(new String[0]));
        }

        if (rulePredicates.getMessageClassifications() != null) {
            result.getMessageClassifications().addRange(rulePredicates.getMessageClassifications().getString().toArray(new String[0]));
        }

        // -1 marks an absent flagged-for-action value; present values use the numbering of
        // flaggedForActionToInt.
        result.setFlaggedForAction(rulePredicates.getFlaggedForAction() != null ? flaggedForActionToInt(rulePredicates.getFlaggedForAction()) : -1);

        if (rulePredicates.getFromAddresses() != null) {
            for (EmailAddressType address : rulePredicates.getFromAddresses().getAddress()) {
                // Each address keeps both its email address and its display name.
                result.getFromAddresses().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
            }
        }

        if (rulePredicates.getSentToAddresses() != null) {
            for (EmailAddressType address1 : rulePredicates.getSentToAddresses().getAddress()) {
                result.getSentToAddresses().addMailAddress(new MailAddress(address1.getEmailAddress(), address1.getName()));
            }
        }

        // Importance and sensitivity follow the same scheme: -1 when absent, otherwise the integer
        // from importanceToInt or sensitivityToInt.
        result.setImportance(rulePredicates.getImportance() != null ? importanceToInt(rulePredicates.getImportance()) : -1);
        result.setSensitivity(rulePredicates.getSensitivity() != null ? sensitivityToInt(rulePredicates.getSensitivity()) : -1);

        if (rulePredicates.getWithinDateRange() != null) {
            result.setWithinDateRange(toDateRange(rulePredicates.getWithinDateRange()));
        }

        if (rulePredicates.getWithinSizeRange() != null) {
            result.setWithinSizeRange(toSizeRange(rulePredicates.getWithinSizeRange()));
        }

        // Each tri-state test owns a pair of bits, the lower meaning true and the higher false,
        // and neither is set when the server omits the test. An approval request of true sets 0x1,
        // false sets 0x2, null leaves both clear; toRulePredicatesType reads the pairs back the
        // same way.
        if (rulePredicates.isIsApprovalRequest() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsApprovalRequest() ? 0x1 : 0x2));
        if (rulePredicates.isIsAutomaticForward() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsAutomaticForward() ? 0x4 : 0x8));
        if (rulePredicates.isIsAutomaticReply() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsAutomaticReply() ? 0x10 : 0x20));
        if (rulePredicates.isIsEncrypted() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsEncrypted() ? 0x40 : 0x80));
        if (rulePredicates.isHasAttachments() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isHasAttachments() ? 0x10000 : 0x20000));
        if (rulePredicates.isIsMeetingRequest() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsMeetingRequest() ? 0x100 : 0x200));
        if (rulePredicates.isIsMeetingResponse() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsMeetingResponse() ? 0x400 : 0x800));
        if (rulePredicates.isIsNDR() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsNDR() ? 0x1000 : 0x2000));
        // SentToMe and NotSentToMe share the pair 0x1000000 and 0x2000000, and each sets its bit
        // only when true, so a false value from the server leaves the pair clear.
        if (rulePredicates.isNotSentToMe() != null && rulePredicates.isNotSentToMe())
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x2000000);
        if (rulePredicates.isIsPermissionControlled() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsPermissionControlled() ? 0x4000 : 0x8000));
        if (rulePredicates.isIsReadReceipt() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsReadReceipt() ? 0x40000 : 0x80000));
        if (rulePredicates.isSentCcMe() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isSentCcMe() ? 0x4000000 : 0x8000000));
        if (rulePredicates.isSentOnlyToMe() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isSentOnlyToMe() ? 0x10000000 : 0x20000000));
        if (rulePredicates.isSentToMe() != null && rulePredicates.isSentToMe())
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x1000000);
        // SentToOrCcMe has only the single bit 0x40000000, set when true; false and absent both
        // leave it clear.
        if (rulePredicates.isSentToOrCcMe() != null && rulePredicates.isSentToOrCcMe())
            result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40000000);
        if (rulePredicates.isIsSigned() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsSigned() ? 0x100000 : 0x200000));
        if (rulePredicates.isIsVoicemail() != null)
            result.setRulePredicateFlags(result.getRulePredicateFlags() | (rulePredicates.isIsVoicemail() ? 0x400000 : 0x800000));

        return result;
    }

    /**
     * Numbering for flagged-for-action values, with FYI as 4 and FORWARD as 5;
     * toFlaggedForActionType uses the same pairing, so a value survives a round trip. An unlisted
     * constant throws IllegalArgumentException.
     */
    int flaggedForActionToInt(FlaggedForActionType type) {
        switch (type) {
            case ANY:
                return 0;
            case CALL:
                return 1;
            case DO_NOT_FORWARD:
                return 2;
            case FOLLOW_UP:
                return 3;
            case FORWARD:
                return 5;
            case FYI:
                return 4;
            case NO_RESPONSE_NECESSARY:
                return 6;
            case READ:
                return 7;
            case REPLY:
                return 8;
            case REPLY_TO_ALL:
                return 9;
            case REVIEW:
                return 10;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * Importance as 0 low, 1 normal, 2 high, the same numbering toImportanceChoicesType reads;
     * used for predicates, rule actions and conversations.
     */
    int importanceToInt(ImportanceChoicesType type) {
        switch (type) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * Sensitivity as 0 normal, 1 personal, 2 private, 3 confidential, the same numbering
     * toSensitivityChoicesType reads.
     */
    int sensitivityToInt(SensitivityChoicesType type) {
        switch (type) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * Only the limits the server sent are copied; an absent limit keeps SizeRange's initial value.
     */
    SizeRange toSizeRange(RulePredicateSizeRangeType range) {
        if (range == null) {
            throw new ArgumentNullException("sizeRange");
        }

        SizeRange result = new SizeRange();
        if (range.getMaximumSize() != null) result.setMaximumSize(range.getMaximumSize());
        if (range.getMinimumSize() != null) result.setMinimumSize(range.getMinimumSize());
        return result;
    }

    /**
     * Each end present is converted by ExchangeUtils.toDateTime; an absent end keeps DateRange's
     * initial value.
     */
    DateRange toDateRange(RulePredicateDateRangeType range) {
        if (range == null) {
            throw new ArgumentNullException("dateRange");
        }

        DateRange result = new DateRange();
        if (range.getStartDateTime() != null) result.setStartDateTime(ExchangeUtils.toDateTime(range.getStartDateTime()));
        if (range.getEndDateTime() != null) result.setEndDateTime(ExchangeUtils.toDateTime(range.getEndDateTime()));

        return result;
    }

    /**
     * Converts server rule actions into RuleActions, copying every address with its display name
     * and reading booleans the server omits as false.
     */
    RuleActions toRuleActions(RuleActionsType ruleAction) {
        if (ruleAction == null) {
            throw new ArgumentNullException("ruleAction");
        }

        RuleActions result = new RuleActions();
        if (ruleAction.getAssignCategories() != null) {
            result.getAssignCategories().addRange(ruleAction.getAssignCategories().getString().toArray(new String[0]));
        }

        // A target given as a folder id is stored through formatFolderId2, one given as a
        // distinguished folder as its schema value text. The distinguished form is checked second,
        // so if both are present it is the one kept.
        if (ruleAction.getCopyToFolder() != null) {
            if (ruleAction.getCopyToFolder().getFolderId() != null)
                result.setCopyToFolder(formatFolderId2(ruleAction.getCopyToFolder().getFolderId()));
            if (ruleAction.getCopyToFolder().getDistinguishedFolderId() != null)
                result.setCopyToFolder(ruleAction.getCopyToFolder().getDistinguishedFolderId().getId().value());
        }

        result.setDelete(ruleAction.isDelete() == null ? false : ruleAction.isDelete());

        if (ruleAction.getForwardAsAttachmentToRecipients() != null) {
            for (EmailAddressType recipient : ruleAction.getForwardAsAttachmentToRecipients().getAddress()) {
                result.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(recipient.getEmailAddress(), recipient.getName()));
            }
        }

        if (ruleAction.getForwardToRecipients() != null) {
            for (EmailAddressType recipient1 : ruleAction.getForwardToRecipients().getAddress()) {
                result.getForwardToRecipients().addMailAddress(new MailAddress(recipient1.getEmailAddress(), recipient1.getName()));
            }
        }

        if (ruleAction.getRedirectToRecipients() != null) {
            for (EmailAddressType recipient3 : ruleAction.getRedirectToRecipients().getAddress()) {
                result.getRedirectToRecipients().addMailAddress(new MailAddress(recipient3.getEmailAddress(), recipient3.getName()));
            }
        }

        if (ruleAction.getSendSMSAlertToRecipients() != null) {
            for (EmailAddressType recipient4 : ruleAction.getSendSMSAlertToRecipients().getAddress()) {
                result.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(recipient4.getEmailAddress(), recipient4.getName()));
            }
        }

        result.setMarkAsRead(ruleAction.isMarkAsRead() == null ? false : ruleAction.isMarkAsRead());
        result.setMarkImportance(ruleAction.getMarkImportance() != null ? importanceToInt(ruleAction.getMarkImportance()) : -1);

        if (ruleAction.getMoveToFolder() != null) {
            if (ruleAction.getMoveToFolder().getFolderId() != null)
                result.setMoveToFolder(formatFolderId2(ruleAction.getMoveToFolder().getFolderId()));
            if (ruleAction.getMoveToFolder().getDistinguishedFolderId() != null)
                result.setMoveToFolder(ruleAction.getMoveToFolder().getDistinguishedFolderId().getId().value());
        }

        result.setPermanentDelete(ruleAction.isPermanentDelete() == null ? false : ruleAction.isPermanentDelete());

        // Only the id of the reply message is kept; its change key is not carried over.
        if (ruleAction.getServerReplyWithMessage() != null)
            result.setServerReplyWithMessage(ruleAction.getServerReplyWithMessage().getId());

        result.setStopProcessingRules(ruleAction.isStopProcessingRules() == null ? false : ruleAction.isStopProcessingRules());

        return result;
    }

    @Override
    public void createInboxRule(InboxRule rule, String impersonatedUserId) {
        // A null rule is refused before the version check.
        if (rule == null) {
            throw new ArgumentNullException("rule");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The request comes from buildCreateInboxRuleRequest, and every failed rule operation is
        // reported together in one ExchangeException.
        UpdateInboxRulesResponseType response = createRequestContext().updateInboxRules(buildCreateInboxRuleRequest(impersonatedUserId, rule));
        String errors = getRuleErrorMessage(response);
        if (!StringHelper.isNullOrEmpty(errors)) throw new ExchangeException(errors);
    }

    /**
     * Builds an UpdateInboxRules request with a single create operation for the rule, addressed to
     * impersonatedUserId when one is given.
     */
    UpdateInboxRulesRequestType buildCreateInboxRuleRequest(String impersonatedUserId, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();

        request.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(impersonatedUserId)) {
            request.setMailboxSmtpAddress(impersonatedUserId);
        }

        request.setOperations(new ArrayOfRuleOperationsType());

        CreateRuleOperationType operation = new CreateRuleOperationType();
        request.getOperations().getCreateRuleOperationOrSetRuleOperationOrDeleteRuleOperation().add(operation);
        // The whole rule is converted through toRuleType, including any rule id the caller filled
        // in.
        operation.setRule(toRuleType(rule));

        return request;
    }

    @Override
    public void updateInboxRule(InboxRule rule, String impersonatedUserId) {
        if (rule == null) {
            throw new ArgumentNullException("rule");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesResponseType response = createRequestContext().updateInboxRules(buildUpdateInboxRuleRequest(impersonatedUserId, rule));
        String errors = getRuleErrorMessage(response);
        if (!StringHelper.isNullOrEmpty(errors)) throw new ExchangeException(errors);
    }

    /**
     * Same as the create request except that the single operation is a set operation, so the rule
     * must carry the id of an existing server rule, which toRuleType copies.
     */
    UpdateInboxRulesRequestType buildUpdateInboxRuleRequest(String impersonatedUserId, InboxRule rule) {
        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();

        request.setRemoveOutlookRuleBlob(true);

        if (!StringHelper.isNullOrEmpty(impersonatedUserId)) {
            request.setMailboxSmtpAddress(impersonatedUserId);
        }

        request.setOperations(new ArrayOfRuleOperationsType());

        SetRuleOperationType operation = new SetRuleOperationType();
        request.getOperations().getCreateRuleOperationOrSetRuleOperationOrDeleteRuleOperation().add(operation);
        operation.setRule(toRuleType(rule));

        return request;
    }

    /**
     * Converts an InboxRule into the server rule type; rule must not be null, as nothing here
     * tests it. Actions, conditions and exceptions are included only when present.
     */
    RuleType toRuleType(InboxRule rule) {
        RuleType result = new RuleType();

        if (rule.getActions() != null) result.setActions(toRuleActionsType(rule.getActions()));

        if (rule.getConditions() != null) result.setConditions(toRulePredicatesType(rule.getConditions()));

        // An empty display name is left unset rather than sent as empty text.
        if (!StringHelper.isNullOrEmpty(rule.getDisplayName())) result.setDisplayName(rule.getDisplayName());

        if (rule.getExceptions() != null) result.setExceptions(toRulePredicatesType(rule.getExceptions()));

        // The enabled flag, priority and rule id are always written, whatever values the rule
        // holds.
        result.setIsEnabled(rule.isEnabled());
        result.setPriority(rule.getPriority());
        result.setRuleId(rule.getRuleId());

        return result;
    }

    /**
     * Builds the server predicate type from RulePredicates. Each list produces an element only
     * when it has at least one entry, so null and empty lists both send nothing.
     */
    RulePredicatesType toRulePredicatesType(RulePredicates rulePredicates) {
        RulePredicatesType result = new RulePredicatesType();

        if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0) {
            result.setCategories(new ArrayOfStringsType());
            for (String item : rulePredicates.getCategories()) {
                result.getCategories().getString().add(item);
            }
        }

        if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0) {
            result.setContainsBodyStrings(new ArrayOfStringsType());
            for (String item : rulePredicates.containsBodyStrings()) {
                result.getContainsBodyStrings().getString().add(item);
            }
        }

        if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0) {
            result.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String item1 : rulePredicates.containsHeaderStrings()) {
                result.getContainsHeaderStrings().getString().add(item1);
            }
        }

        if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0) {
            result.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String item2 : rulePredicates.containsRecipientStrings()) {
                result.getContainsRecipientStrings().getString().add(item2);
            }
        }

        if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0) {
            result.setContainsSenderStrings(new ArrayOfStringsType());
            for (String item3 : rulePredicates.containsSenderStrings()) {
                result.getContainsSenderStrings().getString().add(item3);
            }
        }

        if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0) {
            result.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String item4 : rulePredicates.containsSubjectOrBodyStrings()) {
                result.getContainsSubjectOrBodyStrings().getString().add(item4);
            }
        }

        if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0) {
            result.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String item5 : rulePredicates.containsSubjectStrings()) {
                result.getContainsSubjectStrings().getString().add(item5);
            }
        }

        // -1 means unset, and any other value must be defined in FlaggedForAction before
        // conversion, so an undefined number such as 42 is left out instead of reaching the
        // throwing default of toFlaggedForActionType.
        if (rulePredicates.getFlaggedForAction() != -1 &&
                com.aspose.email.system.Enum.isDefined(ObjectConverter.typeOf(FlaggedForAction.class), ObjectConverter.box(Integer.valueOf(rulePredicates.getFlaggedForAction()))))
            result.setFlaggedForAction(toFlaggedForActionType(rulePredicates.getFlaggedForAction()));

        if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0) {
            result.setFromAddresses(new ArrayOfEmailAddressesType());
            for (int i = 0; i < rulePredicates.getFromAddresses().size(); i++) {
                result.getFromAddresses().getAddress().add(toEmailAddressType(rulePredicates.getFromAddresses().get_Item(i)));
            }
        }

        if (rulePredicates.getFromConnectedAccounts() != null && rulePredicates.getFromConnectedAccounts().size() > 0) {
            result.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String item6 : rulePredicates.getFromConnectedAccounts()) {
                result.getFromConnectedAccounts().getString().add(item6);
            }
        }

        if (rulePredicates.getImportance() != -1 &&
                com.aspose.email.system.Enum.isDefined(ObjectConverter.typeOf(ImportanceChoices.class), ObjectConverter.box(Integer.valueOf(rulePredicates.getImportance()))))
            result.setImportance(toImportanceChoicesType(rulePredicates.getImportance()));

        // Each pair written by toRulePredicates is read back: if either bit is set the test is
        // sent, the lower bit meaning true. Flags 0x20000 send HasAttachments as false, 0x10000 as
        // true, and with both set the true bit wins.
        if ((rulePredicates.getRulePredicateFlags() & (0x10000 | 0x20000)) > 0)
            result.setHasAttachments((rulePredicates.getRulePredicateFlags() & 0x10000) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x1 | 0x2)) > 0)
            result.setIsApprovalRequest((rulePredicates.getRulePredicateFlags() & 0x1) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x4 | 0x8)) > 0)
            result.setIsAutomaticForward((rulePredicates.getRulePredicateFlags() & 0x4) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x10 | 0x20)) > 0)
            result.setIsAutomaticReply((rulePredicates.getRulePredicateFlags() & 0x10) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x40 | 0x80)) > 0)
            result.setIsEncrypted((rulePredicates.getRulePredicateFlags() & 0x40) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x100 | 0x200)) > 0)
            result.setIsMeetingRequest((rulePredicates.getRulePredicateFlags() & 0x100) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x400 | 0x800)) > 0)
            result.setIsMeetingResponse((rulePredicates.getRulePredicateFlags() & 0x400) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x1000 | 0x2000)) > 0)
            result.setIsNDR((rulePredicates.getRulePredicateFlags() & 0x1000) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x4000 | 0x8000)) > 0)
            result.setIsPermissionControlled((rulePredicates.getRulePredicateFlags() & 0x4000) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x40000 | 0x80000)) > 0)
            result.setIsReadReceipt((rulePredicates.getRulePredicateFlags() & 0x40000) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x100000 | 0x200000)) > 0)
            result.setIsSigned((rulePredicates.getRulePredicateFlags() & 0x100000) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x400000 | 0x800000)) > 0)
            result.setIsVoicemail((rulePredicates.getRulePredicateFlags() & 0x400000) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x4000000 | 0x8000000)) > 0)
            result.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);

        if ((rulePredicates.getRulePredicateFlags() & (0x10000000 | 0x20000000)) > 0)
            result.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);

        // For the SentToMe pair the lower bit sends SentToMe and the higher bit sends NotSentToMe,
        // each as true; with both bits set only SentToMe is sent.
        if ((rulePredicates.getRulePredicateFlags() & (0x1000000 | 0x2000000)) > 0) {
            if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0)
                result.setSentToMe(true);
            else result.setNotSentToMe(true);
        }

        // A single bit sent only as true, so this test can never be sent as false.
        if ((rulePredicates.getRulePredicateFlags() & (0x40000000)) > 0) result.setSentToOrCcMe(true);

        if (rulePredicates.getItemClasses() != null && rulePredicates.getItemClasses().size() > 0) {
            result.setItemClasses(new ArrayOfStringsType());
            for (String item7 : rulePredicates.getItemClasses()) {
                result.getItemClasses().getString().add(item7);
            }
        }

        if (rulePredicates.getMessageClassifications() != null && rulePredicates.getMessageClassifications().size() > 0) {
            result.setMessageClassifications(new ArrayOfStringsType());
            for (String item8 : rulePredicates.getMessageClassifications()) {
                result.getMessageClassifications().getString().add(item8);
            }
        }

        // Same guard as for importance: -1 or an undefined value leaves sensitivity out of the
        // request.
        if (rulePredicates.getSensitivity() != -1 &&
                com.aspose.email.system.Enum.isDefined(ObjectConverter.typeOf(SensitivityChoices.class), ObjectConverter.box(Integer.valueOf(rulePredicates.getSensitivity()))))
            result.setSensitivity(toSensitivityChoicesType(rulePredicates.getSensitivity()));

        if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0) {
            result.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int i1 = 0; i1 < rulePredicates.getSentToAddresses().size(); i1++) {
                result.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(i1)));
            }
        }

        if (rulePredicates.getWithinDateRange() != null) {
            result.setWithinDateRange(toRulePredicateDateRangeType(rulePredicates.getWithinDateRange()));
        }

        if (rulePredicates.getWithinSizeRange() != null) {
            result.setWithinSizeRange(toRulePredicateSizeRangeType(rulePredicates.getWithinSizeRange()));
        }

        return result;
    }

    /**
     * Inverse of flaggedForActionToInt; numbers outside 0 to 10 throw, which the isDefined guard
     * in toRulePredicatesType keeps from happening there.
     */
    FlaggedForActionType toFlaggedForActionType(int type) {
        switch (type) {
            case 0:
                return FlaggedForActionType.ANY;
            case 1:
                return FlaggedForActionType.CALL;
            case 2:
                return FlaggedForActionType.DO_NOT_FORWARD;
            case 3:
                return FlaggedForActionType.FOLLOW_UP;
            case 4:
                return FlaggedForActionType.FYI;
            case 5:
                return FlaggedForActionType.FORWARD;
            case 6:
                return FlaggedForActionType.NO_RESPONSE_NECESSARY;
            case 7:
                return FlaggedForActionType.READ;
            case 8:
                return FlaggedForActionType.REPLY;
            case 9:
                return FlaggedForActionType.REPLY_TO_ALL;
            case 10:
                return FlaggedForActionType.REVIEW;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * Inverse of importanceToInt; only 0, 1 and 2 are accepted.
     */
    ImportanceChoicesType toImportanceChoicesType(int type) {
        switch (type) {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * Inverse of sensitivityToInt; only 0 to 3 are accepted.
     */
    SensitivityChoicesType toSensitivityChoicesType(int type) {
        switch (type) {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * A size that is not positive counts as unset, so a range with minimum 0 and maximum 1000
     * sends only the maximum.
     */
    RulePredicateSizeRangeType toRulePredicateSizeRangeType(SizeRange range) {
        RulePredicateSizeRangeType result = new RulePredicateSizeRangeType();

        if (range.getMaximumSize() > 0) result.setMaximumSize(range.getMaximumSize());
        if (range.getMinimumSize() > 0) result.setMinimumSize(range.getMinimumSize());
        return result;
    }

    /**
     * DateTime.MinValue marks an unset end; only ends holding another value are converted with
     * toXmlCalendarViaDate.
     */
    RulePredicateDateRangeType toRulePredicateDateRangeType(DateRange range) {
        RulePredicateDateRangeType result = new RulePredicateDateRangeType();

        if (DateTime.op_Inequality(range.getStartDateTime(), DateTime.MinValue))
            result.setStartDateTime(ExchangeUtils.toXmlCalendarViaDate(range.getStartDateTime().Clone()));
        if (DateTime.op_Inequality(range.getEndDateTime(), DateTime.MinValue))
            result.setEndDateTime(ExchangeUtils.toXmlCalendarViaDate(range.getEndDateTime().Clone()));

        return result;
    }

    /**
     * Builds server rule actions from RuleActions: empty collections send nothing, the boolean
     * actions are always sent, and folder names are converted by toBaseFolderId.
     */
    RuleActionsType toRuleActionsType(RuleActions ruleActions) {
        RuleActionsType result = new RuleActionsType();
        if (ruleActions.getAssignCategories() != null && ruleActions.getAssignCategories().size() > 0) {
            result.setAssignCategories(new ArrayOfStringsType());
            for (String item : ruleActions.getAssignCategories()) {
                result.getAssignCategories().getString().add(item);
            }
        }

        // The converted folder id goes to the slot matching its type; a result that is neither a
        // FolderIdType nor a DistinguishedFolderIdType leaves the target element empty.
        if (!StringHelper.isNullOrEmpty(ruleActions.getCopyToFolder())) {
            result.setCopyToFolder(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = toBaseFolderId(ruleActions.getCopyToFolder());
            if (baseFolderId instanceof FolderIdType)
                result.getCopyToFolder().setFolderId((FolderIdType) baseFolderId);
            if (baseFolderId instanceof DistinguishedFolderIdType)
                result.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
        }

        // Delete, mark-as-read, permanent delete and stop-processing are always written, so false
        // values reach the server explicitly.
        result.setDelete(ruleActions.getDelete());

        if (ruleActions.getForwardAsAttachmentToRecipients() != null && ruleActions.getForwardAsAttachmentToRecipients().size() > 0) {
            result.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < ruleActions.getForwardAsAttachmentToRecipients().size(); i++) {
                result.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(ruleActions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }
        }

        if (ruleActions.getForwardToRecipients() != null && ruleActions.getForwardToRecipients().size() > 0) {
            result.setForwardToRecipients(new ArrayOfEmailAddressesType());
            for (int i1 = 0; i1 < ruleActions.getForwardToRecipients().size(); i1++) {
                result.getForwardToRecipients().getAddress().add(toEmailAddressType(ruleActions.getForwardToRecipients().get_Item(i1)));
            }
        }

        result.setMarkAsRead(ruleActions.getMarkAsRead());

        // -1 and undefined values leave mark-importance unset.
        if (ruleActions.getMarkImportance() != -1 &&
                com.aspose.email.system.Enum.isDefined(ObjectConverter.typeOf(ImportanceChoices.class), ObjectConverter.box(Integer.valueOf(ruleActions.getMarkImportance()))))
            result.setMarkImportance(toImportanceChoicesType(ruleActions.getMarkImportance()));

        if (!StringHelper.isNullOrEmpty(ruleActions.getMoveToFolder())) {
            result.setMoveToFolder(new TargetFolderIdType());
            BaseFolderIdType baseFolderId1 = toBaseFolderId(ruleActions.getMoveToFolder());
            if (baseFolderId1 instanceof FolderIdType)
                result.getMoveToFolder().setFolderId((FolderIdType) baseFolderId1);
            if (baseFolderId1 instanceof DistinguishedFolderIdType)
                result.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId1);
        }

        result.setPermanentDelete(ruleActions.getPermanentDelete());

        if (ruleActions.getRedirectToRecipients() != null && ruleActions.getRedirectToRecipients().size() > 0) {
            result.setRedirectToRecipients(new ArrayOfEmailAddressesType());
            for (int i2 = 0; i2 < ruleActions.getRedirectToRecipients().size(); i2++) {
                result.getRedirectToRecipients().getAddress().add(toEmailAddressType(ruleActions.getRedirectToRecipients().get_Item(i2)));
            }
        }

        if (ruleActions.getSendSMSAlertToRecipients() != null && ruleActions.getSendSMSAlertToRecipients().size() > 0) {
            result.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
            for (int i3 = 0; i3 < ruleActions.getSendSMSAlertToRecipients().size(); i3++) {
                result.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(ruleActions.getSendSMSAlertToRecipients().get_Item(i3)));
            }
        }

        // The reply message is addressed by id alone, without a change key.
        if (!StringHelper.isNullOrEmpty(ruleActions.getServerReplyWithMessage())) {
            result.setServerReplyWithMessage(new ItemIdType());
            result.getServerReplyWithMessage().setId(ruleActions.getServerReplyWithMessage());
        }

        result.setStopProcessingRules(ruleActions.getStopProcessingRules());

        return result;
    }

    /**
     * Gathers every failed rule operation into one text, or returns null when there are none. For
     * operation 0 with one validation error the text is "The operation 0 failed." and "The
     * validation errors for operation 0:" on their own lines, then "Field: …; Error: …", with " =
     * value" after the field and "(message)" after the code when those are present.
     */
    String getRuleErrorMessage(UpdateInboxRulesResponseType response) {
        if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().getRuleOperationError().size() > 0) {
            TextBuilder errorMessage = new TextBuilder();

            for (RuleOperationErrorType error : response.getRuleOperationErrors().getRuleOperationError()) {
                // Each failure names the position of the operation in the request; requests built
                // in this class hold one operation, so that position is 0.
                errorMessage.appendFormat("The operation {0} failed.\n", new Object[]{ObjectConverter.box(Integer.valueOf(error.getOperationIndex()))});

                if (error.getValidationErrors() != null && error.getValidationErrors().getError().size() > 0) {
                    errorMessage.appendFormat("The validation errors for operation {0}:\n", new Object[]{ObjectConverter.box(Integer.valueOf(error.getOperationIndex()))});
                    for (RuleValidationErrorType err : error.getValidationErrors().getError()) {
                        errorMessage.appendFormat("Field: {0}", new Object[]{ObjectConverter.box(err.getFieldURI())});
                        if (!StringHelper.isNullOrEmpty(err.getFieldValue())) {
                            errorMessage.appendFormat(" = {0}", new Object[]{err.getFieldValue()});
                        }
                        errorMessage.appendFormat("; Error: {0}", new Object[]{ObjectConverter.box(err.getErrorCode())});
                        if (!StringHelper.isNullOrEmpty(err.getErrorMessage())) {
                            errorMessage.appendFormat("({0})", new Object[]{err.getErrorMessage()});
                        }
                        errorMessage.appendLine();
                    }
                }
            }

            return errorMessage.toString();
        }

        // null rather than empty text when nothing failed; callers test with isNullOrEmpty, which
        // treats both as success.
        return null;
    }


    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        // Null options are refused before any request is built.
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        GetMailTipsType request = buildGetMailTipsRequest(options);

        GetMailTipsResponseMessageType response = createRequestContext().getMailTips(request);

        // GetMailTips answers with one overall message whose class is checked before the
        // per-recipient tips are read.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("GetMailTips failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        // transforms response to mail tips
        ArrayList result = new ArrayList();
        if (response.getResponseMessages() != null) {
            // One MailTips per response message, in the server's order, each converted by
            // toMailTips.
            for (MailTipsResponseMessageType responseMessage : response.getResponseMessages().getMailTipsResponseMessageType()) {
                result.addItem(toMailTips(responseMessage.getMailTips()));
            }
        }

        // The untyped list is copied into a typed array; no messages give an empty array.
        return ObjectConverter.castArray(result.toArray(ObjectConverter.typeOf(MailTips.class)), MailTips[].class);
    }

    /**
     * Builds the GetMailTips request: the requested tip kinds as the enum name of
     * options.getMailTipsRequested, then the sender and every recipient converted by
     * toEmailAddressType. The recipients collection must not be null, as the loop reads its size
     * directly.
     */
    @Deprecated
    GetMailTipsType buildGetMailTipsRequest(GetMailTipsOptions options) {
        GetMailTipsType request = new GetMailTipsType();

        // sets the requested mail tips
        request.getMailTipsRequested().add(getMailTipsTypeName(options.getMailTipsRequested()));

        // sets the sender address
        request.setSendingAs(toEmailAddressType(options.getSendingAs()));

        // sets the recipients
        request.setRecipients(new ArrayOfRecipientsType());
        for (int i = 0; i < options.getRecipients().size(); i++) {
            request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
        }

        return request;
    }

    /**
     * Turns the integer value of a MailTipsType into its constant name; getMailTipsTypeValue does
     * the reverse for names the server sends back.
     */
    String getMailTipsTypeName(int mailTipsType) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, mailTipsType);
    }

    long getMailTipsTypeValue(String mailTipsType) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, mailTipsType);
    }

    /**
     * Converts one server MailTips: each nullable boolean becomes a value plus a Specified flag,
     * counts and the size limit are copied only when present, and the out-of-office tip and the
     * recipient are converted when given.
     */
    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTips) {
        if (mailTips == null) {
            throw new ArgumentNullException("mailTips");
        }

        MailTips result = new MailTips();

        // custom mail tip
        result.setCustomMailTip(mailTips.getCustomMailTip());

        // delivery restriction
        result.setDeliveryRestricted(mailTips.isDeliveryRestricted() == null ? false : mailTips.isDeliveryRestricted());
        // The Specified flag tells callers whether false came from the server or from a missing
        // value, since both give false on the line above.
        result.setDeliveryRestrictedSpecified(mailTips.isDeliveryRestricted() != null);

        // invalid recipient
        result.setInvalidRecipient(mailTips.isInvalidRecipient() == null ? false : mailTips.isInvalidRecipient());
        result.setInvalidRecipientSpecified(mailTips.isInvalidRecipient() != null);

        // is moderated
        result.setModerated(mailTips.isIsModerated() == null ? false : mailTips.isIsModerated());
        result.setModeratedSpecified(mailTips.isIsModerated() != null);

        // mailbox full
        result.setMailboxFull(mailTips.isMailboxFull() == null ? false : mailTips.isMailboxFull());
        result.setMailboxFullSpecified(mailTips.isMailboxFull() != null);

        // external member count
        if (mailTips.getExternalMemberCount() != null)
            result.setExternalMemberCount(ObjectConverter.changeType(mailTips.getExternalMemberCount(), 9));

        // max message size
        if (mailTips.getMaxMessageSize() != null)
            result.setMaxMessageSize(ObjectConverter.changeType(mailTips.getMaxMessageSize(), 9));

        // out of office
        if (mailTips.getOutOfOffice() != null) {
            result.setOutOfOffice(toOutOfOfficeMailTip(mailTips.getOutOfOffice()));
        }

        // pending mail tips
        if (mailTips.getPendingMailTips() != null && mailTips.getPendingMailTips().size() > 0) {
            // Only the first pending tip name is converted, and its long value is narrowed to int;
            // any further names are not read.
            result.setPendingMailTips((int) getMailTipsTypeValue(mailTips.getPendingMailTips().get(0)));
        }

        // recipient address
        if (mailTips.getRecipientAddress() != null) {
            // The recipient keeps both address and display name.
            result.setRecipientAddress(new MailAddress(mailTips.getRecipientAddress().getEmailAddress(), mailTips.getRecipientAddress().getName()));
        }

        // total member count
        if (mailTips.getTotalMemberCount() != null) {
            result.setTotalMemberCount(ObjectConverter.changeType(mailTips.getTotalMemberCount(), 9));
        }

        return result;
    }

    /**
     * Builds the out-of-office tip from the reply text and the duration's start and end; each part
     * stays null when the server omits it.
     */
    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip outOfOfficeMailTip) {
        if (outOfOfficeMailTip == null) {
            throw new ArgumentNullException("oof");
        }

        ReplyBody replyBody = null;
        DateRange duration = null;
        if (outOfOfficeMailTip.getReplyBody() != null) {
            // Only the message text of the reply is taken; the second argument is an empty string.
            replyBody = new ReplyBody(outOfOfficeMailTip.getReplyBody().getMessage(), "");
        }
        if (outOfOfficeMailTip.getDuration() != null) {
            duration = new DateRange(ExchangeUtils.toDateTime(
                    outOfOfficeMailTip.getDuration().getStartTime()), ExchangeUtils.toDateTime(outOfOfficeMailTip.getDuration().getEndTime()));
        }

        return new OutOfOfficeMailTip(replyBody, duration);
    }

    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        // A null configuration is refused before the request is built.
        if (userConfiguration == null) {
            throw new ArgumentNullException("userConfiguration");
        }

        CreateUserConfigurationType request = buildCreateUserConfigurationRequest(userConfiguration);

        CreateUserConfigurationResponseType response = createRequestContext().createUserConfiguration(request);

        // Only the first response message is checked; any class other than SUCCESS throws with the
        // server's code and text.
        if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("CreateUserConfiguration failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /**
     * Create and update requests share toUserConfigurationType, so one object can be created and
     * later updated with the same conversion.
     */
    CreateUserConfigurationType buildCreateUserConfigurationRequest(UserConfiguration userConfiguration) {
        CreateUserConfigurationType request = new CreateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null) {
            throw new ArgumentNullException("userConfiguration");
        }

        UpdateUserConfigurationType request = buildUpdateUserConfigurationRequest(userConfiguration);

        UpdateUserConfigurationResponseType response = createRequestContext().updateUserConfiguration(request);
        if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("UpdateUserConfiguration failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    UpdateUserConfigurationType buildUpdateUserConfigurationRequest(UserConfiguration userConfiguration) {
        UpdateUserConfigurationType request = new UpdateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    /**
     * Converts a UserConfiguration into the server type: binary and XML data when present, the
     * name with its folder, the item id when set, and every dictionary entry whose key and value
     * both map to a supported type.
     */
    UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
        UserConfigurationType result = new UserConfigurationType();

        // binary data
        if (userConfiguration.getBinaryData() != null) {
            result.setBinaryData(userConfiguration.getBinaryData());
        }

        // xml data
        if (userConfiguration.getXmlData() != null) {
            result.setXmlData(userConfiguration.getXmlData());
        }

        // The name is always set; its folder part is converted by toUserConfigurationNameType.
        result.setUserConfigurationName(toUserConfigurationNameType(userConfiguration.getUserConfigurationName()));

        if (!StringHelper.isNullOrEmpty(userConfiguration.getId())) {
            result.setItemId(new ItemIdType());
            result.getItemId().setId(userConfiguration.getId());
        }

        // Entries are visited as DictionaryEntry objects, so the dictionary must enumerate in that
        // form for the cast to hold.
        if (userConfiguration.getDictionary() != null && userConfiguration.getDictionary().size() > 0) {
            ArrayList list = new ArrayList();
            UserConfigurationDictionaryEntryType entry;
            for (DictionaryEntry de : (Iterable<DictionaryEntry>) userConfiguration.getDictionary()) {
                entry = new UserConfigurationDictionaryEntryType();
                entry.setDictionaryKey(toDictionaryObjectType(de.getKey()));
                // An entry is dropped when its key maps to no supported type, before its value is
                // even converted, and likewise when its value maps to nothing; a key of type
                // Double, for example, drops the entry.
                if (entry.getDictionaryKey() == null) {
                    continue;
                }
                entry.setDictionaryValue(toDictionaryObjectType(de.getValue()));
                if (entry.getDictionaryValue() == null) {
                    continue;
                }
                list.addItem(entry);
            }
            // When every entry was dropped, no dictionary element is sent at all.
            if (list.size() > 0) {
                result.setDictionary(new UserConfigurationDictionaryType());
                result.getDictionary().getDictionaryEntry().addAll(list);
            }
        }

        return result;
    }

    /**
     * Maps a dictionary key or value to a typed server object by testing its Java type in order;
     * the first match wins, and an unsupported type returns null so the caller drops the entry. An
     * Integer always matches the signed 32-bit branch first, while a Long becomes an unsigned
     * 32-bit value when it fits and a 64-bit value otherwise.
     */
    static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object value) {
        UserConfigurationDictionaryObjectType result = new UserConfigurationDictionaryObjectType();

        if (ObjectConverter.isInstance(value, DateTime.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            // Dates are moved to universal time before being formatted with the "u" pattern, so
            // the stored text does not depend on the caller's zone.
            result.getValue().add(ObjectConverter.unbox(value, DateTime.class).toUniversalTime().toString("u"));
        } else if (ObjectConverter.isInstance(value, Boolean.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            // Booleans are lower-cased, giving "true" or "false".
            result.getValue().add(StringHelper.toLower(value.toString()));
        } else if (ObjectConverter.isInstance(value, Byte.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            result.getValue().add(value.toString());
        } else if (ObjectConverter.isInstance(value, String.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            result.getValue().add((String) value);
        } else if (ObjectConverter.isInstance(value, Integer.class) || ObjectConverter.isInstance(value, Short.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            result.getValue().add(value.toString());
        } else if ((ObjectConverter.isInstance(value, Long.class) && (Long) value >= 0 && (Long) value <= 0xFFFFFFFFL) || ObjectConverter.isInstance(value, Integer.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            result.getValue().add(value.toString());
        } else if (ObjectConverter.isInstance(value, Long.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            result.getValue().add(value.toString());
        } else if (ObjectConverter.isInstance(value, Long.class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_64);
            result.getValue().add(value.toString());
        } else if (ObjectConverter.isInstance(value, String[].class)) {
            result.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for (String item : (String[]) value) {
                result.getValue().add(item);
            }
        } else if (ObjectConverter.isInstance(value, byte[].class)) {
            // Each byte becomes one text value through ByteHelper.format, in array order.
            result.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            if (value != null) {
                byte[] byteArray = (byte[]) value;
                for (int i1 = 0; i1 < byteArray.length; i1++) {
                    result.getValue().add(ByteHelper.format(byteArray[i1]));
                }
            }
        } else
            return null;

        return result;
    }

    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        if (userConfigurationName == null) {
            throw new ArgumentNullException("userConfigurationName");
        }

        GetUserConfigurationType request = buildGetUserConfigurationRequest(userConfigurationName);

        GetUserConfigurationResponseType response = createRequestContext().getUserConfiguration(request);
        // Only the first response message is checked; any class other than SUCCESS throws with the
        // server's code and text.
        if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("GetUserConfiguration failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
        }

        // The first message is cast to the GetUserConfiguration message type to reach the returned
        // configuration.
        return toUserConfiguration(((GetUserConfigurationResponseMessageType) ExchangeUtils.getResponseMessage(response, 0)).getUserConfiguration());
    }

    /**
     * Converts a server configuration back into UserConfiguration, starting from its name;
     * dictionary entries whose key or value cannot be parsed are left out.
     */
    UserConfiguration toUserConfiguration(UserConfigurationType userConfigurationType) {
        if (userConfigurationType == null) {
            throw new ArgumentNullException("userConfiguration");
        }

        UserConfiguration result = new UserConfiguration(toUserConfigurationName(userConfigurationType.getUserConfigurationName()));

        // binary data
        if (userConfigurationType.getBinaryData() != null) {
            result.setBinaryData(userConfigurationType.getBinaryData());
        }

        // xml data
        if (userConfigurationType.getXmlData() != null) {
            result.setXmlData(userConfigurationType.getXmlData());
        }

        // id
        if (userConfigurationType.getItemId() != null && !StringHelper.isNullOrEmpty(userConfigurationType.getItemId().getId())) {
            // The id is copied only when the item id exists and is not empty.
            result.setId(userConfigurationType.getItemId().getId());
        }

        Object key;
        Object value;
        if (userConfigurationType.getDictionary() != null) {
            for (UserConfigurationDictionaryEntryType dictionaryEntry : userConfigurationType.getDictionary().getDictionaryEntry()) {
                key = toDictionaryObjectValue(dictionaryEntry.getDictionaryKey());
                if (key == null) {
                    continue;
                }

                value = toDictionaryObjectValue(dictionaryEntry.getDictionaryValue());
                if (value == null) {
                    continue;
                }

                // Keys and values keep the types toDictionaryObjectValue produces, so a byte array
                // stored as BYTE_ARRAY comes back as an ArrayList of Byte, not as byte[].
                result.getDictionary().put(key, value);
            }
        }

        return result;
    }

    /**
     * Parses one typed dictionary object back into a Java value. Each scalar type parses only the
     * first text value and returns null when there is no text or parsing fails, which makes the
     * caller skip the entry.
     */
    Object toDictionaryObjectValue(UserConfigurationDictionaryObjectType dictionaryObject) {
        DateTime dateValue;
        boolean boolean_value;
        byte byte_value;
        int int_value;
        long long_value;
        ArrayList list;

        // parses depending on object type
        switch (dictionaryObject.getType()) {
            case DATE_TIME:
                dateValue = new DateTime();
                DateTime[] dateTimes = {dateValue};
                // The tryParse helpers hand back their value through a one-element array that is
                // read after the call whether or not parsing succeeded; only the success flag
                // decides whether the value is returned.
                boolean success = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 &&
                        DateTime.tryParse(dictionaryObject.getValue().get(0), dateTimes);
                dateTimes[0].CloneTo(dateValue);
                if (success)
                    return ObjectConverter.box(dateValue);
                break;
            case BOOLEAN:
                boolean_value = false;
                boolean[] booleans = {boolean_value};
                success = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && BooleanHelper.tryParse(dictionaryObject.getValue().get(0), booleans);
                boolean_value = booleans[0];
                if (success)
                    return ObjectConverter.box(Boolean.valueOf(boolean_value));
                break;
            case BYTE:
                byte_value = 0;
                byte[] bytes = {byte_value};
                success = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && ByteHelper.tryParse(dictionaryObject.getValue().get(0), bytes);
                byte_value = bytes[0];
                if (success)
                    return ObjectConverter.box(Byte.valueOf(byte_value));
                break;
            case STRING:
                if (dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0)
                    return dictionaryObject.getValue().get(0);
                break;
            case INTEGER_32:
                int_value = 0;
                int[] ints = {int_value};
                success = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && Int32Helper.tryParse(dictionaryObject.getValue().get(0), ints);
                int_value = ints[0];
                if (success)
                    return ObjectConverter.box(Integer.valueOf(int_value));
                break;
            case UNSIGNED_INTEGER_32:
                long_value = 0;
                long[] longs = {long_value};
                // Unsigned 32-bit values come back as Long, as do signed and unsigned 64-bit
                // values, so these three types look alike after reading.
                success = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && UInt32Helper.tryParse(dictionaryObject.getValue().get(0), longs);
                long_value = longs[0];
                if (success)
                    return ObjectConverter.box(Long.valueOf(long_value));
                break;
            case INTEGER_64:
                long_value = 0;
                long[] longs1 = {long_value};
                success = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && Int64Helper.tryParse(dictionaryObject.getValue().get(0), longs1);
                long_value = longs1[0];
                if (success)
                    return ObjectConverter.box(Long.valueOf(long_value));
                break;
            case UNSIGNED_INTEGER_64:
                long_value = 0;
                long[] longs2 = {long_value};
                success = dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0 && UInt64Helper.tryParse(dictionaryObject.getValue().get(0), longs2);
                long_value = longs2[0];
                if (success)
                    return ObjectConverter.box(Long.valueOf(long_value));
                break;
            case STRING_ARRAY:
                // The server's string list is returned itself, not copied into an array.
                if (dictionaryObject.getValue() != null)
                    return dictionaryObject.getValue();
                break;
            case BYTE_ARRAY:
                // Byte arrays come back as an ArrayList of boxed Byte values; text that does not
                // parse as a byte is left out, so the list can be shorter than the stored array.
                if (dictionaryObject.getValue() != null) {
                    list = new ArrayList();
                    byte_value = 0;
                    for (String bytesValue : dictionaryObject.getValue()) {
                        byte[] bytes1 = {byte_value};
                        success = ByteHelper.tryParse(bytesValue, bytes1);
                        byte_value = bytes1[0];
                        if (success)
                            list.addItem(ObjectConverter.box(Byte.valueOf(byte_value)));
                    }
                    return list;
                }
                break;
            default:
                break;
        }

        // Unknown types and failed parses end here with null.
        return null;
    }

    /**
     * Builds a UserConfigurationName from the server name. A folder id is formatted through
     * formatFolderId2, and a distinguished folder, checked second, replaces it with its schema
     * value text.
     */
    UserConfigurationName toUserConfigurationName(UserConfigurationNameType userConfigurationNameType) {
        if (userConfigurationNameType == null) {
            throw new ArgumentNullException("userConfigurationNameType");
        }

        String name = userConfigurationNameType.getName();
        String folderId = null;
        if (userConfigurationNameType.getFolderId() != null)
            folderId = formatFolderId2(userConfigurationNameType.getFolderId());
        if (userConfigurationNameType.getDistinguishedFolderId() != null)
            folderId = userConfigurationNameType.getDistinguishedFolderId().getId().value();

        return new UserConfigurationName(name, folderId);
    }

    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        if (userConfigurationName == null) {
            throw new ArgumentNullException("userConfigurationName");
        }

        DeleteUserConfigurationType request = buildDeleteUserConfigurationRequest(userConfigurationName);

        DeleteUserConfigurationResponseType response = createRequestContext().deleteUserConfiguration(request);
        if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("DeleteUserConfiguration failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    DeleteUserConfigurationType buildDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName) {
        DeleteUserConfigurationType result = new DeleteUserConfigurationType();
        result.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
        return result;
    }

    /**
     * Converts a name for requests. An empty folder id leaves both folder slots unset, and so does
     * a toBaseFolderId result of neither folder type.
     */
    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName userConfigurationName) {
        UserConfigurationNameType result = new UserConfigurationNameType();
        result.setName(userConfigurationName.getName());
        if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId())) {
            BaseFolderIdType baseFolderId = toBaseFolderId(userConfigurationName.getFolderId());
            if (baseFolderId instanceof FolderIdType)
                result.setFolderId((FolderIdType) baseFolderId);
            if (baseFolderId instanceof DistinguishedFolderIdType)
                result.setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
        }
        return result;
    }

    GetUserConfigurationType buildGetUserConfigurationRequest(UserConfigurationName userConfigurationName) {
        GetUserConfigurationType request = new GetUserConfigurationType();

        request.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));

        // The property set "All" is requested, the only set this class asks for when reading a
        // configuration.
        request.getUserConfigurationProperties().add("All");

        return request;
    }

    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        // Null options are refused before the request is built.
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        // The domain check inside the builder runs before anything is sent.
        FindMessageTrackingReportRequestType request = buildFindMessageTrackingReportRequest(options);

        FindMessageTrackingReportResponseMessageType response = createRequestContext().findMessageTrackingReport(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("FindMessageTrackingReport failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        // converts the response to array of the search result objects
        ArrayList result = new ArrayList();
        // Each search result is converted by toMessageTrackingReportInfo; no results give an empty
        // array.
        if (response.getMessageTrackingSearchResults() != null) {
            for (FindMessageTrackingSearchResultType msg : response.getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
                result.addItem(toMessageTrackingReportInfo(msg));
            }
        }

        return ObjectConverter.castArray(result.toArray(ObjectConverter.typeOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
    }

    /**
     * Converts one search result, copying sender and recipients with their display names and
     * converting the submitted time.
     */
    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType trackingResult) {
        if (trackingResult == null) {
            throw new ArgumentNullException("trackingResult");
        }

        MessageTrackingReportInfo result = new MessageTrackingReportInfo();

        result.setMessageTrackingReportId(trackingResult.getMessageTrackingReportId());
        result.setPreviousHopServer(trackingResult.getPreviousHopServer());

        if (trackingResult.getRecipients() != null) {
            for (EmailAddressType mbx : trackingResult.getRecipients().getMailbox()) {
                result.getRecipients().addMailAddress(new MailAddress(mbx.getEmailAddress(), mbx.getName()));
            }
        }

        if (trackingResult.getSender() != null) {
            result.setSender(new MailAddress(trackingResult.getSender().getEmailAddress(), trackingResult.getSender().getName()));
        }

        result.setSubject(trackingResult.getSubject());
        result.setSubmittedTime(ExchangeUtils.toDateTime(trackingResult.getSubmittedTime()));

        return result;
    }

    /**
     * Builds the find request; the domain is the only required option and its absence throws
     * ExchangeException rather than an argument exception.
     */
    FindMessageTrackingReportRequestType buildFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options) {
        // validates the options
        if (StringHelper.isNullOrEmpty(options.getDomain())) {
            throw new ExchangeException("Domain is required");
        }

        FindMessageTrackingReportRequestType request = new FindMessageTrackingReportRequestType();

        // sets simple parameters
        request.setDomain(options.getDomain());

        if (!StringHelper.isNullOrEmpty(options.getScope())) {
            request.setScope(options.getScope());
        }
        if (options.getSender() != null) {
            request.setSender(toEmailAddressType(options.getSender()));
        }
        if (options.getRecipient() != null) {
            request.setRecipient(toEmailAddressType(options.getRecipient()));
        }
        if (options.getFederatedDeliveryMailbox() != null) {
            request.setFederatedDeliveryMailbox(toEmailAddressType(options.getFederatedDeliveryMailbox()));
        }
        if (!StringHelper.isNullOrEmpty(options.getSubject())) {
            request.setSubject(options.getSubject());
        }
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(options.getMessageId())) {
            request.setMessageId(options.getMessageId());
        }
        // DateTime.MinValue marks an unset start or end, so only dates holding another value are
        // sent.
        if (DateTime.op_Inequality(options.startDateTimeValue(), DateTime.MinValue)) {
            request.setStartDateTime(ExchangeUtils.toXmlCalendarViaDate(options.startDateTimeValue().Clone()));
        }
        if (DateTime.op_Inequality(options.endDateTimeValue(), DateTime.MinValue)) {
            request.setEndDateTime(ExchangeUtils.toXmlCalendarViaDate(options.endDateTimeValue().Clone()));
        }

        return request;
    }

    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        GetMessageTrackingReportRequestType request = buildGetMessageTrackingReportRequest(options);

        GetMessageTrackingReportResponseMessageType response = createRequestContext().getMessageTrackingReport(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("GetMessageTrackingReport failed. Response Code: {0}, MessageText: {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        // A successful response without a report yields null, not an empty report.
        if (response.getMessageTrackingReport() == null) {
            return null;
        }

        return toMessageTrackingReport(response.getMessageTrackingReport());
    }

    /**
     * Converts a tracking report: sender, subject and submit time when present, the original
     * recipients, and one converted event per server event.
     */
    MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType messageTrackingReport) {
        if (messageTrackingReport == null) {
            throw new ArgumentNullException("messageTrackingReport");
        }

        MessageTrackingReport result = new MessageTrackingReport();

        // sets the basic properties

        if (messageTrackingReport.getSender() != null) {
            result.setSender(new MailAddress(messageTrackingReport.getSender().getEmailAddress(), messageTrackingReport.getSender().getName()));
        }

        result.setSubject(messageTrackingReport.getSubject());

        if (messageTrackingReport.getSubmitTime() != null) {
            result.setSubmitTime(ExchangeUtils.toDateTime(messageTrackingReport.getSubmitTime()));
        }

        if (messageTrackingReport.getOriginalRecipients() != null) {
            // extracts the recipients list
            MailAddressCollection recipients = new MailAddressCollection();
            for (int i = 0; i < messageTrackingReport.getOriginalRecipients().getAddress().size(); i++) {
                // Null recipient entries are skipped, so the collection can hold fewer addresses
                // than the server list.
                if (messageTrackingReport.getOriginalRecipients().getAddress().get(i) != null) {
                    EmailAddressType addr = messageTrackingReport.getOriginalRecipients().getAddress().get(i);
                    recipients.addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName()));
                }

            }
            result.setOriginalRecipients(recipients);
        }

        // extracts the events data
        if (messageTrackingReport.getRecipientTrackingEvents() != null) {
            // creates an array and fills the data
            RecipientTrackingEvent[] events = new RecipientTrackingEvent[messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];

            for (int i = 0; i < messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++) {
                // The events array keeps the server's positions: a null event leaves a null slot
                // at the same index instead of shortening the array.
                if (messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null) {
                    RecipientTrackingEventType evt = messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i);
                    events[i] = toRecipientTrackingEvent(evt);
                }
            }
            result.setRecipientTrackingEvents(events);
        }

        return result;
    }

    RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType eventType) {
        if (eventType == null) {
            throw new ArgumentNullException("eventType");
        }

        RecipientTrackingEvent result = new RecipientTrackingEvent();

        // sets various properties
        result.setBccRecipient(eventType.isBccRecipient() != null && eventType.isBccRecipient().booleanValue());
        result.setDateTime(ExchangeUtils.toDateTime(eventType.getDate()));
        result.setDeliveryStatus(eventType.getDeliveryStatus());
        result.setEventDescription(eventType.getEventDescription());

        // event data
        if (eventType.getEventData() != null)
            result.getEventData().addRange(eventType.getEventData().getString().toArray(new String[0]));

        // Missing bcc and hidden flags are both read as false.
        result.setHiddenRecipient(eventType.isHiddenRecipient() != null && eventType.isHiddenRecipient().booleanValue());

        // sets the internal id
        if (eventType.getInternalId() != null) {
            // The internal id is parsed as an unsigned 32-bit number into a holder that starts at
            // 0; the parse flag is not checked, and the value left in the holder is stored.
            long[] out = {0L};
            UInt32Helper.tryParse(eventType.getInternalId().toString(), out);
            result.setInternalId(out[0]);
        }

        // recipient
        if (eventType.getRecipient() != null) {
            result.setRecipient(new MailAddress(eventType.getRecipient().getEmailAddress(), eventType.getRecipient().getName()));
        }

        result.setServer(eventType.getServer());
        result.setUniquePathId(eventType.getUniquePathId());

        return result;
    }

    /**
     * Builds the get request; every option is optional and only non-empty values are copied.
     */
    GetMessageTrackingReportRequestType buildGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options) {
        GetMessageTrackingReportRequestType request = new GetMessageTrackingReportRequestType();

        // sets simple parameters

        if (!StringHelper.isNullOrEmpty(options.getScope())) {
            request.setScope(options.getScope());
        }

        if (options.getRecipientFilter() != null) {
            request.setRecipientFilter(toEmailAddressType(options.getRecipientFilter()));
        }

        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }

        if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId())) {
            request.setMessageTrackingReportId(options.getMessageTrackingReportId());
        }

        // Only templates 0 and 1 are sent; any other value leaves the template unset rather than
        // reaching the throwing default of toMessageTrackingReportTemplateType.
        if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2) {
            request.setReportTemplate(toMessageTrackingReportTemplateType(options.getReportTemplate()));
        }

        // The queue-events flag is always written, false included.
        request.setReturnQueueEvents(options.getReturnQueueEvents());

        return request;
    }

    /**
     * 0 means summary and 1 recipient path; other values throw IllegalArgumentException.
     */
    MessageTrackingReportTemplateType toMessageTrackingReportTemplateType(int reportTemplate) {
        switch (reportTemplate) {
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        // An empty conversation id is refused before the version check.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new ArgumentException("conversationId should be specified");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The request holds a single set-read-state action for one conversation.
        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.SET_READ_STATE);
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);

        // When a context folder is given, the action carries it as a folder id or a distinguished
        // folder, depending on what toBaseFolderId returns.
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType)
                action.getContextFolderId().setFolderId((FolderIdType) baseFolderId);
            if (baseFolderId instanceof DistinguishedFolderIdType)
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
        }

        // The read state is written as given, so the same call can mark a conversation read or
        // unread.
        action.setIsRead(isRead);
        ApplyConversationActionResponseType response = createRequestContext().applyConversationAction(request);

        // A response that carries no messages is taken as success; only a first message is
        // checked.
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {
            if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format("SetConversationReadState failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new ArgumentException("conversationId should be specified");
        }

        // A destination folder is required for copying, unlike the context folder, which is
        // optional.
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new ArgumentException("destinationFolderId should be specified");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        // A single copy action; the destination is converted with the same folder-type test as the
        // context folder.
        action.setAction(ConversationActionTypeType.COPY);
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);

        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId2 = toBaseFolderId(contextFolderId);
            if (baseFolderId2 instanceof FolderIdType)
                action.getContextFolderId().setFolderId((FolderIdType) baseFolderId2);
            if (baseFolderId2 instanceof DistinguishedFolderIdType)
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId2);
        }

        action.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = toBaseFolderId(destinationFolderId);
        if (baseFolderId instanceof FolderIdType)
            action.getDestinationFolderId().setFolderId((FolderIdType) baseFolderId);
        if (baseFolderId instanceof DistinguishedFolderIdType)
            action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);

        // The outcome is judged as for the read-state call: no messages means success, otherwise
        // the first message decides.
        ApplyConversationActionResponseType response = createRequestContext().applyConversationAction(request);

        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {
            if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format("CopyConversationsItems failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new ArgumentException("conversationId should be specified");
        }

        // A destination folder is required for moving, while the context folder is optional.
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new ArgumentException("destinationFolderId should be specified");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        // A single move action; context and destination folders are converted the same way as for
        // copying.
        action.setAction(ConversationActionTypeType.MOVE);
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);

        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId2 = toBaseFolderId(contextFolderId);
            if (baseFolderId2 instanceof FolderIdType)
                action.getContextFolderId().setFolderId((FolderIdType) baseFolderId2);
            if (baseFolderId2 instanceof DistinguishedFolderIdType)
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId2);
        }

        action.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = toBaseFolderId(destinationFolderId);
        if (baseFolderId instanceof FolderIdType)
            action.getDestinationFolderId().setFolderId((FolderIdType) baseFolderId);
        if (baseFolderId instanceof DistinguishedFolderIdType)
            action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);

        ApplyConversationActionResponseType response = createRequestContext().applyConversationAction(request);

        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {
            if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format("MoveConversationsItems failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new ArgumentException("conversationId should be specified");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.DELETE);
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);
        // Deletion always moves the conversation's items to Deleted Items; this method never
        // deletes them permanently.
        action.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);

        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType)
                action.getContextFolderId().setFolderId((FolderIdType) baseFolderId);
            if (baseFolderId instanceof DistinguishedFolderIdType)
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
        }

        ApplyConversationActionResponseType response = createRequestContext().applyConversationAction(request);

        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {
            if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format("DeleteConversationsItems failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()), ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    @Override
    public ExchangeConversation[] findConversations(String folderId) {
        // An empty folder id is refused before the version check.
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new ArgumentException("folderId should be specified");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The page view starts at the beginning with offset 0; no maximum entry count is set here.
        IndexedPageViewType indexedPageItemView = new IndexedPageViewType();
        indexedPageItemView.setBasePoint(IndexBasePointType.BEGINNING);
        indexedPageItemView.setOffset(0);

        FindConversationType request = new FindConversationType();
        request.setIndexedPageItemView(indexedPageItemView);
        request.setParentFolderId(new TargetFolderIdType());

        BaseFolderIdType baseFolderId = toBaseFolderId(folderId);
        if (baseFolderId instanceof FolderIdType)
            request.getParentFolderId().setFolderId((FolderIdType) baseFolderId);
        if (baseFolderId instanceof DistinguishedFolderIdType)
            request.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);

        FindConversationResponseMessageType response = createRequestContext().findConversation(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("FindConversations failed. Response Code: {0}, Message Text: {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }
        // A folder without conversations yields an empty array rather than null.
        if (response.getConversations() == null) {
            return new ExchangeConversation[0];
        }

        ExchangeConversation[] result = new ExchangeConversation[response.getConversations().getConversation().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = toExchangeConversation(response.getConversations().getConversation().get(i));
        }

        return result;
    }

    /**
     * Converts a conversation: string lists are appended to the result's collections, item ids are
     * reduced to strings, enumerations become integers with -1 for absent, missing booleans read
     * as false, and counts and sizes are copied only when present.
     */
    ExchangeConversation toExchangeConversation(ConversationType conversation) {
        if (conversation == null) {
            throw new ArgumentNullException("conversation");
        }

        ExchangeConversation result = new ExchangeConversation();

        if (conversation.getCategories() != null)
            result.getCategories().addRange(conversation.getCategories().getString().toArray(new String[0]));

        if (conversation.getGlobalCategories() != null)
            result.getGlobalCategories().addRange(conversation.getGlobalCategories().getString().toArray(new String[0]));

        if (conversation.getGlobalItemClasses() != null)
            result.getGlobalItemClasses().addRange(conversation.getGlobalItemClasses().getItemClass().toArray(new String[0]));

        if (conversation.getGlobalUniqueRecipients() != null)
            result.getGlobalUniqueRecipients().addRange(conversation.getGlobalUniqueRecipients().getString().toArray(new String[0]));

        if (conversation.getGlobalUniqueSenders() != null)
            result.getGlobalUniqueSenders().addRange(conversation.getGlobalUniqueSenders().getString().toArray(new String[0]));

        if (conversation.getGlobalUniqueUnreadSenders() != null)
            result.getGlobalUniqueUnreadSenders().addRange(conversation.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));

        if (conversation.getItemClasses() != null)
            result.getItemClasses().addRange(conversation.getItemClasses().getItemClass().toArray(new String[0]));

        if (conversation.getUniqueRecipients() != null)
            result.getUniqueRecipients().addRange(conversation.getUniqueRecipients().getString().toArray(new String[0]));

        if (conversation.getUniqueSenders() != null)
            result.getUniqueSenders().addRange(conversation.getUniqueSenders().getString().toArray(new String[0]));

        if (conversation.getUniqueUnreadSenders() != null)
            result.getUniqueUnreadSenders().addRange(conversation.getUniqueUnreadSenders().getString().toArray(new String[0]));

        // Null entries are skipped and entries of any type other than the three tested are
        // ignored, so the id list can be shorter than the server's.
        if (conversation.getGlobalItemIds() != null) {
            for (Object itemId : conversation.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itemId == null) {
                    continue;
                }

                if (ObjectConverter.isInstance(itemId, ItemIdType.class)) {
                    result.getGlobalItemIds().addItem(((ItemIdType) itemId).getId());
                } else if (ObjectConverter.isInstance(itemId, OccurrenceItemIdType.class)) {
                    result.getGlobalItemIds().addItem(((OccurrenceItemIdType) itemId).getRecurringMasterId());
                } else if (ObjectConverter.isInstance(itemId, RecurringMasterItemIdType.class)) {
                    result.getGlobalItemIds().addItem(((RecurringMasterItemIdType) itemId).getOccurrenceId());
                }
            }
        }

        if (conversation.getItemIds() != null) {
            for (Object itemid1 : conversation.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (itemid1 == null) {
                    continue;
                }

                if (ObjectConverter.isInstance(itemid1, ItemIdType.class)) {
                    result.getItemIds().addItem(((ItemIdType) itemid1).getId());
                } else if (ObjectConverter.isInstance(itemid1, OccurrenceItemIdType.class)) {
                    result.getItemIds().addItem(((OccurrenceItemIdType) itemid1).getRecurringMasterId());
                } else if (ObjectConverter.isInstance(itemid1, RecurringMasterItemIdType.class)) {
                    result.getItemIds().addItem(((RecurringMasterItemIdType) itemid1).getOccurrenceId());
                }
            }
        }

        if (conversation.getConversationId() != null) {
            result.setConversationId(conversation.getConversationId().getId());
        }

        result.setConversationTopic(conversation.getConversationTopic());

        // -1 marks an absent flag status; present values use flagStatusToInt.
        result.setFlagStatus(conversation.getFlagStatus() != null ? flagStatusToInt(conversation.getFlagStatus()) : -1);

        result.setGlobalFlagStatus(conversation.getGlobalFlagStatus() != null ? flagStatusToInt(conversation.getGlobalFlagStatus()) : -1);

        result.setHasAttachments(conversation.isHasAttachments() != null && conversation.isHasAttachments().booleanValue());

        result.setGlobalHasAttachments(conversation.isGlobalHasAttachments() != null && conversation.isGlobalHasAttachments().booleanValue());

        result.setGlobalImportance(conversation.getGlobalImportance() != null ? importanceToInt(conversation.getGlobalImportance()) : -1);

        if (conversation.getLastDeliveryTime() != null) {
            result.setLastDeliveryTime(ExchangeUtils.toDateTime(conversation.getLastDeliveryTime()));
        }

        if (conversation.getGlobalLastDeliveryTime() != null) {
            result.setGlobalLastDeliveryTime(ExchangeUtils.toDateTime(conversation.getGlobalLastDeliveryTime()));
        }

        if (conversation.getGlobalMessageCount() != null) {
            result.setGlobalMessageCount(conversation.getGlobalMessageCount());
        }

        if (conversation.getGlobalSize() != null) {
            result.setGlobalSize(conversation.getGlobalSize());
        }

        if (conversation.getGlobalUnreadCount() != null) {
            result.setGlobalUnreadCount(conversation.getGlobalUnreadCount());
        }

        if (conversation.getMessageCount() != null) {
            result.setMessageCount(conversation.getMessageCount());
        }

        if (conversation.getSize() != null) {
            result.setSize(conversation.getSize());
        }

        if (conversation.getUnreadCount() != null) {
            result.setUnreadCount(conversation.getUnreadCount());
        }

        result.setImportance(conversation.getImportance() != null ? importanceToInt(conversation.getImportance()) : -1);

        return result;
    }

    /**
     * Flag status as 0 not flagged, 1 flagged, 2 complete; any other value throws
     * IllegalArgumentException.
     */
    int flagStatusToInt(FlagStatusType type) {
        switch (type) {
            case COMPLETE:
                return 2;
            case FLAGGED:
                return 1;
            case NOT_FLAGGED:
                return 0;
            default:
                throw new IllegalArgumentException("type");
        }
    }

    /**
     * Creates new items from streamed data; every item must come without an id, as checked in
     * uploadItems.
     */
    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderId) {
        return uploadItems(items, parentFolderId, CreateActionType.CREATE_NEW);
    }

    /**
     * Updates existing items from streamed data; every item must carry the id of the item it
     * replaces.
     */
    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderId) {
        return uploadItems(items, parentFolderId, CreateActionType.UPDATE);
    }

    /**
     * Shared upload path for create and update: checks the items and the folder, refuses older
     * servers, adds every item to one UploadItems request, and returns one result per upload
     * response message.
     */
    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] items, String destinationFolderId, CreateActionType createAction) {
        // initial validation

        if (items == null) {
            throw new ArgumentNullException("items");
        }
        // An empty array is refused, so the request always holds at least one item.
        if (items.length <= 0) {
            throw new ArgumentException("At least one item should be specified");
        }
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new ArgumentException("The parent folder should be specified");
        }

        // checks the server version

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // creates the upload items request
        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());

        // adds upload item requests to the request object
        // ensures also that the input data is correct
        for (int i = 0; i < items.length; i++) {
            // Each item is checked as it is added: with CREATE_NEW an item at index 2 that carries
            // an id throws "Item at position 2 is invalid…", and with UPDATE a missing id throws.
            // Nothing is sent when any item fails.
            if (StringHelper.isNullOrEmpty(items[i].getItemId())) {
                // item id is required for the update operation
                if (createAction != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringHelper.format("Item at position {0} is invalid: item id should be specified for update operation", new Object[]{ObjectConverter.box(Integer.valueOf(i))}));
                }
            } else {
                // item id MUST NOT be specified for the create new items operation
                if (createAction == CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringHelper.format("Item at position {0} is invalid: item id MUST NOT be specified for create operation", new Object[]{ObjectConverter.box(Integer.valueOf(i))}));
                }
            }

            // Every item is sent to the same destination folder with the same create action.
            request.getItems().getItem().add(toUploadItemType(items[i], destinationFolderId, createAction));
        }

        // sends the upload request to the server
        UploadItemsResponseType response = createRequestContext().uploadItems(request);

        // converts the response to the upload item result
        ArrayList results = new ArrayList();
        // Results are produced only for messages of the upload type; a failed upload becomes an
        // unsuccessful result rather than an exception, so callers must check each result.
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            for (JAXBElement en : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                UploadItemsResponseMessageType responseMessage = ObjectConverter.tryCast((ResponseMessageType) en.getValue(), UploadItemsResponseMessageType.class);
                if (responseMessage != null) {
                    results.addItem(toUploadItemResult(responseMessage));
                }
            }
        }

        // The results come back in the order of the server's messages.
        return ObjectConverter.castArray(results.toArray(ObjectConverter.typeOf(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType responseMessage) {
        if (responseMessage == null) {
            throw new ArgumentNullException("responseMessage");
        }

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();

        // Success is only a SUCCESS class; warnings count as failures and get an error message.
        result.setSuccessful(responseMessage.getResponseClass() == ResponseClassType.SUCCESS);

        if (!result.isSuccessful()) {
            result.setErrorMessage(StringHelper.format("UploadItem failed. Response Code: {0}, Message Text: {1}",
                    new Object[]{ObjectConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        if (responseMessage.getItemId() != null) {
            result.setItemId(responseMessage.getItemId().getId());
        }

        return result;
    }

    /**
     * Converts one streamed item, copying its data and, when set, its id; the folder check repeats
     * the one in uploadItems for direct callers.
     */
    UploadItemType toUploadItemType(ExchangeStreamedItem item, String destinationFolderId, CreateActionType createAction) {
        // validates the input data
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new ArgumentException("The parent folder should be specified");
        }

        UploadItemType result = new UploadItemType();
        result.setData(item.getData());
        if (!StringHelper.isNullOrEmpty(item.getItemId())) {
            result.setItemId(new ItemIdType());
            result.getItemId().setId(item.getItemId());
        }
        // Only a toBaseFolderId result of type FolderIdType passes the cast into the parent folder
        // slot.
        result.setParentFolderId(ObjectConverter.tryCast(toBaseFolderId(destinationFolderId), FolderIdType.class));
        result.setCreateAction(createAction);
        return result;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String[] requestedItems) {
        // initial validation

        if (requestedItems == null) {
            // A null array is refused, reported under the argument name itemIds.
            throw new ArgumentNullException("itemIds");
        }
        if (requestedItems.length <= 0) {
            throw new ArgumentException("At least one itemId should be specified");
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14
                && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // Null and empty ids are skipped; the rest become item ids in the caller's order.
        ArrayList itemIds = new ArrayList();
        for (String id : requestedItems) {
            if (!StringHelper.isNullOrEmpty(id)) {
                ItemIdType itemId = new ItemIdType();
                itemId.setId(id);
                itemIds.addItem(itemId);
            }

        }

        // If every id was skipped the call is refused, so the request never goes out empty.
        if (itemIds.size() <= 0) {
            throw new ArgumentException("At least one itemId should be specified");
        }

        // creates the ExportItemsType type
        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(itemIds);

        // exports the items
        ExportItemsResponseType response = createRequestContext().exportItems(request);
        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            for (JAXBElement el : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                ResponseMessageType responseMessage = (ResponseMessageType) el.getValue();
                // Any message other than SUCCESS throws for the whole call, and items converted
                // from earlier messages are discarded.
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format("ExportItems failed. Response Code: {0}, Message Text: {1}",
                            new Object[]{ObjectConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }

                // Only messages of the export type produce an item; other successful messages are
                // passed over.
                ExportItemsResponseMessageType exportItemsResponseMessage = ObjectConverter.tryCast(responseMessage, ExportItemsResponseMessageType.class);
                if (exportItemsResponseMessage != null) {
                    results.addItem(toExportedItem(exportItemsResponseMessage));
                }
            }
        }
        return ObjectConverter.castArray(results.toArray(ObjectConverter.typeOf(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    /**
     * Converts one export message into a streamed item holding its id, when present, and its data;
     * a message that is not a success is refused.
     */
    ExchangeStreamedItem toExportedItem(ExportItemsResponseMessageType exportItemsResponse) {
        if (exportItemsResponse == null) {
            throw new ArgumentNullException("exportItemsResponse");
        }
        if (exportItemsResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ArgumentException("The given exportItemsResponse is not success");
        }

        ExchangeStreamedItem result = new ExchangeStreamedItem();

        if (exportItemsResponse.getItemId() != null) {
            result.setItemId(exportItemsResponse.getItemId().getId());
        }
        result.setData(exportItemsResponse.getData());

        return result;
    }


    @Override
    public void disconnectPhoneCall(String callId) {
        // prepares arguments
        PhoneCallIdType idType;
        // The call id is placed in the request as given, without a check here.
        idType = new PhoneCallIdType();

        idType.setId(callId);

        // creates request
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(idType);

        // requests disconnection
        DisconnectPhoneCallResponseMessageType response = createRequestContext().disconnectPhoneCall(request);
        // Any class other than SUCCESS throws with the code in brackets followed by the server's
        // text.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("Disconnection error: [{0}] {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }
    }


    @Override
    public CallInformation getCallInfo(String callId) {
        PhoneCallIdType idType;

        idType = new PhoneCallIdType();
        idType.setId(callId);

        GetPhoneCallInformationType request = new GetPhoneCallInformationType();

        request.setPhoneCallId(idType);

        // requests phone call information
        GetPhoneCallInformationResponseMessageType response = createRequestContext().getPhoneCallInformation(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("Error arisen while retrieving call data: \r\n[{0}] {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        // State and failure cause become integers through phoneCallStateToInt and
        // connectionFailureCauseToInt; a missing SIP response code is passed as 0.
        return new CallInformation(phoneCallStateToInt(response.getPhoneCallInformation().getPhoneCallState()),
                connectionFailureCauseToInt(response.getPhoneCallInformation().getConnectionFailureCause()),
                response.getPhoneCallInformation().getSIPResponseCode() != null ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0, response.getPhoneCallInformation().getSIPResponseText());
    }

    /**
     * Call states as 0 idle, 1 connecting, 2 alerted, 3 connected, 4 disconnected, 5 incoming, 6
     * transferring, 7 forwarding; any other value throws AsposeException naming the state.
     */
    protected int phoneCallStateToInt(PhoneCallStateType state) {
        switch (state) {
            case ALERTED:
                return 2;

            case CONNECTED:
                return 3;

            case CONNECTING:
                return 1;

            case DISCONNECTED:
                return 4;

            case FORWARDING:
                return 7;

            case IDLE:
                return 0;

            case INCOMING:
                return 5;

            case TRANSFERRING:
                return 6;

            default:
                throw new AsposeException(StringHelper.format("Unexpected {0} is discovered: {1}", new Object[]{"status", ObjectConverter.box(state)}));
        }
    }

    /**
     * Failure causes as 0 none, 1 user busy, 2 no answer, 3 unavailable, 4 other; any other value
     * throws AsposeException naming the cause.
     */
    protected int connectionFailureCauseToInt(ConnectionFailureCauseType cause) {
        switch (cause) {
            case NO_ANSWER:
                return 2;

            case NONE:
                return 0;

            case OTHER:
                return 4;

            case UNAVAILABLE:
                return 3;

            case USER_BUSY:
                return 1;

            default:
                throw new AsposeException(StringHelper.format("Unexpected {0} is discovered: {1}", new Object[]{"failure cause", ObjectConverter.box(cause)}));
        }
    }

    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        // Asks the service configuration call for the unified messaging part only.
        GetServiceConfigurationType request = new GetServiceConfigurationType();

        // creates configuration array and populates it with target configuration names
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        // A plain list holding the single configuration name is wrapped through Factory2 into the
        // requested-configuration element.
        java.util.List configurationNames = new java.util.ArrayList();
        configurationNames.add("UnifiedMessagingConfiguration");
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(configurationNames));

        // sends the request
        GetServiceConfigurationResponseMessageType response = createRequestContext().getServiceConfiguration(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("Error arisen while retrieving UM configuration: \r\n[{0}] {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        UnifiedMessageServiceConfiguration umConfig = null;
        // Only the first service configuration message is read; with no messages, or without a
        // unified messaging part, the method returns null.
        if (response.getResponseMessages() != null &&
                response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0) {
            umConfig = response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0).getUnifiedMessagingConfiguration();
        }

        // Only the enabled flag, the dial string and the play-on-phone flag are carried into the
        // result.
        return umConfig == null ? null : new UnifiedMessagingConfiguration(umConfig.isUmEnabled(), umConfig.getPlayOnPhoneDialString(), umConfig.isPlayOnPhoneEnabled());
    }

    @Override
    public String playOnPhone(String voiceMessageId, String phoneNumber) {
        ItemIdType voiceMsg;

        voiceMsg = new ItemIdType();
        voiceMsg.setId(voiceMessageId);

        // prepares request
        PlayOnPhoneType request;

        request = new PlayOnPhoneType();
        request.setItemId(voiceMsg);
        request.setDialString(phoneNumber);

        // playing
        PlayOnPhoneResponseMessageType response;

        response = createRequestContext().playOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format("Error arisen while PlayOnPhone is executed: \r\n[{0}] {1}",
                    new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        // Returns the id of the started call, or null when the server gives none; that id is what
        // getCallInfo and disconnectPhoneCall take.
        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }

    @Override
    public String[] getServerTimeZoneIds() {
        // Passing null sends a request without an Ids element.
        return getServerTimeZoneIds((IGenericEnumerable<String>) null);
    }

    @Override
    public String[] getServerTimeZoneIds(String... ids) {
        // The varargs array is turned into a list and handled by the enumerable overload.
        return getServerTimeZoneIds(Array.toGenericList(ids));
    }

    /**
     * Requests server time zones, optionally limited to the given ids, and returns the ids of the
     * definitions the server sends back.
     */
    @Override
    public String[] getServerTimeZoneIds(IGenericEnumerable<String> ids) {
        // sends the requested time zone ids, if any
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        // An enumerable that yields no ids is treated like null, so no empty Ids element is ever
        // sent.
        if (ids != null) {
            List<String> list = new List<String>();
            list.addRange(ids);
            if (list.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(list);
            }
        }
        GetServerTimeZonesResponseMessageType response = null;
        {
            // Only the first response message is read and cast, so the call expects the server to
            // return at least one message.
            response = ((GetServerTimeZonesResponseMessageType) ((JAXBElement) createRequestContext().getServerTimeZones(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue());
        }

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format("Error arisen while GetServerTimeZones is executed: \r\n[{0}] {1}", new Object[]{ObjectConverter.box(response.getResponseCode()), response.getMessageText()}));

        // No definitions give an empty array; otherwise ids follow the server's order.
        String[] result = new String[0];
        if (response.getTimeZoneDefinitions() != null && response.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            result = new String[response.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int index = 0;
            for (TimeZoneDefinitionType timeZone : response.getTimeZoneDefinitions().getTimeZoneDefinition()) {
                result[index++] = timeZone.getId();
            }
        }
        return result;
    }

    /**
     * Builds the list of field changes that turn originalTask into updatedTask for an update call.
     * Most fields produce a set or delete change only when they differ, recurrence and companies
     * are always sent, and dates are compared as UTC instants.
     */
    @Override
    ItemChangeDescriptionType[] getTaskUpdates(ExchangeTask updatedTask, ExchangeTask originalTask) {
        if (originalTask == null) {
            throw new ArgumentNullException("originalTask");
        }

        // updatedTask is converted once by toTaskType, and each set change copies its field from
        // that result, so values sent follow that conversion rather than the raw task properties.
        TaskType changedTask = toTaskType(updatedTask);

        List<Object> changes = new List<Object>();
        // checks whether the actual work changes
        if (updatedTask.getActualWork() != originalTask.getActualWork()) {
            // Actual work and total work below are compared directly and sent as a set change
            // whenever they differ.
            SetItemFieldType change = new SetItemFieldType();
            change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_ACTUAL_WORK);
            change.setTask(new TaskType());
            change.getTask().setActualWork(changedTask.getActualWork());
            changes.addItem(change);
        }

        // checks whether the total work changes
        if (updatedTask.getTotalWork() != originalTask.getTotalWork()) {
            SetItemFieldType change1 = new SetItemFieldType();
            change1.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change1.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_TOTAL_WORK);
            change1.setTask(new TaskType());
            change1.getTask().setTotalWork(changedTask.getTotalWork());
            changes.addItem(change1);
        }

        // checks whether the billing information changes
        if (!StringHelper.areEqual(updatedTask.getBillingInformation(), originalTask.getBillingInformation())) {
            // A changed billing text is set when it is non-empty and deleted when it was cleared;
            // an unchanged text sends nothing.
            if (!StringHelper.isNullOrEmpty(updatedTask.getBillingInformation())) {
                SetItemFieldType change2 = new SetItemFieldType();
                change2.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change2.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_BILLING_INFORMATION);
                change2.setTask(new TaskType());
                change2.getTask().setBillingInformation(changedTask.getBillingInformation());
                changes.addItem(change2);
            } else {
                DeleteItemFieldType change3 = new DeleteItemFieldType();
                change3.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change3.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_BILLING_INFORMATION);
                changes.addItem(change3);
            }
        }

        // checks whether the body changes
        if (!StringHelper.areEqual(updatedTask.getBody(), originalTask.getBody()) || updatedTask.isBodyHtml() != originalTask.isBodyHtml()) {
            // A switch between HTML and plain text counts as a body change even when the text is
            // the same; an empty new body deletes the field.
            if (!StringHelper.isNullOrEmpty(updatedTask.getBody())) {
                SetItemFieldType change4 = new SetItemFieldType();
                change4.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change4.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                change4.setTask(new TaskType());
                change4.getTask().setBody(changedTask.getBody());
                changes.addItem(change4);
            } else {
                DeleteItemFieldType change5 = new DeleteItemFieldType();
                change5.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change5.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                changes.addItem(change5);
            }
        }

        // sets or deletes the recurrence pattern
        if (updatedTask.getRecurrence() == null) {
            // Recurrence is always sent: deleted when the updated task has none, set otherwise,
            // even if it did not change.
            DeleteItemFieldType change6 = new DeleteItemFieldType();
            change6.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change6.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);
            changes.addItem(change6);
        } else {
            SetItemFieldType change7 = new SetItemFieldType();
            change7.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change7.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);
            change7.setTask(new TaskType());
            change7.getTask().setRecurrence(changedTask.getRecurrence());
            changes.addItem(change7);
        }

        // sets or deletes the companies
        if (updatedTask.getCompanies() == null || updatedTask.getCompanies().size() < 1) {
            // Companies are always sent as well; an empty collection counts as none and deletes
            // the field.
            DeleteItemFieldType change8 = new DeleteItemFieldType();
            change8.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change8.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPANIES);
            changes.addItem(change8);
        } else {
            SetItemFieldType change9 = new SetItemFieldType();
            change9.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change9.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPANIES);
            change9.setTask(new TaskType());
            change9.getTask().setCompanies(changedTask.getCompanies());
            changes.addItem(change9);
        }

        // checks the mileage
        if (!StringHelper.areEqual(updatedTask.getMileage(), originalTask.getMileage())) {
            if (!StringHelper.isNullOrEmpty(updatedTask.getMileage())) {
                SetItemFieldType change10 = new SetItemFieldType();
                change10.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change10.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_MILEAGE);
                change10.setTask(new TaskType());
                change10.getTask().setMileage(changedTask.getMileage());
                changes.addItem(change10);
            } else {
                DeleteItemFieldType change11 = new DeleteItemFieldType();
                change11.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change11.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_MILEAGE);
                changes.addItem(change11);
            }
        }

        // checks whether percent completed changes
        if (updatedTask.getPercentComplete() != originalTask.getPercentComplete()) {
            // Percent complete, importance and status below are compared directly and set whenever
            // they differ.
            SetItemFieldType change12 = new SetItemFieldType();
            change12.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change12.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_PERCENT_COMPLETE);
            change12.setTask(new TaskType());
            change12.getTask().setPercentComplete(changedTask.getPercentComplete());
            changes.addItem(change12);
        }

        // checks whether the priority changes
        if (updatedTask.getPriority() != originalTask.getPriority()) {
            // The task's priority is written to the item importance field.
            SetItemFieldType change13 = new SetItemFieldType();
            change13.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change13.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_IMPORTANCE);
            change13.setTask(new TaskType());
            change13.getTask().setImportance(changedTask.getImportance());
            changes.addItem(change13);
        }

        // checks whether the task status changes
        if (updatedTask.getStatus() != originalTask.getStatus()) {
            SetItemFieldType change14 = new SetItemFieldType();
            change14.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
            ((PathToUnindexedFieldType) change14.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_STATUS);
            change14.setTask(new TaskType());
            change14.getTask().setStatus(changedTask.getStatus());
            changes.addItem(change14);
        }

        // checks whether the due date changes
        String originalDueTimezone = originalTask.getTimezoneId() == null ? getTimezoneId() : originalTask.getTimezoneId();
        // Each date is brought to UTC with its own task's zone id, or the client default from
        // getTimezoneId when the task has none; a task whose zone changes but whose instant stays
        // the same produces no due-date change.
        DateTime originalDueDate = convertToUniversalTime(originalTask.getDueDateTime().Clone(), originalDueTimezone);
        String dueTimezone = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
        DateTime dueDate = convertToUniversalTime(updatedTask.getDueDateTime().Clone(), dueTimezone);
        if (DateTime.op_Inequality(dueDate, originalDueDate)) {
            PathToUnindexedFieldType path = new PathToUnindexedFieldType();
            path.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.TASK_DUE_DATE);

            // checks whether the due date of the task is being deleted
            if (DateTime.op_Equality(updatedTask.getDueDateTime(), DateTime.MinValue)) {
                // creates delete item operation to delete the due date from the task
                DeleteItemFieldType change15 = new DeleteItemFieldType();
                // Clearing is detected by DateTime.MinValue on the updated task's own value, and
                // it sends a delete change for the field.
                change15.setPath(Factory.createFieldURI(path));
                changes.addItem(change15);
            }
            // saves the due date
            else {
                // creates the task type object to store the due date and populate it to the server
                TaskType timedTask = new TaskType();
                {
                    String timezoneId = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
                    // The UTC date is converted back into the updated task's zone before
                    // serialization.
                    timedTask.setDueDate(ExchangeUtils.toXmlCalendar(convertToTimezone(dueDate.Clone(), timezoneId).Clone()));
                }
                SetItemFieldType change16 = new SetItemFieldType();
                change16.setPath(Factory.createFieldURI(path));
                change16.setTask(timedTask);
                changes.addItem(change16);
            }
        }

        // checks whether the start date changes
        String originalStartTimezone = originalTask.getTimezoneId() == null ? getTimezoneId() : originalTask.getTimezoneId();
        DateTime originalStartDate = convertToUniversalTime(originalTask.getStartDateTime().Clone(), originalStartTimezone);
        String startTimezone = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
        DateTime startDate = convertToUniversalTime(updatedTask.getStartDateTime().Clone(), startTimezone);
        // Start dates follow the same steps as due dates: UTC comparison, delete on
        // DateTime.MinValue, otherwise a set change in the task's zone.
        if (DateTime.op_Inequality(originalStartDate, startDate)) {
            PathToUnindexedFieldType path = new PathToUnindexedFieldType();
            path.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.TASK_START_DATE);

            // checks whether the start date of the task is being deleted
            if (DateTime.op_Equality(updatedTask.getStartDateTime(), DateTime.MinValue)) {
                // creates delete item operation to delete the start date from the task
                DeleteItemFieldType change17 = new DeleteItemFieldType();
                change17.setPath(Factory.createFieldURI(path));
                changes.addItem(change17);
            }
            // saves the start date
            else {
                // creates the task type object to store the start date and populate it to the server
                TaskType timedTask = new TaskType();
                {
                    String timezoneId = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
                    timedTask.setStartDate(ExchangeUtils.toXmlCalendar(convertToTimezone(startDate.Clone(), timezoneId).Clone()));
                }

                SetItemFieldType change18 = new SetItemFieldType();
                change18.setPath(Factory.createFieldURI(path));
                change18.setTask(timedTask);
                changes.addItem(change18);
            }
        }

        // checks whether the complete date changes
        String originalCompletedTimezone = originalTask.getTimezoneId() == null ? getTimezoneId() : originalTask.getTimezoneId();
        DateTime originalCompletedDate = convertToUniversalTime(originalTask.getCompletionDateTime().Clone(), originalCompletedTimezone);
        String completedTimezone = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
        DateTime completedDate = convertToUniversalTime(updatedTask.getCompletionDateTime().Clone(), completedTimezone);
        // Completion dates follow the same steps as due and start dates.
        if (DateTime.op_Inequality(originalCompletedDate, completedDate)) {
            PathToUnindexedFieldType path = new PathToUnindexedFieldType();
            path.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.TASK_COMPLETE_DATE);

            // checks whether the completed date of the task is being deleted
            if (DateTime.op_Equality(updatedTask.getCompletionDateTime(), DateTime.MinValue)) {
                // creates delete item operation to delete the completed date from the task
                DeleteItemFieldType change19 = new DeleteItemFieldType();
                change19.setPath(Factory.createFieldURI(path));
                changes.addItem(change19);
            }
            // saves the completed date
            else {
                // creates the task type object to store the completed date and populate it to the server
                TaskType timedTask = new TaskType();
                {
                    String timezoneId = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
                    timedTask.setCompleteDate(ExchangeUtils.toXmlCalendar(convertToTimezone(completedDate.Clone(), timezoneId).Clone()));
                }
                SetItemFieldType change20 = new SetItemFieldType();
                change20.setPath(Factory.createFieldURI(path));
                change20.setTask(timedTask);
                changes.addItem(change20);
            }
        }

        // checks whether the reminder date changes
        String originalReminderTimezone = originalTask.getTimezoneId() == null ? getTimezoneId() : originalTask.getTimezoneId();
        DateTime originalReminderDate = convertToUniversalTime(originalTask.getReminderDateTime().Clone(), originalReminderTimezone);
        String reminderTimezone = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
        DateTime reminderDate = convertToUniversalTime(updatedTask.getReminderDateTime().Clone(), reminderTimezone);
        // Reminder dates are compared the same way, but the changes differ: clearing turns the
        // reminder flag off, while a new date sets the reminder due-by field.
        if (DateTime.op_Inequality(originalReminderDate, reminderDate)) {
            // checks whether the task reminder date is being deleted
            if (DateTime.op_Equality(updatedTask.getReminderDateTime(), DateTime.MinValue)) {
                // turns the reminder of the task off
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.ITEM_REMINDER_IS_SET);
                TaskType timedTask = new TaskType();
                {
                    // Clearing a reminder sets ReminderIsSet to false instead of deleting the
                    // due-by field.
                    timedTask.setReminderIsSet(false);
                }

                SetItemFieldType change21 = new SetItemFieldType();
                change21.setPath(Factory.createFieldURI(path));
                change21.setTask(timedTask);
                changes.addItem(change21);
            }
            // saves the reminder date
            else {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                // A new reminder date is written to the item reminder due-by field, converted into
                // the updated task's zone.
                path.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.ITEM_REMINDER_DUE_BY);

                // creates the task type object to store the reminder date and populate it to the server
                TaskType timedTask = new TaskType();
                {
                    String timezoneId = updatedTask.getTimezoneId() == null ? getTimezoneId() : updatedTask.getTimezoneId();
                    timedTask.setReminderDueBy(ExchangeUtils.toXmlCalendar(convertToTimezone(reminderDate.Clone(), timezoneId).Clone()));
                }

                SetItemFieldType change22 = new SetItemFieldType();
                change22.setPath(Factory.createFieldURI(path));
                change22.setTask(timedTask);
                changes.addItem(change22);
            }
        }

        // checks whether the subject of the task changes
        if (!StringHelper.areEqual(updatedTask.getSubject(), originalTask.getSubject())) {
            // A changed subject is set when non-empty and deleted when cleared; an unchanged
            // subject sends nothing.
            if (!StringHelper.isNullOrEmpty(updatedTask.getSubject())) {
                SetItemFieldType change23 = new SetItemFieldType();
                change23.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change23.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                change23.setTask(new TaskType());
                change23.getTask().setSubject(changedTask.getSubject());
                changes.addItem(change23);
            } else {
                DeleteItemFieldType change24 = new DeleteItemFieldType();
                change24.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
                ((PathToUnindexedFieldType) change24.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                changes.addItem(change24);
            }
        }

        // returns the changes to update the task
        return changes.toArray(new ItemChangeDescriptionType[0]);
    }
}
