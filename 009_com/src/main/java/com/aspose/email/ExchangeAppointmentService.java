package com.aspose.email;

import com.belvovio.parser.internal.conversion.BooleanHelper;
import com.belvovio.parser.internal.core.api.email.util.lang.ISeriesElement;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.email.util.conversion.NumericConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.messages.ResponseCode;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItemResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItem;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Attendee;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.ConstantValue;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.BaseShape;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.CalendarItemTypeEnum;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.SendMeetingInvitationsOrCancellationsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CancelCalendarItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.FieldUriOrConstant;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeletedOccurrenceInfoType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EnhancedLocation;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.OrExpression;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.ItemId;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemQueryTraversal;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.BusyType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MessageDisposition;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrenceType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.OccurrenceInfo;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.OnlineMeetingSettings;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExtendedFieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.SearchExpression;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.DataPoint;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.TimeZone2;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.FieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.belvovio.parser.internal.collections.ArrayList2;
import com.belvovio.parser.internal.core.api.email.system.collections.generic.GenericCollection;
import com.belvovio.parser.internal.core.api.email.system.collections.generic.DictionaryEntry;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.core.api.email.system.ClientCredentials;
import com.belvovio.parser.internal.core.api.email.system.ClientSettings;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The service class is designed for performing such operations on appointments:
 * listing, creating, fetching, updating and cancelling appointments.
 */
abstract class ExchangeAppointmentService extends AbstractExchangeClient
{
	
	ExchangeAppointmentService(String connectionPath, ClientSettings clientSettings, ClientCredentials credentials)
	{
		super(connectionPath, clientSettings, credentials);
	}
	
    /**
     * Cancels a specified Mapi appointment.
     *
     * @param appointment a MapiCalendar object that describes the appointment to cancel.
     */
    public void cancelAppointment(MapiCalendar appointment)
    {
        cancelAppointment(appointment, null);
    }

    /**
     * Cancels a specified Mapi appointment.
     *
     * @param appointment a MapiCalendar object that describes the appointment to cancel.
     * @param folderUri   Uri of the folder where the appointment is placed.
     */
    public void cancelAppointment(MapiCalendar appointment, String folderUri)
    {
        fetchSubFolders(appointment.getUid(), folderUri, (String) null);
    }

    /**
     * Cancels a specified appointment.
     *
     * @param appointment an Appointment object that describes the appointment to cancel.
     */
    public void cancelAppointment(Appointment appointment)
    {
        cancelAppointment(appointment, null);
    }

    /**
     * Cancels a specified appointment.
     *
     * @param appointment an Appointment object that describes the appointment to cancel.
     * @param folderUri   Uri of the folder where the appointment is placed.
     */
    public void cancelAppointment(Appointment appointment, String folderUri)
    {
        sendCancellation(appointment.getIdentifier(), folderUri, null);
    }

    /**
     * Cancels a specified appointment.
     *
     * @param uniqueId unique id of the appointment.
     */
    public void cancelAppointment(String uniqueId)
    {
        sendCancellation(new ObjectIdentifier(ObjectIdentifierType.prefix, uniqueId), null, null);
    }

    /**
     * Cancels a specified appointment.
     *
     * @param uniqueId  unique id of the appointment.
     * @param folderUri Uri of the folder where the appointment is placed.
     */
    public void cancelAppointment(String uniqueId, String folderUri)
    {
        sendCancellation(new ObjectIdentifier(ObjectIdentifierType.prefix, uniqueId), folderUri, null);
    }

    /**
     * Cancels the appointment with the specified id, optionally sending a cancellation text.
     *
     * @param appointmentId        unique id of the appointment.
     * @param appointmentFolderUri Uri of the folder where the appointment is placed.
     * @param messageText          text of the cancellation message, may be empty.
     */
    public void fetchSubFolders(String appointmentId, String appointmentFolderUri, String messageText)
    {
        ObjectIdentifier id = new ObjectIdentifier(ObjectIdentifierType.prefix, appointmentId);
    	sendCancellation(id, appointmentFolderUri, messageText);
    }

    /**
     * Cancels the specified item.
     *
     * @param itemId              The appointment/calendar item ID.
     * @param folderUri           Uri of the folder where the item is placed.
     * @param cancellationMessage text of the cancellation message, may be empty.
     */
    @Override
	protected void sendCancellation(ObjectIdentifier itemId, String folderUri, String cancellationMessage)
    {
        CancelCalendarItem cancelItem = new CancelCalendarItem();

        // retrieve calendar item
        CalendarItem calItem = findAppointment(itemId.getValue(ObjectIdentifierType.prefix), folderUri);

        if (calItem != null && calItem.getItemId() != null)
        {
            cancelItem.setReferenceItemId(calItem.getItemId());

            if (!InternalStrings.isNullOrEmpty(cancellationMessage))
            {
                cancelItem.setNewBodyContent(new Body());
                cancelItem.getNewBodyContent().withBodyType(BodyType.TEXT);
                cancelItem.getNewBodyContent().setValue(cancellationMessage);
            }
        }
        else
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }

        CreateItemRequest request = new CreateItemRequest();
        request.setMessageDisposition(MessageDisposition.SEND_AND_SAVE_COPY);
        request.setItems(new NonEmptyArrayOfAllItems());
        request.getItems().addItems(new Item[] { cancelItem });

        ExchangeServiceBinding binding = createServiceBinding();
        CreateItemResponse response = binding.createItem(request);

        // verify response code
        ItemInfoResponseMessage msg = NumericConverter.safeCast(response.getResponseMessages().getItems().get(0), ItemInfoResponseMessage.class);
        if (msg != null && msg.getResponseCode() != ResponseCode.NO_ERROR)
        {
            throw new ExchangeException(msg.getMessageText());
        }
    }

	private CalendarItem findAppointment(String appointmentId, String folderUri)
    {
        CalendarItem[] findList = fetchCalendarItems(SystemArray.asList(new String[] { appointmentId }), folderUri);
        if (findList == null || findList.length == 0)
            return null;
        return findList[0];
    }
    
	private boolean isUniqueIdFormat(String source)
    {
        boolean result = source.split("-").length == 5;
        return result;
    }
    
    /**
     * Find appointments.
     *
     * @param itemIds   array of item ids or UIDs.
     * @param folderUri Uri of folder name.
     */
    private CalendarItem[] fetchCalendarItems(Iterable<String> itemIds, String folderUri)
    {
        ExtendedFieldUri propertyDefinition = toPropertyDefinition(KnownPropertyList.GLOBAL_OBJECT_ID);
        PathToUnindexedField calendarUidPath = createFieldPath(FieldUri.CALENDAR_UID);

        GenericList<SearchExpression> searchFilter =  new GenericList<SearchExpression>();
        for (String itemId : itemIds)
        {
        	String aodFormatId = itemId;
        	if (!isUniqueIdFormat(itemId))
        		aodFormatId = ExchangeAppointmentAdapter.decodeText(itemId);

            ConstantValue cv = new ConstantValue();
            cv.setValue(ExchangeAppointmentAdapter.encodeText(aodFormatId));
            FieldUriOrConstant item1 = new FieldUriOrConstant();
            item1.setConstant(cv);
            IsEqualTo isEqualTo = new IsEqualTo();
            isEqualTo.setPath(propertyDefinition);
            isEqualTo.setFieldUriOrConstant(item1);
            
            searchFilter.addItem(isEqualTo);
        }

        Restriction restriction = new Restriction();

        if (searchFilter.size() == 1)
        {
            restriction.setSearchExpression(searchFilter.get_Item(0));
        }
        else
        {
            OrExpression or = new OrExpression();
            or.setExpressions((SearchExpression[]) searchFilter.toArray(new IsEqualTo[0]));
            restriction.setSearchExpression(or);
        }

        ItemResponseShape itemShape = new ItemResponseShape();
        itemShape.setBaseShape(BaseShape.ID_ONLY);

        FindItemRequest request = new FindItemRequest();
        request.setTraversal(ItemQueryTraversal.SHALLOW);
        request.setItemShape(itemShape);
        request.setParentFolderIds(new BaseFolderId[] {resolveFolder(folderUri)});
        request.setRestriction(restriction);

        // request the global object id and the calendar uid with the found items
        request.getItemShape().setAdditionalPropertiesFromArray(new BasePathToElement[] { propertyDefinition, calendarUidPath });

        ExchangeServiceBinding binding = createServiceBinding();
        FindItemResponseMessage responseMessage = (FindItemResponseMessage) binding.findItem(request).getResponseMessages().getItems().get(0);

        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            return null;
        }

        RealItemsList list = NumericConverter.safeCast(responseMessage.getRootFolder().getItems(), RealItemsList.class);
        if (list == null || list.getItemArray() == null)
            return null;

        ArrayList2 arr = new ArrayList2(SystemArray.wrap(list.getItemArray()));

        CalendarItem[] items = NumericConverter.cast(arr.toTypedArray(NumericConverter.typeOf(CalendarItem.class)), CalendarItem[].class);
        return items;
    }
    
    /**
     * Creates a new appointment.
     *
     * @param appointment an Appointment object that describes the appointment to create.
     * @return Uniqueid of the created appointment.
     */
    public String createAppointment(Appointment appointment)
    {
        return createAppointment(appointment, null);
    }
    
    /**
     * Creates a new appointment.
     *
     * @param appointment an Appointment object that describes the appointment to create.
     * @param folderUri   folder uri where appointment will be placed.
     * @return Uniqueid of the created appointment.
     */
    @Override
    public String createAppointment(Appointment appointment, String folderUri)
    {
        if (appointment == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if(appointment.getOrganizer() == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        // build calendar item
        ExchangeAppointmentAdapter adapter = new ExchangeAppointmentAdapter(appointment, getExchangeType());
        CalendarItem calItem = adapter.buildCalendarFromAppointment();

        CreateItemRequest request = new CreateItemRequest();
        request.setSendMeetingInvitations(SendMeetingCancellations.SEND_TO_ALL_AND_SAVE_COPY);

        // set the target folder
        request.setSavedItemFolderId(new TargetFolderId());
        request.getSavedItemFolderId().setFolder(resolveFolder(folderUri));

        request.setItems(new NonEmptyArrayOfAllItems());
        request.getItems().addItems(new Item[] { calItem });

        // process extended properties now
        for (PropertyDescriptor pd : appointment.getPropertyMap().getKeys())
        {
            if (isExcludedProperty(pd) || pd==null)
                continue;

            ExtendedProperty exProp = buildPropertyValue(pd, appointment.getPropertyMap().get_Item(pd));
            calItem.getExtendedProperties().add(exProp);
        }

        // set up send invitation parameter appropriately
        boolean sendInvitation = true;
        if ((appointment.getAttachments() != null) && (appointment.getAttachments().size() != 0))
        {
            sendInvitation = false;
        }

        request.setSendMeetingInvitations(sendInvitation ? SendMeetingCancellations.SEND_TO_ALL_AND_SAVE_COPY : SendMeetingCancellations.SEND_TO_NONE);
        request.setMessageDisposition(sendInvitation ? MessageDisposition.SEND_AND_SAVE_COPY : MessageDisposition.SAVE_ONLY);

        ExchangeServiceBinding binding = createServiceBinding();
        CreateItemResponse response = binding.createItem(request);
        if (((ResponseMessage) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(((ResponseMessage) response.getResponseMessages().getItems().get(0)).getMessageText());
        }

        if (appointment.getAttachments() != null && appointment.getAttachments().size() != 0)
        {
            ItemInfoResponseMessage messages = (ItemInfoResponseMessage) response.getResponseMessages().getItems().get(0);
            ItemId itemId = new ItemId();
            itemId.setId(messages.getItems().getItemArray()[0].getItemId().getId());
            itemId.setChangeKey(messages.getItems().getItemArray()[0].getItemId().getChangeKey());

            CreateAttachmentRequest attachmentRequest = new CreateAttachmentRequest();
            attachmentRequest.setParentItemId(itemId);
            attachmentRequest.setAttachments(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType[appointment.getAttachments().size()]);

            int i = 0;
            for (Attachment att : appointment.getAttachments())
            {
                FileAttachment fileAtt = new FileAttachment();
                MemoryObjectStream tempStream = new MemoryObjectStream();
                try
                {
                    att.writeTo(tempStream);
                    // Reset the stream to the beginning.
                    tempStream.seek(0, 0);
                    byte[] content = tempStream.toArray();
                    fileAtt.setContent(content);
                }
                finally
                {
                    if (tempStream != null)
                        tempStream.dispose();
                }

                fileAtt.setName(att.getName());
                attachmentRequest.getAttachments().addAttachment(fileAtt);
            }

            CreateAttachmentResponse attachmentResponse = binding.createAttachment(attachmentRequest);
            if (((ResponseMessage) attachmentResponse.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(((ResponseMessage) attachmentResponse.getResponseMessages().getItems().get(0))
                    .getMessageText());
            }

            // Now perform the delayed update/set changes on the new appointment
            applyAppointmentUpdate(appointment, null, null, folderUri);
        }

        // return unique id
        return appointment.getUniqueId();
    }

    /**
     * Creates a new appointment.
     *
     * @param appointment an MapiCalendar object that describes the appointment to create.
     * @return Uniqueid of the created appointment.
     */
    @Deprecated 
    public String createAppointment(MapiCalendar appointment)
    {
        return createAppointment(appointment, null, false);
    }

    /**
     * Creates a new appointment.
     *
     * @param appointment an MapiCalendar object that describes the appointment to create.
     * @param folderUri   folder uri where appointment will be placed.
     * @return Uniqueid of the created appointment.
     */
    @Deprecated
    public String createAppointment(MapiCalendar appointment, String folderUri)
    {
        return createAppointment(appointment, folderUri, false);
    }

    /**
     * Creates a new appointment.
     *
     * @param appointment         an MapiCalendar object that describes the appointment to create.
     * @param folderUri           folder uri where appointment will be placed.
     * @param suppressInvitations specifies whether or not the meeting or task invitations should be suppressed.
     * @return Uniqueid of the created appointment.
     */
    public String createAppointment(MapiCalendar appointment, String folderUri, boolean suppressInvitations)
    {
        if (appointment == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // build calendar item
        ExchangeAppointmentAdapter adapter = new ExchangeAppointmentAdapter(appointment, getExchangeType());
        CalendarItem calItem = adapter.buildCalendarFromAppointment();

        CreateItemRequest request = new CreateItemRequest();

        // set the target folder
        request.setSavedItemFolderId(new TargetFolderId());
        request.getSavedItemFolderId().setFolder(resolveFolder(folderUri));

        request.setItems(new NonEmptyArrayOfAllItems());
        request.getItems().addItems(new Item[] { calItem });

        // set up send invitation parameter appropriately
        boolean sendInvitation = !suppressInvitations;

        request.setSendMeetingInvitations(sendInvitation ? SendMeetingCancellations.SEND_TO_ALL_AND_SAVE_COPY : SendMeetingCancellations.SEND_TO_NONE);
        request.setMessageDisposition(sendInvitation ? MessageDisposition.SEND_AND_SAVE_COPY : MessageDisposition.SAVE_ONLY);

        ExchangeServiceBinding binding = createServiceBinding();
        CreateItemResponse response = binding.createItem(request);
        if (((ResponseMessage) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(((ResponseMessage) response.getResponseMessages().getItems().get(0)).getMessageText());
        }

        if (appointment.getAttachments() != null && appointment.getAttachments().size() != 0)
        {
            ItemInfoResponseMessage messages = (ItemInfoResponseMessage) response.getResponseMessages().getItems().get(0);
            ItemId itemId = new ItemId();
            itemId.setId(messages.getItems().getItemArray()[0].getItemId().getId());
            itemId.setChangeKey(messages.getItems().getItemArray()[0].getItemId().getChangeKey());

            CreateAttachmentRequest attachmentRequest = new CreateAttachmentRequest();
            attachmentRequest.setParentItemId(itemId);
            attachmentRequest.setAttachments(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType[appointment.getAttachments().size()]);

            int i = 0;
            for (MapiAttachment att : appointment.getAttachments())
            {
                FileAttachment fileAtt = new FileAttachment();
                MemoryObjectStream tempStream = new MemoryObjectStream();
                try
                {
                    att.writeTo(tempStream);
                    // Reset the stream to the beginning.
                    tempStream.seek(0, 0);
                    byte[] content = tempStream.toArray();
                    fileAtt.setContent(content);             
                }
                finally
                {
                    if (tempStream != null)
                        tempStream.dispose();
                }

                fileAtt.setName(att.getDisplayName());
                attachmentRequest.getAttachments().addAttachment(fileAtt);
            }

            CreateAttachmentResponse attachmentResponse = binding.createAttachment(attachmentRequest);
            if (((ResponseMessage) attachmentResponse.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(((ResponseMessage) attachmentResponse.getResponseMessages().getItems().get(0))
                    .getMessageText());
            }

            // Now perform the delayed update/set changes on the new appointment
            applyMapiUpdate(appointment, null, null, folderUri);
        }
        return appointment.getUid();
    }

    /**
     * Obtains an existing appointment item.
     *
     * @param appointmentUri uri of the required appointment.
     * @return An object that describes this appointment.
     */
    public Appointment fetchAppointment(String appointmentUri)
    {
    	return fetchAppointmentInternal(appointmentUri, (String)null, null);
    }

    /**
     * Obtains an existing appointment item.
     *
     * @param appointmentUri uri of the required appointment.
     * @param folderUri      uri of the folder where the appointment is.
     * @return An object that describes this appointment.
     */
    public Appointment fetchAppointment(String appointmentUri, String folderUri)
    {
    	return fetchAppointmentInternal(appointmentUri, folderUri, null);
    }

    Appointment fetchAppointmentInternal(String appointmentUrl, String folder, Iterable<PropertyDescriptor> additionalProperties)
    {
        if (InternalStrings.isNullOrEmpty(appointmentUrl))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ItemId cIID = new ItemId();
        cIID.setId(appointmentUrl);

        GenericList<PathToUnindexedField> additionalPathList = new GenericList<PathToUnindexedField>();
        additionalPathList.addItem(createFieldPath(FieldUri.CALENDAR_UID));
        
        GetItemRequest request = new GetItemRequest();
        request.setItemIds(new BaseItemId[1]);
        request.getItemIds().addItemId(cIID);
        request.setItemShape(new ItemResponseShape());

        request.getItemShape().setBaseShape(BaseShape.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        request.getItemShape().setAdditionalPropertiesFromArray((BasePathToElement[]) additionalPathList.toArray(new BasePathToElement[0]));
        
        if (additionalProperties != null)
        {
            for (PropertyDescriptor pd : additionalProperties)
            	request.getItemShape().getAdditionalProperties().addPath(toPropertyDefinition(pd));
        }

        ExchangeServiceBinding binding = createServiceBinding();
        GetItemResponse response = binding.getItem(request);

        ResponseMessage responseMessage = response.getResponseMessages().getItems().get(0);

        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            CalendarItem item = findAppointment(appointmentUrl, folder);
            if (item == null) 
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", 
                		NumericConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText());

            cIID.setId(item.getItemId().getId());
            response = binding.getItem(request);
            responseMessage = response.getResponseMessages().getItems().get(0);
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", 
                		NumericConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText());
        }

        CalendarItem msgCI = NumericConverter.safeCast(((ItemInfoResponseMessage) responseMessage).getItems().getItemArray()[0], CalendarItem.class);

        if (msgCI != null && msgCI.getUidProperty() != null && !InternalStrings.isNullOrEmpty(msgCI.getUidProperty().getValue()))
        {
            return new ExchangeAppointmentAdapter(msgCI, getExchangeType()).resolveAppointment();
        }
        else
        {
            throw new ExchangeException("Object(s) retrieving failed.");
        }
    }
    
    /**
     * Obtains an existing item.
     *
     * @param calendarUri uri of the required appointment.
     * @return the MapiCalendar, or null if nothing was returned.
     */
    @Deprecated
    public MapiCalendar fetchMapiCalendar(String calendarUri)
    {
        GenericCollection<MapiCalendar> col = fetchMapiCalendar(SystemArray.asList(new String[]{calendarUri}), null);
        return (col != null && col.size() > 0) ? col.get_Item(0) : null;
    }

    /**
     * Obtains an existing item.
     *
     * @param calendarUri      uri of the required appointment.
     * @param customProperties list of custom properties to retrieve together with standard properties of calendar item.
     * @return the MapiCalendar, or null if nothing was returned.
     */
    @Deprecated
    public MapiCalendar fetchMapiCalendar(String calendarUri, Iterable<PropertyDescriptor> customProperties)
    {
        GenericCollection<MapiCalendar> col = fetchMapiCalendar(SystemArray.asList(new String[]{calendarUri}), customProperties);
        return (col != null && col.size() > 0) ? col.get_Item(0) : null;
    }

    /**
     * Obtains existing items.
     *
     * @param calendarUris a list of uris whose appointments are to be retrieved.
     * @return Collection of MapiCalendar s.
     */
    public GenericCollection<MapiCalendar> fetchMapiCalendar(Iterable<String> calendarUris)
    {
        return fetchMapiCalendar(calendarUris, null);
    }

    /**
     * Obtains existing items.
     *
     * @param calendarUris     list of uris.
     * @param customProperties list of custom properties to retrieve together with standard properties of calendar item.
     * @return Collection of MapiCalendar s.
     */
    public GenericCollection<MapiCalendar> fetchMapiCalendar(Iterable<String> calendarUris, Iterable<PropertyDescriptor> customProperties)
    {
        if (calendarUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));


        GenericList<BaseItemId> arr = new GenericList<BaseItemId>();
        GenericList<MapiCalendar> retVal = new GenericList<MapiCalendar>();

        for (String id : calendarUris)
        {
            BaseItemId iid = parseItemId(id);
            arr.addItem(iid);
        }

        // select properties to return
        PropertyDescriptor[] propKeys = KnownPropertyList.getValues().find(new ISeriesElement[] 
        		{ KnownPropertySets.COMMON.toSeriesElement(), KnownPropertySets.APPOINTMENT.toSeriesElement() });

        GenericList<PropertyDescriptor> allProperties = new GenericList<PropertyDescriptor>();
        if (customProperties != null)
        {
        	for (PropertyDescriptor pd : customProperties)
                allProperties.add(pd);
        }

        allProperties.addRange(SystemArray.asList(propKeys));
        // add default properties required for API
        allProperties.addRange(SystemArray.asList(new PropertyDescriptor[] 
        		{ KnownPropertyList.GLOBAL_OBJECT_ID, KnownPropertyList.CALENDAR_UID }));

        GenericList<PathToUnindexedField> additionalPathList = new GenericList<PathToUnindexedField>();
        additionalPathList.addItem(createFieldPath(FieldUri.CALENDAR_UID));
        
        GetItemRequest request = new GetItemRequest();
        request.setItemIds((BaseItemId[]) arr.toArray(new BaseItemId[0]));
        request.setItemShape(new ItemResponseShape());

        request.getItemShape().setBaseShape(BaseShape.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        request.getItemShape().setAdditionalPropertiesFromArray(buildPropertiesWithExtras(allProperties, additionalPathList));

        ExchangeServiceBinding binding = createServiceBinding();

        GetItemResponse response = binding.getItem(request);
        for (ItemInfoResponseMessage messages : (List<ItemInfoResponseMessage>) (List<?>) response.getResponseMessages().getItems())
        {
            if (messages.getResponseClass() != ResponseClassType.SUCCESS && messages.getResponseCode() != ResponseCode.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", 
                		NumericConverter.box(messages.getResponseCode()), messages.getMessageText());
    
            CalendarItem msgCI = NumericConverter.safeCast(messages.getItems().getItemArray()[0], CalendarItem.class);
            if (msgCI != null && msgCI.getUidProperty() != null && !InternalStrings.isNullOrEmpty(msgCI.getUidProperty().getValue()))
            {
            	retVal.addItem(new ExchangeAppointmentAdapter(msgCI, getExchangeType()).resolveMapiCalendar());
            }
            else
            {
            	throw new ExchangeException("Object(s) retrieving failed.");
            }
        }
        return retVal;
    }

    /**
     * Lists the appointments from the current calendar folder.
     *
     * @return array of appointments.
     */
    public Appointment[] listAppointments()
    {
        return listAppointments(InternalStrings.isNullOrEmpty(currentCalendarFolderUri) ? getMailboxInfo().getCalendarUri() : currentCalendarFolderUri, null, false);
    }

    /**
     * Lists the appointments from the specified calendar folder.
     *
     * @param folderUri Calendar folder uri.
     * @return array of appointments.
     */
    public Appointment[] listAppointments(String folderUri)
    {
        return listAppointments(folderUri, null, false);
    }

    /**
     * Lists the appointments from the specified calendar folder.
     *
     * @param folderUri Calendar folder uri.
     * @param recursive indicates that appointment items from sub-folder should also be listed.
     * @return array of appointments.
     */
    public Appointment[] listAppointments(String folderUri, boolean recursive)
    {
        return listAppointments(folderUri, null, recursive);
    }

    /**
     * Lists the appointments from the calendar folder of the mailbox.
     *
     * @param recursive indicates that appointment items from sub-folder should also be listed.
     * @return array of appointments.
     */
    public Appointment[] listAppointments(boolean recursive)
    {
        return listAppointments(getMailboxInfo().getCalendarUri(), null, recursive);
    }

    /**
     * Lists the appointments from the calendar folder of the mailbox according to the specified Mail Query.
     *
     * @param query MailQuery according to which items will be listed.
     * @return array of appointments.
     */
    public Appointment[] listAppointments(MailQuery query)
    {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, false);
    }

    /**
     * Lists the appointments from the specified calendar folder according to the specified Mail Query.
     *
     * @param folderUri Calendar folder uri.
     * @param query     MailQuery according to which items will be listed.
     * @return array of appointments.
     */
    public Appointment[] listAppointments(String folderUri, MailQuery query)
    {
        return listAppointments(folderUri, query, false);
    }

    /**
     * Lists the appointments from the calendar folder of the mailbox according to the specified Mail Query.
     *
     * @param query     MailQuery according to which items will be listed.
     * @param recursive indicates that appointment items from sub-folder should also be listed.
     * @return array of appointments.
     */
    public Appointment[] listAppointments(MailQuery query, boolean recursive)
    {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, recursive);
    }

    /**
     * Lists the appointments from the specified calendar folder according to the specified Mail Query.
     *
     * @param folderUri Calendar folder uri.
     * @param query     MailQuery according to which items will be listed.
     * @param recursive indicates that appointment items from sub-folder should also be listed.
     * @return array of appointments.
     */
    public Appointment[] listAppointments(String folderUri, MailQuery query, boolean recursive)
    {
        return listAppointmentItems(folderUri, query, recursive, null);
    }

    /**
     * Lists the appointments from the specified calendar folder.
     *
     * @param folder          Calendar folder name.
     * @param query           MailQuery according to which items will be listed.
     * @param recursive       indicates that appointment items from sub-folder should also be listed.
     * @param additionalProps additional property that should be included into the returned appointments.
     * @return array of appointments.
     */
    Appointment[] listAppointmentItems(String folder, MailQuery query, boolean recursive, Iterable<PropertyDescriptor> additionalProps)
    {
        Iterable<Item> items = this.listFolderItems(folder, 0, query, recursive);

        GenericList<String> uIds = new GenericList<String>();
        for (Item item : items)
            uIds.addItem(item.getItemId().getId());

        if (uIds.size() == 0)
            return new Appointment[0];

        return fetchAppointmentsByIds(uIds, additionalProps);
    }

    /**
     * Lists the appointments from the calendar folder of the mailbox, divided into pages.
     *
     * @param itemsPerPage number of appointments per page.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(int itemsPerPage)
    {
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), null, itemsPerPage, 0);
    }

    /**
     * Lists the appointments from the specified calendar folder, divided into pages.
     *
     * @param folderUri    Calendar folder uri.
     * @param itemsPerPage number of appointments per page.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, int itemsPerPage)
    {
        return listAppointmentsByPage(folderUri, null, itemsPerPage, 0);
    }

    /**
     * Lists the appointments from the calendar folder of the mailbox according to the Mail Query, divided into pages.
     *
     * @param query        MailQuery according to which items will be listed.
     * @param itemsPerPage number of appointments per page.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(MailQuery query, int itemsPerPage)
    {
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), query, itemsPerPage, 0);
    }

    /**
     * Lists the appointments from the specified calendar folder according to the Mail Query, divided into pages.
     *
     * @param folderUri    Calendar folder uri.
     * @param query        MailQuery according to which items will be listed.
     * @param itemsPerPage number of appointments per page.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, MailQuery query, int itemsPerPage)
    {
        return listAppointmentsByPage(folderUri, query, itemsPerPage, 0);
    }

    /**
     * Lists the appointments from the calendar folder of the mailbox, divided into pages.
     *
     * @param itemsPerPage number of appointments per page.
     * @param itemOffset   offset.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(int itemsPerPage, int itemOffset)
    {
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), null, itemsPerPage, itemOffset);
    }

    /**
     * Lists the appointments from the specified calendar folder, divided into pages.
     *
     * @param folderUri    Calendar folder uri.
     * @param itemsPerPage number of appointments per page.
     * @param itemOffset   offset.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, int itemsPerPage, int itemOffset)
    {
        return listAppointmentsByPage(folderUri, null, itemsPerPage, itemOffset);
    }

    /**
     * Lists the appointments from the calendar folder of the mailbox according to the Mail Query, divided into pages.
     *
     * @param query        MailQuery according to which items will be listed.
     * @param itemsPerPage number of appointments per page.
     * @param itemOffset   offset.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(MailQuery query, int itemsPerPage, int itemOffset)
    {
        return listAppointmentsByPage(getMailboxInfo().getCalendarUri(), query, itemsPerPage, itemOffset);

    }

    /**
     * Lists the appointments from the specified calendar folder according to the Mail Query, divided into pages.
     *
     * @param folderUri    Calendar folder uri.
     * @param query        MailQuery according to which items will be listed.
     * @param itemsPerPage number of appointments per page.
     * @param itemOffset   offset.
     * @return appointments and page information.
     */
    public AppointmentPageInfo listAppointmentsByPage(String folderUri, MailQuery query, int itemsPerPage, int itemOffset)
    {
        PageInfo pageInfo = new PageInfo(itemsPerPage, itemOffset);
        Iterable<Item> items = this.listItemsPaged(pageInfo, query, folderUri);

        GenericList<String> uIds = new GenericList<String>();
        for (Item item : items)
            uIds.addItem(item.getItemId().getId());

        Appointment[] appArr =  (uIds.size() == 0)
            ? new Appointment[0]
            : fetchAppointmentsByIds(uIds, null);

        AppointmentCollection collection = AppointmentCollection.to_AppointmentCollection(appArr);
        return new AppointmentPageInfo(collection, pageInfo.getTotalCount(), itemsPerPage, itemOffset, pageInfo.getLastPage());
    }

    private Appointment[] fetchAppointmentsByIds(Iterable<String> uIdList, Iterable<PropertyDescriptor> additionalProps)
    {
        if (uIdList == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        GenericList<BaseItemId> arr = new GenericList<BaseItemId>();
        for (String uId : uIdList)
        {
            ItemId iid = new ItemId();
            iid.setId(uId); 
            arr.addItem(iid);
        }

        GenericList<PathToUnindexedField> additionalPathList = new GenericList<PathToUnindexedField>();
        additionalPathList.addItem(createFieldPath(FieldUri.CALENDAR_UID));

        GetItemRequest request = new GetItemRequest();
        request.setItemIds((BaseItemId[]) arr.toArray(new BaseItemId[0]));
        request.setItemShape(new ItemResponseShape());

        request.getItemShape().setBaseShape(BaseShape.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        request.getItemShape().setAdditionalPropertiesFromArray((BasePathToElement[]) additionalPathList.toArray(new BasePathToElement[0]));

        if (additionalProps != null)
        {
            for (PropertyDescriptor pd : additionalProps)
            	request.getItemShape().getAdditionalProperties().addPath(toPropertyDefinition(pd));
        }

        ExchangeServiceBinding binding = createServiceBinding();
        GetItemResponse response = binding.getItem(request);

        GenericList<Appointment> list = new GenericList<Appointment>();
 
        for (ResponseMessage responseMessage : response.getResponseMessages().getItems())
        {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", 
                		NumericConverter.box(responseMessage.getResponseCode()), responseMessage.getMessageText());

            CalendarItem msgCI = NumericConverter.safeCast(((ItemInfoResponseMessage) responseMessage).getItems().getItemArray()[0], CalendarItem.class);

            if (msgCI != null && msgCI.getUidProperty() != null && !InternalStrings.isNullOrEmpty(msgCI.getUidProperty().getValue()))
    		{
    			list.addItem(new ExchangeAppointmentAdapter(msgCI, getExchangeType()).resolveAppointment());
    		}
            else
            {
                throw new ExchangeException("Object(s) retrieving failed.");
            }            
        }

        return (Appointment[]) list.toArray(new Appointment[0]);
    }

    /**
     * Updates a specified appointment.
     *
     * @param appointment an Appointment object that describes the appointment to update.
     */
    public void updateAppointment(Appointment appointment)
    {
        updateAppointment(appointment, null);
    }

    /**
     * Updates a specified appointment.
     *
     * @param appointment an Appointment object that describes the appointment to update.
     * @param folderUri   folder uri where appointment is placed.
     */
    @Override
    public void updateAppointment(Appointment appointment, String folderUri)
    {
    	String subject = appointment.getSummary();
    	String description = appointment.getDescription();
        applyAppointmentUpdate(appointment, subject, description, folderUri);
    }

    // compares the appointment with the stored copy and sends only the changed fields
    protected void applyAppointmentUpdate(Appointment appointment, String subject, String description, String appointmentFolderUri)
    {
        CalendarItem calendarItem = findAppointment(appointment.getUniqueId(), appointmentFolderUri);
        if (calendarItem != null && calendarItem.getItemId() != null)
        {
            ItemId uid = calendarItem.getItemId();
            // get a copy of the original calendar item to performing comparison for determining modified fields

            MapiCalendar oldCalendar = fetchMapiCalendar(uid.getId());
            if (oldCalendar == null)
            {
                throw new ExchangeException("Cannot find appointment for operation");
            }

            // create 2 calendar items
            CalendarItem ciNew = new ExchangeAppointmentAdapter(appointment, getExchangeType()).buildCalendarFromAppointment();
            CalendarItem ciOld = new ExchangeAppointmentAdapter(oldCalendar).buildCalendarFromAppointment();

            ItemChange ich = new ItemChange();
            ich.setItemIdAlias(uid);
            ich.setUpdatesFromDescriptions(buildChangeList(ciNew, ciOld));

            UpdateItem req = new UpdateItem();
            req.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
            req.setMessageDisposition(MessageDisposition.SEND_AND_SAVE_COPY);
            req.setSendMeetingInvitationsOrCancellations(SendMeetingInvitationsOrCancellationsType.SEND_TO_ALL_AND_SAVE_COPY);

            req.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
            req.setItemChanges(new ItemChange[] { ich });

            ExchangeServiceBinding binding = createServiceBinding();
            UpdateItemResponse response = binding.updateItem(req);
            ItemInfoResponseMessage msg = (ItemInfoResponseMessage) response.getResponseMessages().getItems().get(0);

            if (((ResponseMessage) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(msg.getMessageText());
            }           
        }
        else
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }
    }

    protected ItemChangeDescription[] buildChangeList(CalendarItem ciNew, CalendarItem ciOld)
    {
    	GenericList<ItemChangeDescription> list = new GenericList<ItemChangeDescription>();

        // use customized method to set/unset required fields by detecting changes
        this.addFieldChange(list, FieldUri.ITEM_SUBJECT, ciNew.getSubject(), ciNew.getSubject() != null, ciOld.getSubject() != null);
        this.addFieldChange(list, FieldUri.ITEM_BODY, ciNew.getBody(), ciNew.getBody() != null, ciOld.getBody() != null);
        this.addFieldChange(list, FieldUri.CALENDAR_LOCATION, ciNew.getLocation(), ciNew.getLocation() != null, ciOld.getLocation() != null);
        this.addFieldChange(list, FieldUri.CALENDAR_RECURRENCE, ciNew.getRecurrence(), ciNew.getRecurrence() != null, ciOld.getRecurrence() != null);
        this.addFieldChangeWithOldValue(list, FieldUri.CALENDAR_IS_ALL_DAY_EVENT, NumericConverter.box(ciNew.getIsAllDayEvent()), NumericConverter.box(ciOld.getIsAllDayEvent()), ciNew.hasIsAllDayEvent(), ciOld.hasIsAllDayEvent());
        this.addFieldChange(list, FieldUri.CALENDAR_START, NumericConverter.box(ciNew.getStart()), ciNew.hasStart(), ciOld.hasStart());
        this.addFieldChange(list, FieldUri.CALENDAR_END, NumericConverter.box(ciNew.getEnd()), ciNew.hasEnd(), ciOld.hasEnd());

        // now process extended properties
        this.addExtendedPropertyChanges(list, ciNew, ciOld);

        ItemChangeDescription[] retVal = (ItemChangeDescription[]) list.toArray(new ItemChangeDescription[0]);
        return retVal;
    }

    void addFieldChangeWithOldValue(GenericList<ItemChangeDescription> list, FieldUri uri, Object newVal, Object oldVal, boolean isAValSet, boolean isBValSet)
    {
        if (!isAValSet && isBValSet)
        {
            if (NumericConverter.isInstance(oldVal, Boolean.class) && BooleanHelper.boxedEquals(false, oldVal))
            {
                // an old boolean value of false is not removed
                return;
            }
        }

        PathToUnindexedField path = new PathToUnindexedField();
        path.setFieldUri(uri);
        CalendarItem cal = this.createItemFromField(uri, newVal);
        if (!isAValSet && isBValSet)
        {
            DeleteItemField item = new DeleteItemField();
            item.setPath(path);
            list.addItem(item);
        }
        else if (isAValSet)
        {
            DataPoint dp = new DataPoint();
            dp.setFieldPath(path);
            dp.setCalendarEntry(cal);
            list.addItem(dp);
        }
    }

    void addFieldChange(GenericList<ItemChangeDescription> list, FieldUri uri, Object val, boolean isAValSet, boolean isBValSet)
    {
        PathToUnindexedField path = new PathToUnindexedField();
        path.setFieldUri(uri);
        CalendarItem cal = this.createItemFromField(uri, val);
        if (!isAValSet && isBValSet)
        {
            DeleteItemField item = new DeleteItemField();
            item.setPath(path);
            list.addItem(item);
        }
        else if (isAValSet)
        {
            DataPoint dp = new DataPoint();
            dp.setFieldPath(path);
            dp.setCalendarEntry(cal);
            list.addItem(dp);
        }
    }

    protected CalendarItem createItemFromField(FieldUri uri, Object val)
    {
        CalendarItem item = new CalendarItem();

        switch (uri)
        {
            case ITEM_SUBJECT:
            {
                String s = (String) val;
                if (s == null)
                    s = "";
                item.setSubject(s);
                break;
            }
            case ITEM_BODY:
                item.setBody((Body) val);
                break;
            case CALENDAR_ADJACENT_MEETING_COUNT:
                item.setAdjacentMeetingCount(NumericConverter.unbox(val, int.class));
                break;
            case CALENDAR_ADJACENT_MEETINGS:
                item.setAdjacentMeetings((NonEmptyArrayOfAllItems) val);
                break;
            case CALENDAR_ALLOW_NEW_TIME_PROPOSAL:
                item.setAllowNewTimeProposal(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_APPOINTMENT_REPLY_TIME:
                item.setAppointmentReplyTime((XMLGregorianCalendar) val);
                break;
            case CALENDAR_APPOINTMENT_SEQUENCE_NUMBER:
                item.setAppointmentSequenceNumber(NumericConverter.unbox(val, int.class));
                break;
            case CALENDAR_APPOINTMENT_STATE:
                item.setAppointmentState(NumericConverter.unbox(val, int.class));
                break;
            case CALENDAR_CALENDAR_ITEM_TYPE:
                item.setCalendarItemType((CalendarItemTypeEnum) val);
                break;
            case CALENDAR_CONFERENCE_TYPE:
                item.setConferenceType(NumericConverter.unbox(val, int.class));
                break;
            case CALENDAR_CONFLICTING_MEETING_COUNT:
                item.setConflictingMeetingCount(NumericConverter.unbox(val, int.class));
                break;
            case CALENDAR_CONFLICTING_MEETINGS:
                item.setConflictingMeetings((NonEmptyArrayOfAllItems) val);
                break;
            case CALENDAR_DATE_TIME_STAMP:
                item.setDateTimeStamp((XMLGregorianCalendar) val);
                break;
            case CALENDAR_DELETED_OCCURRENCES:
                item.setDeletedOccurrences(NumericConverter.cast(val, DeletedOccurrenceInfo[].class));
                break;
            case CALENDAR_DURATION:
                item.setDuration((String) val);
                break;
            case CALENDAR_END:
                item.setEnd((XMLGregorianCalendar) val);
                break;
            case CALENDAR_END_TIME_ZONE:
                item.setEndTimeZone((TimeZoneDefinition) val);
                break;
            case CALENDAR_END_TIME_ZONE_ID:
                item.setEndTimeZoneId((String) val);
                break;
            case CALENDAR_END_WALL_CLOCK:
                item.setEndWallClock((XMLGregorianCalendar) val);
                break;
            case CALENDAR_ENHANCED_LOCATION:
                item.setEnhancedLocation((EnhancedLocation) val);
                break;
            case CALENDAR_FIRST_OCCURRENCE:
                item.setFirstOccurrence((OccurrenceInfo) val);
                break;
            case CALENDAR_IS_ALL_DAY_EVENT:
                item.setIsAllDayEvent(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_IS_CANCELLED:
                item.setIsCancelled(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_IS_MEETING:
                item.setIsMeeting(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_IS_ONLINE_MEETING:
                item.setIsOnlineMeeting(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_IS_ORGANIZER:
                item.setIsOrganizer(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_IS_RECURRING:
                item.setIsRecurring(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_IS_RESPONSE_REQUESTED:
                item.setIsResponseRequested(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_JOIN_ONLINE_MEETING_URL:
                item.setJoinOnlineMeetingUrl((String) val);
                break;
            case CALENDAR_LAST_OCCURRENCE:
                item.setLastOccurrence((OccurrenceInfo) val);
                break;
            case CALENDAR_LEGACY_FREE_BUSY_STATUS:
                item.setLegacyFreeBusyStatus((BusyType) val);
                break;
            case CALENDAR_LOCATION:
                item.setLocation((String) val);
                break;
            case CALENDAR_MEETING_REQUEST_WAS_SENT:
                item.setMeetingRequestWasSent(NumericConverter.unbox(val, boolean.class));
                break;
            case CALENDAR_MEETING_TIME_ZONE:
                item.setMeetingTimeZone((TimeZone2) val);
                break;
            case CALENDAR_MEETING_WORKSPACE_URL:
                item.setMeetingWorkspaceUrl((String) val);
                break;
            case CALENDAR_MODIFIED_OCCURRENCES:
                item.setModifiedOccurrences(NumericConverter.cast(val, OccurrenceInfo[].class));
                break;
            case CALENDAR_MY_RESPONSE_TYPE:
                item.setMyResponseType((ResponseType) val);
                break;
            case CALENDAR_NET_SHOW_URL:
                item.setNetShowUrl((String) val);
                break;
            case CALENDAR_ONLINE_MEETING_SETTINGS:
                item.setOnlineMeetingSettings((OnlineMeetingSettings) val);
                break;
            case CALENDAR_OPTIONAL_ATTENDEES:
                item.setOptionalAttendees(NumericConverter.cast(val, Attendee[].class));
                break;
            case CALENDAR_ORGANIZER:
                item.setOrganizer((SingleRecipient) val);
                break;
            case CALENDAR_ORIGINAL_START:
                item.setOriginalStart((XMLGregorianCalendar) val);
                break;
            case CALENDAR_RECURRENCE:
                item.setRecurrence((Recurrence) val);
                break;
            case CALENDAR_RECURRENCE_ID:
                item.setRecurrenceId((XMLGregorianCalendar) val);
                break;
            case CALENDAR_REQUIRED_ATTENDEES:
                item.setRequiredAttendees(NumericConverter.cast(val, Attendee[].class));
                break;
            case CALENDAR_RESOURCES:
                item.setResources(NumericConverter.cast(val, Attendee[].class));
                break;
            case CALENDAR_START:
                item.setStart((XMLGregorianCalendar) val);
                break;
            case CALENDAR_START_TIME_ZONE:
                item.setStartTimeZone((TimeZoneDefinition) val);
                break;
            case CALENDAR_START_TIME_ZONE_ID:
                item.setStartTimeZoneId((String) val);
                break;
            case CALENDAR_START_WALL_CLOCK:
                item.setStartWallClock((XMLGregorianCalendar) val);
                break;
            case CALENDAR_TIME_ZONE:
                item.setTimeZone((String) val);
                break;
            case CALENDAR_UID:
                item.setUid((String) val);
                break;
            case CALENDAR_WHEN:
                item.setWhen((String) val);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[] { NumericConverter.box(uri) });
        }

        return item;
    }

    protected void addExtendedPropertyChanges(GenericList<ItemChangeDescription> list, CalendarItem ciNew, CalendarItem ciOld)
    {
    	ObjectDictionary<PropertyDescriptor, ExtendedProperty> oldProps =  new ObjectDictionary<PropertyDescriptor, ExtendedProperty>();
    	ObjectDictionary<PropertyDescriptor, ExtendedProperty> newProps =  new ObjectDictionary<PropertyDescriptor, ExtendedProperty>();

        PidTagPropertyDescriptor pd = null;
        if (ciOld.getExtendedProperties() != null)
        {
            for (ExtendedProperty prop : ciOld.getExtendedProperties())
            {
                PropertyDescriptor key = this.toPropertyDescriptor(prop.getExtendedFieldUri());
                pd = NumericConverter.safeCast(key, PidTagPropertyDescriptor.class);
                if (pd != null)
                {
                    if (this.isNamedProperty(pd))
                        continue;
                }

                if (!oldProps.containsKey(key))
                    oldProps.addItem(key, prop);
            }
        }
        
        if (ciNew.getExtendedProperties() != null)
        {
            for (ExtendedProperty prop : ciNew.getExtendedProperties())
            {
                PropertyDescriptor key = this.toPropertyDescriptor(prop.getExtendedFieldUri());
                
                pd = NumericConverter.safeCast(key, PidTagPropertyDescriptor.class);
                if (pd != null)
                {
                    if (this.isNamedProperty(pd))
                        continue;
                }

                if (!newProps.containsKey(key))
                    newProps.addItem(key, prop);
            }
        }

        // set every new property that is not protected
        for (DictionaryEntry<PropertyDescriptor, ExtendedProperty> kv : (Iterable<DictionaryEntry<PropertyDescriptor, ExtendedProperty>>) newProps)
        {
        	PropertyDescriptor key = kv.getKey();
        	ExtendedProperty newVal = kv.getValue();

            if (this.isProtectedProperty(key))
                continue;

            CalendarItem cal = new CalendarItem();
            cal.setExtendedProperties(new ExtendedProperty[] { newVal });

            DataPoint dp = new DataPoint();
            dp.setExtendedFieldPath(newVal.getExtendedFieldUri());

            dp.setCalendarEntry(cal);
            list.addItem(dp);
        }
    }

    protected boolean isProtectedProperty(PropertyDescriptor pd)
    {
        return PropertyDescriptor.op_Equality(pd, KnownPropertyList.BUSY_STATUS) || PropertyDescriptor.op_Equality(pd, KnownPropertyList.INTENDED_BUSY_STATUS)
            || PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(pd, KnownPropertyList.TAG_SUBJECT)
            || PropertyDescriptor.op_Equality(pd, KnownPropertyList.BODY) || PropertyDescriptor.op_Equality(pd, KnownPropertyList.GLOBAL_OBJECT_ID)
            || PropertyDescriptor.op_Equality(pd, KnownPropertyList.CLEAN_GLOBAL_OBJECT_ID) || PropertyDescriptor.op_Equality(pd, KnownPropertyList.CALENDAR_UID)
            || PropertyDescriptor.op_Equality(pd, KnownPropertyList.LOCATION)
            || PropertyDescriptor.op_Equality(pd, KnownPropertyList.RECURRENCE_PATTERN) || PropertyDescriptor.op_Equality(pd, KnownPropertyList.APPOINTMENT_SUB_TYPE)
            || PropertyDescriptor.op_Equality(pd, KnownPropertyList.START_DATE)
            || PropertyDescriptor.op_Equality(pd, KnownPropertyList.END_DATE);
    }
    
    /**
     * Updates a specified appointment.
     *
     * @param appointment an MapiCalendar object that describes the appointment to update.
     */
    public void updateAppointment(MapiCalendar appointment)
    {
        updateAppointment(appointment, null);
    }

    /**
     * Updates a specified appointment.
     *
     * @param appointment an MapiCalendar object that describes the appointment to update.
     * @param folderUri   folder uri where appointment is placed.
     */
    public void updateAppointment(MapiCalendar appointment, String folderUri)
    {
        applyMapiUpdate(appointment, appointment.getSubject(), appointment.getBody(), folderUri);
    }

    // compares the appointment with the stored copy and sends only the changed fields
    protected void applyMapiUpdate(MapiCalendar appointment, String subject, String body, String appointmentFolderUri)
    {
        CalendarItem calendarItem = findAppointment(appointment.getUid(), appointmentFolderUri);
        if (calendarItem != null && calendarItem.getItemId() != null)
        {
            ItemId uid = calendarItem.getItemId();

            // get a copy of the original calendar item to performing comparison for determining modified fields
            
            MapiCalendar oldCal = fetchMapiCalendar(formatItemId(calendarItem.getItemId()));
            if (oldCal == null)
            {
                throw new ExchangeException("Cannot find appointment for operation");
            }

            // create 2 calendar items
            CalendarItem ciNew = new ExchangeAppointmentAdapter(appointment).buildCalendarFromAppointment();
            CalendarItem ciOld = new ExchangeAppointmentAdapter(oldCal).buildCalendarFromAppointment();

            ItemChange ich = new ItemChange();
            ich.setItemIdAlias(uid);
            ich.setUpdatesFromDescriptions(buildChangeList(ciNew, ciOld));

            UpdateItem req = new UpdateItem();
            req.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
            req.setMessageDisposition(MessageDisposition.SEND_AND_SAVE_COPY);
            req.setSendMeetingInvitationsOrCancellations(SendMeetingInvitationsOrCancellationsType.SEND_TO_ALL_AND_SAVE_COPY);

            req.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
            req.setItemChanges(new ItemChange[] { ich });

            ExchangeServiceBinding binding = createServiceBinding();
            UpdateItemResponse response = binding.updateItem(req);
            ItemInfoResponseMessage msg = (ItemInfoResponseMessage) response.getResponseMessages().getItems().get(0);

            if (((ResponseMessage) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(msg.getMessageText());
            }        
        }
        else
        {
            throw new ExchangeException("Cannot find appointment for operation");
        }
    }
}
