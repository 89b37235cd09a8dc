package com.aspose.email;
import com.aspose.email.internal.common.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.microsoft.schemas.exchange.services._2006.types.CancelCalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.microsoft.schemas.exchange.services._2006.types.DailyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.EndDateRecurrenceRangeType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.microsoft.schemas.exchange.services._2006.types.NoEndRecurrenceRangeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.microsoft.schemas.exchange.services._2006.types.NumberedRecurrenceRangeType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.microsoft.schemas.exchange.services._2006.types.RecurrenceType;
import com.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;

import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Exchange Web Services client that builds the SOAP request objects for messages and calendar
 * items and checks the first response message of each call.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {
    protected String serviceUrl;
    protected Object lock = new Object();
    protected String domain;

    /**
     * Converts a MailMessage into the EWS item to send. deleteFlag must be 0 to 3, since no other
     * value creates an item. Recipients and From are copied only when isDraft is true. Otherwise
     * the item carries only its MIME content, item class and headers.
     */
    protected ItemType toItemType(MailMessage message, boolean isDraft, int deleteFlag) {
        ItemType itemType = null;
        // 0: reply, 1: reply all, 2: plain message, 3: forward
        switch (deleteFlag) {
            case 0:
                itemType = new ReplyToItemType();
                break;
            case 1:
                itemType = new ReplyAllToItemType();
                break;
            case 2:
                itemType = new MessageType();
                break;
            case 3:
                itemType = new ForwardItemType();
                break;
        }
        // The full message goes as base64 EML in MimeContent. The stream is disposed in the
        // finally block even when writeEml throws.
        MemoryStream stream = new MemoryStream();
        try {
            message.writeEml(stream);
            itemType.setMimeContent(new MimeContentType());
            itemType.getMimeContent().setValue(Convert.toBase64String(stream.toArray()));
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        // When the only attachment is a winmail.dat of type application/ms-tnef, the message class
        // comes from the decoded TNEF content. Otherwise it comes from converting the whole
        // message.
        MapiMessage mm = message.attachments.size() == 1
                && "application/ms-tnef".equals(message.attachments.get_Item(0).getContentType().getMediaType())
                && "winmail.dat".equals(message.attachments.get_Item(0).getName())
                ? MapiMessage.decodeReplyTo(message.attachments.get_Item(0).getDataStream()) : MapiMessage.fromMailMessage(message);

        itemType.setItemClass(mm.getMessageClass());

        MessageType typedReplyTo = (MessageType) itemType;
        if (typedReplyTo != null) {
            // Sender is filled from From only when it is unset, so an existing sender is kept.
            if (message.getFrom() != null && isDraft) {
                typedReplyTo.setFrom(new SingleRecipientType());
                typedReplyTo.getFrom().setMailbox(new EmailAddressType());
                typedReplyTo.getFrom().getMailbox().setEmailAddress(message.getFrom().getAddress());

                if (typedReplyTo.getSender() == null) {
                    typedReplyTo.setSender(new SingleRecipientType());
                    typedReplyTo.getSender().setMailbox(new EmailAddressType());
                    typedReplyTo.getSender().getMailbox().setEmailAddress(message.getFrom().getAddress());
                }
            }

            // Null or empty lists are skipped, so no empty recipient array is sent. Every address
            // is tagged with the SMTP routing type. The same applies to CC and BCC below.
            if (message.getTo() != null && message.getTo().size() > 0 && isDraft) {
                ArrayOfRecipientsType recipients = new ArrayOfRecipientsType();
                typedReplyTo.setToRecipients(recipients);
                for (int i = 0; i < message.getTo().size(); i++) {
                    EmailAddressType emailAddress = new EmailAddressType();
                    recipients.getMailbox().add(emailAddress);

                    emailAddress.setEmailAddress(message.getTo().get_Item(i).getAddress());
                    emailAddress.setRoutingType("SMTP");
                }
            }
            if (message.getCC() != null && message.getCC().size() > 0 && isDraft) {
                ArrayOfRecipientsType recipients = new ArrayOfRecipientsType();
                typedReplyTo.setCcRecipients(recipients);
                for (int i = 0; i < message.getCC().size(); i++) {
                    EmailAddressType emailAddress = new EmailAddressType();
                    recipients.getMailbox().add(emailAddress);

                    emailAddress.setEmailAddress(message.getCC().get_Item(i).getAddress());
                    emailAddress.setRoutingType("SMTP");
                }
            }
            if (message.getBcc() != null && message.getBcc().size() > 0 && isDraft) {
                ArrayOfRecipientsType recipients = new ArrayOfRecipientsType();
                typedReplyTo.setBccRecipients(recipients);
                for (int i = 0; i < message.getBcc().size(); i++) {
                    EmailAddressType emailAddress = new EmailAddressType();
                    recipients.getMailbox().add(emailAddress);

                    emailAddress.setEmailAddress(message.getBcc().get_Item(i).getAddress());
                    emailAddress.setRoutingType("SMTP");
                }
            }

        }

        // Only headers whose raw value is a String become extended properties. They go in the
        // InternetHeaders property set with the header name as the property name, and other value
        // types are dropped.
        ArrayList extendedProperties = new ArrayList();
        for (String key : message.getHeaders().getAllKeys()) {
            Object headerValue = message.getHeaders().getRawValue(key);
            if (ObjectConverter.isInstanceOf(headerValue, String.class)) {
                {
                    PathToExtendedFieldType pathToExtendedFieldType;
                    pathToExtendedFieldType = new PathToExtendedFieldType();
                    pathToExtendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                    pathToExtendedFieldType.setPropertyName(key);
                    pathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);

                    ExtendedPropertyType extendedPropertyType;
                    extendedPropertyType = new ExtendedPropertyType();
                    extendedPropertyType.setExtendedFieldURI(pathToExtendedFieldType);
                    extendedPropertyType.setValue((String) headerValue);

                    extendedProperties.addItem(extendedPropertyType);
                }
            }
        }
        // Properties are collected first and appended only when at least one exists.
        if (extendedProperties.size() > 0) {
            for (Object prop : extendedProperties)
                itemType.getExtendedProperty().add((ExtendedPropertyType) prop);
        }
        return itemType;
    }

    /**
     * Sends one UpdateItem for the appointment, with a SetItemField per field. Location, start,
     * end and the all-day flag are always overwritten. Subject and body are set only when the
     * arguments are non-null, and recurrence only when the appointment has a pattern.
     */
    void updateAppointment2(Appointment appointment, String subject, String htmlBody) {

        SetItemFieldType subjectSetItem = null;

        if (subject != null) {
            subjectSetItem = new SetItemFieldType();
            PathToUnindexedFieldType subjectPath = new PathToUnindexedFieldType();
            subjectSetItem.setPath(Factory.createFieldURI(subjectPath));
            subjectPath.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
            CalendarItemType item = new CalendarItemType();
            subjectSetItem.setCalendarItem(item);
            item.setSubject(subject);
        }

        SetItemFieldType locationSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType location = new PathToUnindexedFieldType();
            locationSetItem.setPath(Factory.createFieldURI(location));
            location.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
            CalendarItemType item = new CalendarItemType();
            locationSetItem.setCalendarItem(item);
            item.setLocation(appointment.getLocation());
        }

        SetItemFieldType startSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType start = new PathToUnindexedFieldType();
            startSetItem.setPath(Factory.createFieldURI(start));
            start.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
            CalendarItemType item = new CalendarItemType();
            startSetItem.setCalendarItem(item);
            item.setStart(ExchangeUtils.toXmlCalendar(appointment.startDate().Clone()));
        }

        SetItemFieldType endSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType end = new PathToUnindexedFieldType();
            endSetItem.setPath(Factory.createFieldURI(end));
            end.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
            CalendarItemType item = new CalendarItemType();
            endSetItem.setCalendarItem(item);
            item.setEnd(ExchangeUtils.toXmlCalendar(appointment.endDate().Clone()));
        }

        SetItemFieldType isAllDayEventSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType end = new PathToUnindexedFieldType();
            isAllDayEventSetItem.setPath(Factory.createFieldURI(end));
            end.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
            CalendarItemType item = new CalendarItemType();
            isAllDayEventSetItem.setCalendarItem(item);
            // The all-day state is bit 0x1 of the appointment flags. For example, flags 3 gives
            // true and flags 2 gives false.
            item.setIsAllDayEvent((appointment.getFlags() & 0x1) == 0x1);
        }

        SetItemFieldType bodySetItem = null;

        if (htmlBody != null) {
            bodySetItem = new SetItemFieldType();
            PathToUnindexedFieldType body = new PathToUnindexedFieldType();
            bodySetItem.setPath(Factory.createFieldURI(body));
            body.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
            CalendarItemType item = new CalendarItemType();
            bodySetItem.setCalendarItem(item);
            BodyType b = new BodyType();
            // The body is always sent as HTML, so htmlBody must already be HTML markup.
            b.setBodyType(BodyTypeType.HTML);
            item.setBody(b);
            b.setValue(htmlBody);
        }

        SetItemFieldType recurrenceSetItem = null;

        if (appointment.getRecurrencePattern() != null) {
            recurrenceSetItem = new SetItemFieldType();
            PathToUnindexedFieldType recurrence = new PathToUnindexedFieldType();
            recurrenceSetItem.setPath(Factory.createFieldURI(recurrence));
            recurrence.setFieldURI(UnindexedFieldURIType.CALENDAR_RECURRENCE);
            CalendarItemType item = new CalendarItemType();
            recurrenceSetItem.setCalendarItem(item);
            item.setRecurrence(toRecurrence(appointment));
        }

        ItemChangeType itemChange = new ItemChangeType();
        {
            // The server item id is looked up by the appointment's unique id. If nothing matches,
            // this throws before any update request is sent.
            CalendarItemType calendarItem = findCalendarItem(appointment.getUniqueId());
            itemChange.setItemId((calendarItem != null) ? calendarItem.getItemId() : null);
            if (itemChange.getItemId() == null) {
                throw new ExchangeException("Can not find appointment for update");
            }
            NonEmptyArrayOfItemChangeDescriptionsType updates = new NonEmptyArrayOfItemChangeDescriptionsType();
            itemChange.setUpdates(updates);
            // Entries are appended in this order, and the recurrence entry is added only when a
            // pattern exists.
            List items = updates.getAppendToItemFieldOrSetItemFieldOrDeleteItemField();
            items.add(subjectSetItem);
            items.add(locationSetItem);
            items.add(startSetItem);
            items.add(endSetItem);
            items.add(bodySetItem);
            items.add(isAllDayEventSetItem);
            if (appointment.getRecurrencePattern() != null) {
                items.add(recurrenceSetItem);
            }
        }

        UpdateItemType uit = new UpdateItemType();
        uit.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        uit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        // Attendees are sent updated invitations or cancellations, and a copy is kept.
        uit.setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        uit.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        NonEmptyArrayOfItemChangesType itemChanges = new NonEmptyArrayOfItemChangesType();
        itemChanges.getItemChange().add(itemChange);
        uit.setItemChanges(itemChanges);
        ExchangeSoapClient client = createRequestContext();

        UpdateItemResponseType uir = client.updateItem(uit);

        // Only the first response message is read. Any class other than Success throws with the
        // server's message text.
        JAXBElement<ItemInfoResponseMessageType> iirmt = (JAXBElement<ItemInfoResponseMessageType>) uir.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ItemInfoResponseMessageType result = iirmt.getValue();
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(result.getMessageText());
        }

    }

    /**
     * Searches only the top level of the default Calendar folder, with all properties returned.
     * Returns null when the call fails or finds nothing, instead of throwing. When several items
     * match, only the first is returned.
     */
    CalendarItemType findCalendarItem(String globalId) {
        FindItemType fit = new FindItemType();
        {
            fit.setTraversal(ItemQueryTraversalType.SHALLOW);
            ItemResponseShapeType irs = new ItemResponseShapeType();
            irs.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            fit.setItemShape(irs);
            DistinguishedFolderIdType distFolderId = new DistinguishedFolderIdType();
            distFolderId.setId(DistinguishedFolderIdNameType.CALENDAR);
            {
                NonEmptyArrayOfBaseFolderIdsType parrentFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
                parrentFolderIds.getFolderIdOrDistinguishedFolderId().add(distFolderId);
                fit.setParentFolderIds(parrentFolderIds);

                // Only items whose meeting property 3 equals the value derived from the unique id
                RestrictionType rt = new RestrictionType();
                {
                    IsEqualToType cr = new IsEqualToType();
                    {
                        PathToExtendedFieldType epfl = new PathToExtendedFieldType();
                        epfl.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
                        epfl.setPropertyId(3);
                        epfl.setPropertyType(MapiPropertyTypeType.BINARY);
                        cr.setPath(Factory.createExtendedFieldURI(epfl));
                        FieldURIOrConstantType c = new FieldURIOrConstantType();
                        ConstantValueType cval = new ConstantValueType();
                        cval.setValue(buildCalendarFolderId(globalId));
                        c.setConstant(cval);
                        cr.setFieldURIOrConstant(c);

                    }
                    rt.getExistsOrExcludesOrIsEqualTo().add(cr);
                }
                fit.setRestriction(rt);

            }
        }

        ExchangeSoapClient client = createRequestContext();
        FindItemResponseType findItemResponse = client.findItem(fit);
        JAXBElement<FindItemResponseMessageType> frmt = (JAXBElement<FindItemResponseMessageType>) findItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        FindItemResponseMessageType result = frmt.getValue();
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            return null;
        }
        ArrayOfRealItemsType arrayOfItems = result.getRootFolder().getItems();
        if (arrayOfItems == null || arrayOfItems.getItemOrMessageOrCalendarItem() == null) {
            return null;
        }
        for (Object item : arrayOfItems.getItemOrMessageOrCalendarItem()) {
            return (CalendarItemType) item;
        }
        return null;
    }

    /**
     * Cancels the meeting by creating a CancelCalendarItem that refers to the found item. It is
     * sent and a copy saved. Throws if the appointment cannot be found on the server.
     */
    void cancelAppointmentWithMessage(Appointment appointment, String message) {
        CancelCalendarItemType ccit = new CancelCalendarItemType();
        CalendarItemType calendarItem = findCalendarItem(appointment.getUniqueId());
        ccit.setReferenceItemId((calendarItem != null) ? calendarItem.getItemId() : null);
        if (ccit.getReferenceItemId() == null) {
            throw new ExchangeException("Can not find appointment for cancel");
        }

        // A new text body is attached only when the appointment's description is non-empty. The
        // body text comes from the message argument.
        if (!StringHelper.isNullOrEmpty(appointment.getDescription()
        )) {
            BodyType b = new BodyType();
            ccit.setNewBodyContent(b);
            b.setBodyType(BodyTypeType.TEXT);
            b.setValue(message);
        }

        CreateItemType cit = new CreateItemType();
        cit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        cit.setItems(new NonEmptyArrayOfAllItemsType());
        cit.getItems().getItemOrMessageOrCalendarItem().add(ccit);
        ExchangeSoapClient client = createRequestContext();
        CreateItemResponseType createItemResponse = client.createItem(cit);

        JAXBElement<ItemInfoResponseMessageType> iirmt = (JAXBElement<ItemInfoResponseMessageType>) createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ItemInfoResponseMessageType result = iirmt.getValue();

        // A null result counts as success. Any response code other than NoError throws with the
        // server's message text.
        if (result != null && result.getResponseCode() != ResponseCodeType.NO_ERROR) {
            throw new ExchangeException(result.getMessageText());
        }

    }

    @Override
    public void cancelAppointment(String globalId) {
        CalendarItemType calendarItem = findCalendarItem(globalId);
        CancelCalendarItemType ccit = new CancelCalendarItemType();
        ccit.setReferenceItemId((calendarItem != null) ? calendarItem.getItemId() : null);
        if (ccit.getReferenceItemId() == null) {
            throw new ExchangeException("Can not find appointment for cancel");
        }
        CreateItemType cit = new CreateItemType();
        cit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        cit.setItems(new NonEmptyArrayOfAllItemsType());
        cit.getItems().getItemOrMessageOrCalendarItem().add(ccit);
        ExchangeSoapClient client = createRequestContext();
        CreateItemResponseType createItemResponse = client.createItem(cit);

        JAXBElement<ItemInfoResponseMessageType> iirmt = (JAXBElement<ItemInfoResponseMessageType>) createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ItemInfoResponseMessageType result = iirmt.getValue();
        if (result != null && result.getResponseCode() != ResponseCodeType.NO_ERROR) {
            throw new ExchangeException(result.getMessageText());
        }
    }

    /**
     * Builds the EWS recurrence from the appointment's pattern and picks one range type. An until
     * date wins over an occurrence count. When neither is set, the series has no end. Every range
     * starts at the appointment's start date.
     */
    RecurrenceType toRecurrence(Appointment appointment) {
        CalendarRecurrencePattern pattern = appointment.getRecurrencePattern();
        RecurrenceType rt = new RecurrenceType();
        setRecurrencePattern(rt, toRecurrencePattern(pattern));

        // DateTime.MinValue marks "no until date".
        if (DateTime.op_Inequality( pattern.untilDate(), DateTime.MinValue)) {
            EndDateRecurrenceRangeType erl = new EndDateRecurrenceRangeType();
            erl.setEndDate(ExchangeUtils.toXmlCalendarViaDate(pattern.untilDate().Clone()));
            erl.setStartDate(ExchangeUtils.toXmlCalendarViaDate(appointment.startDate().Clone()));
            rt.setEndDateRecurrence(erl);
        } else if (pattern.getOccurs() != 0) {
            NumberedRecurrenceRangeType nr = new NumberedRecurrenceRangeType();
            nr.setStartDate(ExchangeUtils.toXmlCalendarViaDate(appointment.startDate().Clone()));
            nr.setNumberOfOccurrences(pattern.getOccurs());
            rt.setNumberedRecurrence(nr);
        } else if (DateTime.op_Equality( pattern.untilDate(), DateTime.MinValue)) {
            NoEndRecurrenceRangeType er = new NoEndRecurrenceRangeType();
            er.setStartDate(ExchangeUtils.toXmlCalendarViaDate(appointment.startDate().Clone()));
            rt.setNoEndRecurrence(er);
        }

        return rt;
    }

    /**
     * Stores the pattern in the RecurrenceType field that matches its runtime type. A null or
     * unlisted pattern type sets no pattern.
     */
    void setRecurrencePattern(RecurrenceType rt, RecurrencePatternBaseType patternBase) {

        if (patternBase instanceof AbsoluteMonthlyRecurrencePatternType) {
            rt.setAbsoluteMonthlyRecurrence((AbsoluteMonthlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof AbsoluteYearlyRecurrencePatternType) {
            rt.setAbsoluteYearlyRecurrence((AbsoluteYearlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof DailyRecurrencePatternType) {
            rt.setDailyRecurrence((DailyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof RelativeMonthlyRecurrencePatternType) {
            rt.setRelativeMonthlyRecurrence((RelativeMonthlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof RelativeYearlyRecurrencePatternType) {
            rt.setRelativeYearlyRecurrence((RelativeYearlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof WeeklyRecurrencePatternType) {
            rt.setWeeklyRecurrence((WeeklyRecurrencePatternType) patternBase);
        }
    }

}
